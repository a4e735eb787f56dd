/*
 * Handles an exception by toasting its message and stopping the activity's progress display.
 */
package online.dalrilor.member.ui

class ImageUploadErrorHandler(private val activity: ApplyDistributionActivity) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        activity.showToast(ex.message)
        activity.stopProgress()
    }
}
