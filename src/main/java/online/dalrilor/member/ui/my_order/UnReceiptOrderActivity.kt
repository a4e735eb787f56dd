/*
 * Shows the details of an order that is past payment. initData reads the order number from the
 * launching intent, wires the list views, the web view and the courier buttons, and then requests
 * the order details; OrderDetailsSuccessHandler is given this activity to handle the reply.
 * initMsg then fills the prices, the goods list and a list of time rows, and sets the status text,
 * button labels and click actions from the order status string. The orderDetails and logisticsBean
 * fields are shared with the click listeners, which read them only when a button is tapped.
 */
package online.dalrilor.member.ui.my_order

import android.os.Bundle
import android.webkit.WebSettings

import androidx.recyclerview.widget.LinearLayoutManager

import com.mylhyl.circledialog.CircleDialog

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.LogisticsBean
import online.dalrilor.member.bean.OrderDetailsBean
import online.dalrilor.member.bean.OrderItemVO
import online.dalrilor.member.bean.OrderTimeBean
import online.dalrilor.member.databinding.ActUnReceiptOrderDetailsBinding
import online.dalrilor.member.event.SwitchMainTabEvent
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.utils.AppManager
import online.dalrilor.member.utils.DialogUtils
import online.dalrilor.member.utils.PhoneUtils
import online.dalrilor.member.weight.web.ChromeClient
import online.dalrilor.member.weight.web.MyWebClient

import org.greenrobot.eventbus.EventBus

/**
 * 订单详情 除待付款之外的
 */
class UnReceiptOrderActivity :
    BaseBindingActivity<ActUnReceiptOrderDetailsBinding>(ActUnReceiptOrderDetailsBinding::inflate) {

    /**
     * Set once in initData from the "orderNumber" extra. It stays null if the intent carries no
     * extras, and is still sent as the request value in that case.
     */
    private var orderNumber: String? = null

    /**
     * Internal rather than private, so the success handlers can reach it. initMsg and
     * getOrderLogistics read it and expect it to be filled before they run.
     */
    internal var orderDetails: OrderDetailsBean? = null
    /**
     * Read only when the call or copy button is tapped, so the value at tap time is used. While it
     * is null, a null phone number or tracking number is passed on.
     */
    internal var logisticsBean: LogisticsBean? = null
    override fun initData() {
        setTitleBar("订单详情")
        orderNumber = intent.extras?.getString("orderNumber")
        binding.details.recycleView.layoutManager = LinearLayoutManager(this)
        binding.details.recycleView.isNestedScrollingEnabled = false
        binding.details.zhifuList.layoutManager = LinearLayoutManager(this)
        binding.details.zhifuList.isNestedScrollingEnabled = false
        initWebViewSettings()
        binding.seeDetails.setOnClickListener {
            val bundle = Bundle()
            // The key is "orderNumber" but the value is the order's id, the same value
            // getOrderLogistics sends. Before the details arrive it is null.
            bundle.putString("orderNumber", orderDetails?.id)
            gotoActivity(LogisticsActivity::class.java, bundle)
        }

        binding.callKuaidi.setOnClickListener {
            val phone = logisticsBean?.courierPhone
            PhoneUtils.callPhone(this@UnReceiptOrderActivity,phone)
        }
        binding.copy.setOnClickListener {
            DialogUtils.copy(this@UnReceiptOrderActivity,logisticsBean?.trackingNumber)
        }
        // Called last, so the listeners and web view are set up before any reply can arrive.
        getOrderDetails()
    }

    internal fun getOrderDetails() {
        // Sends a one-entry map holding orderNumber. Only success handling is set here, and it is
        // delegated to the handler class.
        request {
            setResponse(
                HttpService.getService().getOrderDetails(
                    mutableMapOf(
                        "orderNumber" to orderNumber
                    )
                )
            )
            onSuccess(OrderDetailsSuccessHandler(this@UnReceiptOrderActivity))
        }
    }

    internal fun getOrderLogistics() {
        request {
            // Uses orderDetails?.id, so it must run after the details are stored; otherwise a null
            // id is sent.
            setResponse(HttpService.getService().getOrderLogistics(orderDetails?.id))
            onSuccess(OrderLogisticsSuccessHandler(this@UnReceiptOrderActivity))
        }
    }

    /**
     * 补充详细信息
     */
    internal fun initMsg() {
        // setAdapter forces the list to be non-null, so a missing orderDetails or item list throws
        // a NullPointerException here.
        setAdapter(orderDetails?.orderItemVOList)
        binding.details.allPrice.text = "¥ " + orderDetails?.productPrice
        binding.details.yunfei.text = "¥ " + orderDetails?.freight
        binding.details.orderPrice.text = "¥ " + orderDetails?.payPrice

        // Rows are added in display order: order number and creation time always, then payment
        // time and delivery time only when they are present. For example, a shipped order with
        // both times gets 4 rows. Status "4" may add a fifth row for the finish time.
        val list: MutableList<OrderTimeBean> = mutableListOf()
        list.add(
            OrderTimeBean(
                "订单编号", orderDetails?.orderNumber ?: ""
            )
        )
        list.add(
            OrderTimeBean(
                "下单时间", orderDetails?.createTime
                    ?: ""
            )
        )

        if (orderDetails?.payFinishTime != null) {
            list.add(
                OrderTimeBean(
                    "付款时间", orderDetails?.payFinishTime
                        ?: ""
                )
            )
        }
        if (orderDetails?.deliverDate != null) {
            list.add(
                OrderTimeBean(
                    "发货时间", orderDetails?.deliverDate
                        ?: ""
                )
            )
        }

        // Only statuses "3" to "7" are handled. Any other value, including null, keeps the
        // layout's default text and buttons and attaches no listener to them. Status "5" hides
        // both buttons.
        when (orderDetails?.orderStatus) {
            "3" -> {
                binding.details.orderStatus.text = "卖家已发货"
                binding.details.cancelOrder.text = "退款"
                binding.details.goPay.text = "确认收货"

                binding.details.goPay.setOnClickListener {
                    CircleDialog.Builder().setTitle("提示").setText("是否确认收货？")
                        .setPositive("确定") {
                            // Confirmation runs only after the user accepts the dialog; cancelling
                            // does nothing.
                            confirmOrder(orderDetails)
                            true
                        }
                        .setNegative("取消", null)
                        .show(supportFragmentManager)
                }

                binding.details.cancelOrder.setOnClickListener {
                    val bundle = Bundle()
                    // After-sales screens get the order number, not the id used for logistics.
                    bundle.putString("orderNumber", orderDetails?.orderNumber)
                    gotoActivity(AfterSalesActivity::class.java, bundle)
                }

            }
            "4" -> {
                binding.details.orderStatus.text = "交易成功"
                binding.details.cancelOrder.text = "售后"
                binding.details.goPay.text = "再来一单"

                if (orderDetails?.finishedTime != null) {
                    list.add(
                        OrderTimeBean(
                            "收货时间",
                            orderDetails?.finishedTime ?: ""
                        )
                    )
                }

                binding.details.goPay.setOnClickListener {
                    // Posts a tab switch with index 1 and then returns home; statuses "6" and "7"
                    // use the same pair for "再来一单".
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }


                binding.details.cancelOrder.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("orderNumber", orderDetails?.orderNumber)
                    gotoActivity(AfterSalesActivity::class.java, bundle)
                }
            }
            "5" -> {
                binding.details.orderStatus.text = "退款申请中"
                gone(binding.details.goPay)
                gone(binding.details.cancelOrder)
            }
            "6" -> {
                binding.details.orderStatus.text = "已退款"
                gone(binding.details.cancelOrder)
                binding.details.goPay.text = "再来一单"

                binding.details.goPay.setOnClickListener {
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }
            }
            "7" -> {
                binding.details.orderStatus.text = "退款失败"
                binding.details.cancelOrder.text = "售后"
                binding.details.goPay.text = "再来一单"

                binding.details.goPay.setOnClickListener {
                    EventBus.getDefault().post(SwitchMainTabEvent(1))
                    AppManager.getAppManager().goHome()
                }

                binding.details.cancelOrder.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("orderNumber", orderDetails?.orderNumber)
                    gotoActivity(AfterSalesActivity::class.java, bundle)
                }
            }
        }
        // Set after the when block so that the finish-time row added for status "4" is included.
        setPayMsgAdapter(list)
    }

    private fun confirmOrder(orderDetails: OrderDetailsBean?) {
        // ConfirmReceiptRequest receives the details and this activity; its result handling lives
        // in that class.
        request(ConfirmReceiptRequest(orderDetails, this))
    }


    private fun setAdapter(list: List<OrderItemVO>?) {
        // A new adapter is built on each call, replacing any earlier one.
        val adapter = OrderGoodAdapter(list!!)
        binding.details.recycleView.adapter = adapter
    }

    private fun setPayMsgAdapter(list: MutableList<OrderTimeBean>) {
        val adapter = UnReceiptOrderPayMsgAdapter(list)
        binding.details.zhifuList.adapter = adapter
    }

    private fun initWebViewSettings() {
        // Configures the map web view once, from initData, before anything is loaded into it.
        val webSettings: WebSettings = binding.map.getSettings()
        binding.map.requestFocusFromTouch() // 支持获取手势焦点，输入用户名、密码或其他
        // 处置Javascript
        webSettings.javaScriptEnabled = true                    //支持js
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setSupportZoom(false)                        //设置不支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件
        webSettings.displayZoomControls = false
        webSettings.setSupportMultipleWindows(true) // 多窗口
        webSettings.supportMultipleWindows()

        webSettings.domStorageEnabled = true                    //开启 DOM storage API 功能
        webSettings.databaseEnabled = true                     //开启 database storage API 功能
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT // 缓存模式
        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.setNeedInitialFocus(true) // 当webview调用requestFocus时为webview设置节点
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        // Compatibility mode lets a secure page load some insecure content, following the
        // WebView's own rules for this mode.
        webSettings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.defaultTextEncodingName = "UTF-8" // 设置编码格式
        webSettings.mediaPlaybackRequiresUserGesture = false //设置为false为可自动播放
        // Both clients are built with this activity as their context.
        binding.map.webChromeClient = ChromeClient(this)
        binding.map.webViewClient = MyWebClient(this)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the web view together with the activity so it stops work while hidden.
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view after the activity itself; the view must not be used after this
        // point.
        binding.map.destroy()
    }

}
