/*
 * Shows one device category's mode buttons in a grid and a control panel for starting, stopping
 * and tuning a session. It reads a category number from its arguments, fetches that category's
 * modes, takes the first mode as the current one and rebuilds the panel from it in showUi. It
 * talks to the rest of the app over EventBus: it posts the current mode plus switch, parameter and
 * time events, and it receives countdown ticks and device status. It registers in initData and
 * unregisters in onDestroy, after posting a final switch-off.
 */
package online.dalrilor.member.ui.device

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.DeviceModelBean
import online.dalrilor.member.bean.DeviceStatus
import online.dalrilor.member.databinding.FraDeviceControllerBinding
import online.dalrilor.member.event.CountTimeEvent
import online.dalrilor.member.event.DeviceEditParamsEvent
import online.dalrilor.member.event.DeviceEditTimeEvent
import online.dalrilor.member.event.DeviceStatusEvent
import online.dalrilor.member.event.DeviceSwitchEvent
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.weight.device_controller.OnSwitchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceControllerFragment :
    BaseBindingFragment<FraDeviceControllerBinding>(FraDeviceControllerBinding::inflate) {


    /**
     * Category number from the "type" argument. It sets the grid column count and the controllers'
     * lower limit, and is sent as "facility" in the usage record. The value 3 also marks the shoe
     * flag in posted events.
     */
    internal var type: Int = 0
    /**
     * Current mode. It stays null until a fetch returns a non-empty list, and showUi then falls
     * back to a maximum of 200 and the non-specialty layout.
     */
    internal var data: DeviceModelBean? = null
    internal var adapter: BaseQuickAdapter<DeviceModelBean, QuickViewHolder>? = null
    internal var selectModel: Int = 0

    companion object {
        /**
         * The category goes into arguments, not a constructor parameter, so initData reads it back
         * from the bundle.
         */
        fun getInstance(type: Int): DeviceControllerFragment {
            val fragment = DeviceControllerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // The ?: covers null arguments; a missing key already yields 0 from getInt.
        type = arguments?.getInt("type") ?: 0
        // Registration must happen once; registering the same subscriber twice makes EventBus
        // throw.
        EventBus.getDefault().register(this)
        initRecycleView()
        getData()
    }


    private fun initRecycleView() {
        // Column counts are 3 for 0, 4 for 1 and 3, and 2 for 2. Any other value sets no layout
        // manager.
        when (type) {
            0 -> {
                binding.recycleView.layoutManager = GridLayoutManager(
                    requireContext(), 3
                )
            }

            1 -> {
                binding.recycleView.layoutManager = GridLayoutManager(
                    requireContext(), 4
                )
            }

            2 -> {
                binding.recycleView.layoutManager = GridLayoutManager(
                    requireContext(), 2
                )
            }

            3 -> {
                binding.recycleView.layoutManager = GridLayoutManager(
                    requireContext(), 4
                )
            }
        }

        setGridAdapter()
    }


    private fun initController(maxVoltage: Int){
        // Category 3 uses a minimum of 10 on both controllers, and every other category uses 5.
        if (type==3){
            binding.controllerMojar.initDevices(dyMax = maxVoltage,dyMin = 10)
            binding.controllerNomal.initDevice(dyMax = maxVoltage,dyMin=10)
        }else{
            binding.controllerMojar.initDevices(dyMax = maxVoltage,dyMin = 5)
            binding.controllerNomal.initDevice(dyMax = maxVoltage,dyMin=5)
        }
        binding.time.text = "05:00"
    }

    private fun getData() {
        request<List<DeviceModelBean>> {

            response = HttpService.service.getButtonList(type)
            onSuccess {
                it?.let {
                    //初始化列表

                    adapter?.items = it
                    adapter?.notifyDataSetChanged()
                    // An empty list leaves data null, but showUi still runs with the defaults.
                    data = it.firstOrNull()
                    //初始化cotroller
                    showUi()


                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountTimeEvent) {
        // Event time is in seconds and is shown as mm:ss. For example, 125 gives minute 2 and
        // second 5, which shows as "02:05". Zero or a negative value ends the countdown and resets
        // the panel.
        if (event.time > 0) {
            val minute = event.time / 60
            val second = event.time % 60
            val minuteStr = if (minute < 10) "0$minute" else "$minute"
            val secondStr = if (second < 10) "0$second" else "$second"
            binding.time.text = "$minuteStr:$secondStr"
        } else {
            showUi()
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceStatusEvent) {
        if (event.status == DeviceStatus.DEVICE_OUT) {
            showUi()
            // After a device-out reset, the panel shows the defaults: 5 minutes, then 30, 30 and
            // 10.
            showCurMsg(5, 30, 30, 10)
        }

    }

    internal fun showUi() {
        // The mode object itself is posted so other subscribers learn the current mode. A
        // switch-off event follows, so each rebuild also stops the device.
        data?.let { EventBus.getDefault().post(it) }
        EventBus.getDefault()
            .post(DeviceSwitchEvent(false))


        val maxVoltage = data?.maxVoltage ?: 200
        initController(maxVoltage)
        val zhuanyeMode = data?.specialty ?: false
        // The specialty flag picks the layout. The specialty case shows controllerMojar, the extra
        // layout and the "频率" label, and uses smaller text sizes. Otherwise controllerNomal and
        // the "电压" label appear.
        if (zhuanyeMode) {
            binding.time.textSize = 45f
            binding.zhuanyeLayout.visible()
            binding.model1.textSize = 16f
            binding.title2.text = data?.buttonName
            binding.controllerMojar.visible()
            binding.controllerNomal.gone()

            binding.qiangdu.text = "频率"

        } else {
            binding.time.textSize = 55f
            binding.zhuanyeLayout.gone()
            binding.model1.textSize = 20f
            binding.title2.text = data?.buttonName
            binding.controllerMojar.gone()
            binding.controllerNomal.visible()
            binding.qiangdu.text = "电压"

        }
        binding.model1.text = "30"
        binding.pinlv.text = "30"
        binding.maibo.text = "10"


        // Listeners are attached on every showUi call so they use the current data's patternOrder.
        binding.controllerNomal.setOnSwitchListener(object : OnSwitchListener {
            override fun onSwitch(isOpen: Boolean, time: Int, dy: Int, pinlv: Int, mb: Int) {
                controllerDevice(isOpen, data?.patternOrder, time, dy, pinlv, mb, false)
            }

            override fun editParams(dy: Int, pinlv: Int, mb: Int) {
                EventBus.getDefault()
                    .post(
                        DeviceEditParamsEvent(
                            dy,
                            pinlv,
                            mb,
                            type == 3
                        )
                    )
                // In this layout only dy is shown, and it is written into the pinlv view.
                binding.pinlv.text = "${dy}"
            }

            override fun editTime(time: Int) {
                // The controller reports minutes. The value is turned into seconds for both the
                // event and the local label, so 3 becomes 180 and shows "03:00".
                EventBus.getDefault()
                    .post(DeviceEditTimeEvent(time * 60))
                onEvent(CountTimeEvent(time * 60))
            }
        })

        binding.controllerMojar.setOnSwitchListener(object : OnSwitchListener {
            override fun onSwitch(isOpen: Boolean, time: Int, dy: Int, pinlv: Int, mb: Int) {
                // Same flow as the normal controller, but it marks the session as professional
                // mode.
                controllerDevice(isOpen, data?.patternOrder, time, dy, pinlv, mb, true)
            }

            override fun editParams(dy: Int, pinlv: Int, mb: Int) {
                EventBus.getDefault()
                    .post(
                        DeviceEditParamsEvent(
                            dy,
                            pinlv,
                            mb,
                            type == 3
                        )
                    )
                binding.model1.text = "${dy}"
                binding.pinlv.text = "${pinlv}"
                binding.maibo.text = "${mb}"
            }

            override fun editTime(time: Int) {
                EventBus.getDefault()
                    .post(DeviceEditTimeEvent(time * 60))
                onEvent(CountTimeEvent(time * 60))
            }

        })

    }


    private fun controllerDevice(
        isOpen: Boolean,
        model: String?,
        time: Int,
        dy: Int,
        pinlv: Int,
        mb: Int,
        isProfessionalMode: Boolean,
    ) {
        // Only an opening creates a usage record and carries the mode and parameters. A closing
        // sends just the flag.
        if (isOpen) {

            //生成使用记录
            insertUserTime()
            val deviceSwitchEvent = DeviceSwitchEvent(isOpen)
            deviceSwitchEvent.model = model
            deviceSwitchEvent.isProfessionalMode = isProfessionalMode
            // The controller gives minutes, and the event carries seconds.
            deviceSwitchEvent.time = time * 60
            deviceSwitchEvent.isShoe = type == 3
            deviceSwitchEvent.dy = dy
            deviceSwitchEvent.pinlv = pinlv
            deviceSwitchEvent.mb = mb
            EventBus.getDefault()
                .post(deviceSwitchEvent)
            // Passing time through showCurMsg starts the label at the full session length.
            showCurMsg(time, dy, pinlv, mb)


        } else {
            EventBus.getDefault()
                .post(DeviceSwitchEvent(isOpen))
        }


    }

    private fun showCurMsg(time: Int, dy: Int, pinlv: Int, mb: Int) {
        // This reuses the countdown formatter, so a time of 0 resets the panel through showUi
        // instead of showing "00:00".
        onEvent(CountTimeEvent(time * 60))
        binding.model1.text = "${dy}"
        binding.pinlv.text = "${pinlv}"
        binding.maibo.text = "${mb}"

    }

    /**
     * 提交使用记录
     */
    private fun insertUserTime() {
        // The timestamp uses the device's default time zone and locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.format(Date())
        request<String> {
            // Both the success and error results are ignored, so a failed record does not affect
            // starting the device.
            response = HttpService.service.insertUseTime(mutableMapOf("facility" to type, "useTime" to date))
            onSuccess {

            }
            onError {

            }
        }
    }

    private fun setGridAdapter() {
        // The adapter is created before getData runs, so the fetch result always has an adapter to
        // fill.
        adapter = DeviceModelAdapter(this)
        binding.recycleView.adapter = adapter

    }


    override fun onDestroy() {
        super.onDestroy()
        // The switch-off is posted before unregistering, so other subscribers learn the session
        // stopped when this fragment is destroyed.
        EventBus.getDefault()
            .post(DeviceSwitchEvent(false))
        EventBus.getDefault().unregister(this)
    }
}
