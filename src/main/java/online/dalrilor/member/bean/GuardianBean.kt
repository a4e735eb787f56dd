/*
 * Carries a guardian record between Android components as a Parcel: writeToParcel writes the five
 * fields in a fixed order, and the nested Creator reads them back in that same order.
 */
package online.dalrilor.member.bean

import android.os.Parcel
import android.os.Parcelable

data class GuardianBean(val id:String, val identity:Int, val name:String?, val phone: String?,val url:String?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(identity)
        out.writeString(name)
        out.writeString(phone)
        out.writeString(url)
    }
    class Creator:Parcelable.Creator<GuardianBean>{
        /**
         * Reads in exactly the order writeToParcel wrote; id is forced non-null, so a parcel
         * holding a null id throws.
         */
        override fun createFromParcel(parcel: Parcel): GuardianBean =
            GuardianBean(parcel.readString()!!, parcel.readInt(), parcel.readString(),parcel.readString(),parcel.readString())
        override fun newArray(size: Int):Array<GuardianBean?> = arrayOfNulls(size)
    }
    companion object{
        /**
         * Android finds this static CREATOR field by name when unparceling.
         */
        @JvmField val CREATOR: Parcelable.Creator<GuardianBean> = Creator()
    }
}
