/*
 * Centered dialog that shows a tjm string and a QR code image. getInstance stores both values in
 * the fragment arguments, and onViewCreated reads them back into the views. onCreate applies a
 * no-title style, and onStart sizes the window to 240 dp wide with content height. Tapping the tjm
 * text copies it through DialogUtils, and the close view dismisses the dialog.
 */
package online.dalrilor.member.weight

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import online.dalrilor.member.R
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.utils.DialogUtils

class MyYqmDialog : DialogFragment(){

    private var rootView: View? = null
    companion object{
        /**
         * Values travel in the arguments Bundle, so they are read back from there in
         * onViewCreated, also after the fragment is recreated.
         */
        fun getInstance(tjm : String, qrcodeUrl : String) : MyYqmDialog{
            val bundle = Bundle()
            bundle.putString("tjm",tjm)
            bundle.putString("qrcodeUrl",qrcodeUrl)
            val fragment = MyYqmDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.pop_yqm_dialog, container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.findViewById<View>(R.id.close)?.setOnClickListener {
            dismiss()
        }

        // The keys must match those written in getInstance; either value may be null if the dialog
        // was created without them.
        val tjm = arguments?.getString("tjm")
        val qrcodeUrl = arguments?.getString("qrcodeUrl")
        val tjmView = rootView?.findViewById<TextView>(R.id.tjm)
        val qrCodeView = rootView?.findViewById<ImageView>(R.id.qr_code_img)
        tjmView?.text = tjm
        qrCodeView?.let {
            FunctionUtils.loadImageUrl(it,qrcodeUrl)
        }

        tjmView?.setOnClickListener {
            // Copies the text currently shown, which is the tjm value set above.
            DialogUtils.copy(context,tjmView.text.toString())
        }

    }

    /**
     * The window is sized in onStart because the dialog window exists by then; the width is fixed
     * at 240 dp converted by FunctionUtils.getDp, and the height follows the content.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        lp.width = FunctionUtils.getDp(240)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it takes effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Aspirin_Dialog)
    }
}
