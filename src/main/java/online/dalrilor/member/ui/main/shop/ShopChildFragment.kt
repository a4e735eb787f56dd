/*
 * Shows a paged, two-column staggered grid of goods for one category. Pages are loaded from
 * HttpService through FunctionUtils.requestList, with pull-to-refresh and load-more. pageNum is
 * shared state: refresh and category events reset it to 1, load-more increments it, and a failed
 * request rolls that increment back. The category comes from the fragment's "id" argument until a
 * ClassEvent from EventBus replaces it. initData registers for those events and onDestroy
 * unregisters.
 */
package online.dalrilor.member.ui.main.shop

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import online.dalrilor.member.adapter.GoodAdapter
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.databinding.LayoutRecycleViewBinding
import online.dalrilor.member.event.ClassEvent
import online.dalrilor.member.kotlin.FunctionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopChildFragment : BaseBindingFragment<LayoutRecycleViewBinding>(LayoutRecycleViewBinding::inflate) {

    companion object {
        /**
         * The id travels in the arguments so getShopList can fall back to it; requireArguments
         * throws if the fragment was created without them.
         */
        fun getInstance(id: String?): ShopChildFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val shopChildFragment = ShopChildFragment()
            shopChildFragment.arguments = bundle
            return shopChildFragment
        }
    }

    private var categoryId: String? = null

    val adapter by lazy { GoodAdapter() }

    private var pageNum = 1

    override fun initData() {
        binding.recycleView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.recycleView.adapter = adapter
        // The guard stops a repeated initData call from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        getShopList()

        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            getShopList()
        }
        binding.refreshLayout.setOnLoadMoreListener{
            pageNum++
            getShopList()
        }
    }

    private fun getShopList() {
        val map = mutableMapOf<String, String?>()
        // categoryId stays null until a ClassEvent arrives, so early requests use the argument id.
        map["categoryId"] = categoryId ?: requireArguments().getString("id")
        FunctionUtils.requestList(this) {
            setResponse(HttpService.getService().getShopList(map, pageNum))
            onSuccess { list ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Page 1 (first load, refresh or new category) replaces the whole list, and later
                // pages append.
                if(pageNum == 1) {
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                }else {
                    adapter.addAll(list)
                }
                // total comes from the requestList scope; for example, 20 items shown with a total
                // of 20 turns further load-more off.
                binding.refreshLayout.setNoMoreData(adapter.itemCount >= total)
            }

            onError {
                // Undoing the load-more increment makes the next attempt request the same page
                // again; page 1 is never decremented.
                if (pageNum > 1) pageNum--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                this@ShopChildFragment.showToast(it.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClassEvent) {
        categoryId = event.categoryId
        // A new category restarts at page 1 so its results replace the old list instead of
        // appending to it.
        pageNum = 1
        getShopList()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
