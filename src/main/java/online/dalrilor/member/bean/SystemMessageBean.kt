/*
 * Immutable value holding eleven string fields; data-class equality, hashCode and copy use every
 * one of them.
 */
package online.dalrilor.member.bean

data class SystemMessageBean(
    val createTime: String,
    val details: String,
    val headImage: String,
    val id: String,
    val name: String,
    val nickName: String,
    val replyMessage: String,
    val replyTime: String,
    val status: String,
    val type: String,
    val url: String
)
