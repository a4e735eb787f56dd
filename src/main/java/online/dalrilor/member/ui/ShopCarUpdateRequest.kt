/*
 * Builds the cart quantity update for the HTTP request DSL; on success the activity's getData
 * runs, and on failure progress stops and the error message is toasted.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class ShopCarUpdateRequest(
    private val id: String?,
    private val num: Int,
    private val activity: ShopCarActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        dsl.apply {
            // A missing id goes into the map as null, next to the new number.
            response = HttpService.service.updateShopCar(mutableMapOf("id" to id, "number" to num))
            onSuccess {
                activity.getData()
            }
            onError {
                activity.stopProgress()
                activity.showToast(it.message)
            }
        }
    }
}
