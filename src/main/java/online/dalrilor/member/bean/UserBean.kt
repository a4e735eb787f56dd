/*
 * Read-only record of eight fields; inform is Boolean, isAuth Int, rest strings.
 */
package online.dalrilor.member.bean

data class UserBean(
    val age: String,
    val avatar: String,
    val gender: String,
    val id: String,
    val inform: Boolean,
    val isAuth: Int,
    val nickName: String,
    val role: String
)
