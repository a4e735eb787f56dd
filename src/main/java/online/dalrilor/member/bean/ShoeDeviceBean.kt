/*
 * Record tying a named shoe device to its user, with creation time.
 */
package online.dalrilor.member.bean

data class ShoeDeviceBean(

    val createTime: String,

    val deviceId: String,

    val id: String,

    val name: String,

    val url: String,

    val userId: String
)
