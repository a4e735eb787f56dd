/*
 * Shows the user's shoe devices in a banner and, for the device on the selected page, its name,
 * picture and guardian list; each guardian's switch sends a custody-permission change to the
 * server. getData loads the devices, builds the banner adapter, wires the banner and renders page
 * 0. Each later page change re-renders through initView and stores the index in selectPosition,
 * which updateCustodyAuth reads to pick the deviceId. The picture button opens a camera screen,
 * and the returned file is compressed and uploaded.
 */
package online.dalrilor.member.ui.shoe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener

import id.zelory.compressor.Compressor

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.GuardianBean
import online.dalrilor.member.bean.MyShoeDeviceBean
import online.dalrilor.member.databinding.ActBindShoeBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.CaremaActivity

class ManagerShoeActivity :
    BaseBindingActivity<ActBindShoeBinding>(ActBindShoeBinding::inflate) {
    /**
     * Set only by getData's success callback and null until then, so initView and
     * updateCustodyAuth check it before indexing.
     */
    var list: List<MyShoeDeviceBean>? = null
    var imageUrl: String? = null
    private var bannerAdapter: BannerAdapter<MyShoeDeviceBean, BannerViewHolder>? = null
    /**
     * Index into list of the last selected banner page; it starts at 0 to match the initView(0)
     * call after loading.
     */
    private var selectPosition = 0
    private var userAdapter: BaseQuickAdapter<GuardianBean, QuickViewHolder>? = null
    @SuppressLint("NewApi", "SetTextI18n", "MissingInflatedId")
    override fun initData() {
        setTitleBar("管理设备鞋")
        binding.permissionRecycle.layoutManager = LinearLayoutManager(this)
        // Runs before getData so that userAdapter exists when the load callback calls initView.
        setAdapter()
        // These are hidden because each banner page shows its own select background and IMEI
        // label.
        gone(binding.selectImei)
        gone(binding.imeiText)
        visible(binding.banner)
        getData()
        // The name field is display only; initView fills it from the selected device.
        binding.etName.isEnabled=false
        binding.bindUserImg.setOnClickListener{
            // 34 is the camera request code, checked in onActivityResult
            startActivityForResult(Intent(this, CaremaActivity::class.java), 34)
        }
    }

    private fun getData() {
        request<List<MyShoeDeviceBean>> {
            response = HttpService.service.getMyShoesList()
            onSuccess {
                list =it
                // Order matters: the adapter is built from the freshly assigned list, initBanner
                // hands that adapter to the banner, and initView(0) renders the first device once
                // both adapters exist.
                initBannerAdapter()
                initBanner()
                initView(0)
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun initView(position: Int) {
        if (!list.isNullOrEmpty()) {
            val get = list!![position]
            userAdapter?.items = get.userList
            userAdapter?.notifyDataSetChanged()
            loadImageUrl(binding.bindUserImg, get.url)
            binding.etName.setText(get.name)
            // Rebinds the banner pages so the highlight in onBindView follows the new currentItem.
            bannerAdapter?.notifyDataSetChanged()
        }

    }

    fun initBanner() {
        binding.banner.setBannerGalleryEffect(100, 5, 0.9f)
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.setAdapter(bannerAdapter, false)
        binding.banner.isAutoLoop(false)
        binding.banner.setOnBannerListener { _, position ->
            binding.banner.setCurrentItem(position)
        }

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // With devices A, B and C, swiping to page 2 renders C and sets selectPosition to
                // 2, so a later switch toggle updates C's deviceId.
                initView(position)
                selectPosition = position

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter() {
        userAdapter = object : BaseQuickAdapter<GuardianBean, QuickViewHolder>() {
            @SuppressLint("SuspiciousIndentation")
            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: GuardianBean?
            ) {

                loadImageUrl(holder.getView(R.id.user_img), item?.url)
                holder.setText(R.id.nike_name, item?.name)
                holder.setText(R.id.phone, item?.phone)
                holder.setVisible(R.id.is_manager, item?.identity == 2)
                holder.setVisible(R.id.is_me,item?.identity ==2)
            val switch = holder.getView<CheckBox>(R.id.tongzhi_switch)
                // myShoesList lists the guardians holding the right; detach the recycled row's listener before showing it
                switch.setOnCheckedChangeListener(null)
                // Set while no listener is attached, so showing the row as checked does not itself
                // send an update.
                switch.isChecked = true
                switch.setOnCheckedChangeListener { _, isChecked ->
                    if (item != null) {
                        updateCustodyAuth(item, isChecked)
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_guardian_layout, parent, false)
                return QuickViewHolder(view)
            }
        }
        binding.permissionRecycle.adapter = userAdapter
    }

    /**
     * Builds the request from the selected device and the guardian. For example, turning a switch
     * off sends status "0" together with that guardian's id and identity. Only success is handled
     * here, with a toast.
     */
    private fun updateCustodyAuth(item: GuardianBean, isCheck: Boolean) {
        val map = mutableMapOf<String, Any?>()
        if (list != null) {
            // selectPosition is the last page reported by onPageSelected, or 0 before any swipe.
            map["deviceId"] = list!![selectPosition].deviceId
            map["id"] = item.id
            map["status"] = if (isCheck) {
                "1"
            } else {
                "0"
            }
            map["idEntity"] = item.identity
        }
        request<String> {
            response = HttpService.service.updateCustodyAuth(map)
            onSuccess {
             showToast("修改成功")
            }

        }

    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectImei: FrameLayout = itemView.findViewById(R.id.select_imei)
        val imeiText = itemView.findViewById<TextView>(R.id.imei_text)
        val shoeImg = itemView.findViewById<ImageView>(R.id.shoe_img)
    }

    fun initBannerAdapter() {
        // The adapter wraps the list as it is at this moment, so getData builds it again each time
        // list is reassigned.
        bannerAdapter = object : BannerAdapter<MyShoeDeviceBean, BannerViewHolder>(list) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
                val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_shoe_layout, parent, false)
                return BannerViewHolder(view)
            }

            override fun onBindView(
                holder: BannerViewHolder, data: MyShoeDeviceBean?, position: Int, size: Int
            ) {
                // Only the page equal to the banner's current item gets the selected background
                // and shoe image. All other pages get the unselected image and no background.
                if (position == binding.banner.currentItem) {
                    holder.selectImei.setBackgroundResource(R.drawable.ic_shoe_tai)
                    holder.shoeImg.setImageResource(R.drawable.ic_shoe_select)
                } else {
                    holder.selectImei.background = null
                    holder.shoeImg.setImageResource(R.drawable.item_unselect_shoe)
                }
                val value = "IMEI:"
                // A deviceId of 8612 shows "IMEI:8612"; a null device or id shows "IMEI:null"
                // through Kotlin string concatenation.
                holder.imeiText.text = value + data?.deviceId
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent or without a filePath extra are ignored, whatever the
        // resultCode.
        if (data== null){return}
        if (requestCode == 34){
            data.getStringExtra("filePath")?.let {
                updateImg(File(it))
            }
        }
    }
    private fun updateImg(file: File){
        // The progress indicator is shown first. The success and error handlers both receive this
        // activity.
        showProgress()
        request<List<String>> {
            // Compressor.compress is a suspending function, which is why it is called inside the
            // request block.
            val compressedImageFile = Compressor.compress(
                this@ManagerShoeActivity,
                file,
                compressionPatch = HalfQualityCompression
            )
            val requestFile = compressedImageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The part is named "files" with type image/jpg and keeps the original file's name,
            // not the name of the compressed copy.
            val body =
                MultipartBody.Part.createFormData("files", file.name, requestFile)
            response = HttpService.service.updateFiles(body)
            onSuccess(ImageUploadSuccessHandler(this@ManagerShoeActivity))
            onError(ImageUploadErrorHandler(this@ManagerShoeActivity))
        }
    }
}
