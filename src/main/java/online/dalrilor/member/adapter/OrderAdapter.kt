/*
 * Renders a list of orders, each as a card holding a nested list of its goods and two action
 * buttons whose labels, styles and click handlers depend on the order's orderStatus string.
 * onBindViewHolder builds the inner goods adapter through getItemGoodAdapter and then picks a
 * status branch for the buttons. Each button either calls back into the OrderItemClickListener,
 * opens the logistics or after-sales screen, posts a tab-switch event before going home, or starts
 * payment through pay. The listener and the adapter's context are the only state these paths
 * share, and an empty-state view is installed once the adapter is attached.
 */
package online.dalrilor.member.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mylhyl.circledialog.CircleDialog

import online.dalrilor.member.R
import online.dalrilor.member.R.id.cancel_order
import online.dalrilor.member.R.id.go_pay
import online.dalrilor.member.R.id.recycle_view
import online.dalrilor.member.R.id.shop_img
import online.dalrilor.member.R.id.shop_name
import online.dalrilor.member.R.id.shop_num
import online.dalrilor.member.R.id.shop_price
import online.dalrilor.member.R.id.shop_single_price
import online.dalrilor.member.R.id.shop_sku
import online.dalrilor.member.R.id.shop_status
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.event.SwitchMainTabEvent
import online.dalrilor.member.kotlin.getCompatActivityFromContext
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.textColor
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.my_order.AfterSalesActivity
import online.dalrilor.member.ui.my_order.LogisticsActivity
import online.dalrilor.member.utils.AppManager
import online.dalrilor.member.utils.PayUtils
import online.dalrilor.member.weight.EmptyView

import org.greenrobot.eventbus.EventBus

/**
 * The listener receives every order-level action that the host screen must handle itself, such as
 * opening details, cancelling, confirming receipt and editing the address.
 */
class OrderAdapter constructor(private val listener: OrderItemClickListener) :
    BaseQuickAdapter<OrderItemBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderItemBean?) {
        val recycleView = holder.getView<RecyclerView>(recycle_view)
        // A new layout manager and a new inner adapter are set on every bind, so a recycled card
        // never keeps the goods of the order it showed before.
        recycleView.layoutManager = LinearLayoutManager(context)
        // Turning off nested scrolling keeps the goods list from scrolling on its own inside the
        // outer list.
        recycleView.isNestedScrollingEnabled = false
        recycleView.adapter = getItemGoodAdapter(item?.orderStatus, item?.orderItemVOList, item)

        val goPay = holder.getView<TextView>(go_pay)
        val cancelOrder = holder.getView<TextView>(cancel_order)
        // Status "2" hides this button, so it is made visible again on each bind; otherwise a
        // recycled holder could stay hidden for orders of other statuses.
        cancelOrder.visible()
        // Tapping anywhere on the card opens the order through the listener, apart from the
        // buttons, which have their own handlers below.
        holder.itemView.setOnClickListener {
            listener.clickOrder(item)
        }
        // The buttons are restyled by status: "0" and "6" give the same pair (order again, view
        // details), "4", "5" and "7" share one branch, and "2" keeps a single button.
        when (item?.orderStatus) {
            "0" -> {
                cancelOrder.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                cancelOrder.textColor("#666666")
                cancelOrder.text = "再来一单"
                goPay.setBackgroundResource(R.drawable.shape_sloid_10f51424_conner_15)
                goPay.textColor("#F51424")
                goPay.text = "查看详情"

                cancelOrder.setOnClickListener {
                    // The event is posted before goHome so that the main screen can switch to tab
                    // 1 as it comes to the front.
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }
                goPay.setOnClickListener {
                    listener.clickOrder(item)
                }
            }
            "1" -> {
                cancelOrder.setBackgroundResource(R.drawable.shape_shakle_dddddd_conner_15)
                cancelOrder.textColor("#dddddd")
                cancelOrder.text = "取消订单"
                goPay.setBackgroundResource(R.drawable.shape_shakle_ff3400_conner_15)
                goPay.textColor("#FF3400")
                goPay.text = "立即支付"

                cancelOrder.setOnClickListener {
                    // Cancelling asks for confirmation first, and listener.cancelOrder is called
                    // only from the positive button.
                    CircleDialog.Builder()
                        .setTitle("提示")
                        .setText("是否确认取消订单？")
                        .setPositive("确定") {
                            listener.cancelOrder(item)
                            true
                        }
                        .setNegative("取消", null)
                        .show(getCompatActivityFromContext(context)?.supportFragmentManager)
                }
                goPay.setOnClickListener {
                    // Payment is handled inside the adapter rather than through the listener,
                    // using the order number.
                    pay(item?.orderNumber)
                }
            }
            "2" -> {
                cancelOrder.gone()
                goPay.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                goPay.textColor("#666666")
                goPay.text = "修改地址"
                goPay.setOnClickListener {
                    listener.editAddress(item)
                }
            }
            "3" -> {
                cancelOrder.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                cancelOrder.textColor("#666666")
                cancelOrder.text = "查看物流"
                goPay.setBackgroundResource(R.drawable.shape_shakle_f51424_conner_15)
                goPay.textColor("#F51424")
                goPay.text = "确认收货"
                cancelOrder.setOnClickListener {
                    val bundle = Bundle()
                    // The extra is named "orderNumber", but this branch fills it with the order's
                    // id.
                    bundle.putString("orderNumber", item?.id)
                    context.startActivity(Intent(context, LogisticsActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
                goPay.setOnClickListener {
                    // Receipt confirmation uses the same confirm-then-callback dialog pattern as
                    // cancellation.
                    CircleDialog.Builder()
                        .setTitle("提示")
                        .setText("是否确认收货？")
                        .setPositive("确定") {
                            listener.confirmOrder(item)
                            true
                        }
                        .setNegative("取消", null)
                        .show(getCompatActivityFromContext(context)?.supportFragmentManager)
                }
            }
            "4", "5", "7" -> {
                cancelOrder.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                cancelOrder.textColor("#666666")
                cancelOrder.text = "售后"

                goPay.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                goPay.textColor("#666666")
                goPay.text = "再来一单"

                goPay.setOnClickListener {
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }

                cancelOrder.setOnClickListener {
                    val bundle = Bundle()
                    // Here the "orderNumber" extra carries the order's orderNumber field.
                    bundle.putString("orderNumber", item?.orderNumber)
                    context.startActivity(Intent(context, AfterSalesActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }

            "6" -> {
                cancelOrder.setBackgroundResource(R.drawable.shape_shakle_cccccc_conner_15)
                cancelOrder.textColor("#666666")
                cancelOrder.text = "再来一单"
                goPay.setBackgroundResource(R.drawable.shape_sloid_10f51424_conner_15)
                goPay.textColor("#F51424")
                goPay.text = "查看详情"

                cancelOrder.setOnClickListener {
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }
                goPay.setOnClickListener {
                    listener.clickOrder(item)
                }
            }

        }

    }

    /**
     * Builds the adapter for one order's goods and captures the parent order's status and bean, so
     * that every goods row shows the order-level status and opens the whole order when tapped.
     */
    private fun getItemGoodAdapter(
        orderStatus: String?,
        list: List<OrderItemVO>?,
        itemBean: OrderItemBean?
    ): BaseQuickAdapter<OrderItemVO, QuickViewHolder> {
        return object :
            BaseQuickAdapter<OrderItemVO, QuickViewHolder>(list!!) {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: OrderItemVO?
            ) {
                val shopImg = holder.getView<ImageView>(shop_img)
                shopImg.loadImageUrl(item?.img)
                holder.setText(shop_name, item?.name)
                holder.setText(shop_sku, item?.specifications)
                holder.setText(shop_single_price, item?.price)
                val price = item?.price
                // The line total is the unit price string, parsed as a BigDecimal, times the
                // quantity; for example, "12.50" and 3 give 37.50. A price that cannot be parsed
                // makes the total null.
                val total = item?.let { price?.toBigDecimalOrNull()?.times(it.number.toBigDecimal()) }
                // The total is converted to a Double before printing, so 37.50 appears as "37.5",
                // and a null total leaves the text empty.
                holder.setText(shop_price, total?.toDouble()?.toString() ?: "")
                // The quantity is prefixed with a multiplication sign, for example "×3".
                holder.setText(shop_num, "×${item?.number}")
                // The same status codes as the card buttons are mapped to a label and colour, and
                // a code with no branch leaves the view unchanged.
                when (orderStatus) {
                    "0" -> {
                        holder.setText(shop_status, "已取消")
                        holder.setTextColor(shop_status, Color.parseColor("#222222"))
                    }
                    "1" -> {
                        holder.setText(shop_status, "代付款")
                        holder.setTextColor(shop_status, Color.parseColor("#F51424"))
                    }
                    "2" -> {
                        holder.setText(shop_status, "待发货")
                        holder.setTextColor(shop_status, Color.parseColor("#F51424"))
                    }
                    "3" -> {
                        holder.setText(shop_status, "待收货")
                        holder.setTextColor(shop_status, Color.parseColor("#F51424"))
                    }
                    "4" -> {
                        holder.setText(shop_status, "已收货")
                        holder.setTextColor(shop_status, Color.parseColor("#0053F9"))
                    }
                    "5" -> {
                        holder.setText(shop_status, "申请退款中")
                        holder.setTextColor(shop_status, Color.parseColor("#222222"))
                    }
                    "6" -> {
                        holder.setText(shop_status, "已退款")
                        holder.setTextColor(shop_status, Color.parseColor("#222222"))
                    }
                    "7" -> {
                        holder.setText(shop_status, "退款失败")
                        holder.setTextColor(shop_status, Color.parseColor("#222222"))
                    }
                }
                holder.itemView.setOnClickListener {
                    // Tapping a goods row opens the parent order, not the individual item.
                    listener.clickOrder(itemBean!!)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_my_order_good,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_my_order,
                parent,
                false
            )
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The empty view is created here, once the adapter is attached to a RecyclerView, and it
        // is shown when there are no orders.
        isEmptyViewEnable = true
        emptyView = EmptyView(context, EmptyEnum.NO_ORDER)
    }


    // Requests the payment gateway URL for the order and opens Alipay with it
    private fun pay(orderNumber: String?) {
        // The request runs only when the context resolves to an AppCompat activity; otherwise
        // nothing is sent.
        getCompatActivityFromContext(context)?.request {
            // The request map sends the order number together with a fixed type value of 1.
            response = HttpService.service.pay(mutableMapOf("orderNumber" to orderNumber, "type" to 1))
            onSuccess {
                // On success, the returned gatewayUrl is handed to PayUtils.goAliPay.
                PayUtils.goAliPay(context, it?.gatewayUrl)
            }
        }
    }

}
