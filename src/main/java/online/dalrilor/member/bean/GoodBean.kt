/*
 * Holds a product's bonus, price, brand, images, stock and cart count, and flattens it into a
 * Parcel so it can pass between Android components. The read constructor and writeToParcel must
 * use the same field order.
 */
package online.dalrilor.member.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 商品
 */
data class GoodBean constructor(
    var bonus: Double = 0.0,
    var brand: Brand = Brand(),
    //详情图片
    var detailList: List<String> = listOf(),
    //商品ID
    var id: String = "",
    var name: String = "",
    var price: Double = 0.0,
    var sales: String = "",
    var share: Boolean = false,
    var skuImgList: List<String> = listOf(),
    /**
     * 库存
     */
    var stock: String? = "",
    var detail: String? = "",
    var countShoppingCart: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any mismatch shifts every
     * later value. Strings and lists marked !! throw on null, but stock and detail may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcelableCreator<Brand>().createFromParcel(parcel),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bonus)
        brand.writeToParcel(parcel, flags)
        parcel.writeStringList(detailList)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeString(sales)
        // The boolean goes in as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (share) 1 else 0)
        parcel.writeStringList(skuImgList)
        parcel.writeString(stock)
        parcel.writeString(detail)
        parcel.writeInt(countShoppingCart)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild GoodBean instances. newArray returns an array with
     * all slots null.
     */
    companion object CREATOR : Parcelable.Creator<GoodBean> {
        override fun createFromParcel(parcel: Parcel): GoodBean {
            return GoodBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodBean?> {
            return arrayOfNulls(size)
        }
    }


}
