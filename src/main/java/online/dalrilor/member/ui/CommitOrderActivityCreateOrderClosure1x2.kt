package online.dalrilor.member.ui

internal class CommitOrderActivityCreateOrderClosure1x2(
    private val activity: CommitOrderActivity
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        activity.stopProgress()
    }
}
