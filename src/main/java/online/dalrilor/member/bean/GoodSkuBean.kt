/*
 * Holds a SKU option's name, its list of values and the chosen value, and flattens them into a
 * Parcel in a fixed order.
 */
package online.dalrilor.member.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品sku
 */
data class GoodSkuBean(
    var name: String = "",
    var values: List<String> = listOf(),
    var selectValue: String = ""
) : Parcelable {
    /**
     * Reads name, values and selectValue in the same order writeToParcel writes them, and a null
     * in any of them throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(values)
        parcel.writeString(selectValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodSkuBean> {
        override fun createFromParcel(parcel: Parcel): GoodSkuBean {
            return GoodSkuBean(parcel)
        }

        /**
         * Returns an array with every slot null.
         */
        override fun newArray(size: Int): Array<GoodSkuBean?> {
            return arrayOfNulls(size)
        }
    }
}
