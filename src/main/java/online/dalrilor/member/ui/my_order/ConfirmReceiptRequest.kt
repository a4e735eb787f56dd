package online.dalrilor.member.ui.my_order

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.bean.OrderDetailsBean
import online.dalrilor.member.kotlin.HttpRequestDsl

// Sends the receipt confirmation for the given order and refreshes the screen on success.
internal class ConfirmReceiptRequest(
    private val item: OrderDetailsBean?,
    private val activity: UnReceiptOrderActivity
) : suspend (HttpRequestDsl<Any>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<Any>) {

        dsl.response = HttpService.getService()
            .confirmReceipt(
                mutableMapOf(
                    "orderNumber" to item?.orderNumber
                )
            )

        dsl.onSuccess(ConfirmOrderSuccess(activity))

    }
}
