/*
 * Lets the user file a report: a reason is picked from a server-supplied list, a description is
 * typed, and up to four photos are taken, compressed and uploaded one at a time. The string
 * returned by each upload is kept in list, which also backs the horizontal photo adapter, so
 * upload results and the photo rows share the same state. Photos come back from CaremaActivity
 * through onActivityResult. On submit, the collected strings are joined with commas and sent with
 * the reason and description through HttpService.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActReportBinding
import online.dalrilor.member.kotlin.FunctionUtils

class ReportActivity : BaseBindingActivity<ActReportBinding>(ActReportBinding::inflate) {
    /**
     * Holds the strings returned by the upload endpoint, in upload order; it is both the adapter's
     * data and the source of the submitted image value.
     */
    val list = arrayListOf<String>()
    var adapter: BaseQuickAdapter<String, QuickViewHolder>? = null

    override fun initData() {
        setTitleBar("举报")

        binding.liyouLayout.setOnClickListener {
            getReportList()
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.photoRecycle.layoutManager = layoutManager
        setAdapter()

        binding.commit.setOnClickListener {
            commitReport()
        }
    }

    /**
     * Both fields are checked after trimming, so input that is only whitespace is rejected with a
     * toast before any request is made.
     */
    private fun commitReport() {
        val liyou = binding.liyou.text.toString()
        if (liyou.trim().isEmpty()) {
            showToast("请选择举报理由！")
            return
        }

        val shuoming = binding.etShuoming.text.toString()
        if (shuoming.trim().isEmpty()) {
            showToast("请填写举报说明！")
            return
        }
        FunctionUtils.request(this) {
            val params: MutableMap<String, Any> = mutableMapOf()
            params["type"] = 1
            params["name"] = liyou
            params["detail"] = shuoming
            // An empty list yields an empty string; three uploads returning a, b and c give
            // "a,b,c".
            val imgs = list.joinToString(",")
            params["headImage"] = imgs
            setResponse(HttpService.service.reportMessage(params))

            onSuccess {
                showToast("已提交举报！")
                finish()
            }
        }
    }

    private fun setAdapter() {
        adapter = object :
            BaseQuickAdapter<String, QuickViewHolder>(list) {
            // While fewer than 4 photos are added, an extra "add" slot is shown first
            override fun getItemCount(items: List<String>) =
                if (items.size < 4) items.size + 1 else items.size

            // Row positions are offset by one while the add slot is shown: with two photos there
            // are three rows, row 0 is the add button, and rows 1 and 2 show list[0] and list[1].
            // At four photos the slot disappears and row n shows list[n].
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: String?
            ) {
                val ivHeader = holder.getView<ImageView>(R.id.image)
                // A recycled holder may still carry the add slot's click listener, so it is
                // cleared before the row is bound.
                ivHeader.setOnClickListener(null)
                if (list.size < 4) {
                    if (position == 0) {
                        holder.getView<View>(R.id.image).let {
                            (it as ImageView).setImageResource(R.drawable.ic_add_photo)
                            it.setOnClickListener {
                                startActivityForResult(
                                    Intent(
                                        this@ReportActivity,
                                        CaremaActivity::class.java
                                    ), 34
                                )
                            }
                        }
                        FunctionUtils.gone(holder.getView(R.id.delete_img))
                    } else {
                        FunctionUtils.loadImageUrl(
                            holder.getView(R.id.image),
                            getItem(position - 1)
                        )
                        FunctionUtils.visible(holder.getView(R.id.delete_img))
                    }
                } else {
                    FunctionUtils.loadImageUrl(holder.getView(R.id.image), item)
                    FunctionUtils.visible(holder.getView(R.id.delete_img))
                }
                // Removal maps the row back to a list index the same way binding does. It then
                // redraws every row, because the index of every later row changes.
                holder.getView<View>(R.id.delete_img).setOnClickListener {
                    if (list.size < 4) {
                        list.removeAt(position - 1)
                    } else {
                        list.removeAt(position)
                    }
                    notifyDataSetChanged()
                }
            }


            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_photo, parent, false)
                return QuickViewHolder(view)

            }

        }

        binding.photoRecycle.adapter = adapter

    }

    /**
     * Only results that carry a filePath extra under request code 34 are handled; resultCode is
     * not checked, so any returned data with a path starts an upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == 34) {
                data.getStringExtra("filePath")?.let { updateImg(File(it), requestCode) }
            }
        }
    }

    private fun updateImg(
        srcPhoto: File,
        requestCode: Int
    ) {
        showProgress()
        FunctionUtils.request(this) {
            // The photo is re-encoded at quality 50 inside the request block before the multipart
            // part named "files" is built; the part keeps the source file's name rather than the
            // compressed file's.
            val compressedImageFile = Compressor.compress(this@ReportActivity, srcPhoto) {
                quality(50)
            }
            val body = compressedImageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData("files", srcPhoto.name, body)
            setResponse(HttpService.service.updateFiles(multipartBody))

            onSuccess {
                stopProgress()
                // Only the first returned string is kept. A null or empty response leaves the list
                // unchanged, though the progress indicator is still hidden.
                if (it != null && it.isNotEmpty()) {
                    list.add(it[0])
                    adapter?.items = list
                    adapter?.notifyDataSetChanged()
                }
            }
            onError {
                showToast(it.message)
                stopProgress()
            }
        }
    }

    private fun getReportList() {
        FunctionUtils.request(this) {
            setResponse(HttpService.service.getReportList(1))

            onSuccess {
                // Names are collected in server order so that the picker's position maps straight
                // back into nameList.
                val nameList = arrayListOf<String>()
                it?.forEach {
                    nameList.add(it.name)
                }
                showReportSelect(nameList)
            }
        }
    }

    fun showReportSelect(nameList: List<String>) {
        OptionPicker(this).apply {
            setTitle("选择理由")
            setData(nameList)
            // Preselects the reason currently shown, so reopening the picker starts on the
            // previous choice.
            setDefaultValue(binding.liyou.text.toString())
            setOnOptionPickedListener { position, item ->
                binding.liyou.text = nameList[position]
            }
            show()
        }
    }

}
