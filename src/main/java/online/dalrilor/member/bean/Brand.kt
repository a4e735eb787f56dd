/*
 * Parcelable holder whose three mutable String fields default to empty, so Brand() needs no
 * arguments.
 */
package online.dalrilor.member.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(
    var description: String = "",
    var logo: String = "",
    var name: String = ""
) : Parcelable
