package online.dalrilor.member.bean

/**
 * Description: 订单数据bean
 */
data class OrderItemBean(
    val id: String,
    val orderItemVOList: List<OrderItemVO>,
    val orderNumber: String,
    val orderStatus: String,
    val payPrice: String,
    val productPrice: String
)
