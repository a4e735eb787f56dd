package online.dalrilor.member.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File
import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActUnSystemCaremaBinding
import online.dalrilor.member.kotlin.dp
import online.dalrilor.member.kotlin.requestPermission

/**
 * 功能：拍照，照片路径通过 filePath 返回
 */
class CaremaActivity : BaseBindingActivity<ActUnSystemCaremaBinding>(ActUnSystemCaremaBinding::inflate),
    SurfaceHolder.Callback {

    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var isGranted = false
    private var isTaking = false

    override fun initData() {
        //预览
        val surfaceView = SurfaceView(this)
        surfaceView.holder.addCallback(this)
        binding.parentLayout.addView(surfaceView)
        //拍照按钮
        val takePhoto = TextView(this)
        takePhoto.text = "拍照"
        takePhoto.gravity = Gravity.CENTER
        takePhoto.setTextColor(Color.WHITE)
        takePhoto.setBackgroundResource(R.drawable.shape_solid_0053f9_conner_22dp)
        val params = FrameLayout.LayoutParams(dp(120f), dp(44f), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        params.bottomMargin = dp(40f)
        binding.parentLayout.addView(takePhoto, params)
        takePhoto.setOnClickListener { takePicture() }

        requestPermission(arrayOf(Manifest.permission.CAMERA), "app需要申请您的相机权限，来为您提供拍照功能", {
            isGranted = true
            openCamera()
        }, {
            showToast("拍照需要打开相机权限！")
            finish()
        })
    }

    /**
     * 有权限且预览界面已创建时打开相机
     */
    private fun openCamera() {
        val holder = surfaceHolder
        if (!isGranted || holder == null || camera != null) return
        try {
            camera = Camera.open()
        } catch (e: Exception) {
            showToast("相机打开失败！")
            finish()
            return
        }
        camera?.apply {
            setDisplayOrientation(90)
            parameters = parameters.apply { setRotation(90) }
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
        isTaking = false
    }

    private fun takePicture() {
        if (camera == null || isTaking) return
        isTaking = true
        camera?.takePicture(null, null) { data, _ ->
            val file = File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
            file.writeBytes(data)
            val intent = Intent()
            intent.putExtra("filePath", file.absolutePath)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCamera()
    }
}
