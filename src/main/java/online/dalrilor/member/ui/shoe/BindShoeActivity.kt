/*
 * Binds a shoe device, identified by the IMEI passed in the launching intent, to a child profile
 * and to a set of guardians with per-guardian flags. On start it loads the guardian list into the
 * RecyclerView and seeds `map` with every guardian at flag 1; each checkbox toggle then overwrites
 * that guardian's entry with 1 or 0. Tapping the avatar opens CaremaActivity, whose returned photo
 * is compressed, uploaded, and becomes `imageUrl`. Saving needs a non-blank name and an uploaded
 * image, then posts the IMEI, name, URL and the map's values as JSON, closing the screen on
 * success.
 */
package online.dalrilor.member.ui.shoe

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.gson.Gson
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.GuardianBean
import online.dalrilor.member.bean.RequestAddPerson
import online.dalrilor.member.databinding.ActBindShoeBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.ui.CaremaActivity

class BindShoeActivity :
    BaseBindingActivity<ActBindShoeBinding>(ActBindShoeBinding::inflate) {
    /**
     * Read from the "imei" extra; if absent it stays null, and the label and the saved deviceId
     * then carry null.
     */
    private var strImei: String? = null

    private var adapter: BaseQuickAdapter<GuardianBean, QuickViewHolder>? = null
    /**
     * Set only by a successful upload in updateImg, so savePersonList cannot submit until a photo
     * has been uploaded.
     */
    private var imageUrl: String? = null;

    override fun initData() {
        setTitleBar("绑定设备鞋")
        strImei = intent.extras?.getString("imei")
        binding.titleBar.rightTitle.text = "保存"
        FunctionUtils.textColor(binding.titleBar.rightTitle, "#0053F9")
        FunctionUtils.visible(binding.titleBar.rightTitle)
        binding.titleBar.rightTitle.setOnClickListener {
            savePersonList()
        }
        binding.imeiText.text = "IMEI：$strImei"
        binding.permissionRecycle.layoutManager = LinearLayoutManager(this)
        setAdapter()
        binding.bindUserImg.setOnClickListener {
            // Request code 34 is the value onActivityResult matches to pick up the captured photo
            // path.
            startActivityForResult(Intent(this, CaremaActivity::class.java), 34)
        }
        getPersonList()
    }

    private fun getPersonList() {
        request {
            response =
                HttpService.service.getCustodyList()
            onSuccess {
                it?.let {
                    // The whole list is replaced, so a full notifyDataSetChanged is used rather
                    // than item-level updates.
                    adapter?.items = it
                    adapter?.notifyDataSetChanged()
                    // Seeding happens only after a non-null response, so saving before the list
                    // loads sends an empty device list.
                    initRequestData(it)
                }
            }
        }
    }

    private fun savePersonList() {
        val name = binding.etName.text.toString()
        if (name.trim().isEmpty()) {
            showToast("请输入孩子昵称");
            return;
        }
        // Checked after the name, so a blank name is reported first even when the image is also
        // missing.
        if (imageUrl == null || imageUrl!!.isEmpty()) {
            showToast("请上传小孩头像");
            return;
        }
        // mutableMapOf keeps insertion order, so entries serialize in the order guardians were
        // first seen; with two guardians and the second unchecked, the list holds flag 1 then flag
        // 0.
        val strDeviceList = Gson().toJson(map.values)
        request {
            val params = mutableMapOf(
                "deviceId" to strImei,
                "name" to name,
                "url" to imageUrl,
                "deviceList" to strDeviceList
            )
            response =
                HttpService.service.insertShoes(params)
            onSuccess {
                showToast("保存成功")
                finish()
            }
        }
    }

    /**
     * Keyed by guardian id, so a repeated id keeps only its latest entry and toggles replace
     * rather than add entries.
     */
    private val map = mutableMapOf<String, RequestAddPerson>()
    fun initRequestData(beans: List<GuardianBean>) {
        beans.forEach {
            // Every loaded guardian starts at flag 1 until its checkbox is toggled off.
            map[it.id] = RequestAddPerson(
                it.phone,
                1,
                it.identity
            )

        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<GuardianBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: GuardianBean?
            ) {
                loadImageUrl(holder.getView<ImageView>(R.id.user_img), item?.url)
                holder.setText(R.id.nike_name, item?.name)
                holder.setText(R.id.phone, item?.phone)
                // Both badges appear only for identity 2; any other or null identity hides them.
                holder.setVisible(R.id.is_manager, item?.identity == 2)
                holder.setVisible(R.id.is_me, item?.identity == 2)
                val checkbox = holder.getView<CheckBox>(R.id.tongzhi_switch)
                // A new listener is attached on every bind, capturing the item for this position,
                // so toggles update that guardian's entry.
                checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                    item?.let {
                        if (isChecked) {
                            map[item.id] = RequestAddPerson(
                                item.phone,
                                1,
                                item.identity
                            )
                        } else {
                            map[item.id] = RequestAddPerson(
                                item.phone,
                                0,
                                item.identity
                            )
                        }
                    }
                }

            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_guardian_layout, parent, false)
                return QuickViewHolder(view)
            }
        }
        binding.permissionRecycle.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is ignored, leaving any earlier upload in place.
        data?.apply {
            if (requestCode == 34) {
                val filePath = getStringExtra("filePath")
                filePath?.let {
                    val file = File(it)
                    updateImg(file)
                }
            }
        }
    }

    private fun updateImg(file: File) {
        showProgress()
        request {
            // Compression runs inside the request block with quality 50; the part is sent under
            // the "files" field using the original file name and the image/jpg type.
            val compressedImageFile = Compressor.compress(this@BindShoeActivity, file) {
                quality(50)
            }
            val axPrescriptionPaperOne = compressedImageFile.asRequestBody(
                "image/jpg".toMediaTypeOrNull()
            )

            val partAxPrescriptionPaperOne = MultipartBody.Part.createFormData(
                "files",
                file.name,
                axPrescriptionPaperOne
            )
            response =
                HttpService.service.updateFiles(partAxPrescriptionPaperOne)
            onSuccess {
                stopProgress()
                it?.apply {
                    if (isNotEmpty()) {
                        // Only the first returned URL is used; an empty or null list leaves the
                        // previous imageUrl unchanged.
                        imageUrl = it[0]
                        val bindUserImg = binding.bindUserImg
                        loadImageUrl(bindUserImg, imageUrl)
                    }
                }
            }
            // The progress indicator is stopped on both the success and error paths.
            onError {
                showToast(it.message)
                stopProgress()
            }
        }


    }
}
