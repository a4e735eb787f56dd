/*
 * Shows the shipment tracking details of one order. `initData` reads `orderNumber` from the
 * intent, sets up the list and the embedded WebView, then `getOrderLogistics` requests the order's
 * logistics through `HttpService`. On success the response is stored in `logisticsBean`, which the
 * call and copy buttons read later. Its fields fill the carrier label, the WebView trail page, the
 * address and the list of tracking entries. `onPause` and `onDestroy` pass the activity's
 * lifecycle on to the WebView.
 */
package online.dalrilor.member.ui.my_order

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.LogisticsBean
import online.dalrilor.member.bean.WuliuData
import online.dalrilor.member.databinding.ActLogisticsDetailBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.utils.DialogUtils
import online.dalrilor.member.utils.PhoneUtils
import online.dalrilor.member.weight.web.ChromeClient
import online.dalrilor.member.weight.web.MyWebClient

class LogisticsActivity : BaseBindingActivity<ActLogisticsDetailBinding>(ActLogisticsDetailBinding::inflate) {

    /**
     * Stays null until a request succeeds. The button handlers read it with safe calls, so a tap
     * before then passes null to `PhoneUtils` and `DialogUtils`.
     */
    var logisticsBean: LogisticsBean? = null
    /**
     * Null when the extra is absent; it is passed to the request unchanged.
     */
    private var orderNumber: String? = null

    override fun initData() {
        setTitleBar("物流详情")
        orderNumber = intent.extras?.getString("orderNumber")
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls its own
        // items.
        binding.recycleView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.callKuaidi.setOnClickListener {
            PhoneUtils.callPhone(this, logisticsBean?.courierPhone)
        }
        binding.copy.setOnClickListener {
            DialogUtils.copy(this, logisticsBean?.trackingNumber)
        }
        // The WebView settings and clients are installed before the request starts, so they are in
        // place when the success handler calls `loadUrl`.
        initWebViewSettings()
        getOrderLogistics()
    }

    private fun getOrderLogistics() {
        request {
            setResponse(HttpService.getService().getOrderLogistics(orderNumber))
            onSuccess {
               logisticsBean = it
                // A null result leaves every view as it was.
                if (logisticsBean!=null){
                    // Joins the carrier name and the tracking number with two spaces, e.g. "Name
                    // 12345".
                    binding.wuliuName.text = logisticsBean!!.trackingName+"  "+logisticsBean!!.trackingNumber
                    binding.map.loadUrl(logisticsBean!!.trailUrl)
                    setAdapter(logisticsBean!!.data)
                    binding.shouDetails.text = logisticsBean!!.address
                }
            }
        }
    }

    /**
     * Replaces the adapter on each call, so the list always shows only the latest response's
     * entries.
     */
    fun setAdapter(list: List<WuliuData>) {
        binding.recycleView.adapter = object :
            BaseQuickAdapter<WuliuData, QuickViewHolder>(list) {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WuliuData?) {
                holder.setText(R.id.status_title1, item?.status)
                holder.setText(R.id.time,item?.ftime)
                holder.setText(R.id.details,item?.context)
                // Only the first entry gets the status icon, the accent color and 15sp text; every
                // other entry gets the grey shape, grey text and 13sp. Both branches set the same
                // four properties, so a recycled holder never keeps the other row's style.
                if (position == 0) {
                    holder.setImageResource(R.id.status_img1, R.drawable.ic_order_status)
                    holder.setTextColor(R.id.status_title1,Color.parseColor("#0053F9"))
                    holder.setTextColor(R.id.time,Color.parseColor("#0053F9"))
                    holder.getView<TextView>(R.id.status_title1).textSize = 15f
                } else {
                    holder.setImageResource(R.id.status_img1, R.drawable.shape_aaaaaa_conner)
                    holder.setTextColor(R.id.status_title1,Color.parseColor("#888888"))
                    holder.setTextColor(R.id.time,Color.parseColor("#888888"))
                    holder.getView<TextView>(R.id.status_title1).textSize = 13f
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // Passing false leaves attaching the row to the RecyclerView.
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_wuliu, parent, false)
                return QuickViewHolder(view)
            }
        }
    }

    /**
     * Called once from `initData`, before any page is loaded.
     */
    private fun initWebViewSettings() {
        val settings = binding.map.settings
        binding.map.requestFocusFromTouch()
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportMultipleWindows(true)
        settings.supportMultipleWindows()
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.defaultTextEncodingName = "UTF-8"
        settings.mediaPlaybackRequiresUserGesture = false
        // Both clients receive this activity as their context.
        binding.map.webChromeClient = ChromeClient(this)
        binding.map.webViewClient = MyWebClient(this)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the activity.
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView after the activity's own teardown; the view must not be used
        // afterwards.
        binding.map.destroy()
    }
}
