/*
 * Handles a successful order creation from the cart: it stops progress, keeps the first returned
 * order on the activity and starts payment with that order's number.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.OrderDetailsBean

internal class CreateOrderByCarSuccessHandler(
    private val activity: CommitOrderActivity
) : (List<OrderDetailsBean>?) -> Unit {
    override fun invoke(it: List<OrderDetailsBean>?) {
        activity.stopProgress()
        if (it != null) {
            activity.order = it[0]
            activity.pay(it[0].orderNumber)
        }
    }
}
