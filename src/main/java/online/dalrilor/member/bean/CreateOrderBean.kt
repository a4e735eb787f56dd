/*
 * Holds the fields of an order request as nullable strings and makes them Parcelable. The
 * secondary constructor reads the six strings back in the same order that writeToParcel writes
 * them.
 */
package online.dalrilor.member.bean

import android.os.Parcel
import android.os.Parcelable

data class CreateOrderBean(
    var addressId: String? = null,
    var cartNumber: String? = null,
    var skuId: String? = null,
    var number: String? = null,
    var remark: String? = null,
    var shoppingCartId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here must match the reads in the Parcel constructor, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(cartNumber)
        parcel.writeString(skuId)
        parcel.writeString(number)
        parcel.writeString(remark)
        parcel.writeString(shoppingCartId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderBean> {
        override fun createFromParcel(parcel: Parcel): CreateOrderBean {
            return CreateOrderBean(parcel)
        }

        override fun newArray(size: Int): Array<CreateOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
