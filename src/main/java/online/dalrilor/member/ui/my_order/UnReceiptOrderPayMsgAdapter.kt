/*
 * Shows a list of OrderTimeBean entries as rows of name and value, inflating item_order_pay_msg
 * for each row and filling its two text views from the bean.
 */
package online.dalrilor.member.ui.my_order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.OrderTimeBean

class UnReceiptOrderPayMsgAdapter(msgList: List<OrderTimeBean>) :
    BaseQuickAdapter<OrderTimeBean, QuickViewHolder>(msgList) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the RecyclerView attaches the view itself.
        return QuickViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_order_pay_msg,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderTimeBean?) {
        // If item is null, both texts get null rather than the bind being skipped.
        holder.setText(R.id.pay_msg_name, item?.name)
        holder.setText(R.id.pay_msg_value, item?.value)
    }
}
