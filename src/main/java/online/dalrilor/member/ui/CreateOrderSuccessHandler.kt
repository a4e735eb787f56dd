/*
 * Handles a successful single order creation: it stops progress and, if an order came back, stores
 * it on the activity and starts payment with its number.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.OrderDetailsBean

internal class CreateOrderSuccessHandler(
    private val activity: CommitOrderActivity
) : (OrderDetailsBean?) -> Unit {
    override fun invoke(it: OrderDetailsBean?) {
        activity.stopProgress()
        if (it != null) {
            activity.order = it
            activity.pay(it.orderNumber)
        }
    }
}
