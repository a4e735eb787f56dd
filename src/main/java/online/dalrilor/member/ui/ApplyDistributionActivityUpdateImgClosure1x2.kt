package online.dalrilor.member.ui

class ApplyDistributionActivityUpdateImgClosure1x2(private val activity: ApplyDistributionActivity) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        activity.showToast(ex.message)
        activity.stopProgress()
    }
}
