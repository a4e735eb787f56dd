// Stands in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry here serves.
// The camera is a device: this view shows a black preview with the scan frame while spotting, but never
// reads a code by itself, so the Delegate is never called from here.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final View scanBox;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int side = (int) (220 * getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        scanBox = new View(context);
        scanBox.setBackground(frame);
        scanBox.setVisibility(GONE);
        LayoutParams params = new LayoutParams(side, side);
        params.addRule(CENTER_IN_PARENT);
        addView(scanBox, params);
    }

    /** No scan is ever reported here, so the delegate is not kept. */
    public void setDelegate(Delegate delegate) {
    }

    /** No decoder here: every code type reads the same (never). */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
    }

    /** No camera here: the preview stays black. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
    }

    public void startSpotAndShowRect() {
        startCamera();
        scanBox.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        scanBox.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
    }
}
