/*
 * Builds the remove-from-cart call for the HTTP request DSL, with success and failure passed to
 * handlers bound to the cart activity.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class RemoveShopCarRequest(
    private val id: String?,
    private val activity: ShopCarActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        dsl.apply {
            // A null id still sends the request, using an empty string instead.
            response = HttpService.service.removeShopCar(id ?: "")
            onSuccess(RemoveShopCarSuccessHandler(activity))
            onError(RemoveShopCarErrorHandler(activity))
        }
    }
}
