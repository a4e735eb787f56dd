/*
 * Read-only record of a user's shoe entry with a contact phone and remark.
 */
package online.dalrilor.member.bean

data class ShoeMineBean(

    val id: String,

    val name: String,

    val phone: String,

    val remark: String,

    val url: String,
    val userId: String
)
