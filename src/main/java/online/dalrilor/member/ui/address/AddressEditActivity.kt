/*
 * Form for creating or editing a shipping address. An AddressBean passed as the "item" extra
 * switches it to edit mode, which prefills the fields and makes saving call setAddress; without
 * it, saving calls addAddress. Both paths validate the same four fields, send the same map from
 * getBody, close the activity on success and show the error message on failure. Province, city and
 * area live in separate fields, filled from the bean or the address picker, and those values, not
 * the displayed region text, are what gets sent.
 */
package online.dalrilor.member.ui.address

import com.github.gzuliyujiang.wheelpicker.AddressPicker
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.databinding.ActAddressEditBinding
import online.dalrilor.member.kotlin.request

class AddressEditActivity : BaseBindingActivity<ActAddressEditBinding>(ActAddressEditBinding::inflate){

    /**
     * Region parts sent to the server; in add mode they stay null until the picker reports a
     * choice.
     */
    private var province:String?= null
    private var city:String?= null
    private var area:String?= null
    private var addressBean: AddressBean? = null

    override fun initData() {
        // A missing "item" extra leaves this null, which means add mode everywhere below.
        addressBean = intent.extras?.getParcelable("item")
        if(addressBean==null)
            setTitleBar("新增收货地址")
        else{
            setTitleBar("编辑收货地址")
            initView()
        }
        binding.saveAddress.setOnClickListener {
            if(addressBean==null){
                addAddress()
            } else{
                setAddressDetail()
            }
        }
        binding.addressSelect.setOnClickListener { showPickerView() }
    }

    private fun initView(){
        binding.nikeName.setText(addressBean?.nickName)
        binding.phone.setText(addressBean?.phone)
        province = addressBean?.province
        city = addressBean?.city
        area = addressBean?.area
        // Uses single spaces while the picker writes two; the text is only for display and
        // validation.
        binding.address.setText("${addressBean?.province} ${addressBean?.city} ${addressBean?.area}")
        binding.detailAddress.setText(addressBean?.detail)
        // Only an explicit true checks the box; a null bean or status leaves it unchecked.
        binding.setDefault.isChecked = addressBean?.status == true
    }

    private fun setAddressDetail(){
        // Validation failure has already shown a toast, so nothing is sent and no progress is
        // shown.
        if (!isAllEdit()) return
        val body = getBody()
        showProgress()
        request<String> {
            response = HttpService.service.setAddress(body)
            // Progress is stopped in both callbacks so the dialog never outlives the request.
            onSuccess {
                stopProgress()
                finish()
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    private fun addAddress(){
        if (!isAllEdit()) return
        val body = getBody()
        showProgress()

        request<String> {
            response = HttpService.service.addAddress(body)
            onSuccess {
                stopProgress()
                finish()
            }
            onError {
                stopProgress()
                showToast(it.message)
            }
        }
    }

    /**
     * Checks run in order and stop at the first empty field, so only one toast appears;
     * whitespace-only text passes.
     */
    private fun isAllEdit():Boolean{
        if(binding.nikeName.text.toString().isEmpty()){
            showToast("请填写收货人！")
            return false
        }
        if(binding.phone.text.toString().isEmpty()){
            showToast("请填写联系手机！")
            return false
        }
        if(binding.address.text.toString().isEmpty()){
            showToast("请选择省市地区！")
            return false
        }
        if(binding.detailAddress.text.toString().isEmpty()){
            showToast("请填写详细地址！")
            return false
        }
        return true
    }

    private fun getBody():Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // The "id" key is present only when editing, so add requests carry no id.
        addressBean?.let {
            map["id"] = it.id
        }
        map["nickName"] = binding.nikeName.text.toString()
        map["phone"] = binding.phone.text.toString()
        map["province"] = province
        map["city"] = city
        map["area"] = area
        map["detail"] = binding.detailAddress.text.toString()
        // Sent as a Boolean straight from the checkbox, matching the bean's status used in
        // initView.
        map["status"] = binding.setDefault.isChecked
        return map
    }

    private fun showPickerView() {
        val picker = AddressPicker(this)
        // province / city / county
        picker.setAddressMode(0)
        addressBean?.let {
            // Preselects the bean's region in edit mode; later openings still start from the
            // bean's values, not from the last pick.
            picker.setDefaultValue(it.province, it.city, it.area)
        }
        // Overwrites the three region fields that getBody sends, plus the displayed text that
        // validation checks.
        picker.setOnAddressPickedListener { provinceEntity, cityEntity, countyEntity ->
            this.province = provinceEntity.name
            this.city = cityEntity.name
            this.area = countyEntity.name
            binding.address.setText(provinceEntity.name+"  "+cityEntity.name+"  "+countyEntity.name)
        }
        picker.show()
    }
}
