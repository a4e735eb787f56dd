/*
 * Immutable value holding bonus, createTime and type, each kept as a String.
 */
package online.dalrilor.member.bean

data class BonusLogVO(
    val bonus: String,
    val createTime: String,
    val type: String
)
