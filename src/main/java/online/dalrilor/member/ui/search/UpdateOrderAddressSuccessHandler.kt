/*
 * Shows a fixed success toast and ignores the returned string.
 */
package online.dalrilor.member.ui.search

class UpdateOrderAddressSuccessHandler(
    private val activity: SearchResultActivity
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.showToast("修改成功！")
    }
}
