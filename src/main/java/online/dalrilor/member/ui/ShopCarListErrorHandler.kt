/*
 * Error callback that stops the progress indicator first, then toasts the exception's message.
 */
package online.dalrilor.member.ui

class ShopCarListErrorHandler(private val activity: ShopCarActivity) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        activity.stopProgress()
        activity.showToast(exception.message)
    }
}
