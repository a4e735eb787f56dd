/*
 * Lists an order's goods through a BaseQuickAdapter: each row inflates item_order_good and is
 * bound from one OrderItemVO, showing image, name, specifications, price and quantity.
 */
package online.dalrilor.member.ui.my_order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.kotlin.FunctionUtils

class OrderGoodAdapter(goodList: List<OrderItemVO>) :
    BaseQuickAdapter<OrderItemVO, QuickViewHolder>(goodList) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        return QuickViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_order_good,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderItemVO?) {
        FunctionUtils.loadImageUrl(holder.getView(R.id.good_img), item?.img)
        holder.setText(R.id.good_name, item?.name)
        holder.setText(R.id.good_desc, item?.specifications)
        // A null item or price renders as "¥null", because string templates print null literally.
        holder.setText(R.id.good_price, "¥${item?.price}")
        holder.setText(R.id.good_num, "×${item?.number}")
    }
}
