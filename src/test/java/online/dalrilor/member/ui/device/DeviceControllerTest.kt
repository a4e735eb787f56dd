package online.dalrilor.member.ui.device

import android.app.Application
import android.content.Intent
import android.view.View
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import online.dalrilor.member.Driver
import online.dalrilor.member.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShopServer.startForApp()
        Toaster.init(app)
        MMKV.initialize(app)
    }

    /** The voltage the user steps to after [clicks] presses of [button] on the device page of [type]. */
    private fun voltage(type: Int, button: Int, clicks: Int): String {
        val activity = Robolectric.buildActivity(DeviceMaskActivity::class.java,
            Intent(app, DeviceMaskActivity::class.java).putExtra("type", type)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.controller_fragment) as DeviceControllerFragment
        Driver.waitFor { fragment.binding.title2.text.isNotEmpty() }
        Driver.reachable(activity)
        val bar = fragment.binding.controllerNomal.findViewById<View>(R.id.qd_seek_bar)
        repeat(clicks) { bar.findViewById<View>(button).performClick() }
        return fragment.binding.pinlv.text.toString()
    }

    @Test
    fun voltageStaysBetweenTheDeviceMinimumAndTheModeMaximum() {
        assertEquals("10", voltage(3, R.id.cut, 30)) // massage insoles: 10 at least
        assertEquals("60", voltage(0, R.id.add, 40)) // face mask, first mode: maxVoltage 60
    }
}
