/*
 * A lifecycle observer that connects to a device through OhaApi and drives it from EventBus
 * events. The connection, status, device id, remaining seconds and mode flag live in the companion
 * object, so every instance shares them. onCreate registers for events and installs plug callbacks
 * that update the status. A DeviceSwitchEvent starts normal or professional mode, or stops the
 * device. Starting marks the status DEVICE_RUN before sending parameters and run time, because
 * both steps do nothing unless the device is running. Setting a run time restarts a one-second
 * countdown that posts CountTimeEvent, and unplugging or onDestroy stops the device and the
 * countdown.
 */
package online.dalrilor.member.ui.device

import android.content.Context
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.toast.Toaster
import com.syvimex.oha_api.OhaApi
import com.syvimex.oha_api.OhaApiInterface

import java.util.Timer
import java.util.TimerTask

import online.dalrilor.member.bean.DeviceStatus
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.event.CountTimeEvent
import online.dalrilor.member.event.DeviceEditParamsEvent
import online.dalrilor.member.event.DeviceEditTimeEvent
import online.dalrilor.member.event.DeviceStatusEvent
import online.dalrilor.member.event.DeviceSwitchEvent
import online.dalrilor.member.utils.AppManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OhiApiUtils : DefaultLifecycleObserver {

    private var TAG = "lihua"
    /**
     * Filled from the top activity in onCreate and handed to the OhaApi constructor.
     */
    var context: Context? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        context = AppManager.getTopActivity()
        // Registration comes before initOhi, so events can arrive even when the device API fails
        // to start.
        EventBus.getDefault().register(this)
        initOhi()
    }

    private fun initOhi() {
        Log.i(TAG, "initOhaApi start")
        // If the constructor throws, no callbacks are installed and ohaApi keeps its previous
        // value; every later call goes through ?. and does nothing when ohaApi is null.
        try {
            ohaApi = OhaApi(context)
        } catch (e: Exception) {
            Log.e(TAG, "init oha api fail Exception" + e)
            e.printStackTrace()
            return
        }

        ohaApi?.setOhaApiIntf(object : OhaApiInterface {
            override fun DevPlugIn(deviceId_: Int, deviceName: String, deviceNo: String) {
                // An id of 0 is ignored; any other id is stored and used by every later command.
                if (deviceId_ == 0) return
                deviceStatus = DeviceStatus.DEVICE_NORMAL
                Log.e("lihua", "连接上设备。。。。 $deviceId_")
                deviceId = deviceId_
                Toaster.show("设备已连接")
            }

            // Cancels the countdown and tells subscribers through DeviceStatusEvent that the
            // device is gone.
            override fun DevPlugOut(deviceId_: Int) {
                deviceStatus = DeviceStatus.DEVICE_OUT
                Toaster.show("设备已断开")
                stopDevices()
                timer?.cancel()
                EventBus.getDefault().post(DeviceStatusEvent(DeviceStatus.DEVICE_OUT))
            }

            override fun DevCertErr(deviceId_: Int, statusCode: String) {
                // isLink rejects this status until a later DevPlugIn sets DEVICE_NORMAL.
                deviceStatus = DeviceStatus.DEVICE_LINK_ERROR
                Toaster.show("设备连接异常，请检查设备")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceSwitchEvent) {
        if (event.isOpen) {
            // Professional mode passes frequency and mb values, while normal mode passes the model
            // key and leaves those values to editDeviceParams defaults.
            if (event.isProfessionalMode) runMajor(event.time, event.dy, event.pinlv, event.mb, event.isShoe)
            else runNormal(event.model, event.time, event.dy, event.isShoe)
        } else {
            stopDevices()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEditParamsEvent) {
        // This is a no-op unless a mode is already running.
        editDeviceParams(event.dy, event.pinlv, event.mb, event.isShoe)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEditTimeEvent) {
        editRunTime(event.time)
    }

    //一 以key值来启动普通模式
    private fun runNormal(name: String?, time: Int, dy: Int, isShoe: Boolean) {
        // isLink shows a toast and refuses unless a device is connected; the second guard keeps a
        // running session from being restarted.
        if (!OhiApiUtils.isLink()) return
        if (deviceStatus == DeviceStatus.DEVICE_RUN) return
        try {
            timeSecond = time
            //1 首先先切换普通模式
            ohaApi?.runUrlCmd(deviceId, "omass://opmode_3")
            //2 启动普通模式
            ohaApi?.runUrlCmd(deviceId, name)
            // The status must be DEVICE_RUN before the next two calls, because each returns early
            // otherwise.
            deviceStatus = DeviceStatus.DEVICE_RUN
            Log.e("lihua", "启动普通模式")
            // Normal mode always sends frequency row 30 and mb 1.
            editDeviceParams(dy, 30, 1, isShoe)
            editRunTime(time)
            // stopDevices reads this flag to choose the stop command.
            isProfessionalMode = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //二 以专业模式启动
    private fun runMajor(time: Int, dy: Int, pinlv: Int, mb: Int, isShoe: Boolean) {
        if (!OhiApiUtils.isLink()) return
        if (deviceStatus == DeviceStatus.DEVICE_RUN) return
        try {
            timeSecond = time
            //1 先设置成专业模式
            ohaApi?.runUrlCmd(deviceId, "omass://opmode_2")
            deviceStatus = DeviceStatus.DEVICE_RUN
            Log.e("lihua", "启动专业模式")
            editDeviceParams(dy, pinlv, mb, isShoe)
            editRunTime(time)
            isProfessionalMode = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //三 修改设备启动参数  专业模式和普通模式都调用
    private fun editDeviceParams(dy: Int, pinlv: Int, mb: Int, isShoe: Boolean) {
        // Parameters are sent only while running.
        if (deviceStatus != DeviceStatus.DEVICE_RUN) return
        // Shoe mode needs a dy of at least 10, and other modes need at least 5.
        val minDy = if (isShoe) 10 else {
            5
        }
        var pin = pinlv
        var pu = mb
        // A zero frequency or mb falls back to 30 and 1.
        if (pin == 0) pin = 30
        if (pu == 0) pu = 1
        // Clamping example: dy 3 with isShoe true becomes 10, and dy 8 with isShoe false stays 8.
        val dymmm = if (dy < minDy) minDy else dy
        // pin indexes a row of mFreqMapTable, and column 1 of that row is sent as an integer. For
        // dy 12, pinlv 0 and mb 0 the command is param_12_, then the value in row 30, then _1.
        val cmd = "omass://param_" + dymmm + "_" + ConfigMsg.mFreqMapTable[pin][1].toInt() + "_" + pu
        Log.e("lihua", "设置启动参数 $deviceId  ,   $cmd")
        ohaApi?.runUrlCmd(deviceId, cmd)
    }

    //四 修改设备运行时间  专业模式和普通模式都调用
    private fun editRunTime(time: Int) {
        // The shared timeSecond is reset before the device and the countdown are restarted.
        if (deviceStatus != DeviceStatus.DEVICE_RUN) return
        timeSecond = time
        ohaApi?.runUrlCmd(deviceId, "omass://start_slowUpNew_$time")
        Log.e("lihua", "设置运行时间 $deviceId  ,   $time 秒")
        // The old timer is cancelled first, so only one countdown posts events.
        timer?.cancel()
        startTimer()
    }

    //关闭所有设备 专业模式或普通模式
    private fun stopDevices() {
        if (deviceStatus != DeviceStatus.DEVICE_RUN) return
        // Chooses the stop command that matches the mode recorded when the session started.
        if (isProfessionalMode) {
            Log.e("lihua", "关闭专业模式 $deviceId + ohaApi====$ohaApi")
            stopMajor()
        } else {
            Log.e("lihua", "关闭普通模式 $deviceId + ohaApi====$ohaApi")
            stopNormal()
        }
    }

    /**
     * On an exception the stop command is sent once more; a second exception propagates to the
     * caller.
     */
    private fun stopNormal() {
        try {
            ohaApi?.runUrlCmd(deviceId, "omass://stop")
            deviceStatus = DeviceStatus.DEVICE_NORMAL
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            ohaApi?.runUrlCmd(deviceId, "omass://stop")
            deviceStatus = DeviceStatus.DEVICE_NORMAL
            timer?.cancel()
        }
    }

    private fun stopMajor() {
        try {
            // Professional mode is stopped with zero arguments to runOmassCmd, not with the stop
            // URL.
            ohaApi?.runOmassCmd(deviceId, 0, 0, 0)
            deviceStatus = DeviceStatus.DEVICE_NORMAL
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            ohaApi?.runOmassCmd(deviceId, 0, 0, 0)
            deviceStatus = DeviceStatus.DEVICE_NORMAL
            timer?.cancel()
        }
    }

    /**
     * Each instance has its own timer, but the seconds it counts are shared.
     */
    private var timer: Timer? = null
    private fun startTimer() {
        timer = Timer()
        // With no delay, the first tick runs at once. For time 60, 59 is posted immediately and 0
        // is posted about a minute later, after which the timer cancels itself. Events are posted
        // from the Timer thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timeSecond--
                if (timeSecond <= 0) timer?.cancel()
                EventBus.getDefault().post(CountTimeEvent(timeSecond))
            }
        }, 0, 1000)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i(TAG, "onResume")
        // Forwards the host's resume and pause to the device API.
        ohaApi?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.i(TAG, "onPause")
        ohaApi?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The device is stopped while ohaApi still exists; after that the API is released and the
        // shared reference is cleared for all instances.
        EventBus.getDefault().unregister(this)
        Log.i(TAG, "onDestroy")
        stopDevices()
        ohaApi?.onDestroy()
        ohaApi = null
        timer?.cancel()
    }

    companion object {
        private var ohaApi: OhaApi? = null
        var deviceStatus = DeviceStatus.DEVICE_OUT
        private var timeSecond = 0
        private var isProfessionalMode = false
        private var deviceId = 0

        /**
         * Any status other than a link error or DEVICE_OUT counts as connected, including
         * DEVICE_RUN.
         */
        fun isLink(): Boolean {
            if (deviceStatus == DeviceStatus.DEVICE_LINK_ERROR) {
                Toaster.show("设备连接异常，请检查设备连接！")
                return false
            }
            if (deviceStatus == DeviceStatus.DEVICE_OUT) {
                Toaster.show("请连接设备！")
                return false
            }
            return true
        }
    }
}
