/*
 * Lets the user name a geo-fence, pick its area on a map screen and save it to the server as a new
 * fence or an updated one. An ElectronicBean passed in the launch Intent is the fence being
 * edited; without one, the bean is created only when the map screen returns a result. The name
 * field and the area text must both be non-blank before saving. The bean's id decides between
 * insert and update, and each closes the screen on success.
 */
package online.dalrilor.member.ui.shoe

import android.content.Intent

import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.ElectronicBean
import online.dalrilor.member.databinding.ActAddDzwlBinding
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.request

class ElectricFenceAddActivity :
    BaseBindingActivity<ActAddDzwlBinding>(ActAddDzwlBinding::inflate) {
    /**
     * Null until the launch extras or a map result supply it; the click handlers, initView and
     * onActivityResult all read this field.
     */
    private var data: ElectronicBean? = null

    override fun initData() {
        setTitleBar("自定义电子围栏")
        data = intent.extras?.getParcelable("data")
        initView()
        binding.setWlRange.setOnClickListener {
            val i = Intent(this, ElectricFenceMapActivity::class.java)
            // The bean is forwarded only when present, so a new fence opens the map screen with no
            // data extra.
            data?.let { i.putExtra("data", it) }
            // Request code 17 ties this launch to the matching check in onActivityResult.
            startActivityForResult(i, 17)
        }
        binding.commit.setOnClickListener {
            val name = binding.etWlName.text.toString()
            if (name.trim().isEmpty()) {
                showToast("请输入围栏名称")
                return@setOnClickListener
            }
            // The area label is checked instead of the bean itself, because initView fills this
            // label from the bean's area.
            val area = binding.setWlRange.text.toString()
            if (area.trim().isEmpty()) {
                showToast("请设置围栏区域")
                return@setOnClickListener
            }
            // The typed name overrides the one captured when the map returned, which covers edits
            // made afterwards.
            data?.fenceName = name
            val id = data?.id
            // A null or empty id means the fence has not been saved yet, so it is inserted;
            // otherwise the existing fence is updated.
            if (id.isNullOrEmpty()) {
                addFence(data!!)
            } else {
                updateFence(data!!)
            }
        }
    }

    /**
     * 更新电子围栏
     */
    private fun updateFence(data: ElectronicBean) {
        request<String> {
            response = HttpService.service.updateFence(data)
            onSuccess {
                // The screen is closed only from the success callback.
                finish()
            }
        }
    }

    /**
     * 添加电子围栏
     */
    private fun addFence(data: ElectronicBean) {
        request<String> {
            response = HttpService.service.insertFence(data)
            onSuccess {
                finish()
            }
        }
    }

    private fun initView() {
        if (data != null) {
            binding.etWlName.setText(data?.fenceName)
            binding.setWlRange.text = data?.area
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with no Intent, such as backing out of the map, leaves the form unchanged.
        if (data == null)
            return
        if (requestCode == 17) {
            val name = data.getStringExtra("address")
            // Missing extras fall back to a range of 0 and coordinates of 0.0; a missing address
            // gives null.
            val range = data.getIntExtra("range", 0)
            val latitude = data.getDoubleExtra("latitude", 0.0)
            val longitude = data.getDoubleExtra("longitude", 0.0)
            if (this.data == null) {
                // The first result for a new fence creates the bean from the currently typed name,
                // with the coordinates and range stored as strings.
                this.data = ElectronicBean(
                    name,
                    LocationFragment.deviceId,
                    binding.etWlName.text.toString(),
                    null,
                    latitude.toString(),
                    longitude.toString(),
                    range.toString(),
                    1
                )
            } else {
                // An existing bean keeps its id, so a later commit still updates it; only the
                // name, area, coordinates and range change.
                this.data?.fenceName = binding.etWlName.text.toString()
                this.data?.area = name
                this.data?.latitude = latitude.toString()
                this.data?.longitude = longitude.toString()
                this.data?.range = range.toString()
            }
            // Refreshes both fields from the bean so the area label shows the newly picked
            // address.
            initView()
        }
    }
}
