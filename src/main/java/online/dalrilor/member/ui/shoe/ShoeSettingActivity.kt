/*
 * Lets the user edit their shoe page profile: nickname, phone and avatar image. On start it loads
 * the current values from the server into the fields and keeps the image URL and id. Tapping the
 * avatar opens the camera screen with request code 34, and the file path it returns is compressed,
 * uploaded and used to replace the kept image URL. Saving sends name, phone, that URL and the id
 * together, so a new avatar reaches the profile only when Save is pressed after the upload
 * succeeds.
 */
package online.dalrilor.member.ui.shoe

import android.content.Intent
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.ShoeMineBean
import online.dalrilor.member.databinding.ActShoeSettingBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.textColor
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.CaremaActivity
import java.io.File

class ShoeSettingActivity : BaseBindingActivity<ActShoeSettingBinding>({
    ActShoeSettingBinding.inflate(it)
}) {

    // Both are set by getData and sent back by savePerson; if Save is pressed before the load
    // finishes, the map carries null for them.
    private var shoeId: String? = null
    private var imageUrl: String? = null //网络图片

    override fun initData() {
        setTitleBar("设置")
        binding.titleBar.rightTitle.text = "保存"
        binding.titleBar.rightTitle.textColor("#0053F9")
        binding.titleBar.rightTitle.visible()

        binding.userImg.setOnClickListener {
            val intent = Intent(this, CaremaActivity::class.java)
            // The request code 34 must match the check in onActivityResult.
            startActivityForResult(intent, 34)
        }

        binding.titleBar.rightTitle.setOnClickListener {
            savePerson()
        }
        getData()
    }

    //获取信息
    private fun getData() {
        request<ShoeMineBean> {
            setResponse(HttpService.service.getShoeMyPage())
            onSuccess {
                imageUrl = it?.url
                shoeId = it?.id
                binding.userImg.loadImageUrl(it?.url)
                binding.userName.setText(it?.name)
                binding.userPhone.setText(it?.phone)
            }
        }
    }

    //保存信息
    private fun savePerson() {
        val name = binding.userName.text.toString()
        // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
        if (name.trim().isEmpty()) {
            showToast("请输入昵称")
            return
        }
        val phone = binding.userPhone.text.toString()
        if (phone.trim().isEmpty()) {
            showToast("请输入手机号")
            return
        }
        request<String> {
            val map = mutableMapOf<String, String?>(
                "name" to name,
                "url" to imageUrl,
                "phone" to phone,
                "id" to shoeId
            )
            setResponse(HttpService.service.updateMyPage(map))
            onSuccess {
                showToast("修改成功")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with no data is ignored, and resultCode is never checked.
        if (data == null) return
        if (requestCode == 34) {
            val filePath = data.getStringExtra("filePath") ?: return
            updateImg(File(filePath))
        }
    }

    //修改图片
    private fun updateImg(file: File) {
        showProgress()
        request<List<String>> {
            // Compression at quality 50 runs inside the request block, before the upload response
            // is set.
            val compressedFile =
                Compressor.compress(this@ShoeSettingActivity, file) {
                    quality(50)
                }
            val requestBody = compressedFile.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The part is named "files" and keeps the original file name, while its body is the
            // compressed copy.
            val filesPart = MultipartBody.Part.createFormData("files", file.name, requestBody)
            setResponse(HttpService.service.updateFiles(filesPart))
            onSuccess {
                stopProgress()
                // Only the first returned URL is used; a null or empty list keeps the previous
                // image, and the progress indicator is already stopped.
                if (it.isNullOrEmpty()) return@onSuccess
                // This changes only the local value; the server profile changes when savePerson
                // later sends it.
                imageUrl = it[0]
                binding.userImg.loadImageUrl(imageUrl)
            }
            onError {
                showToast(it.message)
                stopProgress()
            }
        }
    }
}
