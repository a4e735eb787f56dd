package online.dalrilor.member.ui

import android.Manifest
import android.content.Intent
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActApplyRoleBinding
import online.dalrilor.member.event.TjmEvent
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestPermission
import online.dalrilor.member.weight.FhTjmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能：填写推荐码申请角色
 */
class ApplyRoleActivity : BaseBindingActivity<ActApplyRoleBinding>(ActApplyRoleBinding::inflate) {

    override fun initData() {
        setTitleBar("申请角色")
        EventBus.getDefault().register(this)
        binding.scan.setOnClickListener {
            requestPermission(arrayOf(Manifest.permission.CAMERA), "app需要申请您的相机权限，来为您提供扫描推荐码二维码的功能", {
                // 扫码结果通过 onActivityResult 返回，code 17
                startActivityForResult(Intent(this, ScanCodeActivity::class.java), 17)
            }, {
                showToast("扫描二维码需要打开相机权限！")
            })
        }
        //没有推荐码时按所在区域获取分行推荐码
        binding.shuomingImg.setOnClickListener {
            FhTjmDialog().show(supportFragmentManager, "FhTjmDialog")
        }
        binding.commit.setOnClickListener { commit() }
    }

    private fun commit() {
        val code = binding.etTjm.text.toString()
        if (code.trim().isEmpty()) {
            showToast("请输入推荐码！")
            return
        }
        showProgress()
        request {
            response = HttpService.service.joinRole(mutableMapOf("referralCode" to code))
            onSuccess {
                stopProgress()
                showToast("申请成功！")
                finish()
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 17) {
            binding.etTjm.setText(data.getStringExtra("qr_code"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TjmEvent) {
        binding.etTjm.setText(event.code)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
