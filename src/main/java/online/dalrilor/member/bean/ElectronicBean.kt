/*
 * Holds one fence record (area, device, name, centre coordinates, radius and status) and makes it
 * Parcelable. The seven strings go in declaration order, then status as a presence flag, followed
 * by its value only when present.
 */
package online.dalrilor.member.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * area
 * 占地面积
deviceId 设备id
fenceName 围栏名称
latitude 纬度
longitude 经度
range 半径
 */
data class ElectronicBean(
    var area: String?,  //占地面积
    val deviceId: String?,//设备id
    var fenceName: String?,//围栏名称
    val id: String?,//id主键
    var latitude: String?,//纬度
    var longitude: String?,//经度
    var range: String?,//半径
    var status: Int? //状态
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null status
        if (parcel.readInt() == 0) null else parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(deviceId)
        parcel.writeString(fenceName)
        parcel.writeString(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(range)
        // Copying status into a local lets it be smart-cast to Int, which a var property does not
        // allow.
        val status = this.status
        if (status == null) {
            // Only the flag is written for null, so the reader skips the second readInt. For
            // example, status 3 is written as 1 then 3, and null as just 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElectronicBean> {
        override fun createFromParcel(parcel: Parcel): ElectronicBean {
            return ElectronicBean(parcel)
        }

        override fun newArray(size: Int): Array<ElectronicBean?> {
            return arrayOfNulls(size)
        }
    }
}
