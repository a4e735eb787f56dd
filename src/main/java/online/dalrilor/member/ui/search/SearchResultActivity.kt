/*
 * A search results screen that shows goods, articles or orders, depending on the "type" extra.
 * initData reads the extras, attaches the layout manager and adapter for that type, hooks up the
 * search button and the refresh and load-more gestures, and then starts the first search. search()
 * routes each request to the loader for the same type. pageNum is shared paging state: a new
 * search, a refresh or an order action resets it to 1, and load-more increments it. Order-row
 * callbacks cancel, confirm, open or re-address orders; address editing round-trips through an
 * address picker and onActivityResult.
 */
package online.dalrilor.member.ui.search

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import online.dalrilor.member.adapter.FindAdapter
import online.dalrilor.member.adapter.GoodAdapter
import online.dalrilor.member.adapter.OrderAdapter
import online.dalrilor.member.adapter.OrderItemClickListener
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.databinding.ActSearchResultBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.ui.address.AddressListActivity
import online.dalrilor.member.ui.my_order.UnPayOrderDetailsActivity
import online.dalrilor.member.ui.my_order.UnReceiptOrderActivity

class SearchResultActivity :
    BaseBindingActivity<ActSearchResultBinding>(ActSearchResultBinding::inflate), OrderItemClickListener {

    //0商品1文章2订单
    private var type = 0
    /**
     * Query text sent with every request. It starts from the "searchName" extra and is replaced
     * only when the search button is pressed with non-blank text.
     */
    private var searchName: String? = null


    /**
     * Created lazily, so only the adapter that initData attaches for the current type is ever
     * built there.
     */
    internal val findAdapter: FindAdapter by lazy(FindAdapterFactory)
    internal val goodAdapter: GoodAdapter by lazy(GoodAdapterFactory)

    internal val orderAdapter: OrderAdapter by lazy {
        OrderAdapter(this)
    }


    override fun initData() {
        // A missing extras bundle or key yields 0, so goods search is the default.
        type = intent.extras?.getInt("type") ?: 0
        searchName = intent.extras?.getString("searchName")
        binding.etSearch.setText(searchName)
        binding.back.setOnClickListener {
            finish()
        }
        binding.tvSearch.setOnClickListener {
            val string = binding.etSearch.text.toString()
            // Whitespace-only input is rejected, but an accepted query is stored untrimmed.
            if (string.trim().isEmpty()) {
                showToast("请输入搜索内容")
                return@setOnClickListener
            }
            searchName = string
            // A new query must start again from its first page.
            pageNum = 1
            search()
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            search()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is bumped before search(), so the request asks for the next page. For
            // example, after page 1 has loaded, load-more requests page 2.
            pageNum++
            search()
        }
        // Type 0 uses a two-column staggered grid of goods, type 1 a list of articles, and any
        // other value a list of orders. This must match the dispatch in search().
        when (type) {
            0 -> {
                binding.recycleView.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.recycleView.adapter = goodAdapter
            }
            1 -> {
                binding.recycleView.layoutManager = LinearLayoutManager(this)
                binding.recycleView.adapter = findAdapter
            }
            else -> {
                binding.recycleView.layoutManager = LinearLayoutManager(this)
                binding.recycleView.adapter = orderAdapter
            }
        }
        search()
    }

    /**
     * Uses the same type mapping as the adapter choice in initData, so results land in the adapter
     * that is attached.
     */
    private fun search() {
        when (type) {
            0 -> {
                searchGood()
            }
            1 -> {
                getArticleList()
            }
            else -> {
                getOrderList()
            }
        }
    }

    /**
     * Read and written from outside this class (see ConfirmReceiptSuccessHandler), so it is not
     * private.
     */
    var pageNum = 1

    /**
     * 商品
     */
    private fun searchGood() {
        // Only the search text goes into this map. The request object also receives the activity.
        val map = mutableMapOf("searchValue" to searchName)
        requestList(GoodListRequest(map, this@SearchResultActivity))
    }

    /**
     * 文章列表
     */
    private fun getArticleList() {
        requestList {
            val map = mutableMapOf(
                "name" to searchName,
                "pageNum" to pageNum,
                "pageSize" to HttpService.PAGE_SIZE
            )
            setResponse(HttpService.getService().getArticleList(map))
            // Passes the requestList builder (this) as well as the activity to the handlers.
            onSuccess(ArticleListSuccessHandler(this@SearchResultActivity, this))
            onError(ArticleListErrorHandler(this@SearchResultActivity))
        }
    }

    /**
     * 订单列表
     */
    internal fun getOrderList() {
        requestList {
            // Orders are matched by product name, not by order number.
            val map = mutableMapOf(
                "productName" to searchName,
                "pageNum" to pageNum,
                "pageSize" to HttpService.PAGE_SIZE
            )
            setResponse(HttpService.getService().getOrderList(map))
            onSuccess(OrderListSuccessHandler(this@SearchResultActivity, this))
            onError(OrderListErrorHandler(this@SearchResultActivity))
        }
    }

    /**
     * Set by editAddress before the address picker opens, and read by upOrderAddress when a picked
     * address comes back.
     */
    private var selectOrderId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when data is present and the result code is 17; the request code is not
        // checked.
        if (data != null && resultCode == 17) {
            // If no address comes back, a null addressId is sent.
            val bean: AddressBean? = data.getParcelableExtra("address")
            upOrderAddress(bean?.id)
        }
    }

    /**
     * 修改订单地址
     */
    private fun upOrderAddress(addressId: String?) {
        request {
            val map = mutableMapOf(
                "orderNumber" to selectOrderId,
                "addressId" to addressId
            )
            setResponse(HttpService.getService().upOrderAddress(map))
            onSuccess(UpdateOrderAddressSuccessHandler(this@SearchResultActivity))
        }
    }

    override fun editAddress(item: OrderItemBean?) {
        selectOrderId = item?.orderNumber
        startActivityForResult(Intent(this, AddressListActivity::class.java), 17)
    }

    override fun cancelOrder(item: OrderItemBean?) {
        request {
            // On success, paging is reset and the order list is reloaded so the cancelled order's
            // new state appears.
            val map = mutableMapOf("orderNumber" to item?.orderNumber)
            setResponse(HttpService.getService().cancelOrder(map))
            onSuccess {
                showToast("订单已取消！")
                pageNum = 1
                getOrderList()
            }
        }
    }

    override fun clickOrder(item: OrderItemBean?) {
        // 状态0、1、2进入订单详情，其余进入待收货页
        val bundle = Bundle()
        // A null item or status falls into the else branch.
        when (item?.orderStatus) {
            "0", "1", "2" -> {
                bundle.putString("orderNumber", item?.orderNumber)
                gotoActivity(UnPayOrderDetailsActivity::class.java, bundle)
            }
            else -> {
                bundle.putString("orderNumber", item?.orderNumber)
                gotoActivity(UnReceiptOrderActivity::class.java, bundle)
            }
        }
    }

    override fun confirmOrder(item: OrderItemBean?) {
        request(ConfirmReceiptRequest(item, this@SearchResultActivity))
    }
}
