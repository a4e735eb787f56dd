/*
 * Stores the first uploaded image string in the activity field chosen by requestCode and updates
 * the matching view.
 */
package online.dalrilor.member.ui

import com.bumptech.glide.Glide

class ImageUploadSuccessHandler(
    private val activity: ApplyDistributionActivity,
    private val requestCode: Int
) : (List<String>?) -> Unit {
    override fun invoke(images: List<String>?) {
        // Stops progress before the guard, so a null or empty list still ends it but changes
        // nothing else.
        activity.stopProgress()
        if (images == null || images.isEmpty()) return
        // 34 and 51 are the two ID card images; any other code is the yy photo
        when (requestCode) {
            34 -> {
                activity.card1 = images[0]
                Glide.with(activity).load(images[0]).into(activity.binding.cardImg1)
                // Only code 34 calls verIdCard, and only after card1 is set.
                activity.verIdCard()
            }
            51 -> {
                activity.card2 = images[0]
                Glide.with(activity).load(images[0]).into(activity.binding.cardImg2)
            }
            else -> {
                activity.yyPhotoPath = images[0]
                activity.binding.yyPhoto.text = "已上传"
            }
        }
    }
}
