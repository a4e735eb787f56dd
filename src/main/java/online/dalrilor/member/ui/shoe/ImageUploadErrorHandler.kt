/*
 * When an upload fails, shows the exception message and stops the activity's progress indicator.
 */
package online.dalrilor.member.ui.shoe

internal class ImageUploadErrorHandler(private val activity: ManagerShoeActivity) : (Exception) -> Unit {
  override fun invoke(it: Exception) {
    activity.showToast(it.message)
    activity.stopProgress()
  }
}
