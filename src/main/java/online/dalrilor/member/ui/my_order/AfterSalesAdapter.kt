package online.dalrilor.member.ui.my_order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.visibleOrGone
import online.dalrilor.member.weight.GoodNumOptionLayout

/**
 * 售后商品：可申请时勾选商品并选择退货数量，已申请时显示退款金额
 */
class AfterSalesAdapter(list: MutableList<OrderItemVO>?, private val activity: AfterSalesActivity) :
    BaseQuickAdapter<OrderItemVO, QuickViewHolder>(list ?: mutableListOf()) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderItemVO?) {
        if (item == null) return
        holder.getView<ImageView>(R.id.good_img).loadImageUrl(item.img)
        holder.setText(R.id.good_name, item.name)
        holder.setText(R.id.good_guige, item.specifications)
        holder.setText(R.id.price, item.price)
        holder.setText(R.id.good_num_all, "×${item.number}")

        //售后状态0时可提交申请
        val canApply = activity.data?.refundStatus == "0"
        val select = holder.getView<CheckBox>(R.id.select)
        select.visibleOrGone(canApply)
        select.setOnCheckedChangeListener(null)
        select.isChecked = item.refund == true
        select.setOnCheckedChangeListener { _, isChecked ->
            item.refund = isChecked
            item.isEditNum = isChecked
            if (isChecked && item.editNumber == 0) {
                item.editNumber = item.number   //默认全部退货
            }
            notifyItemChanged(position)
            activity.setRefundSun()
        }

        val numOption = holder.getView<GoodNumOptionLayout>(R.id.caozuo_layout)
        numOption.visibleOrGone(canApply && item.isEditNum)
        numOption.setCallBackListener(null)
        numOption.maxNum = item.number
        numOption.goodNum = item.editNumber
        numOption.setCallBackListener(object : GoodNumOptionLayout.OnCallBackNumListener {
            override fun numOption(num: Int) {
                item.editNumber = num
                activity.setRefundSun()
            }
        })

        holder.getView<View>(R.id.return_price).visibleOrGone(!canApply && item.refund == true)
        holder.setText(R.id.return_price, "退款 ¥${item.refundPrice ?: ""}")
        holder.getView<View>(R.id.un_select_status).visibleOrGone(!canApply && item.refund != true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_after_sales_good, parent, false))
    }
}
