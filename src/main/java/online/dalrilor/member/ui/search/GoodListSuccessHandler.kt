/*
 * Puts a page of shop goods into the goods adapter, ending refresh and load-more before it updates
 * the list.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.bean.ShopGoodBean
import online.dalrilor.member.kotlin.HttpRequestListDsl

class GoodListSuccessHandler(
    private val activity: SearchResultActivity, private val dsl: HttpRequestListDsl<ShopGoodBean>
) : (List<ShopGoodBean>) -> Unit {
    override fun invoke(it: List<ShopGoodBean>) {
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()
        // Page 1 replaces all items; later pages append.
        if (activity.pageNum == 1) {
            activity.goodAdapter.items = it
            activity.goodAdapter.notifyDataSetChanged()
        } else {
            activity.goodAdapter.addAll(it)
        }
        // Total 40 with 40 items shown gives true, so load-more stops.
        val noMoreData = activity.goodAdapter.itemCount >= dsl.total
        activity.binding.refreshLayout.setNoMoreData(noMoreData)
    }
}
