/*
 * Hosts three bottom-bar tabs: a location page or a placeholder, then a fence page and a mine
 * page. Every onResume fetches the shoe role and stores it in ConfigMsg.SHOE_ROLE, which the popup
 * and the history button read. The fragments are rebuilt only when the role flips between zero and
 * non-zero. The add and history buttons open ShoeAddDialog, whose choices lead to the scan screen,
 * after camera and media permission, or to PersonAddActivity.
 */
package online.dalrilor.member.ui.shoe

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import me.yokeyword.fragmentation.SupportFragment
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.databinding.ActShoeCenterBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.weight.ShoeCenterBottomView

/**
 * 功能：鞋管理
 */
class ShoeCenterActivity :
    BaseBindingActivity<ActShoeCenterBinding>(ActShoeCenterBinding::inflate) {

    /**
     * Kept across rebuilds so the new fragments open on the same tab; it also decides whether the
     * add prompt pops up.
     */
    private var curTabPosition: Int = 0
    private val fragments = ArrayList<SupportFragment>()
    /**
     * Null means nothing is loaded yet, so the first result always builds. For example, roles 3
     * and then 5 both map to true, so the second call returns early.
     */
    private var loadedShowLocation: Boolean? = null

    override fun initData() {
        setTitleBar("定位")
        initListener()
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    fun initFragment(isShowLocation: Boolean) {
        if (loadedShowLocation == isShowLocation) return
        loadedShowLocation = isShowLocation
        // Old fragments are removed from the container before the new set is loaded into it.
        // Allowing state loss lets this commit even if the network reply arrives after the state
        // is saved.
        if (fragments.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            fragments.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
        fragments.clear()
        if (isShowLocation) {
            fragments.add(LocationFragment())
        } else {
            fragments.add(NoneShopFragment())
            // With no shoe while the first tab is showing, the user is prompted to add one.
            if (curTabPosition == 0) {
                showDialog()
            }
        }
        fragments.add(ElectricFenceFragment())
        fragments.add(ShoeMineFragment())
        // The fragment at index curTabPosition is shown and the others are loaded hidden.
        loadMultipleRootFragment(R.id.content_frame, curTabPosition, *fragments.toTypedArray())
    }

    private fun getData() {
        FunctionUtils.request(this) {
            setResponse(HttpService.getService().getShoesRole())
            onSuccess {
                // A null role is stored as 0 but does not rebuild the fragments, so the previous
                // set stays.
                ConfigMsg.SHOE_ROLE = it ?: 0
                if (it != null) {
                    initFragment(it != 0)
                }
            }
        }
    }

    private fun showDialog() {
        val dialog = ShoeAddDialog(this)
        dialog.setOnSwitchClickListener(object : ShoeAddDialog.OnSwitchClickListener {
            override fun onSwitch(type: Int) {
                if (type == 0) {
                    // The first callback opens the scanner; the second explains why the
                    // permissions are needed.
                    FunctionUtils.requestPermission(
                        this@ShoeCenterActivity,
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        ),
                        "app需要申请您的相机拍照、内存读取权限，来为您提供拍照或者从相册中扫描指定二维码的功能",
                        {
                            gotoActivity(ScanShoeCodeActivity::class.java)
                        },
                        {
                            AlertDialog.Builder(this@ShoeCenterActivity)
                                .setMessage("添加定位鞋需要扫描二维码，请打开对应相机以及读取存储权限！")
                                .setPositiveButton("确定") { _, _ -> }
                                .create()
                                .show()
                        }
                    )
                } else {
                    gotoActivity(PersonAddActivity::class.java)
                }
            }
        })
        // Anchored below the add button and aligned to its end edge.
        dialog.showAsDropDown(binding.addTitle, 0, 0, Gravity.END)
    }

    private fun initListener() {
        binding.bottomLayout.setOnSelectBottomListener(object : ShoeCenterBottomView.OnSelectBottomListener {
            override fun onSelect(position: Int, prePosition: Int) {
                // The list is empty until the first role reply, so an early tab switch only
                // updates the position and the top bar. Positions 0 to 2 index the three
                // fragments.
                if (fragments.isNotEmpty()) {
                    showHideFragment(fragments[position], fragments[prePosition])
                }
                curTabPosition = position
                when (position) {
                    0 -> {
                        // Only the first tab shows the top bar holding the add and history
                        // buttons.
                        FunctionUtils.visible(binding.topLayout)
                    }
                    1 -> {
                        FunctionUtils.gone(binding.topLayout)
                    }
                    2 -> {
                        FunctionUtils.gone(binding.topLayout)
                    }
                }
            }
        })
        binding.addTitle.setOnClickListener {
            showDialog()
        }
        binding.historyTitle.setOnClickListener {
            // Role 0 means no shoe, so the user is sent to add one. Otherwise the device id is
            // taken from LocationFragment's shared deviceId.
            if (ConfigMsg.SHOE_ROLE == 0) {
                showToast("请先添加定位鞋")
                showDialog()
            } else {
                val bundle = Bundle()
                bundle.putString("deviceId", LocationFragment.deviceId)
                gotoActivity(HistoryShoeActivity::class.java, bundle)
            }
        }
    }
}
