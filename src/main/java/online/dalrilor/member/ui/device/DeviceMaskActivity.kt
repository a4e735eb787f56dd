/*
 * Hosts the device control screen: it reads a device type from the launching intent and fills the
 * top and controller containers with fragments chosen by that type. A drop-down dialog anchored to
 * the title bar's right text lets the user change type. Choosing 4 opens the shoe screen, and any
 * other choice reruns showContent to reload both containers. Tapping the title leaves the screen,
 * asking first when OhiApiUtils reports the device as running.
 */
package online.dalrilor.member.ui.device

import android.view.Gravity

import com.mylhyl.circledialog.CircleDialog

import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.DeviceStatus
import online.dalrilor.member.databinding.ActFaceMaskBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.shoe.ShoeCenterActivity

class DeviceMaskActivity : BaseBindingActivity<ActFaceMaskBinding>(ActFaceMaskBinding::inflate) {
    /**
     * Current device type that showContent maps to a title and fragments; 0 when the intent has no
     * extra, later overwritten by the dialog's choice.
     */
    private var type = 0
    override fun initData() {
        type = intent.extras?.getInt("type") ?: 0
        // Ties an OhiApiUtils instance to this activity's lifecycle; the title tap reads the
        // shared OhiApiUtils.deviceStatus.
        lifecycle.addObserver(OhiApiUtils())
        binding.titleBar.rightTitle.visible()
        binding.titleBar.rightTitle.setOnClickListener {
            showDialog()
        }
        // Runs after type is read, so the first layout matches the intent's type.
        showContent()
    }

    private fun showDialog() {
        val popupWindow = SwitchDeviceDialog(this)
        popupWindow.setOnSwitchClickListener(object : SwitchDeviceDialog.OnSwitchClickListener {
            override fun onSwitch(type: Int) {
                if (type == 4) {
                    gotoActivity(ShoeCenterActivity::class.java)
                } else {
                    // Qualified because the callback parameter shadows the field; showContent
                    // reads the field.
                    this@DeviceMaskActivity.type = type
                    showContent()
                }
            }
        })
        // popBg is shown when the popup opens and hidden on dismiss, so it is visible only while
        // the popup is up.
        popupWindow.setOnDismissListener { binding.popBg.gone() }
        popupWindow.showAsDropDown(binding.titleBar.rightTitle, 0, 0, Gravity.END)
        binding.popBg.visible()
    }

    private fun showContent() {
        // One controller is built per call and shared by every branch below.
        val controller = DeviceControllerFragment.getInstance(type)
        // Type 0 uses FaceTopFragment, and types 1 to 3 use XwTopFragment; any other value loads
        // nothing and leaves the title unchanged.
        when (type) {
            0 -> {
                setTitleBar("电子面膜")
                loadRootFragment(R.id.top_fragment, FaceTopFragment.getInstance(type))
                loadRootFragment(R.id.controller_fragment, controller)
            }

            1 -> {
                setTitleBar("电子贴片")
                loadRootFragment(R.id.top_fragment, XwTopFragment.getInstance(type))
                loadRootFragment(R.id.controller_fragment, controller)
            }
            2 -> {
                setTitleBar("电子胸膜")
                loadRootFragment(R.id.top_fragment, XwTopFragment.getInstance(type))
                loadRootFragment(R.id.controller_fragment, controller)
            }
            3 -> {
                setTitleBar("按摩鞋垫")
                loadRootFragment(R.id.top_fragment, XwTopFragment.getInstance(type))
                loadRootFragment(R.id.controller_fragment, controller)
            }

        }
        // Set again on each showContent call, so the newest listener replaces the old one.
        binding.titleBar.title.setOnClickListener {
            if (OhiApiUtils.deviceStatus == DeviceStatus.DEVICE_RUN) {
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setText("是否确定退出页面？退出会导致当前运行中的设备停止")
                    .setPositive("确定", {
                        finish()
                        true
                    })
                    .setNegative("取消", null)
                    .show(supportFragmentManager)
            }else{
                finish()
            }
        }
    }

    /**
     * Back closes at once, with no running-device check; only the title tap asks.
     */
    override fun onBackPressedSupport() {
        finish()
    }


}
