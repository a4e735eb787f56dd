/*
 * Handles a failed code request: stops progress, shows the exception message, and enables tvYzm
 * again.
 */
package online.dalrilor.member.ui

internal class LoginSendCodeFailure(
    private val activity: LoginActivity
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        activity.stopProgress()
        activity.showToast(exception.message)
        activity.binding.tvYzm.isEnabled = true
    }
}
