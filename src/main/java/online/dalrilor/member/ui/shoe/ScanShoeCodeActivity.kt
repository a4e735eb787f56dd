/*
 * Lets the user supply a device IMEI either by scanning a QR code or by typing it, then opens
 * BindShoeActivity with that value under the "imei" key. A radio group switches between the two
 * modes and defaults to scanning. The camera follows the activity's visibility: it starts in
 * onStart and stops in onStop, and the scanner view is released in onDestroy before the superclass
 * runs.
 */
package online.dalrilor.member.ui.shoe

import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import cn.bingoogolapple.qrcode.core.QRCodeView
import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActScanShoeCodeBinding
import online.dalrilor.member.kotlin.FunctionUtils

/**
 * 功能：扫码
 */
class ScanShoeCodeActivity :
    BaseBindingActivity<ActScanShoeCodeBinding>(ActScanShoeCodeBinding::inflate),
    QRCodeView.Delegate {

    /**
     * Registers this activity to receive the scanner view's decode results before the listeners
     * are wired.
     */
    override fun initData() {
        setTitleBar("绑定设备鞋")
        binding.zxingview.setDelegate(this)
        setListener()
    }

    private fun setListener() {
        binding.addTitle.setOnClickListener {
            val imei = binding.etImei.text.toString()
            // Blank or whitespace-only input is rejected, but the untrimmed text is what gets
            // sent, so " 123 " keeps its spaces.
            if (imei.trim().isEmpty()) {
                showToast("请输入IMEI码")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("imei", imei)
            gotoActivity(BindShoeActivity::class.java, bundle, true)
        }

        // Switching modes only starts or stops spotting and the scan frame; the camera itself
        // stays open until onStop.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.scan_qr_code) {
                FunctionUtils.textColor(binding.scanQrCode, "#ffffff")
                FunctionUtils.textColor(binding.btImei, "#4A608B")

                FunctionUtils.gone(binding.addTitle)
                binding.zxingview.startSpotAndShowRect()
                FunctionUtils.gone(binding.etImei)
                FunctionUtils.hideSoftKeyboard(this)
            } else {
                FunctionUtils.textColor(binding.scanQrCode, "#4A608B")
                FunctionUtils.textColor(binding.btImei, "#ffffff")

                FunctionUtils.visible(binding.addTitle)
                binding.zxingview.stopSpotAndHiddenRect()
                FunctionUtils.visible(binding.etImei)
            }
        }

        // Checking programmatically fires the listener above, so this must come after it is
        // registered; the screen then always opens in scan mode.
        binding.radioGroup.check(R.id.scan_qr_code)
    }

    /**
     * The decoded text is passed on unchecked, under the same key as typed input.
     */
    override fun onScanQRCodeSuccess(result: String) {
        Log.i("ShoeScan", "result:$result")
        vibrate()
        val bundle = Bundle()
        bundle.putString("imei", result)
        gotoActivity(BindShoeActivity::class.java, bundle, true)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeOpenCameraError() {}

    override fun onStart() {
        super.onStart()
        binding.zxingview.startCamera()
        binding.zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        binding.zxingview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        binding.zxingview.onDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The argument is a duration in milliseconds, so this gives a 200 ms buzz on each
        // successful scan.
        vibrator.vibrate(200)
    }
}
