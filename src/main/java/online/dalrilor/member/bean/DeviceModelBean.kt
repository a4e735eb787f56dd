/*
 * Describes one button: its name, command, multi-function flag, and maxVoltage, which defaults to
 * 200.
 */
package online.dalrilor.member.bean

data class DeviceModelBean(
    val buttonName:String,//按键名称
    val patternOrder: String,//出行指令
    val specialty:Boolean,//是否多功能键
    val maxVoltage:Int? =200
)
