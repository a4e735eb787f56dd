/*
 * Builds a popup that shows an acupoint's description and detail image. A close control dismisses
 * it, and another control opens the same image in a full-screen viewer. The whole view is set up
 * once, in init.
 */
package online.dalrilor.member.ui.device

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.enums.MediaType

import online.dalrilor.member.R
import online.dalrilor.member.bean.AcupointBean
import online.dalrilor.member.kotlin.getDp
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.kotlin.width

/**
 * data may be null; the message is then hidden and the image and viewer get a null URL.
 */
class ShowBigXueWeiDialog(private val context: Activity, private var data: AcupointBean?) : PopupWindow() {

    private val rootView: View

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_xuewei_big, null, false)
        contentView = rootView
        // The popup is the screen width minus 24dp and a fixed 500dp tall.
        width = width(context) - getDp(24).toInt()
        height = getDp(500).toInt()
        isFocusable = true
        // A fully transparent background goes with isOutsideTouchable, so a touch outside the
        // popup dismisses it.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.DialogAnimation
        isOutsideTouchable = true
        isTouchable = true
        rootView.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        val message = rootView.findViewById<TextView>(R.id.xuewei_msg)
        val img = rootView.findViewById<ImageView>(R.id.xuewei_img)
        // A null or empty description hides the text view so it takes no space.
        if (data?.description.isNullOrEmpty()) message.gone() else {
            message.visible()
            message.text = data?.description
        }
        loadImageUrl(img, data?.detail)
        rootView.findViewById<View>(R.id.show_big_img).setOnClickListener {
            // The viewer animates from the small image view and shows a one-item list that starts
            // at position 0.
            OpenImage.with(context).setClickImageView(img)
                .setOpenImageStyle(R.style.MyAppPhotosTheme)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(mutableListOf(data?.detail), MediaType.IMAGE)
                .setClickPosition(0).show()
        }
    }

}
