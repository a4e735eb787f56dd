/*
 * Sets up a cart quantity update request that sends the item id and the new number to the server.
 * On success it reloads the screen data; on failure it stops progress and shows the message as a
 * toast.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

internal class CommitOrderUpdateShopCarRequest(
    private val id: String?,
    private val num: Int,
    private val activity: CommitOrderActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        dsl.response = HttpService.service.updateShopCar(mutableMapOf(
            "id" to id,
            "number" to num
        ))
        // On success the screen data is fetched again through getData rather than patched locally.
        dsl.onSuccess { activity.getData() }
        dsl.onError { error: Exception ->
            activity.stopProgress()
            activity.showToast(error.message)
        }
    }
}
