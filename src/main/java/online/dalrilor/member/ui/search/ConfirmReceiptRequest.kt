/*
 * Builds the confirm-receipt call for one order and registers a success handler bound to the
 * activity.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.kotlin.HttpRequestDsl

class ConfirmReceiptRequest(
    private val item: OrderItemBean?, private val activity: SearchResultActivity
) : suspend (HttpRequestDsl<Any>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<Any>) {
        // A null item sends a null orderNumber value in the map.
        dsl.response = HttpService.service.confirmReceipt(mutableMapOf("orderNumber" to item?.orderNumber))
        dsl.onSuccess(ConfirmReceiptSuccessHandler(activity))
    }
}
