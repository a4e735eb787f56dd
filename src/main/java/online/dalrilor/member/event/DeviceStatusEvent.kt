package online.dalrilor.member.event

import online.dalrilor.member.bean.DeviceStatus

/**
 * 设备状态
 */
class DeviceStatusEvent(val status: DeviceStatus)
