package online.dalrilor.member.utils

import android.content.res.Resources

/**
 * 屏幕工具
 */
object ScreenUtils {

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
