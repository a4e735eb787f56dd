/*
 * Binds each DeviceModelBean as a TextView button. The selection state (selectModel, data, type)
 * is kept on the owning DeviceControllerFragment. The row whose position equals selectModel gets a
 * checked background and white text, and the others get an unchecked background and dark text;
 * type 2 uses its own pair of drawables. Tapping a row stores its position and item on the
 * fragment, rebinds every row and calls fragment.showUi. When OhiApiUtils.deviceStatus is
 * DEVICE_RUN, a confirmation dialog comes first, and the switch happens only on confirm.
 */
package online.dalrilor.member.ui.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mylhyl.circledialog.CircleDialog

import online.dalrilor.member.R
import online.dalrilor.member.bean.DeviceModelBean
import online.dalrilor.member.bean.DeviceStatus
import online.dalrilor.member.kotlin.textColor

class DeviceModelAdapter(val fragment: DeviceControllerFragment) :
    BaseQuickAdapter<DeviceModelBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceModelBean?) {
        // Cast assumes item_mm_model's root view is a TextView; any other root throws
        // ClassCastException here.
        val textview = holder.itemView as TextView
        textview.text = item?.buttonName
        // selectModel is compared to the adapter position, so it must be a list index.
        if (fragment.selectModel == position) {
            if (fragment.type == 2) {
                textview.setBackgroundResource(R.drawable.ic_moshi_check_2)
            } else {
                textview.setBackgroundResource(R.drawable.ic_moshi_check)
            }
            textColor(textview, "#ffffff")
        } else {
            if (fragment.type == 2) {
                textview.setBackgroundResource(R.drawable.ic_moshi_uncheck_2)
            } else {
                textview.setBackgroundResource(R.drawable.ic_moshi_uncheck)
            }
            textColor(textview, "#222222")
        }
        // The listener is replaced on every bind and captures that bind's position and item.
        textview.setOnClickListener {
            if (OhiApiUtils.deviceStatus == DeviceStatus.DEVICE_RUN) {
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setText("是否确定切换模式？切换模式会导致当前运行中的设备停止")
                    .setPositive("确定", {
                        fragment.selectModel = position
                        fragment.data = item
                        // Rebinds all rows so the previously selected row loses its checked look.
                        notifyDataSetChanged()
                        fragment.showUi()
                        true
                    })
                    .setNegative("取消", null)
                    .show(fragment.childFragmentManager)
            }else{
                // Not running: the same switch steps run with no prompt.
                fragment.selectModel = position
                fragment.data = item
                notifyDataSetChanged()
                fragment.showUi()
            }

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mm_model,parent,false))
    }
}
