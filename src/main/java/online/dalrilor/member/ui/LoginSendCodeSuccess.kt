/*
 * Handles a sent code: stops progress, confirms with a toast, disables tvYzm and starts the
 * activity's timer.
 */
package online.dalrilor.member.ui

internal class LoginSendCodeSuccess (
    private val activity: LoginActivity
) : (String) -> Unit {
    override fun invoke(result: String) {
        activity.stopProgress()
        activity.showToast("验证码已发送！")
        activity.binding.tvYzm.isEnabled = false
        activity.timer.start()
    }

}
