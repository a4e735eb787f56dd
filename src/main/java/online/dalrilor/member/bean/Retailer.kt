/*
 * Immutable retailer record; every field, including commission, is a non-null String.
 */
package online.dalrilor.member.bean

data class Retailer(
    val avatar: String,
    val commission: String,
    val id: String,
    val nickName: String,
    val phone: String
)
