/*
 * Immutable, non-Parcelable record of eleven fields, where status alone is an Int and every other
 * value is a String.
 */
package online.dalrilor.member.bean

data class CommissionBean(
    val bankName: String,
    val bankNumber: String,
    val createTime: String,
    val failReason: String,
    val id: String,
    val nickName: String,
    val number: String,
    val phone: String,
    val status: Int,
    val trueName: String,
    val updateTime: String
)
