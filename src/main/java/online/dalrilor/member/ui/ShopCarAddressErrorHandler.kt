/*
 * Error callback that toasts the exception's message, then stops the activity's progress
 * indicator.
 */
package online.dalrilor.member.ui

class ShopCarAddressErrorHandler(private val activity: ShopCarActivity) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        activity.showToast(exception.message)
        activity.stopProgress()
    }
}
