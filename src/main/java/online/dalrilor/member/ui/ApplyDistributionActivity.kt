/*
 * Collects a distribution application: the user picks one of three store types, uploads a business
 * licence photo and both sides of an ID card, requests SMS codes for two phone numbers, and
 * submits everything as one map. Tapping a type tab sets type, restyles the tabs through
 * initTopView and swaps the notice text through initHint. Photo taps launch CaremaActivity with
 * distinct request codes, and onActivityResult passes the returned path to updateImg, which
 * compresses and uploads it. commit reads card1, card2 and yyPhotoPath, so those fields must be
 * filled before a submission goes through.
 */
package online.dalrilor.member.ui

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.annotation.AddressMode
import id.zelory.compressor.Compressor
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActApplyDistributionBinding
import online.dalrilor.member.kotlin.FunctionUtils

class ApplyDistributionActivity : BaseBindingActivity<ActApplyDistributionBinding>(ApplyDistributionBindingInflater) {

    /**
     * Sent as the type field by commit. The values do not follow tab order: the first tab sets 1,
     * the second 2 and the third 0, while initTopView gets positions 0, 1 and 2.
     */
    private var type = 1  //1联营店 2体验馆 0孵化中心

    override fun initData() {
        setTitleBar("申请分销")
        // Assigning the flag replaces the paint's other flags rather than adding to them.
        binding.getFrYzm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.getLianluoPhoneYzm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.cardImg1.setOnClickListener {
            // The request codes are 34, 51 and 68 for the ID front, the ID back and the licence
            // photo. onActivityResult accepts exactly these three, so changing one here needs the
            // same change there.
            startActivityForResult(Intent(this@ApplyDistributionActivity, CaremaActivity::class.java), 34)
        }
        binding.cardImg2.setOnClickListener {
            startActivityForResult(Intent(this@ApplyDistributionActivity, CaremaActivity::class.java), 34 + 17)
        }
        binding.yyPhoto.setOnClickListener {
            startActivityForResult(Intent(this@ApplyDistributionActivity, CaremaActivity::class.java), 34 + 17 * 2)
        }
        binding.getFrYzm.setOnClickListener {
            sendLegalPersonPhoneCode()
        }
        binding.getLianluoPhoneYzm.setOnClickListener {
            sendAdminPhoneCode()
        }
        binding.commit.setOnClickListener {
            commit()
        }
        binding.selectAddress.setOnClickListener {
            showPickerView()
        }

        binding.lianxing.setOnClickListener {
            type = 1
            initTopView(0)
            initHint()
        }

        binding.tiyan.setOnClickListener {
            type = 2
            initTopView(1)
            initHint()
        }

        binding.fuhua.setOnClickListener {
            type = 0
            initTopView(2)
            initHint()
        }

        binding.shuomingImg.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Runs once at startup so the notice matches the default type 1 before any tab is tapped.
        initHint()
    }

    /**
     * Chooses the notice text by type. A type outside 0, 1 and 2 leaves the current text
     * unchanged.
     */
    private fun initHint() {
        when (type) {
            1 -> {
                binding.tvShuoMimg.text = "如果您有现成的实体店店面（全部或一部份），就可以申请开设「联营店」。\n" +
                        "申请加盟条件：\n" +
                        "一、需具备营业执照。\n" +
                        "二、10 双/套体验展示产品，加盟之日起，若一年内累计销售 600 双/套，则全额返还。"
            }
            2 -> {
                binding.tvShuoMimg.text = "体验馆：\n如果您有现成的实体店面可供陈列或贩售商品，就可以申请成立「体验馆」。\n" +
                        "申请加盟条件：\n" +
                        "一、需具备营业执照。\n" +
                        "二、一次进货 50 双/套体验展示产品（30,000 元），自加盟之日起，若两年内累计销售 2,000 双/套，则全额返还。若只达 1,000套，则返还 50%。\n" +
                        "三、每地区仅限成立一家体验馆，先抢先赢。"
            }
            0 -> {
                binding.tvShuoMimg.text = "孵化中心：\n" +
                        "每个市仅限成立一家，负责该市所有代理商的业务培训、推广、辅导及管理，并可享有该市里的所有代理产品的分销利润。\n" +
                        "一、需具备营业执照。\n" +
                        "二、每市仅能成立一家孵化中心，先抢先得。"
            }
        }
    }

    /**
     * pos is the tab index, not the type, and must be 0..2. Example: tapping tiyan passes 1, so
     * tiyan gets the blue rounded background and white text, the other two lose their background
     * and turn #222222, and hintBg shows imgs[1].
     */
    private fun initTopView(pos: Int) {
        val textViews = arrayOf<TextView>(binding.lianxing, binding.tiyan, binding.fuhua)
        val imgs = arrayOf<Int>(R.drawable.ic_fenxiao_zuo, R.drawable.ic_fenxiao_zhong, R.drawable.ic_fenxiao_you)

        for (i in 0..2) {
            if (i == pos) {
                textViews[i].setBackgroundResource(R.drawable.shape_solid_0053f9_conner_15dp)
                FunctionUtils.textColor(textViews[i], "#ffffff")
            } else {
                textViews[i].background = null
                FunctionUtils.textColor(textViews[i], "#222222")
            }

            // Runs on every loop pass with the same pos, so only one background results.
            binding.hintBg.setBackgroundResource(imgs[pos])
        }
    }

    private fun showPickerView() {
        val picker = AddressPicker(this)
        picker.setAddressMode(AddressMode.PROVINCE_CITY_COUNTY)
        // Joins the picked province, city and county with two spaces into selectAddress, which
        // commit later reads back as the region part of the address.
        picker.setOnAddressPickedListener { province, city, county ->
            //参数是ProvinceEntity、CityEntity、CountyEntity类型
            binding.selectAddress.text = province.name + "  " + city.name + "  " + county.name
        }
        picker.show()
    }

    /**
     * Checks the fields in form order and stops at the first failure with a toast, so the user
     * sees one message at a time. Only trimmed emptiness is tested, and the submitted values keep
     * their original whitespace. The remark is the only optional field.
     */
    private fun commit() {
        val gsName = binding.gsName.text.toString()
        if (gsName.trim().isEmpty()) {
            showToast("请输入公司名称")
            return
        }

        val yyNum = binding.yyNum.text.toString()
        if (yyNum.trim().isEmpty()) {
            showToast("请输入营业执照号码")
            return
        }

        if (yyPhotoPath.isNullOrEmpty()) {
            showToast("请上传营业执照照片")
            return
        }

        val gsPhone = binding.gsPhone.text.toString()
        if (gsPhone.trim().isEmpty()) {
            showToast("请输入公司电话号码")
            return
        }

        val selectCity = binding.selectAddress.text.toString()
        if (selectCity.trim().isEmpty()) {
            showToast("请选择公司地址")
            return
        }

        val cityDetail = binding.etAddress.text.toString()
        if (cityDetail.trim().isEmpty()) {
            showToast("请输入详细地址")
            return
        }

        if (card1.isNullOrEmpty()) {
            showToast("请上传身份证正面照")
            return
        }

        if (card2.isNullOrEmpty()) {
            showToast("请上传身份证背面照")
            return
        }

        // An empty name and an empty ID number both produce the toast asking for a correct ID
        // front photo, not a message naming the field.
        val frName = binding.frName.text.toString()
        if (frName.trim().isEmpty()) {
            showToast("请上传正确的身份证正面照")
            return
        }

        val frIdNum = binding.frIdNum.text.toString()
        if (frIdNum.trim().isEmpty()) {
            showToast("请上传正确的身份证正面照")
            return
        }

        val frPhone = binding.frPhone.text.toString()
        if (frPhone.trim().isEmpty()) {
            showToast("请输入法人手机号！")
            return
        }

        val frYzm = binding.frYzm.text.toString()
        if (frYzm.trim().isEmpty()) {
            showToast("请输入法人手机号验证码！")
            return
        }

        val frEmail = binding.frEmail.text.toString()
        if (frEmail.trim().isEmpty()) {
            showToast("请输入法人邮箱！")
            return
        }

        val yhName = binding.yhName.text.toString()
        if (yhName.trim().isEmpty()) {
            showToast("请输入银行名称！")
            return
        }

        val yhZhName = binding.yhZhName.text.toString()
        if (yhZhName.trim().isEmpty()) {
            showToast("请输入银行账户名称！")
            return
        }

        val yhZhNum = binding.yhZhNum.text.toString()
        if (yhZhNum.trim().isEmpty()) {
            showToast("请输入银行账号！")
            return
        }

        val lianluoName = binding.lianluoName.text.toString()
        if (lianluoName.trim().isEmpty()) {
            showToast("请输入联络人姓名！")
            return
        }

        val lianluoPhone = binding.lianluoPhone.text.toString()
        if (lianluoPhone.trim().isEmpty()) {
            showToast("请输入联络人手机号！")
            return
        }

        val lianluoPhoneYzm = binding.lianluoPhoneYzm.text.toString()
        if (lianluoPhoneYzm.trim().isEmpty()) {
            showToast("请输入联络人手机号验证码！")
            return
        }

        val lianluoEmail = binding.lianluoEmail.text.toString()
        if (lianluoEmail.trim().isEmpty()) {
            showToast("请输入联络人邮箱！")
            return
        }

        val note = binding.etRemark.text.toString()

        // The address is the region followed by the detail with no separator: "广东  深圳  南山" and
        // "科技路1号" give "广东  深圳  南山科技路1号". legalPersonImg joins the two ID paths with a comma,
        // front first. bankAccount carries the account name and bankNumber the account number.
        val map = mutableMapOf(
                "type" to type,
                "companyName" to gsName,
                "licenseNumber" to yyNum,
                "licenseImg" to yyPhotoPath,
                "companyAddress" to "$selectCity$cityDetail",
                "legalPersonName" to frName,
                "legalPersonNumber" to frIdNum,
                "legalPersonImg" to "$card1,$card2",
                "legalPersonPhone" to frPhone,
                "legalPersonPhoneCode" to frYzm,
                "legalPersonEmail" to frEmail,
                "adminName" to lianluoName,
                "adminPhone" to lianluoPhone,
                "adminPhoneCode" to lianluoPhoneYzm,
                "adminEmail" to lianluoEmail,
                "bankName" to yhName,
                "bankAccount" to yhZhName,
                "bankNumber" to yhZhNum,
                "remark" to note
        )

        FunctionUtils.request(this, ApplyUserRequest(map, this))
    }

    /**
     * Only checks that the legal-person phone is non-empty before sending the code request. The
     * number's format is not checked here.
     */
    private fun sendLegalPersonPhoneCode() {
        val frPhone = binding.frPhone.text.toString()
        if (frPhone.trim().isEmpty()) {
            showToast("请输入法人手机号！")
            return
        }
        FunctionUtils.request(this, SendLegalPersonPhoneCodeRequest(frPhone, this))
    }

    private fun sendAdminPhoneCode() {
        val lianluoPhone = binding.lianluoPhone.text.toString()
        if (lianluoPhone.trim().isEmpty()) {
            showToast("请输入联络人人手机号！")
            return
        }
        FunctionUtils.request(this, SendAdminPhoneCodeRequest(lianluoPhone, this))
    }

    /**
     * The result code is not consulted. Any returned Intent with one of the three codes and a
     * non-null filePath extra is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && (requestCode == 34 || requestCode == 34 + 17 || requestCode == 34 + 17 * 2)) {
            val path = data.getStringExtra("filePath")
            if (path != null) {
                updateImg(File(path), requestCode)
            }
        }
    }

    private fun updateImg(file: File, requestCode: Int) {

        // Shown before the compression and upload run inside the request block.
        showProgress()
        FunctionUtils.request(this) {
            // The file is compressed with HalfQualityCompression and uploaded as an image/jpg
            // multipart part named files, under the original file's name. The request code goes to
            // the success handler, which is the only link back to which photo was taken.
            val compressedImageFile = Compressor.compress(this@ApplyDistributionActivity, file,
                    compressionPatch = HalfQualityCompression)
            val requestFile = compressedImageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("files", file.name, requestFile)

            setResponse(HttpService.service.updateFiles(body))
            onSuccess(ImageUploadSuccessHandler(this@ApplyDistributionActivity, requestCode))
            onError(ImageUploadErrorHandler(this@ApplyDistributionActivity))
        }
    }

    /**
     * These start null and are public. commit blocks submission while any of them is null or
     * empty. It sends card1 and card2 joined as legalPersonImg and yyPhotoPath as licenseImg.
     */
    var card1: String? = null
    var card2: String? = null
    var yyPhotoPath: String? = null

    /**
     * Sends card1 for verification, or an empty string while it is null, and passes the response
     * to IdCardSuccessHandler together with this activity.
     */
    fun verIdCard() {
        FunctionUtils.request(this) {
            setResponse(HttpService.service.verIdCard(card1 ?: ""))
            onSuccess(IdCardSuccessHandler(this@ApplyDistributionActivity))
        }
    }
}
