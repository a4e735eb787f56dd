package online.dalrilor.member.event

/**
 * 修改设备运行时间（秒）
 */
class DeviceEditTimeEvent(val time: Int)
