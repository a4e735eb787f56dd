/*
 * Submits the map through applyUser inside the request DSL; the success block registered afterward
 * shows a toast, then finishes the activity, so the form closes only on success.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class ApplyUserRequest(
    private val map: Map<String, Any?>,
    private val activity: ApplyDistributionActivity
) : suspend (HttpRequestDsl<Any?>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<Any?>) {
        dsl.setResponse(HttpService.getService().applyUser(map))
        dsl.onSuccess {
            activity.showToast("已提交认证！")
            activity.finish()
        }
    }
}
