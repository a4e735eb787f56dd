/*
 * Once receipt is confirmed, shows a toast, resets paging to page one and reloads the order list.
 */
package online.dalrilor.member.ui.search

internal class ConfirmReceiptSuccessHandler(
    private val activity: SearchResultActivity
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        activity.showToast("已确认收货！")
        activity.pageNum = 1
        activity.getOrderList()
    }
}
