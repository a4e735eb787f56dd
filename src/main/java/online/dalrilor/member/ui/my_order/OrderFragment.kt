/*
 * Shows a paged list of orders for the status passed in at creation, with pull-to-refresh and
 * load-more both feeding getOrderList. pageNum is shared state: it is reset to 1 to refresh,
 * raised by one to load more, and checked on success to choose between replacing and appending
 * rows. Adapter callbacks either call an order API and then reload, open a detail screen, or start
 * the address picker. The picked address comes back through onActivityResult, which uses the order
 * number kept in selectOrderId. A RefreshOrderEvent on the EventBus also reloads from page one.
 */
package online.dalrilor.member.ui.my_order

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import online.dalrilor.member.adapter.OrderAdapter
import online.dalrilor.member.adapter.OrderItemClickListener
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.databinding.FraMyOrderBinding
import online.dalrilor.member.event.RefreshOrderEvent
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.ui.address.AddressListActivity

class OrderFragment : BaseBindingFragment<FraMyOrderBinding>(FraMyOrderBinding::inflate),
    OrderItemClickListener {
    companion object {
        /**
         * Stores the status under "type"; initData reads it back and falls back to 0 when there
         * are no arguments.
         */
        fun getInstance(type: Int): OrderFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = OrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type = 0
    /**
     * Page to request next; the value 1 means the response replaces the whole list.
     */
    var pageNum = 1
    /**
     * Set by editAddress before the picker opens and read by upOrderAddress after it returns; it
     * is null when the clicked item was null.
     */
    private var selectOrderId: String? = null
    private val adapter by lazy {
        OrderAdapter(this)
    }

    fun refresh() {
        pageNum = 1
        getOrderList()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        type = arguments?.getInt("type") ?: 0
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        setAdapter()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            getOrderList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request, so onSuccess sees a value above 1 and appends.
            pageNum++
            getOrderList()
        }
        // Starts a refresh, which runs the refresh listener above and loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    private fun getOrderList() {
        requestList {
            val map = mutableMapOf<String, Any>()
            map["orderStatus"] = type
            map["pageNum"] = pageNum
            map["pageSize"] = HttpService.PAGE_SIZE
            setResponse(HttpService.service.getOrderList(map))
            onSuccess {
                if (pageNum == 1) {
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.addAll(it)
                }
                // Both finish calls run because this one callback serves both the refresh and
                // load-more gestures.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // total comes from the list response. For example, with total 25 and 20 rows
                // loaded, load-more stays on; once 25 rows are loaded, 25 <= 25 turns it off.
                binding.refreshLayout.setNoMoreData(total <= adapter.itemCount)
            }
            onError(OrderListErrorHandler(this@OrderFragment))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshOrderEvent) {
        refresh()
    }

    private fun setAdapter() {
        binding.recycleView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 is the result code returned by the address picker
        if (data != null && resultCode == 17) {
            // A missing extra leaves addressBean null, so a null addressId is sent.
            val addressBean = data.getParcelableExtra<AddressBean>("address")
            upOrderAddress(addressBean?.id)
        }
    }

    private fun upOrderAddress(addressId: String?) {
        request {
            setResponse(HttpService.service.upOrderAddress(mutableMapOf<String, Any?>().apply {
                this["orderNumber"] = selectOrderId
                this["addressId"] = addressId
            }))
            onSuccess(UpdateOrderAddressSuccessHandler(this@OrderFragment))
        }
    }

    override fun editAddress(item: OrderItemBean?) {
        selectOrderId = item?.orderNumber
        // onActivityResult checks for 17 as the result code, not as this request code.
        startActivityForResult(
            Intent(requireContext(), AddressListActivity::class.java), 17
        )
    }

    override fun cancelOrder(item: OrderItemBean?) {
        request {
            setResponse(HttpService.service.cancelOrder(mutableMapOf<String, Any?>().apply {
                this["orderNumber"] = item?.orderNumber
            }))
            onSuccess {
                showToast("订单已取消！")
                // Reloads from page one so the cancelled order shows its new state.
                refresh()
            }
        }
    }

    override fun clickOrder(item: OrderItemBean?) {
        val bundle = Bundle().apply {
            putString("orderNumber", item?.orderNumber)
        }
        // Statuses "0", "1" and "2" open the unpaid detail screen. Any other value, including a
        // null item, opens UnReceiptOrderActivity.
        when (item?.orderStatus) {
            "0","1","2" -> gotoActivity(UnPayOrderDetailsActivity::class.java, bundle)
            else -> {
                gotoActivity(UnReceiptOrderActivity::class.java, bundle)
            }
        }
    }

    override fun confirmOrder(item: OrderItemBean?) {
        request {
            setResponse(HttpService.service.confirmReceipt(mutableMapOf<String, Any?>().apply {
                this["orderNumber"] = item?.orderNumber
            }))
            onSuccess {
                showToast("已确认收货！")
                // Reloads from page one so the confirmed order shows its new state.
                refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

}
