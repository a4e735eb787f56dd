package online.dalrilor.member.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressBean(
    val id: String,
    val province: String,
    val city: String,
    val area: String,
    val detail: String,
    val nickName: String,
    val phone: String,
    //默认地址
    val status: Boolean
) : Parcelable
