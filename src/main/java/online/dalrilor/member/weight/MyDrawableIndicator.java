/*
 * Page indicator for a banner that draws one bitmap per page in a row, using a separate bitmap for
 * the current page. The two bitmaps come either from drawable resource ids or from the first two
 * attributes of the DrawableIndicator styleable. onMeasure sizes the view to fit the row, and
 * onDraw paints it left to right. Both read the page count, current position and spacing from the
 * inherited config. With one page or less, or a missing bitmap, both skip their own work.
 */
package online.dalrilor.member.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import online.dalrilor.member.R;

public class MyDrawableIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    public MyDrawableIndicator(Context context, int normal, int selected) {
        super(context);
        // decodeResource returns null for resources that are not bitmaps, such as vectors, and
        // then nothing is drawn.
        normalBitmap = BitmapFactory.decodeResource(getResources(), normal);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selected);
    }

    public MyDrawableIndicator(Context context) {
        // Chains to the three-argument constructor; with null attrs, getDrawable yields null and
        // both bitmaps stay null.
        this(context, null);
    }

    public MyDrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        if (typedArray != null) {
            // Indices 0 and 1 are positions within the DrawableIndicator attribute array; a
            // drawable that is not a BitmapDrawable fails this cast.
            BitmapDrawable normal = (BitmapDrawable) typedArray.getDrawable(0);
            BitmapDrawable selected = (BitmapDrawable) typedArray.getDrawable(1);
            normalBitmap = normal != null ? normal.getBitmap() : null;
            selectedBitmap = selected != null ? selected.getBitmap() : null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        // Example: selected width 20, normal width 10, spacing 5 and 4 pages give 20 + (10 + 5) *
        // 3 = 65.
        int width = selectedBitmap.getWidth() + (normalBitmap.getWidth() + config.getIndicatorSpace()) * (count - 1);
        // The row is as tall as the taller bitmap; each bitmap is drawn from the top.
        int height = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap;
            if (config.getCurrentPosition() == i) {
                // 选中的点
                bitmap = selectedBitmap;
            } else {
                // 未选中
                bitmap = normalBitmap;
            }
            canvas.drawBitmap(bitmap, left, 0, mPaint);
            // Advancing by the width just drawn plus spacing keeps the row within the measured
            // width: with the numbers above and page 1 selected, bitmaps start at 0, 15, 40 and
            // 55, and the last ends at 65.
            left += config.getCurrentPosition() == i ? selectedBitmap.getWidth() + config.getIndicatorSpace() :
                    normalBitmap.getWidth() + config.getIndicatorSpace();
        }
    }
}
