package online.dalrilor.member.ui.shoe

internal class ManagerShoeActivityUpdateImgClosure1x2(private val activity: ManagerShoeActivity) : (Exception) -> Unit {
  override fun invoke(it: Exception) {
    activity.showToast(it.message)
    activity.stopProgress()
  }
}
