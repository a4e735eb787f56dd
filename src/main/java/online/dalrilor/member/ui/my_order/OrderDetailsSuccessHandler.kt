/*
 * Stores possibly-null order details on the activity, then calls initMsg and getOrderLogistics;
 * the logistics handler reads the stored address.
 */
package online.dalrilor.member.ui.my_order

import online.dalrilor.member.bean.OrderDetailsBean

internal class OrderDetailsSuccessHandler(private val activity: UnReceiptOrderActivity) : Function1<OrderDetailsBean?, Unit> {
    override fun invoke(details: OrderDetailsBean?) {
        activity.orderDetails = details
        activity.initMsg()
        activity.getOrderLogistics()
    }

}
