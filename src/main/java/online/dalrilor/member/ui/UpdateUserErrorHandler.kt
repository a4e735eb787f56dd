package online.dalrilor.member.ui

// Shows the error message and hides the progress indicator when the user update fails.
internal class UpdateUserErrorHandler(
    private val activity: UserSettingActivity
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        activity.showToast(it.message)
        activity.stopProgress()
    }
}
