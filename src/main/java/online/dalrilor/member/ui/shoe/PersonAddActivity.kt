/*
 * Screen for adding or editing a guardian and choosing which devices it covers. A "data" extra
 * switches it to edit mode: the name and phone are prefilled, and the save action calls update
 * instead of insert. The device list fills both the adapter and `map`, and the checkboxes then
 * change `map`. Saving sends `map.values` as JSON along with the name and phone.
 */
package online.dalrilor.member.ui.shoe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.gson.Gson
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.GuardianBean
import online.dalrilor.member.bean.ShoeDeviceBean
import online.dalrilor.member.databinding.ActAddShoePersonBinding
import online.dalrilor.member.kotlin.FunctionUtils

class PersonAddActivity :
    BaseBindingActivity<ActAddShoePersonBinding>(ActAddShoePersonBinding::inflate) {

    private var data: GuardianBean? = null
    var adapter: BaseQuickAdapter<ShoeDeviceBean, QuickViewHolder>? = null
    /**
     * Keyed by deviceId, each value is {"deviceId", "status"}, where "1" is on and "0" is off.
     * Duplicate ids share one entry.
     */
    private var map = mutableMapOf<String, Map<String, String>>()

    override fun initData() {
        setTitleBar("添加监护人")

        // A missing or absent extra leaves data null, which means add mode.
        data = intent.extras?.getParcelable("data") as GuardianBean?
        if (data != null) {
            setTitleBar("修改监护人")
            binding.etName.setText(data?.name)
            binding.etPhone.setText(data?.phone)
        }
        binding.permissionRecycle.layoutManager = LinearLayoutManager(this)
        setAdapter()
        getData()

        binding.titleBar.rightTitle.text = "保存"
        FunctionUtils.textColor(binding.titleBar.rightTitle, "#0053F9")
        FunctionUtils.visible(binding.titleBar.rightTitle)
        // The click reads `data` at the time of the click, so the mode is fixed once initData has
        // run.
        binding.titleBar.rightTitle.setOnClickListener {
            if (data != null) {
                updatePerson()
            } else {
                savePerson()
            }
        }

    }

    /**
     * The adapter must exist before the response arrives, so setAdapter runs first. Every device
     * fetched starts as "1" (on), replacing any earlier entry with the same id.
     */
    private fun getData() {
        FunctionUtils.request(this) {
            response = HttpService.getService().getDeviceList()
            onSuccess { list ->
                list?.let {
                    adapter?.items = it
                    adapter?.notifyDataSetChanged()
                    it.apply {
                        forEach {
                            map[it.deviceId] = mutableMapOf("deviceId" to it.deviceId, "status" to "1")
                        }
                    }
                }
            }
        }
    }

    private fun savePerson() {
        val name = binding.etName.text.toString()
        // Blank or whitespace-only input stops here and nothing is sent.
        if (name.trim().isEmpty()) {
            showToast("请输入昵称")
            return
        }
        val phone = binding.etPhone.text.toString()
        if (phone.trim().isEmpty()) {
            showToast("请输入手机号")
            return
        }

        val maps = mutableMapOf<String, Any>()
        maps["name"] = name
        maps["phone"] = phone
        // This yields a JSON string such as [{"deviceId":"a","status":"1"}]. It is stored as a
        // string value, not a nested array. If saving happens before the list loads, it is "[]".
        val ss = Gson().toJson(map.values)
        maps["deviceList"] = ss
        FunctionUtils.request(this) {
            response = HttpService.getService().insertCustody(maps)
            onSuccess {
                showToast("添加成功")
                finish()
            }
        }

    }


    private fun updatePerson() {
        val name = binding.etName.text.toString()
        if (name.trim().isEmpty()) {
            showToast("请输入昵称")
            return
        }
        val phone = binding.etPhone.text.toString()
        if (phone.trim().isEmpty()) {
            showToast("请输入手机号")
            return
        }

        val maps = mutableMapOf<String, Any>()
        // A null id is sent as an empty string rather than leaving the key out.
        maps["id"] = data?.id ?: ""
        maps["name"] = name
        maps["phone"] = phone
        val ss = Gson().toJson(map.values)
        maps["deviceList"] = ss
        FunctionUtils.request(this) {
            response = HttpService.getService().updateCustody(maps)
            onSuccess {
                showToast("修改成功")
                finish()
            }
        }

    }


    private fun setAdapter() {
        adapter =
            object : BaseQuickAdapter<ShoeDeviceBean, com.chad.library.adapter.base.viewholder.QuickViewHolder>() {

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): com.chad.library.adapter.base.viewholder.QuickViewHolder {
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.item_child_devices, parent, false)
                    return com.chad.library.adapter.base.viewholder.QuickViewHolder(view)
                }

                override fun onBindViewHolder(
                    holder: com.chad.library.adapter.base.viewholder.QuickViewHolder,
                    position: Int,
                    item: ShoeDeviceBean?
                ) {
                    FunctionUtils.loadImageUrl(
                        holder.getView(R.id.user_img),
                        item?.url
                    )
                    holder.setText(R.id.nike_name, item?.name)
                    holder.getView<CheckBox>(R.id.tongzhi_switch).apply {
                        // The old listener is cleared first. Otherwise setting isChecked on a
                        // recycled holder would fire the previous item's listener and write this
                        // state under that item's deviceId.
                        setOnCheckedChangeListener(null)
                        // A device with no entry in `map` shows as checked, because only an
                        // explicit "0" unchecks it.
                        isChecked = map[item?.deviceId ?: ""]?.get("status") != "0"
                        this.setOnCheckedChangeListener { _, isChecked ->
                            var status = if (isChecked) "1" else "0"
                            // A null item or deviceId is stored under the key "" with deviceId "".
                            map[item?.deviceId ?: ""] = mutableMapOf("deviceId" to (item?.deviceId
                                ?: ""), "status" to status)
                        }
                    }
                }
            }
        binding.permissionRecycle.adapter = adapter

    }
}
