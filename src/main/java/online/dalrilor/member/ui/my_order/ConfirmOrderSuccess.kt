/*
 * Handles a successful receipt confirmation by toasting, reloading the activity's order details,
 * then posting RefreshOrderEvent on the default EventBus.
 */
package online.dalrilor.member.ui.my_order

import online.dalrilor.member.event.RefreshOrderEvent
import org.greenrobot.eventbus.EventBus

internal class ConfirmOrderSuccess(private val activity: UnReceiptOrderActivity) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        activity.showToast("已确认收货！")
        activity.getOrderDetails()
        EventBus.getDefault().post(RefreshOrderEvent())
    }
}
