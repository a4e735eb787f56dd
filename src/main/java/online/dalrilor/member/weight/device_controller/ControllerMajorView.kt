/*
 * Drives a switch and four stepper rows, keeping the current dyNum, pinlvNum, mbNum and time in
 * fields. Each add or cut press moves one value by 1 within its bounds, or shows a toast at a
 * bound. A dyNum, pinlvNum or mbNum change sends editParams with all three values; a time change
 * sends editTime. A switch tap flips isOpen only while OhiApiUtils.isLink() is true, and sends
 * onSwitch with the state and all four values. initDevices resets everything for a new device
 * without notifying the listener.
 */
package online.dalrilor.member.weight.device_controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.hjq.toast.Toaster
import online.dalrilor.member.R
import online.dalrilor.member.ui.device.OhiApiUtils

class ControllerMajorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    private var dyNum = 30
    private var pinlvNum = 30
    private var mbNum = 10
    private var time = 5
    /**
     * Upper bounds. Only maxDyNum, together with minDy, is replaced by initDevices; the others
     * stay fixed.
     */
    private var maxDyNum = 200
    private var maxPinlv = 53
    private var maxMb = 31
    private var maxTime = 20
    private var listener: OnSwitchListener? = null
    private var isOpen = false
    private var minDy = 5

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_controller_major, this)
        val switchKg = findViewById<ImageView>(R.id.switch_kg)
        val timeSeekBar = findViewById<ControllerView>(R.id.time_seek_bar)
        val plSeekBar = findViewById<ControllerView> (R.id.pl_seek_bar)
        val mbSeekBar = findViewById<ControllerView> (R.id.mb_seek_bar)
        val dySeekBar = findViewById<ControllerView> (R.id.dy_seek_bar)
        switchKg.setOnClickListener{
            if(!OhiApiUtils.isLink()){return@setOnClickListener}
            // The state flips locally before onSwitch is sent, and the image follows the new
            // value.
            isOpen = !isOpen
            if (isOpen) switchKg.setImageResource(R.drawable.ic_switch_device_open2)
            else switchKg.setImageResource(R.drawable.ic_switch_close2)
            listener?.onSwitch(isOpen,time,dyNum,pinlvNum,mbNum)
        }

        plSeekBar.setOnItemClickListener(object : ControllerView.OnClickItemListener{
            override fun clickAdd() {
                // The check comes before the increment, so pinlvNum never passes maxPinlv: at 52 a
                // press gives 53, and the next press only shows the toast.
                if (pinlvNum < maxPinlv) {
                    pinlvNum++
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最大频率")
            }

            override fun clickCut() {
                // The lower bound for pinlvNum and mbNum is 1.
                if (pinlvNum > 1) {
                    pinlvNum--
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最小频率")
            }

        })

        dySeekBar.setOnItemClickListener(object : ControllerView.OnClickItemListener{
            override fun clickAdd() {
                if (dyNum < maxDyNum) {
                    dyNum++
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最大电压")
            }

            override fun clickCut() {
                if (dyNum > minDy) {
                    dyNum--
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最小电压")
            }

        })
        mbSeekBar.setOnItemClickListener(object : ControllerView.OnClickItemListener{
            override fun clickAdd() {
                if (mbNum < maxMb) {
                    mbNum++
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最大脉波")
            }

            override fun clickCut() {
                if (mbNum > 1) {
                    mbNum--
                    listener?.editParams(dyNum, pinlvNum,mbNum)
                } else Toaster.show("已达到最小脉波")
            }

        })

        timeSeekBar.setOnItemClickListener(object : ControllerView.OnClickItemListener{
            override fun clickAdd() {
                if (time < maxTime) {
                    time++
                    listener?.editTime(time)
                } else Toaster.show("已达到最大时长")
            }
            override fun clickCut() {
                // Unlike the other values, time can reach 0.
                if (time > 0) {
                    time--
                    listener?.editTime(time)
                } else Toaster.show("已达到最小时长")
            }
        })
    }

    fun initDevices(dyMax: Int,dyMin: Int){
        findViewById<ImageView>(R.id.switch_kg).setImageResource(R.drawable.ic_switch_close2)
        isOpen = false
        // Clamps the default 30 into dyMin..dyMax: with 5..20 it becomes 20, and with 40..100 it
        // becomes 40. coerceAtLeast runs last, so if dyMin exceeds dyMax, dyMin wins.
        dyNum = 30.coerceAtMost(dyMax).coerceAtLeast(dyMin)
        pinlvNum = 30
        mbNum = 10
        time = 5
        // The new bounds apply only to later add and cut presses.
        maxDyNum = dyMax
        minDy = dyMin
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        this.listener = listener
    }
}
