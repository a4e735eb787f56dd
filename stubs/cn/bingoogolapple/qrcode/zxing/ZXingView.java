// Stands in for BGAQRCode's ZXingView (cn.bingoogolapple.qrcode.zxing), which no registry here serves:
// the ZXing-decoding QRCodeView, inflated from layouts; here, like QRCodeView, it never reports a scan.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
