/*
 * Shows a copy dialog built from the dialog_copy_msg layout. The title and message are filled in,
 * and a copy icon is drawn to the right of the message. Tapping the message passes it to copy,
 * which puts it on the clipboard and shows a toast. The commit and close buttons dismiss the
 * dialog, then call yes or no. After show, the window width is set to the display width minus
 * 40dp.
 */
package online.dalrilor.member.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import online.dalrilor.member.R

object DialogUtils {

    /**
     * 展示复制ui
     */
    fun showCopyDialog(
        context: Activity,
        title: String = "提示",
        message: String?,
        yes: () -> Unit,
        no: () -> Unit
    ) {
        val localBuilder = AlertDialog.Builder(context, R.style.dialogNoBg)
        val localLayoutInflater = LayoutInflater.from(context)
        val localView: View = localLayoutInflater.inflate(R.layout.dialog_copy_msg, null)
        localBuilder.setView(localView)
        val dialog = localBuilder.create()
        val messageTV = localView.findViewById<TextView>(R.id.message)
        val titleTV = localView.findViewById<TextView>(R.id.title)
        // Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
        // whose bounds are empty; the minimum size is used here.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_copy_yqm)
        drawable?.setBounds(
            0, 0,
            drawable.minimumWidth, drawable.minimumHeight
        );
        messageTV.setCompoundDrawables(null, null, drawable, null);
        messageTV.run {
            text = message
        }
        titleTV.run {
            text = title
        }
        // Tapping the message copies it and leaves the dialog open, so the user can still choose
        // commit or close.
        messageTV.setOnClickListener {
            copy(context, message)
        }
        // The dialog is dismissed before the callback runs, so yes and no always see it closed.
        localView.findViewById<View>(R.id.commit).setOnClickListener {
            dialog.dismiss()
            yes()
        }
        localView.findViewById<View>(R.id.close).setOnClickListener {
            dialog.dismiss()
            no()
        }
        dialog.show()
        // The width is changed only after show(), once the dialog window and its attributes are in
        // place.
        val display: Display = context.getWindowManager().getDefaultDisplay()
        val dialogWindow = dialog.getWindow()
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes()
        }
        if (lp != null) {
            // For example, if SizeUtils.dp2px(40F) gives 120px, a display 1080px wide makes the
            // dialog 960px wide.
            lp.width = display.getWidth() - SizeUtils.dp2px(40F)
        }
        val dialogWindow1 = dialog.getWindow()
        if (dialogWindow1 != null) {
            dialogWindow1.setAttributes(lp)
        }
    }

    /**
     * Puts the text on the primary clipboard as a plain-text clip labelled "Label" and confirms
     * with a toast. The context must be non-null, because null cannot be cast to ClipboardManager
     * and the cast throws.
     */
    fun copy(context: Context?, text: String?) {
        // Gets a handle to the clipboard service.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("Label", text)
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip)
        Toaster.show("已复制到粘贴板")
    }
}
