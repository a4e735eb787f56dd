/*
 * Callback receiving a seek bar's progress after a drag ends.
 */
package online.dalrilor.member.weight.device_controller

interface OnSeekBarListener {
    fun onSeek(progress: Int)
}
