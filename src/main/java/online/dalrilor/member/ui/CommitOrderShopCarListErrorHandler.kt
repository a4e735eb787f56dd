/*
 * On a failed cart list request, stops the progress indicator first and then shows the exception
 * message as a toast.
 */
package online.dalrilor.member.ui

internal class CommitOrderShopCarListErrorHandler(
    private val activity: CommitOrderActivity
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        activity.stopProgress()
        activity.showToast(error.message)
    }
}
