/*
 * On a failed address request, shows the exception message as a toast and then stops the progress
 * indicator.
 */
package online.dalrilor.member.ui

internal class CommitOrderAddressErrorHandler(
    private val activity: CommitOrderActivity
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        activity.showToast(error.message)
        activity.stopProgress()
    }
}
