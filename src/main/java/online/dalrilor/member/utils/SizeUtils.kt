package online.dalrilor.member.utils

import android.content.res.Resources
import android.view.View

/**
 * 尺寸工具
 */
object SizeUtils {

    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * view的宽度，还没测量时先测量
     */
    fun getMeasuredWidth(view: View?): Int {
        if (view == null) return 0
        if (view.measuredWidth == 0) view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    /**
     * view的高度，还没测量时先测量
     */
    fun getMeasuredHeight(view: View?): Int {
        if (view == null) return 0
        if (view.measuredHeight == 0) view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }
}
