/*
 * Edits a bank card record through four text fields. When started with an "id" extra, it loads
 * that record into the fields. On commit, the fields are checked and built into a request map,
 * then sent as an insert or an update, and the screen closes on success.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActCommissionAddCardBinding
import online.dalrilor.member.kotlin.request

class CommissionAddCardActivity : BaseBindingActivity<ActCommissionAddCardBinding>(ActCommissionAddCardBinding::inflate) {

    /**
     * Set once in initData from the intent extras; stays null when no "id" extra was passed.
     */
    private var id: String? = null

    override fun initData() {
        setTitleBar("佣金")
        id = intent.extras?.getString("id")
        // An empty id still triggers a load here, while commit treats empty as a new card.
        id?.let { getData() }
        binding.commit.setOnClickListener {
            // Without an id the card is new, otherwise the existing one is edited
            if (id.isNullOrEmpty()) {
                addBrank()
            } else updateBrank()
        }
    }


    private fun getData() {
        request {
            // The id!! cannot fail, because getData is only called after the non-null check in
            // initData.
            setResponse(HttpService.service.getUserBankId(id!!))
            onSuccess {
                // A null result leaves the fields unchanged.
                it?.let { it1 ->
                    binding.userName.setText(it1.name)
                    binding.userPhone.setText(it1.phone)
                    binding.brankName.setText(it1.bankName)
                    binding.brankNum.setText(it1.bankNumber)
                }
            }
        }
    }

    private fun updateBrank() {
        // A null map means a field was blank and a toast was already shown, so no request is sent.
        getRequestMap()?.let {
            request {
                setResponse(HttpService.service.updateUserBank(it))
                onSuccess {
                    showToast("修改成功！")
                    finish()
                }
            }
        }
    }


    private fun addBrank() {
        getRequestMap()?.let {
            request {
                setResponse(HttpService.service.insertUserBank(it))
                onSuccess {
                    showToast("新增成功！")
                    finish()
                }
            }
        }

    }


    /**
     * Fields are checked in order: name, phone, card number, bank name. It stops at the first
     * blank one, and whitespace-only counts as blank. For example, a blank phone and card number
     * show only the phone message. Stored values stay untrimmed.
     */
    private fun getRequestMap(): Map<String, Any>? {
        val map = mutableMapOf<String, Any>()
        val name = binding.userName.text.toString()
        if (name.trim().isEmpty()) {
            showToast("请输入账户姓名！")
            return null
        }
        val phone = binding.userPhone.text.toString()
        if (phone.trim().isEmpty()) {
            showToast("请输入绑定手机！")
            return null
        }
        val num = binding.brankNum.text.toString()
        if (num.trim().isEmpty()) {
            showToast("请输入银行卡号！")
            return null
        }
        val brankName = binding.brankName.text.toString()
        if (brankName.trim().isEmpty()) {
            showToast("请输入开户银行！")
            return null
        }
        // "id" is added only when editing, so insert requests carry no id.
        id?.let {
            map["id"] = it
        }
        map["name"] = name
        map["phone"] = phone
        map["bankNumber"] = num
        map["bankName"] = brankName
        return map
    }

}
