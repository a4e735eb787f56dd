/*
 * Immutable holder for appid, gh_appid and token, all non-null strings.
 */
package online.dalrilor.member.bean

data class PayLoadBean(
    val appid: String,
    val gh_appid: String,
    val token: String
)
