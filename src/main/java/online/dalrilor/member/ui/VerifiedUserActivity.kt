/*
 * Runs an identity verification screen. Each card image opens CaremaActivity for a result, and the
 * returned file is compressed and uploaded. The URL the server sends back is stored and shown in
 * that image. After the front image uploads, verIdCard fills the name and number fields from the
 * server's reply. Submitting checks both URLs and both fields, then sends all four values to
 * certificationCard and closes the screen on success. card1 and card2 are the state shared between
 * the upload callbacks and the submit step.
 */
package online.dalrilor.member.ui

import android.content.Intent
import com.bumptech.glide.Glide
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActVerifiedUserBinding
import online.dalrilor.member.kotlin.FunctionUtils
import java.io.File

class VerifiedUserActivity : BaseBindingActivity<ActVerifiedUserBinding>(ActVerifiedUserBinding::inflate) {

    /**
     * Uploaded URL of the front image. It stays null until an upload succeeds, and submit is
     * refused while it is null or empty.
     */
    private var card1: String? = null
    private var card2: String? = null

    override fun initData() {
        setTitleBar("实名认证")
        binding.apply {
            cardImg1.setOnClickListener {
                startActivityForResult(Intent(this@VerifiedUserActivity, CaremaActivity::class.java), 34)
            }
            cardImg2.setOnClickListener {
                startActivityForResult(Intent(this@VerifiedUserActivity, CaremaActivity::class.java), 51)
            }
            commit.setOnClickListener {
                // The checks run in order, so a missing front image is reported before a missing
                // back image or blank fields.
                if (card1.isNullOrEmpty()) {
                    showToast("请上传身份证正面照！")
                    return@setOnClickListener
                }
                if (card2.isNullOrEmpty()) {
                    showToast("请上传身份证背面照！")
                    return@setOnClickListener
                }
                userName.text.toString().apply {
                    if (trim().isEmpty()) {
                        showToast("请上传正确的身份证照片！")
                    } else {
                        idCardNum.text.toString().apply {
                            if (trim().isEmpty()) {
                                showToast("请上传正确的身份证照片！")
                            } else {
                                // The fields are checked after trimming but passed on untrimmed.
                                commitIdCard(userName.text.toString(), idCardNum.text.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun commitIdCard(name:String,idCard:String){
        FunctionUtils.request(this@VerifiedUserActivity) {
            // Both URLs are non-empty here when reached from submit, because the checks above
            // return early otherwise.
            val value = mutableMapOf(
                "trueName" to name,
                "idCard" to idCard,
                "frontImage" to card1,
                "backImage" to card2
            )
            response = HttpService.service.certificationCard(value)
            onSuccess {
                showToast("实名认证成功")
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and data are checked, not resultCode, so any returned Intent
        // carrying filePath starts an upload.
        if (data == null) return
        if (requestCode == 34 || requestCode == 51) {
            data.getStringExtra("filePath")?.let {
                updateImg(File(it), requestCode)
            }
        }
    }

    private fun updateImg(file: File, requestCode: Int) {
        showProgress()
        FunctionUtils.request(this) {
            // The image is compressed at quality 50 before upload, and the multipart part is named
            // files and keeps the original file name.
            val compress = Compressor.compress(this@VerifiedUserActivity, file) {
                quality(50)
            }
            val bodyBuilder = compress.asRequestBody("image/jpg".toMediaTypeOrNull())
            val body =
                MultipartBody.Part.createFormData("files", file.name, bodyBuilder)
            response = HttpService.service.updateFiles(body)
            onSuccess {
                stopProgress()
                // A null or empty URL list leaves the stored URL and the image unchanged.
                // Otherwise only the first URL is used.
                if (it.isNullOrEmpty()) return@onSuccess
                // 34 is the front side of the ID card, 51 the back side
                if (requestCode == 34) {
                    card1 = it[0]
                    Glide.with(this@VerifiedUserActivity).load(it[0]).into(binding.cardImg1)
                    // Only a front-side upload triggers verIdCard, which reads the card1 value
                    // that was just set.
                    verIdCard()

                } else {
                    card2 = it[0]
                    Glide.with(this@VerifiedUserActivity).load(it[0]).into(binding.cardImg2)
                }
            }
            onError {
                // The progress indicator is stopped on failure too, so it does not stay shown
                // after updateImg started it.
                showToast(it.message)
                stopProgress()
            }
        }
    }

    private fun verIdCard(){
        FunctionUtils.request(this){
            response = HttpService.service.verIdCard(card1?:"")
            onSuccess {
                // A null reply gives both fields empty text, which the submit checks then reject.
                binding.userName.setText(it?.trueName)
                binding.idCardNum.setText(it?.idCard)
            }
        }
    }

}
