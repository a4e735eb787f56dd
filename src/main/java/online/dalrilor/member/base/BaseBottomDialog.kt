package online.dalrilor.member.base

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import online.dalrilor.member.R

/**
 * 底部弹窗：铺满宽度，从底部滑入滑出
 */
abstract class BaseBottomDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Aspirin_Dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.DialogAnimation)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }
}
