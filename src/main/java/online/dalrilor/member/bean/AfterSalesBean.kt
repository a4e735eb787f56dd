package online.dalrilor.member.bean

data class AfterSalesBean(
    val failReason: String?,
    val orderItemVOList: MutableList<OrderItemVO>,
    //ReasonBean的json
    val reason: String?,
    val refundPrice: String?,
    val refundStatus: String,
    val returnTrackingNumber: String?
)
