/*
 * Handles a failed order-list request by stepping the fragment's page number back and ending both
 * refresh and load-more on its refresh layout.
 */
package online.dalrilor.member.ui.my_order

/**
 * 处理订单列表请求错误：结束刷新和加载更多
 */
internal class OrderListErrorHandler(private val fragment: OrderFragment) :
    (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // Never goes below 1: page 3 becomes 2, while page 1 stays 1.
        if (fragment.pageNum > 1) fragment.pageNum--
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.refreshLayout.finishLoadMore()
    }
}
