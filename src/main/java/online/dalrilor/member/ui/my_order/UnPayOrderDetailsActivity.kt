/*
 * Shows the details of one order that is not yet paid and offers pay and cancel actions that
 * depend on its status. initData reads the order number from the launching intent and sets up the
 * goods list and the pay-info list. Each onResume calls getOrderDetails, which stores the server
 * response in orderDetails and then calls initMsg to fill in the address, prices and both lists.
 * initMsg reads only orderDetails, so it has to run after a successful fetch. pay and cancelOrder
 * each send the order number to the server, and a successful cancel posts RefreshOrderEvent and
 * closes the screen.
 */
package online.dalrilor.member.ui.my_order

import androidx.recyclerview.widget.LinearLayoutManager
import com.mylhyl.circledialog.CircleDialog
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.OrderDetailsBean
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.bean.OrderTimeBean
import online.dalrilor.member.databinding.ActUnPayOrderBinding
import online.dalrilor.member.event.RefreshOrderEvent
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.utils.PayUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import org.greenrobot.eventbus.EventBus

class UnPayOrderDetailsActivity :BaseBindingActivity<ActUnPayOrderBinding>(ActUnPayOrderBinding::inflate) {
    /**
     * Last fetched order; stays null until the first successful response arrives.
     */
    internal var orderDetails: OrderDetailsBean? = null
    private var orderNumber:String? = null
   override fun initData() {
       setTitleBar("订单详情")
       // If the extra is missing this stays null, and null is sent as the order number.
       orderNumber = intent.extras?.getString("orderNumber")
        binding.details.recycleView.layoutManager = LinearLayoutManager(this)
        binding.details.recycleView.isNestedScrollingEnabled = false
        binding.details.zhifuList.layoutManager = LinearLayoutManager(this)
        binding.details.zhifuList.isNestedScrollingEnabled = false
   }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that coming back from another screen, such as after
        // paying, shows the current status.
        getOrderDetails()
    }
    private fun getOrderDetails(){
        val map : MutableMap<String, Any?> = mutableMapOf()
        map["orderNumber"] = orderNumber
        FunctionUtils.request(this){
            setResponse(HttpService.service.getOrderDetails(map))
            onSuccess {
                orderDetails = it
                initMsg()
            }
        }
    }
    internal fun initMsg()
    {
        val addressVO = orderDetails?.addressVO
        // A missing address, or any missing part of it, is shown as the text "null" because
        // nullable values are joined with plus.
        binding.addressName.text = "送至  "+addressVO?.province+addressVO?.city+addressVO?.area+addressVO?.detail
        binding.personName.text = addressVO?.nickName+"  "+addressVO?.phone
        // The goods list must not be null, since setAdapter uses a non-null assertion and would
        // throw.
        setAdapter(orderDetails?.orderItemVOList)
        binding.details.allPrice.text = "¥ "+orderDetails?.productPrice
        binding.details.yunfei.text = "¥ "+orderDetails?.freight
        binding.details.orderPrice.text = "¥ "+orderDetails?.payPrice


        val payMsgList = ArrayList<OrderTimeBean>()
        payMsgList.add(OrderTimeBean("订单编号", orderDetails?.orderNumber?:""))
        payMsgList.add(OrderTimeBean("下单时间", orderDetails?.createTime?:""))
        // The button row is shown again here because status "0" hides it, and initMsg runs again
        // on each resume.
        FunctionUtils.visible(binding.details.buttonLayout)
        // Any other status leaves the status text and the button listeners as they were.
        when (orderDetails?.orderStatus) {
            "1" -> {
                binding.details.orderStatus.text = "等待买家付款"
                binding.details.goPay.setOnClickListener {
                    pay()
                }
                binding.details.cancelOrder.setOnClickListener {
                    CircleDialog.Builder().setTitle("提示").setText("是否确认取消订单？").setPositive("确定") {
                        cancelOrder()
                        true
                    }
                        .setNegative("取消", null)
                        .show(supportFragmentManager)
                }
            }
            "2" -> {
                binding.details.orderStatus.text = "已付款，等待卖家发货"
                FunctionUtils.gone(binding.details.goPay)
                binding.details.cancelOrder.setOnClickListener {
                    CircleDialog.Builder().setTitle("提示").setText("是否确认取消订单？").setPositive("确定") {
                        cancelOrder()
                        true
                    }
                        .setNegative("取消", null)
                        .show(supportFragmentManager)
                }
                // The payment time row is added only when the server returned one, so a paid order
                // shows two or three rows.
                orderDetails?.payFinishTime?.let {
                    payMsgList.add(OrderTimeBean("付款时间", it))
                }
            }
            "0" -> {
                binding.details.orderStatus.text = "已取消"
                FunctionUtils.gone(binding.details.buttonLayout)
            }
        }

        setPayMsgAdapter(payMsgList)
    }

    private fun pay(){
        val map1: MutableMap<String, Any?> = mutableMapOf()
        map1["orderNumber"] = orderNumber
        // The order number from the intent is sent with type 1, and the gateway URL in the reply
        // is passed to PayUtils.goAliPay.
        map1["type"] = 1
        FunctionUtils.request(this){
            setResponse(HttpService.service.pay(map1))
            onSuccess {
                PayUtils.goAliPay(this@UnPayOrderDetailsActivity,it?.gatewayUrl)
            }
        }
    }

    private fun cancelOrder(){
        val map : MutableMap<String, Any?> = mutableMapOf()
        // This uses the number from the fetched details, not the intent extra that pay and
        // getOrderDetails send.
        map["orderNumber"] = orderDetails?.orderNumber
        FunctionUtils.request(this){
            setResponse(HttpService.service.cancelOrder(map))
            onSuccess {
                showToast("订单已取消！")
                // The event lets subscribers reload their order lists before this screen closes.
                EventBus.getDefault().post(RefreshOrderEvent())
                finish()
            }
        }
    }

    private fun setAdapter(orderItemVOList:List<OrderItemVO>?){
        val adapter: BaseQuickAdapter<OrderItemVO,QuickViewHolder> =
            object : BaseQuickAdapter<OrderItemVO,QuickViewHolder>(orderItemVOList!!) {
                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: OrderItemVO?
                ) {
                    //商品图片
                    val imageView : ImageView = holder.getView(R.id.good_img)
                    FunctionUtils.loadImageUrl(imageView, item?.img)
                    //商品名称
                    holder.setText(R.id.good_name,item?.name)
                    //商品描述
                    holder.setText(R.id.good_desc,item?.specifications)
                    //商品价格
                    holder.setText(R.id.good_price,"¥"+item?.price)
                    //商品数量
                    holder.setText(R.id.good_num,"×"+item?.number)
                }

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_order_good, parent, false)
                    return QuickViewHolder(view)
                }

            }
        binding.details.recycleView.adapter = adapter
    }

    private fun setPayMsgAdapter(payMsgList:List<OrderTimeBean>){
         // Each OrderTimeBean becomes one label and value row, starting with the order number and
         // the order time.
         binding.details.zhifuList.adapter = UnPayOrderPayMsgAdapter(payMsgList)
    }
}
