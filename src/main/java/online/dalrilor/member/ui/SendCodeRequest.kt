/*
 * Sends the verification-code request with the given parameters and attaches login-specific
 * success and failure handlers to the DSL.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.HttpRequestDsl

suspend fun sendCodeRequest(requestMap: Map<String, String>, activity: LoginActivity, dsl: HttpRequestDsl<String>) {
    dsl.response = HttpService.service.sendCode(requestMap)
    dsl.onSuccess(LoginSendCodeSuccess(activity))
    dsl.onError(LoginSendCodeFailure(activity))
}
