package online.dalrilor.member.bean

/**
 * Coordinates, charge and time are kept as non-null strings; nothing is parsed here.
 */
data class DeviceVo(
    val deviceId: String,//设备id
    val electricity: String,//剩余电量
    val latestTime: String,//数据更新时间
    val latitude:String,//纬度
    val longitude:String//经度
)
