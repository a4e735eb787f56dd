package online.dalrilor.member.event

/**
 * 设备开关
 */
class DeviceSwitchEvent(val isOpen: Boolean) {
    var model: String? = null
    var isProfessionalMode = false
    var time = 0
    var isShoe = false
    var dy = 0
    var pinlv = 0
    var mb = 0
}
