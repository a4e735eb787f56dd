/*
 * Scans any barcode type with the camera view, which reports back through the delegate callbacks.
 * Each result vibrates the device, puts text under "qr_code" with result code 17, and finishes the
 * activity. The camera starts in onStart, stops in onStop and is released in onDestroy.
 */
package online.dalrilor.member.ui

import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.util.Log
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActScanCodeBinding

class ScanCodeActivity : BaseBindingActivity<ActScanCodeBinding>(ActScanCodeBinding::inflate),
    QRCodeView.Delegate {

    override fun initData() {
        setTitleBar("扫描二维码")
        binding.zxingview.setDelegate(this)
        binding.zxingview.setType(BarcodeType.ALL, null)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        Log.i("tester", "result:$result")
        vibrate()
        if (result?.startsWith("http") == true){
            val censureUrl = result.replace("/#/", "")
            val uri = Uri.parse(censureUrl)
            val invitationCode = uri.getQueryParameter("invitationCode")
            // When there is no invitation code, the full scanned text is returned instead.
            if (invitationCode.isNullOrEmpty()) {
                val intent = Intent()
                intent.putExtra("qr_code", result)
                setResult(17, intent)
                finish()
            }else{
                val intent = Intent()
                intent.putExtra("qr_code", invitationCode)
                setResult(17, intent)
                finish()
            }
        }else{
            // Non-http text is returned unchanged. A null result is returned as a null extra.
            val intent = Intent()
            intent.putExtra("qr_code", result)
            setResult(17, intent)
            finish()
        }

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onStart() {
        super.onStart()
        binding.zxingview.startCamera()
        // Starts recognition and draws the scan frame, which only works once the camera is
        // running.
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
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200)
    }

}
