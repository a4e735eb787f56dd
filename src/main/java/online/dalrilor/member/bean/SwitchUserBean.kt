/*
 * Read-only trio of id, role and nickName, all non-null Strings with no defaults.
 */
package online.dalrilor.member.bean

data class SwitchUserBean(
    val id: String,
    val role: String,
    val nickName: String
)
