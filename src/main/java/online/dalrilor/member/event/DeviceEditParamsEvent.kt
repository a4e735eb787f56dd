package online.dalrilor.member.event

/**
 * 修改设备参数
 */
class DeviceEditParamsEvent(val dy: Int, val pinlv: Int, val mb: Int, val isShoe: Boolean)
