/*
 * Stops progress after an upload, then keeps and displays the first returned URL.
 */
package online.dalrilor.member.ui.shoe

import online.dalrilor.member.kotlin.FunctionUtils

internal class ImageUploadSuccessHandler(private val activity: ManagerShoeActivity) : (List<String>?) -> Unit {
  override fun invoke(list: List<String>?) {
    activity.stopProgress()
    // A null or empty result leaves the current imageUrl and image untouched.
    if (list != null && list.isNotEmpty()) {
      activity.imageUrl = list[0]
      FunctionUtils.loadImageUrl(activity.binding.bindUserImg, activity.imageUrl)
    }
  }
}
