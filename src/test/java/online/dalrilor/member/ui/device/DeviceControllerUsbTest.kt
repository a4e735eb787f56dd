package online.dalrilor.member.ui.device

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.syvimex.oha_api.oMass.OmassDevice
import com.tencent.mmkv.MMKV
import java.time.Duration
import online.dalrilor.member.Driver
import online.dalrilor.member.R
import online.dalrilor.member.bean.DeviceStatus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsbDeviceConnection
import shopserver.ShopServer

/** The mask's controller screen drives the oMass device stand-in over USB: OhiApiUtils → OhaApi → OmassCtrl → device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DeviceControllerUsbTest.DeviceBehindConnection::class])
class DeviceControllerUsbTest {
    private val server = ShopServer.startForApp()

    /** The device sits behind the connection OmassCtrl opens: it reads the frames sent and writes its answers. */
    @Implements(UsbDeviceConnection::class)
    class DeviceBehindConnection : ShadowUsbDeviceConnection() {
        @Implementation
        override fun claimInterface(intf: UsbInterface, force: Boolean): Boolean =
            super.claimInterface(intf, force).also { device.plugInto(outgoingDataStream) { writeIncomingData(it) } }
    }

    companion object {
        val device = OmassDevice("/dev/bus/usb/001/002")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, device output " + output() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    // the output the device runs: on, strength, frequency (Hz), width, mode
    private fun output() = listOf(device.isOn(), device.strength, device.frequency, device.width, device.opMode)

    @Test
    fun normalAndProfessionalModeDriveTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        Toaster.init(app)
        MMKV.initialize(app)
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device.usbDevice, true)
        val screenController = Robolectric.buildActivity(DeviceMaskActivity::class.java,
            Intent(app, DeviceMaskActivity::class.java).putExtra("type", 0)).setup()
        val activity = screenController.get()
        waitFor { OhiApiUtils.deviceStatus == DeviceStatus.DEVICE_NORMAL }
        val screen = activity.findViewById<View>(R.id.controller_fragment)
        val normal = screen.findViewById<View>(R.id.controller_nomal)
        val major = screen.findViewById<View>(R.id.controller_mojar)
        waitFor { normal.isShown } // the mode buttons are loaded
        Driver.reachable(activity)

        // normal mode (舒缓): start with 30 V at 30 Hz, one step stronger
        normal.findViewById<View>(R.id.switch_kg).performClick()
        waitFor { output() == listOf(true, 30, 30, 1, 0) }
        normal.findViewById<View>(R.id.qd_seek_bar).findViewById<View>(R.id.add).performClick()
        waitFor { device.strength == 31 }

        // another mode (提拉) while running: the controller starts afresh, one press starts it at 30 V, the next stops it
        val buttons = screen.findViewById<RecyclerView>(R.id.recycle_view)
        Driver.item(buttons, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // 确定
        waitFor { !device.isOn() }
        normal.findViewById<View>(R.id.switch_kg).performClick()
        waitFor { device.isOn() && device.strength == 30 }
        normal.findViewById<View>(R.id.switch_kg).performClick()
        waitFor { !device.isOn() }

        // professional mode (专业): mode 2 with strength, frequency and pulse width, stronger, stopped by zero output
        Driver.item(buttons, 2).performClick()
        waitFor { major.isShown }
        Driver.reachable(activity)
        major.findViewById<View>(R.id.switch_kg).performClick()
        waitFor { output() == listOf(true, 30, 30, 10, 2) }
        major.findViewById<View>(R.id.dy_seek_bar).findViewById<View>(R.id.add).performClick()
        waitFor { device.strength == 31 }
        major.findViewById<View>(R.id.switch_kg).performClick()
        waitFor { output() == listOf(false, 0, 0, 0, 2) }

        // unplugged
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device.usbDevice))
        waitFor { OhiApiUtils.deviceStatus == DeviceStatus.DEVICE_OUT }
        screenController.pause().stop().destroy()
    }
}
