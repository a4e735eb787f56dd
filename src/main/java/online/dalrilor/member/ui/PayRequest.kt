/*
 * Sets up the payment request for an order and launches the matching payment app on success. The
 * server receives the order number and a type equal to selectPay minus one, so a selectPay of 1
 * sends 0 and a selectPay of 2 sends 1. A selectPay of 1 opens Alipay with the returned gateway
 * URL. Any other value parses the returned payLoad into a PayLoadBean and opens WeChat Pay.
 */
package online.dalrilor.member.ui

import com.google.gson.Gson

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.bean.PayBean
import online.dalrilor.member.bean.PayLoadBean
import online.dalrilor.member.kotlin.HttpRequestDsl
import online.dalrilor.member.utils.PayUtils

internal class PayRequest(
    private val orderNumber: String?,
    private val activity: CommitOrderActivity
) : suspend (HttpRequestDsl<PayBean>) -> Unit {
    override suspend fun invoke(dsl: HttpRequestDsl<PayBean>) {
        // 生成订单支付信息
        dsl.response = HttpService.service.pay(mutableMapOf(
            "orderNumber" to orderNumber,
            "type" to activity.selectPay - 1
        ))
        dsl.onSuccess { pay: PayBean? ->
            when (activity.selectPay) {
                1 -> {
                    activity.isGoPay = true
                    PayUtils.goAliPay(activity, pay?.gatewayUrl)
                }
                else -> {
                    activity.isGoPay = true
                    // Removing every backslash turns escaped quotes into plain ones, so an escaped
                    // JSON string becomes plain JSON for Gson.
                    val payLoad = pay?.payLoad?.replace("\\", "")
                    // A null payLoad makes Gson return null, and the safe calls below then pass a
                    // null app id and a null token.
                    val payLoadBean = Gson().fromJson(payLoad, PayLoadBean::class.java)
                    PayUtils.goWeChatPay(activity, payLoadBean?.gh_appid, payLoadBean?.token)
                }
            }
        }
    }
}
