/*
 * Shows a popup menu with two choices: an add-shoe option that reports 0 and an add-person option
 * that reports 1 to the registered listener, then closes. Its look depends on ConfigMsg.SHOE_ROLE,
 * which is read once when the popup is built.
 */
package online.dalrilor.member.ui.shoe

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import online.dalrilor.member.R
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.kotlin.FunctionUtils

/**
 * 功能：添加 定位鞋 人
 */
class ShoeAddDialog(private val context: Activity) : PopupWindow() {

    /**
     * Inflated with no parent, so the layout's own root size is ignored and the size set in init
     * applies.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_shoe_option, null, false)
    private var listener: OnSwitchClickListener? = null

    init {
        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = FunctionUtils.getDp(125)

        isFocusable = true
        // ColorDrawable(0) is a fully transparent colour, so only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable(0))

        val line = rootView.findViewById<View>(R.id.line)

        val addShoe = rootView.findViewById<View>(R.id.add_shoe)
        // Role 0 is read here as having no shoe yet: add-shoe gets the dashed highlight and the
        // divider is hidden.
        if (ConfigMsg.SHOE_ROLE == 0) {
            addShoe.setBackgroundResource(R.drawable.ic_select_xuxian)
            FunctionUtils.gone(line)
        } else {
            addShoe.background = null
            FunctionUtils.visible(line)
        }
        // If no listener was set, a tap only dismisses the popup.
        addShoe.setOnClickListener {
            listener?.onSwitch(0)
            dismiss()
        }

        rootView.findViewById<View>(R.id.add_shoe_person).setOnClickListener {
            listener?.onSwitch(1)
            dismiss()
        }
    }

    fun setOnSwitchClickListener(listener: OnSwitchClickListener) {
        this.listener = listener
    }

    interface OnSwitchClickListener {
        fun onSwitch(type: Int)
    }
}
