/*
 * Puts a page of orders into the order adapter, then ends refresh and load-more and sets the
 * no-more-data flag.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.bean.OrderItemBean
import online.dalrilor.member.kotlin.HttpRequestListDsl

class OrderListSuccessHandler(
    private val activity: SearchResultActivity, private val dsl: HttpRequestListDsl<OrderItemBean>
) : (List<OrderItemBean>) -> Unit {
    override fun invoke(it: List<OrderItemBean>) {
        // Page 1 replaces all items; later pages append.
        if (activity.pageNum == 1) {
            activity.orderAdapter.items = it
            activity.orderAdapter.notifyDataSetChanged()
        } else {
            activity.orderAdapter.addAll(it)
        }
        // Total 12 with 12 items shown gives true, so load-more stops.
        val noMoreData = dsl.total <= activity.orderAdapter.itemCount
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()
        activity.binding.refreshLayout.setNoMoreData(noMoreData)
    }
}
