/*
 * Immutable data holder for one order: an AddressBean, a list of OrderItemVO lines, and prices,
 * dates and status all kept as strings.
 */
package online.dalrilor.member.bean

data class OrderDetailsBean(
    val addressVO: AddressBean,
    val createTime: String,
    val deliverDate: String,
    val finishedTime: String,
    val freight: String,
    val id: String,
    val number: String,
    val orderItemVOList: List<OrderItemVO>,
    val orderNumber: String,
    val orderStatus: String,
    val payPrice: String,
    val productPrice: String,
    val remark: String,
    val takeDate: String,
    val payFinishTime:String

)
