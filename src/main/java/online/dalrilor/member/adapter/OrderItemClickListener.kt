/*
 * Callbacks that OrderAdapter invokes for order taps, cancellation, receipt confirmation and
 * address edits.
 */
package online.dalrilor.member.adapter

import online.dalrilor.member.bean.OrderItemBean

interface OrderItemClickListener {
    fun clickOrder(data:OrderItemBean?)
    fun cancelOrder(data:OrderItemBean?)
    fun confirmOrder(data:OrderItemBean?)
    fun editAddress(data:OrderItemBean?)
}
