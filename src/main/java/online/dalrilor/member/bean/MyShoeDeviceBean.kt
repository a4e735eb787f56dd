/*
 * Immutable data holder pairing a device's id, name and url with its GuardianBean list.
 */
package online.dalrilor.member.bean

data class MyShoeDeviceBean(
    val deviceId: String,
    val name: String,
    val url: String,
    val userList: List<GuardianBean>,
)
