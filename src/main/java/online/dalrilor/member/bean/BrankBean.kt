/*
 * Read-only record of fifteen String fields that Parcelize makes Parcelable, so it can be carried
 * in a Bundle or Intent.
 */
package online.dalrilor.member.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * No field has a default, so every constructor call must supply all fifteen values.
 */
@Parcelize
data class BrankBean(
    val bankName: String,
    val bankNumber: String,
    val createBy: String,
    val createTime: String,
    val deleteTime: String,
    val id: String,
    val name: String,
    val phone: String,
    val remark: String,
    val searchValue: String,
    val updateBy: String,
    val updateTime: String,
    val userId: String,
    val valid: String,
    val version: String
): Parcelable
