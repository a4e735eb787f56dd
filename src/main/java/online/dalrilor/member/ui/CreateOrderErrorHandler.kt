/*
 * On a failed order creation, only stops the progress indicator; no message is shown.
 */
package online.dalrilor.member.ui

internal class CreateOrderErrorHandler(
    private val activity: CommitOrderActivity
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        activity.stopProgress()
    }
}
