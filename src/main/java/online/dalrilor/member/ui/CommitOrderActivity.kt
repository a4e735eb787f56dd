/*
 * Runs the order-confirmation screen, where the user reviews goods, picks an address and a payment
 * method, and submits the order. Submission has two modes, chosen by createOrderManager.type: 0
 * orders one SKU at a set quantity, and any other value orders the shopping-cart rows. Network
 * results go to separate handler objects that receive this activity and use its internal members:
 * addressBean, order, isGoPay, initAddress, pay, setShopCarAdapter, getData and updateShopCar. The
 * submit button only builds a request once addressBean is set, either by the address-list handler
 * or by the address picker's result.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.OrderDetailsBean
import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.bean.SkuDetailsBean
import online.dalrilor.member.databinding.ActCommitOrderBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.address.AddressListActivity
import online.dalrilor.member.ui.good.CreateOrderManager
import online.dalrilor.member.ui.my_order.UnPayOrderDetailsActivity
import online.dalrilor.member.weight.GoodNumOptionLayout

class CommitOrderActivity : BaseBindingActivity<ActCommitOrderBinding>(CommitOrderBindingInflater) {
    /**
     * Null until an address is loaded or picked; while null, submit shows a toast and no order is
     * sent.
     */
    internal var addressBean: AddressBean? = null
    internal var selectPay = 1//1支付宝 2微信
    /**
     * Read in onResume: when true, every return to this screen replaces it with the unpaid-order
     * details page for order.
     */
    internal var isGoPay = false
    internal val createOrderManager: CreateOrderManager by lazy(CreateOrderManagerFactory)

    override fun initData() {
        setTitleBar("确认订单")
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        // Type 0 lists SkuDetailsBean items from goodList, and any other type lists
        // ShopCarGoodBean cart rows, so the submit branch below must use the same test.
        if (createOrderManager.type == 0) {
            setAdapter()
        } else {
            setShopCarAdapter()
        }
        binding.zhifubaoPay.setOnClickListener {
            selectPay = 1
            showPayView()
        }
        binding.weixinPay.setOnClickListener {
            selectPay = 2
            showPayView()
        }
        binding.addressLayout.setOnClickListener {
            // Request code 17 opens the address list, but onActivityResult tests the result code
            // for 17, not the request code.
            startActivityForResult(Intent(this, AddressListActivity::class.java), 17)
        }
        // Loads the saved addresses when the screen opens, so a default can fill addressBean
        // before the user taps anything.
        getAddress()
        binding.commit.setOnClickListener {
            if (addressBean == null) {
                showToast("请选择收货地址！")
                return@setOnClickListener
            }
            if (createOrderManager.type == 0) {
                createOrder()
            } else {
                createOrderByCar()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves the current address unchanged.
        if (data != null) {
            if (resultCode == 17) {//选择收货地址
                addressBean = data.getParcelableExtra("address")
                initAddress()
            }
        }
    }

    /**
     * Holds the created order, filled by a success handler. The onResume jump and paySuccess read
     * its number and price, and put null into the bundle when it is unset.
     */
    internal var order: OrderDetailsBean? = null
    private fun createOrder() {
        showProgress()
        request<OrderDetailsBean> {
            // addressBean was checked for null before submit, so addressId carries the chosen
            // address id; the remark is sent as typed, even when empty.
            val map = mutableMapOf(
                "skuId" to createOrderManager.skuId,
                "number" to createOrderManager.goodNum,
                "addressId" to addressBean?.id,
                "remark" to binding.orderRemark.text.toString()
            )
            setResponse(HttpService.service.createOrder(map))
            onSuccess(CreateOrderSuccessHandler(this@CommitOrderActivity))
            onError(CreateOrderErrorHandler(this@CommitOrderActivity))
        }
    }

    /**
     * The order number and this activity go to PayRequest, which sends the payment call.
     */
    internal fun pay(orderNumber: String) {
        request(PayRequest(orderNumber, this))
    }

    override fun onResume() {
        super.onResume()
        if (isGoPay) {
            val bundle = Bundle()
            bundle.putString("orderNumber", order?.orderNumber)
            gotoActivity(UnPayOrderDetailsActivity::class.java, bundle, true)
        }
    }

    /**
     * Passes the order number under the key "orderId", the pay price, and selectPay as payType (1
     * or 2), then opens the success page.
     */
    private fun paySuccess() {
        val bundle = Bundle()
        bundle.putString("orderId", order?.orderNumber)
        bundle.putString("price", order?.payPrice)
        bundle.putInt("payType", selectPay)
        gotoActivity(PaySuccessActivity::class.java, bundle, true)
    }

    private fun createOrderByCar() {
        showProgress()
        request<List<OrderDetailsBean>> {
            // The cart ids and per-row quantities come from createOrderManager in the format it
            // builds; this request returns a list of orders, one success handler for all.
            val map = mutableMapOf(
                "shoppingCartId" to createOrderManager.getShopCarId(),
                "cartNumber" to createOrderManager.getCartNumber(),
                "addressId" to addressBean?.id,
                "remark" to binding.orderRemark.text.toString()
            )
            setResponse(HttpService.service.createOrderByCar(map))
            onSuccess(CreateOrderByCarSuccessHandler(this@CommitOrderActivity))
            onError(CreateOrderErrorHandler(this@CommitOrderActivity))
        }
    }

    private fun getAddress() {
        request<List<AddressBean>> {
            setResponse(HttpService.service.getAddressList())
            onSuccess(CommitOrderAddressSuccessHandler(this@CommitOrderActivity))
            onError(CommitOrderAddressErrorHandler(this@CommitOrderActivity))
        }
    }

    /**
     * With no address, the name and default tag are hidden and a prompt is shown instead.
     */
    internal fun initAddress() {
        if (addressBean == null) {
            gone(binding.personName)
            gone(binding.defaultAddress)
            binding.addressName.text = "请选择收货地址"
        } else {
            visible(binding.personName)
            // The default tag shows only when status is exactly true; a null status hides it.
            binding.defaultAddress.visibility =
                if (addressBean?.status == true) View.VISIBLE else View.GONE
            binding.addressName.text =
                addressBean?.province + "" + addressBean?.city + "" + addressBean?.area + "" + addressBean?.detail
            binding.personName.text = addressBean?.nickName + "  " + addressBean?.phone
        }
    }

    private fun showPayView() {
        if (selectPay == 1) {
            binding.zhifubaoCheck.setImageResource(R.drawable.ic_big_check)
            binding.weixinCheck.setImageResource(R.drawable.ic_big_uncheck)
        } else {
            binding.zhifubaoCheck.setImageResource(R.drawable.ic_big_uncheck)
            binding.weixinCheck.setImageResource(R.drawable.ic_big_check)
        }
    }

    private fun setAdapter() {
        val adapter = object : BaseQuickAdapter<SkuDetailsBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: SkuDetailsBean?
            ) {
                loadImageUrl(holder.getView(R.id.good_img), item?.img)
                holder.setText(R.id.good_name, item?.name)
                holder.setText(R.id.good_guige, item?.skuName)
                holder.setText(R.id.price, item?.price)
                val optionLayout =
                    holder.getView<GoodNumOptionLayout>(R.id.caozuo_layout)
                // The stock caps the quantity control; a missing item or stock gives a cap of 0.
                optionLayout.maxNum = item?.stock ?: 0
                // Every row shows the single shared quantity from createOrderManager, and changes
                // go back through GoodNumListener.
                optionLayout.goodNum = createOrderManager.goodNum
                optionLayout.setCallBackListener(
                    GoodNumListener(this@CommitOrderActivity)
                )

            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.item_order_shop, parent, false)
                return QuickViewHolder(layout)
            }
        }
        binding.recycleView.adapter = adapter
        adapter.items = createOrderManager.goodList
        // The count text uses the chosen quantity. For example, goodNum 3 shows 共3件， and the total
        // comes from getPriceSun2.
        binding.goodNum.text = "共" + createOrderManager.goodNum + "件，"
        binding.orderPrice.text = createOrderManager.getPriceSun2().toString()
    }

    internal fun setShopCarAdapter() {
        val adapter = object : BaseQuickAdapter<ShopCarGoodBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: ShopCarGoodBean?
            ) {
                loadImageUrl(holder.getView(R.id.good_img), item?.img)
                holder.setText(R.id.good_name, item?.name)
                holder.setText(R.id.good_guige, item?.specifications)
                holder.setText(R.id.price, item?.price)
                val optionLayout =
                    holder.getView<GoodNumOptionLayout>(R.id.caozuo_layout)
                // Clears the listener before setting goodNum, so a recycled holder cannot report
                // the new quantity to the previous row's listener.
                optionLayout.setCallBackListener(null)
                // A missing item or number shows 0.
                optionLayout.goodNum = item?.number ?: 0
                optionLayout.setCallBackListener(
                    CommitOrderShopCarNumListener(
                        this@CommitOrderActivity,
                        item
                    )
                )

            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.item_order_shop, parent, false)
                return QuickViewHolder(layout)
            }
        }
        binding.recycleView.adapter = adapter
        adapter.items = createOrderManager.goodShopList
        // Here the count is the number of cart rows, not the sum of quantities. For example, two
        // rows with quantities 3 and 1 show 共2件，.
        binding.goodNum.text = "共" + createOrderManager.goodShopList.size + "件，"
        binding.orderPrice.text = createOrderManager.getCarPriceSun().toString()
    }

    /**
     * Reloads the cart list under a progress indicator; the list handler receives this activity to
     * use the new rows.
     */
    internal fun getData() {
        showProgress()
        requestList<ShopCarGoodBean> {
            setResponse(HttpService.service.getShopCarList())
            onSuccess(CommitOrderShopCarListSuccessHandler(this@CommitOrderActivity))
            onError(CommitOrderShopCarListErrorHandler(this@CommitOrderActivity))
        }
    }

    /**
     * Sends one cart row's new quantity; a null id is passed on as is, and
     * CommitOrderUpdateShopCarRequest handles the response.
     */
    internal fun updateShopCar(id: String?, num: Int) {
        showProgress()
        request(CommitOrderUpdateShopCarRequest(id, num, this))
    }
}
