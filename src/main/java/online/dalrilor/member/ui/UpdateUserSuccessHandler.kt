package online.dalrilor.member.ui

// Hides the progress indicator once the user update succeeds.
internal class UpdateUserSuccessHandler(
    private val activity: UserSettingActivity
) : (String?) -> Unit {

    override fun invoke(s: String?) {
        activity.stopProgress()
    }
}
