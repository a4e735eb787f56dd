/*
 * Asks sendAdminPhoneCode to send a code for frPhone, wrapped as the single adminPhone map entry,
 * and shows a toast on success.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class SendAdminPhoneCodeRequest(
    private val frPhone: String,
    private val activity: ApplyDistributionActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        val service = HttpService.getService()
        // Despite the frPhone name, the value is sent as the admin phone.
        val map = mutableMapOf("adminPhone" to frPhone)
        dsl.setResponse(service.sendAdminPhoneCode(map))
        dsl.onSuccess {
            activity.showToast("验证码已发送！")
        }
    }
}
