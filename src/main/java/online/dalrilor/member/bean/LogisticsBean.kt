/*
 * Holds one shipment's tracking summary plus its WuliuData entries; flags and times such as
 * isCheck and remainTime stay unparsed strings.
 */
package online.dalrilor.member.bean

data class LogisticsBean(
    val address: String,
    val arrivalTime: String,
    val courierPhone: String,
    val data: List<WuliuData>,
    val isCheck: String,
    val isLoop: String,
    val remainTime: String,
    val state: String,
    val totalTime: String,
    val trackingName: String,
    val trackingNumber: String,
    val trailUrl: String
)
