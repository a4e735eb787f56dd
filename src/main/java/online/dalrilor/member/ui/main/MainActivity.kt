/*
 * Hosts the app's five main pages as root fragments in one container and switches between them
 * from the bottom tab bar. initData registers with EventBus, loads the fragments, wires the tab
 * listener and requests the user's details, which are stored in MyApplication.userBean on success.
 * Other code can change the selected tab by posting a SwitchMainTabEvent. The EventBus
 * registration is undone in onDestroy.
 */
package online.dalrilor.member.ui.main

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment

import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.databinding.ActMainBinding
import online.dalrilor.member.event.SwitchMainTabEvent
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.ui.main.device.DeviceFragment
import online.dalrilor.member.ui.main.find.FindFragment
import online.dalrilor.member.ui.main.home.HomeFragment
import online.dalrilor.member.ui.main.shop.ShopFragment
import online.dalrilor.member.weight.MainBottomTabView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 首页
 */
class MainActivity : BaseBindingActivity<ActMainBinding>(ActMainBinding::inflate) {

    private var curTabPosition = 0
    private var mFragments = arrayListOf<SupportFragment>()

    override fun initData() {
        EventBus.getDefault().register(this)
        initFragment()
        setTabListener()
        getUserInfo()
    }

    /**
     * 初始化Fragment
     */
    private fun initFragment() {
        // List order defines tab positions 0 to 4; clickItem indexes this list directly, so the
        // order must match the items in the tab view.
        mFragments.add(HomeFragment())          // 首页
        mFragments.add(ShopFragment())          // 商城
        mFragments.add(DeviceFragment())        // 设备
        mFragments.add(FindFragment())          // 发现

        mFragments.add(MineFragment())          // 个人中心
        // All five are added at once, and curTabPosition picks which one is visible first while
        // the others are loaded hidden.
        loadMultipleRootFragment(
            R.id.container,
            curTabPosition,
            *mFragments.toTypedArray()
        )
    }

    /**
     * 获取个人信息
     */
    private fun getUserInfo() {
        request {
            response = HttpService.getService().getUserDetails()
            onSuccess {
                MyApplication.userBean = it
            }
        }
    }

    private fun setTabListener() {
        binding.mainTab.setOnClickTabListener(object : MainBottomTabView.OnClickTabListener {
            // Shows the fragment at position and hides the one at oldPosition, without recreating
            // either.
            override fun clickItem(position: Int, oldPosition: Int) {
                showHideFragment(
                    mFragments[position] as ISupportFragment,
                    mFragments[oldPosition] as ISupportFragment
                )
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchMainTabEvent) {
        // Delivered on the main thread, as required because it changes views.
        binding.mainTab.setSelectPosition(event.selectTab)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
