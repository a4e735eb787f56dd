package online.dalrilor.member.bean

data class DeviceGridBean(val drawableId: Int, val name: String, val enName: String)
