/*
 * Shows the return-and-refund screen for one order: it reads the order number from the intent
 * extras, fetches the after-sales details and renders the goods list, a three-step progress
 * indicator and one action button according to refundStatus. Each button action (submitting the
 * refund, sending the return tracking number, reapplying) posts to the service and on success
 * calls getAfterSalesDetails again. The screen is therefore always redrawn from the server's state
 * through initStatus. The fetched bean is kept in data, and its item list is the same list object
 * handed to the adapter, whose refund and editNumber fields orderRefund and setRefundSun read.
 */
package online.dalrilor.member.ui.my_order

import androidx.recyclerview.widget.LinearLayoutManager
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import java.util.ArrayList
import java.util.LinkedHashMap
import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AfterSalesBean
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.bean.ReasonBean
import online.dalrilor.member.databinding.ActAfterSalesBinding
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.FunctionUtils

class AfterSalesActivity :
    BaseBindingActivity<ActAfterSalesBinding>(ActAfterSalesBinding::inflate) {

    /**
     * 当前父订单号
     */
    private var orderNumber: String? = null
    private val selectList = mutableListOf<OrderItemVO>()
    /**
     * Null until the first details request succeeds; every read goes through safe calls, so before
     * that the status branch and the sums see null and fall back to defaults.
     */
    var data: AfterSalesBean? = null

    override fun initData() {
        setTitleBar("售后")
        val extras = intent.extras
        // Stays null if the extra is missing, and is sent as-is in every request map below.
        orderNumber = extras?.getString("orderNumber")
        binding.goodRecycle.layoutManager = LinearLayoutManager(this)
        binding.goodRecycle.isNestedScrollingEnabled = false
        // The reason picker is wired once here; initStatus later only toggles whether its layout
        // is enabled.
        initView()
        getAfterSalesDetails()
    }

    private fun initView() {
        binding.liyouLayout.setOnClickListener {
            showAgeSelect()
        }
    }

    fun getAfterSalesDetails() {
        FunctionUtils.request<AfterSalesBean?>(this) {
            response = HttpService.service.getAfterMarketDetails(mutableMapOf("orderNumber" to orderNumber))
            onSuccess {
                // Assigned before setAdapter and initStatus because initStatus reads every field
                // from data rather than from the callback argument.
                data = it
                setAdapter(it?.orderItemVOList)
                initStatus()
            }
        }
    }

    /**
     * 售后状态
     */
    fun initStatus() {
        // When refundPrice is empty the label keeps its previous text, for example the sum written
        // by setRefundSun.
        if (data?.refundPrice.isNullOrEmpty().not()) {
            binding.returnAllPrice.text = "¥${data?.refundPrice}"
        }
        // initStatus runs again after every successful action, so it first restores every view to
        // a baseline: grey labels, unselected icons, enabled inputs, hidden layouts and no click
        // listener. Without this a previous status would leak into the next one; for example,
        // after reapplying from status "3" the "申请失败" label would remain.
        binding.status2.text = "提交退货单号"
        binding.status3.text = "退款完成"
        FunctionUtils.textColor(binding.status2, "#888888")
        FunctionUtils.textColor(binding.status3, "#888888")
        binding.status1Img.setImageResource(R.drawable.ic_status1)
        binding.status2Img.setImageResource(R.drawable.ic_status2_unselect)
        binding.status3Img.setImageResource(R.drawable.ic_status3_unselect)
        binding.commit.isEnabled = true
        // With the listener cleared, statuses that set none ("1", "7" or any unlisted value) leave
        // the button with no action.
        binding.commit.setOnClickListener(null)
        binding.liyouLayout.isEnabled = true
        binding.editShuoming.isEnabled = true
        binding.editDanhao.isEnabled = true
        FunctionUtils.gone(binding.orderKuaidiLayout)
        FunctionUtils.gone(binding.orderStatusLayout)
        // reason holds a JSON object with type and describe, the same shape orderRefund sends;
        // malformed JSON would make Gson throw here.
        if (data?.reason.isNullOrEmpty().not()) {
            val gson = Gson()
            val fromJson = gson.fromJson(data?.reason, ReasonBean::class.java)
            binding.returnAllLiyou.text = fromJson?.type
            binding.editShuoming.setText(fromJson?.describe)
        }
        // No else branch: a null status or any value not listed (such as "6") keeps the baseline
        // look with an enabled button that does nothing.
        when (data?.refundStatus) {
            "0" -> {
                // Status "0" means nothing has been submitted yet, so the button submits the
                // selected items through orderRefund.
                binding.commit.setBackgroundResource(R.drawable.shape_solid_0053f9_conner_22dp)
                FunctionUtils.textColor(binding.commit, R.color.white)
                binding.commit.text = "确认并提交"
                binding.commit.setOnClickListener { orderRefund() }
            }

            "1" -> {
                //  1.提交申请中
                binding.liyouLayout.isEnabled = false
                // Reason and description are frozen while the request is pending; editDanhao stays
                // enabled but its layout is hidden by the baseline.
                binding.editShuoming.isEnabled = false
                binding.commit.isEnabled = false
                binding.commit.text = "提交申请中"
                binding.commit.setBackgroundResource(R.drawable.shape_shakle_0053f9_conner_22)
                FunctionUtils.textColor(binding.commit, "#0053f9")
            }

            "2" -> {
                //  2.正在退货
                binding.status1Img.setImageResource(R.drawable.ic_duihao)
                // Step two is active: the tracking-number layout is shown and the button sends it
                // through insertRefundTakeNumber.
                binding.status2Img.setImageResource(R.drawable.ic_status2_select)
                binding.status3Img.setImageResource(R.drawable.ic_status3_unselect)
                FunctionUtils.textColor(binding.status2, R.color.color_222222)
                binding.liyouLayout.isEnabled = false
                binding.editShuoming.isEnabled = false
                FunctionUtils.visible(binding.orderKuaidiLayout)
                FunctionUtils.gone(binding.orderStatusLayout)
                binding.commit.setBackgroundResource(R.drawable.shape_solid_0053f9_conner_22dp)
                FunctionUtils.textColor(binding.commit, R.color.white)
                binding.commit.text = "确认并提交"
                binding.commit.setOnClickListener { insertRefundTakeNumber() }
            }

            "3" -> {
                //  3.申请失败
                binding.status1Img.setImageResource(R.drawable.ic_duihao)
                // The application failed at step two, so failReason is shown in red and the button
                // asks the server to reset the order.
                binding.status2Img.setImageResource(R.drawable.ic_shibai)
                binding.status3Img.setImageResource(R.drawable.ic_status3_unselect)
                binding.status2.text = "申请失败"
                FunctionUtils.textColor(binding.status2, "#F9002F")
                binding.liyouLayout.isEnabled = false
                binding.editShuoming.isEnabled = false
                FunctionUtils.visible(binding.orderStatusLayout)
                binding.orderStatusTitle.text = "失败原因"
                FunctionUtils.textColor(binding.orderStatusTitle, "#F9002F")
                binding.orderStatus.text = data?.failReason
                FunctionUtils.textColor(binding.orderStatus, "#F9002F")
                binding.commit.setBackgroundResource(R.drawable.shape_shakle_0053f9_conner_22)
                FunctionUtils.textColor(binding.commit, "#0053f9")
                binding.commit.text = "再次申请"
                binding.commit.setOnClickListener { resetRefundOrder() }
            }

            "4" -> {
                //  4.退款成功
                binding.status1Img.setImageResource(R.drawable.ic_duihao)
                binding.status2Img.setImageResource(R.drawable.ic_duihao)
                binding.status3Img.setImageResource(R.drawable.ic_duihao)
                FunctionUtils.textColor(binding.status2, R.color.color_222222)
                FunctionUtils.textColor(binding.status3, R.color.color_222222)
                binding.liyouLayout.isEnabled = false
                binding.editShuoming.isEnabled = false
                FunctionUtils.visible(binding.orderStatusLayout)
                FunctionUtils.visible(binding.orderKuaidiLayout)
                // The stored tracking number is shown read-only beside the success message.
                binding.editDanhao.setText(data?.returnTrackingNumber)
                binding.editDanhao.isEnabled = false
                binding.orderStatus.text = "退款成功，款项已原路返回"
                binding.commit.setBackgroundResource(R.drawable.shape_shakle_0053f9_conner_22)
                FunctionUtils.textColor(binding.commit, "#0053f9")
                binding.commit.text = "知道了"
                binding.commit.setOnClickListener { finish() }
            }

            "5" -> {
                //  5.退款失败
                binding.status1Img.setImageResource(R.drawable.ic_duihao)
                binding.status2Img.setImageResource(R.drawable.ic_duihao)
                // Mirrors status "4" except that step three failed, so failReason is shown and
                // reapplying is offered.
                binding.status3Img.setImageResource(R.drawable.ic_shibai)
                FunctionUtils.textColor(binding.status2, R.color.color_222222)
                binding.status3.text = "退款失败"
                FunctionUtils.textColor(binding.status3, "#F9002F")
                binding.liyouLayout.isEnabled = false
                binding.editShuoming.isEnabled = false
                FunctionUtils.visible(binding.orderStatusLayout)
                FunctionUtils.visible(binding.orderKuaidiLayout)
                binding.editDanhao.setText(data?.returnTrackingNumber)
                binding.editDanhao.isEnabled = false
                binding.orderStatus.text = data?.failReason
                binding.commit.setBackgroundResource(R.drawable.shape_shakle_0053f9_conner_22)
                FunctionUtils.textColor(binding.commit, "#0053f9")
                binding.commit.text = "再次申请"
                binding.commit.setOnClickListener { resetRefundOrder() }
            }

            "7" -> {
                //  7.正在退款
                binding.status1Img.setImageResource(R.drawable.ic_duihao)
                binding.status2Img.setImageResource(R.drawable.ic_duihao)
                binding.status3Img.setImageResource(R.drawable.ic_status3_unselect)
                binding.liyouLayout.isEnabled = false
                binding.editShuoming.isEnabled = false
                FunctionUtils.gone(binding.orderStatusLayout)
                FunctionUtils.visible(binding.orderKuaidiLayout)
                binding.editDanhao.setText(data?.returnTrackingNumber)
                binding.editDanhao.isEnabled = false
                binding.commit.setBackgroundResource(R.drawable.shape_shakle_0053f9_conner_22)
                FunctionUtils.textColor(binding.commit, "#0053f9")
                // No listener is set here, and the baseline already cleared the old one, so
                // tapping "退款中" has no effect.
                binding.commit.text = "退款中"
            }
        }
    }

    /**
     * 提交售后
     */
    private fun orderRefund() {

        // Collects only items whose refund flag is true (null counts as false). Each becomes an
        // insertion-ordered map of orderItemNumber and editNumber; two flagged items give a JSON
        // array of two objects, each with orderNumber first and then number.
        val itemlist: MutableList<Map<String, Any?>> = ArrayList()
        data?.orderItemVOList?.forEach { bean ->
            if (bean.refund == true) {
                val linkedMapOf = linkedMapOf<String, Any?>(
                    "orderNumber" to bean.orderItemNumber,
                    "number" to bean.editNumber
                )
                itemlist.add(linkedMapOf)
            }
        }

        // The item check runs before the reason check, so with nothing selected only the item
        // toast is shown.
        if (itemlist.isEmpty()) {
            showToast("请选择需要退货的商品！")
            return
        }

        // The label text comes from the picker, or from a previous reason restored by initStatus.
        val reason = binding.returnAllLiyou.text.toString()
        if (reason.isEmpty()) {
            showToast("请选择退货理由！")
            return
        }

        // Insertion order keeps the JSON as type then describe, the shape initStatus parses back.
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["type"] = reason
        map["describe"] = binding.editShuoming.text.toString()

        FunctionUtils.request<Any>(this) {
            // refundOrderList and reason are sent as JSON strings inside the flat request map, not
            // as nested objects.
            response = HttpService.service.orderRefund(
                mutableMapOf(
                    "orderNumber" to orderNumber,
                    "refundOrderList" to Gson().toJson(itemlist),
                    "reason" to Gson().toJson(map)
                )
            )
            onSuccess { getAfterSalesDetails() }
        }
    }

    /**
     * 提交退货单号
     */
    private fun insertRefundTakeNumber() {
        val returnTrackingNumber = binding.editDanhao.text.toString()
        // Only an empty string is rejected; whitespace-only input is sent.
        if (returnTrackingNumber.isEmpty()) {
            showToast("请填写快递单号")
            return
        }
        FunctionUtils.request<Any>(this) {
            response = HttpService.service.insertRefundTakeNumber(
                mutableMapOf(
                    "orderNumber" to orderNumber,
                    "trackingNumber" to returnTrackingNumber
                )
            )
            onSuccess { getAfterSalesDetails() }
        }
    }

    /**
     * 重新申请
     */
    private fun resetRefundOrder() {
        FunctionUtils.request<Any>(this) {
            response = HttpService.service.resetRefundOrder(mutableMapOf("orderNumber" to orderNumber))
            onSuccess { getAfterSalesDetails() }
        }
    }

    private fun showAgeSelect() {
        val strings = mutableListOf("错拍漏拍", "不想要了", "地址信息填写错误", "商品质量问题")
        // Offers a fixed list of four reasons, and the default selection is the current label
        // text, so reopening the picker starts at the previous choice.
        val picker = OptionPicker(this)
        picker.setTitle("")
        picker.setData(strings)
        picker.setDefaultValue(binding.returnAllLiyou.text.toString())
        picker.setOnOptionPickedListener { position, _ ->
            binding.returnAllLiyou.text = strings[position]
        }
        picker.show()
    }

    fun setAdapter(list: MutableList<OrderItemVO>?) {
        // A new adapter is built on every fetch over the bean's live item list, and it receives
        // the activity instance.
        val afterSalesAdapter = AfterSalesAdapter(list, this)
        binding.goodRecycle.adapter = afterSalesAdapter
    }

    fun setRefundSun() {
        var sumPrice = 0.toBigDecimal()
        data?.orderItemVOList?.forEach { bean ->
            if (bean.refund == true) {
                sumPrice += (bean.editNumber.toBigDecimal() * bean.price.toBigDecimal())
            }
        }
        binding.returnAllPrice.text = "¥${sumPrice.toDouble()}"
    }
}
