/*
 * Shows a popup with five device choices. Each choice reports a fixed index from 0 to 4 to the
 * registered listener and then closes the popup.
 */
package online.dalrilor.member.ui.device

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import online.dalrilor.member.R

class SwitchDeviceDialog(private val context: Activity) : PopupWindow() {
    private val rootView: View

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_device, null, false)
        contentView = rootView
        // The size comes from the inflated layout's content.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        // The indexes run in this order: mianmo 0, tiepian 1, xm 2, anmo_shoe 3, shoe 4. Callers
        // rely on this order.
        rootView.findViewById<View>(R.id.mianmo).setOnClickListener {
            listener?.onSwitch(0)
            dismiss()
        }
        rootView.findViewById<View>(R.id.tiepian).setOnClickListener {
            listener?.onSwitch(1)
            dismiss()
        }
        rootView.findViewById<View>(R.id.xm).setOnClickListener {
            listener?.onSwitch(2)
            dismiss()
        }
        rootView.findViewById<View>(R.id.anmo_shoe).setOnClickListener {
            listener?.onSwitch(3)
            dismiss()
        }
        rootView.findViewById<View>(R.id.shoe).setOnClickListener {
            listener?.onSwitch(4)
            dismiss()
        }
    }

    /**
     * Receives the index of the chosen option.
     */
    interface OnSwitchClickListener {
        fun onSwitch(position: Int)
    }

    /**
     * With no listener set, a tap only dismisses the popup.
     */
    private var listener: OnSwitchClickListener? = null
    fun setOnSwitchClickListener(listener: OnSwitchClickListener) {
        this.listener = listener
    }

}
