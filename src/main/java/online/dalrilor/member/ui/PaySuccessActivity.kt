/*
 * Shows the result of a finished payment using the order id, price and pay type read from the
 * launching intent's extras, and lists goods in a two-column grid. Tapping a good opens its detail
 * screen by id. The order button opens the order details screen for the same order id.
 */
package online.dalrilor.member.ui

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import online.dalrilor.member.adapter.GoodAdapter
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.ShopGoodBean
import online.dalrilor.member.databinding.ActPaySuccessBinding
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.my_order.UnPayOrderDetailsActivity

class PaySuccessActivity : BaseBindingActivity<ActPaySuccessBinding>(ActPaySuccessBinding::inflate) {
    private val adapter: GoodAdapter by lazy {
        GoodAdapter()
    }

    override fun initData() {
        setTitleBar("确认订单")
        val orderId = intent.extras?.getString("orderId")
        val price = intent.extras?.getString("price")
        // When the intent carries no extras, payType is null, so the check below falls through to
        // the WeChat label.
        val payType = intent.extras?.getInt("payType")
        // payType 1 is Alipay, anything else is shown as WeChat
        if (payType != 1)
            binding.payType.text = "微信付款"
        else
            binding.payType.text = "支付宝付款"
        binding.price.text = price
        binding.recycleView.layoutManager = GridLayoutManager(this, 2)
        // Each grid item is cast to ShopGoodBean and its id is passed under the key id.
        adapter.setOnItemClickListener { adapter, _, position ->
            val bundle = Bundle()
            bundle.putString("id", (adapter.items[position] as ShopGoodBean).id)
            gotoActivity(GoodDetailsActivity::class.java, bundle)
        }
        binding.recycleView.adapter = adapter
        binding.goOrder.setOnClickListener {
            val bundle = Bundle()
            // The received orderId is forwarded under the key orderNumber; it is null if the
            // extras lacked it.
            bundle.putString("orderNumber", orderId)
            gotoActivity(UnPayOrderDetailsActivity::class.java, bundle)

        }
    }

}
