/*
 * Read-only data holder whose eight fields have no defaults, so every constructor call must supply
 * each one.
 */
package online.dalrilor.member.bean

data class ShopMessageBean(
    val address: String,
    val createTime: String,
    val nickName: String,
    val orderNumber: String,
    val orderStatus: Int,
    val productImage: String,
    val trackingName: String,
    val trackingNumber: String
)
