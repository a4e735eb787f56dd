/*
 * Ends the progress indicator and shows the exception's message in a toast when removing a cart
 * item fails.
 */
package online.dalrilor.member.ui

internal class RemoveShopCarErrorHandler(private val activity: ShopCarActivity) : Function1<Exception, Unit> {

    override fun invoke(ex: Exception) {
        activity.stopProgress()
        activity.showToast(ex.message)
    }

}
