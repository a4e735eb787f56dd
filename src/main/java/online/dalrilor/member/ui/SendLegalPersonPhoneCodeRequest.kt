/*
 * Same flow as the admin request, but frPhone goes under the legalPersonPhone key to
 * sendLegalPersonPhoneCode; success shows a toast and leaves the activity open.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

class SendLegalPersonPhoneCodeRequest(
    private val frPhone: String,
    private val activity: ApplyDistributionActivity
) : suspend (HttpRequestDsl<String>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<String>) {
        val service = HttpService.getService()
        // The map holds only this one entry.
        val map = mutableMapOf("legalPersonPhone" to frPhone)
        dsl.setResponse(service.sendLegalPersonPhoneCode(map))
        dsl.onSuccess {
            activity.showToast("验证码已发送！")
        }
    }
}
