package online.dalrilor.member.ui

internal class CommitOrderActivityGetDataClosure1x2(
    private val activity: CommitOrderActivity
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        activity.stopProgress()
        activity.showToast(error.message)
    }
}
