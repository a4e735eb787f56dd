/*
 * Shows the home feed: one header item from getIndex followed by paged BannerBean rows, all in a
 * single RecyclerView with pull-to-refresh and load-more. A refresh resets pageNum and reloads the
 * header. Whether that succeeds or fails, it clears items and then calls getListData, so list
 * pages always load after the header. Load-more bumps pageNum and appends the next page to the
 * same items list. Taps on both row types go through clickListener to setItemClick, which routes
 * by goType.
 */
package online.dalrilor.member.ui.main.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.BannerBean
import online.dalrilor.member.databinding.FraHomeBinding
import online.dalrilor.member.event.SwitchMainTabEvent
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.ui.LoginActivity
import online.dalrilor.member.ui.WebActivity
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.main.find.FindDetailsActivity
import online.dalrilor.member.ui.search.SearchActivity
import online.dalrilor.member.utils.CacheUtil
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseBindingFragment<FraHomeBinding>(FraHomeBinding::inflate) {

    private val adapter = MultiTypeAdapter()

    private val items = ArrayList<Any>()

    private var pageNum: Int = 1

    override fun initData() {
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        adapter.register(BannerViewBinder(requireActivity(), clickListener))
        adapter.register(BannerBean::class.java, HomeItemViewBinder(clickListener))
        binding.recycleView.adapter = adapter

        binding.refreshLayout.setEnableLoadMore(true)

        // pageNum must be reset before getBanner, because getListData reads it once the header
        // request completes.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            getBanner()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            pageNum++
            getListData()
        }
        binding.searchBar.searchLayout.setOnClickListener {
            gotoActivity(SearchActivity::class.java, Bundle().apply {
                putInt("type", 0)
            })
        }

        getBanner()
    }

    /**
     * On failure the list is still cleared and reloaded, so the feed shows without a header.
     */
    private fun getBanner() = request {
        response = HttpService.service.getIndex()
        onSuccess {
            items.clear()
            if (it != null) {
                items.add(it)
            }

            adapter.items = items
            adapter.notifyDataSetChanged()

            getListData()
        }
        onError {
            items.clear()
            adapter.items = items
            adapter.notifyDataSetChanged()
            getListData()
        }
    }

    fun getListData() = requestList {
        response = HttpService.service.getIndexList(pageNum)
        onSuccess {
            // The same callback serves refresh and load-more, so both indicators are finished
            // whichever one started it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            items.addAll(it)
            adapter.items = items
            adapter.notifyDataSetChanged()

            // Only BannerBean entries are counted against total; for example, with total 20 and 20
            // rows loaded, load-more is turned off.
            binding.refreshLayout.setNoMoreData(
                items.count { it is BannerBean } >= total
            )
        }
        onError {
            showToast(it.message)
            // Undoes the increment from the load-more listener so the next pull retries the same
            // page; page 1 is never decremented.
            if (pageNum > 1) pageNum--

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private val clickListener = object : OnItemClickListener {
        override fun click(item: BannerBean) {
            setItemClick(item)
        }
    }

    private fun setItemClick(item: BannerBean?) {
        if (item == null) return

        // For every goType except "4", a goalId of "0" means there is nothing to open; type "4"
        // uses goLink instead.
        if (item.goType != "4") {
            if (item.goalId == "0") {
                return
            }
        }

        when (item.goType) {
            "1" -> {
                gotoActivity(
                    GoodDetailsActivity::class.java, Bundle().apply {
                        putString("id", item.goalId)
                    }
                )
            }
            "2" -> {
                // Posts an event rather than navigating, passing tab index 1 and the goalId.
                EventBus.getDefault().post(SwitchMainTabEvent(1, item.goalId))
            }
            "3" -> {
                gotoActivity(
                    FindDetailsActivity::class.java, Bundle().apply {
                        putString("id", item.goalId)
                    }
                )
            }
            "4" -> {
                // Web pages need a logged-in user; otherwise only the login screen opens and the
                // link is dropped.
                if (!CacheUtil.isLogin()) {
                    gotoActivity(LoginActivity::class.java)
                    return
                }

                gotoActivity(
                    WebActivity::class.java,
                    Bundle().apply {
                        putString("url", item.goLink)
                        // The page title is a fixed string, not taken from the item.
                        putString("title", "农场")
                    })
            }
        }
    }

}
