/*
 * An ExpandableListView that measures itself tall enough to lay out every row, rather than
 * limiting its height to what the parent offers.
 */
package online.dalrilor.member.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class SuperExpandableListView extends ExpandableListView {
    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Integer.MAX_VALUE >> 2 is used because MeasureSpec keeps the mode in the top two bits, so
     * the size must fit in 30 bits. AT_MOST lets the list sum the heights of all rows up to that
     * bound. The incoming height spec is ignored, while the width spec is passed through.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使列表完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
