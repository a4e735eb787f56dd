/*
 * Read-only holder of a device id, a DeviceVo list and a url, compared by value as a data class.
 */
package online.dalrilor.member.bean

data class ShoesLocationBean(
    val deviceId: String,
    val deviceVoList: List<DeviceVo>,
    val url: String
)
