/*
 * Callback contract for a switch toggle and separate time or parameter edits.
 */
package online.dalrilor.member.weight.device_controller

interface OnSwitchListener {

    fun onSwitch(isOpen: Boolean, time: Int, dy: Int, pinlv: Int, mb: Int)
    fun editTime(time: Int)
    fun editParams(dy: Int, pinlv: Int, mb: Int)
}
