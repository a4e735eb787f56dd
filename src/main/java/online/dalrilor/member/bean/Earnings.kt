package online.dalrilor.member.bean

/**
 * Amount and type stay as strings; no numeric parsing happens here.
 */
data class Earnings(
    val dateTime: String,//时间
    val earnings: String,//收益
    val earningsType: String//收益类型
)
