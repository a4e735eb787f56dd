package online.dalrilor.member.bean

/**
 * Ordinals follow declaration order, so reordering changes ordinal() and compareTo.
 */
enum class DeviceStatus{
    DEVICE_NORMAL,//待机
    DEVICE_OUT,//离线
    DEVICE_LINK_ERROR,//设备故障
    DEVICE_RUN//循环中
}
