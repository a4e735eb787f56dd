/*
 * Handles a failed order-list request without any toast, only resetting paging and refresh state.
 */
package online.dalrilor.member.ui.search

class OrderListErrorHandler(private val activity: SearchResultActivity) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // pageNum drops by one but never below 1.
        if (activity.pageNum > 1) activity.pageNum--
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()
    }
}
