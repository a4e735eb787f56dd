/*
 * Immutable holder for a gateway URL, order id, lianlianId and payload string.
 */
package online.dalrilor.member.bean

data class PayBean(
    val gatewayUrl: String,
    val id: String,//订单id
    val lianlianId: String,//连连标示
    val payLoad: String
)
