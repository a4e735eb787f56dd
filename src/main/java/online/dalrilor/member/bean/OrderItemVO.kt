/*
 * Holds one order line; refund, isEditNum and editNumber are mutable, so callers can change them
 * in place, while refundPrice and refund may be null.
 */
package online.dalrilor.member.bean

data class OrderItemVO(
    val img: String,
    val name: String,
    val number: Int,
    val price: String,
    val specifications: String,
    val spuId: String,
    val orderItemNumber:String,
    val refundPrice:String?,
    var refund:Boolean?,
    //是否可编辑数量
    var isEditNum:Boolean = false,
    //编辑数量
    var editNumber:Int = 0
)
