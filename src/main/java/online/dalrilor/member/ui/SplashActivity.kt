/*
 * Shows a privacy consent dialog on first launch, then records consent, enables the map, location
 * and analytics SDKs, and routes to the main or login screen. initData picks the path: the
 * dialog's confirm button and the non-first-launch branch both end in initView, so consent is
 * granted before any SDK is initialised. Link data in the launching intent, and in any later
 * intent, goes to the UMLink SDK. Its callbacks in umLinkListener record share and invitation data
 * in MyApplication and can open a goods detail screen.
 */
package online.dalrilor.member.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.umeng.commonsdk.UMConfigure
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.databinding.ActSplashBinding
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.LogUtils
import online.dalrilor.member.utils.ScreenUtils
import java.util.HashMap
import kotlin.system.exitProcess

class SplashActivity : BaseBindingActivity<ActSplashBinding>(ActSplashBinding::inflate) {

    override fun initData() {
        // The dialog appears only while CacheUtil still reports a first launch; choosing confirm
        // clears that flag, so later launches go straight to initView.
        if (CacheUtil.isFirst()) {
            infoDialog()
        } else {
            initView()
        }
    }

    private fun infoDialog() {
        val dialogBuilder = AlertDialog.Builder(this@SplashActivity, R.style.AlertDialog)
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.information_dialog_layout, null)
        val tvCancle = dialogView.findViewById<TextView>(R.id.cancle)
        val tvSure = dialogView.findViewById<TextView>(R.id.sure)
        val txt2 = dialogView.findViewById<TextView>(R.id.txt2)
        val s = SpannableStringBuilder()
        s.append(txt2.text.toString())
        // Makes the first eleven characters of the dialog text a clickable link to the privacy
        // page, so txt2's layout text must be at least eleven characters long or setSpan throws.
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoActivity(WebActivity::class.java, Bundle().let {
                    it.putString("url", ConfigMsg.PRIVACY)
                    it.putString("title", "隐私协议")
                    it
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#009FFF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt2.text = s
        // A transparent highlight stops the tapped link from showing a coloured background;
        // LinkMovementMethod is what makes the span receive clicks.
        txt2.highlightColor = ContextCompat.getColor(this@SplashActivity, android.R.color.transparent)
        txt2.movementMethod = LinkMovementMethod.getInstance()

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)

        val alertDialog = dialogBuilder.create()
        val window = alertDialog.window!!
        window.setGravity(Gravity.CENTER)
        // This call comes after create(), so it overrides the builder's setting; back presses and
        // outside touches cannot close the dialog, and the user must pick one of the two buttons.
        alertDialog.setCancelable(false)
        alertDialog.show()
        tvCancle.setOnClickListener {
            alertDialog.dismiss()
            // Declining ends the whole process, so no SDK is initialised without consent.
            exitProcess(0)
        }

        tvSure.setOnClickListener {
            CacheUtil.setFirst(false)
            alertDialog.dismiss()
            initView()
        }

        // The window attributes are set after show(); on a 1080 px wide screen the dialog becomes
        // 918 px wide and as tall as its content.
        val mParams = alertDialog.window!!.attributes
        val screenWight = ScreenUtils.getScreenWidth()
        mParams.width = (screenWight * 0.85).toInt()
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        alertDialog.window!!.attributes = mParams
    }

    private fun initView() {
        // The privacy show and agree calls for each map, search and location SDK, and the policy
        // grant for analytics, come before UMConfigure.init.
        CacheUtil.setAgreePrivacy(true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        UMConfigure.submitPolicyGrantResult(this, true)
        UMConfigure.init(this, ConfigMsg.UM_APP_KEY, "android", UMConfigure.DEVICE_TYPE_PHONE, "")
        //umlink相关代码，获得传递的参数
        MobclickLink.handleUMLinkURI(this, intent.data, umLinkListener)
        // Chooses the next screen by the cached login state.
        if (CacheUtil.isLogin()) {
            gotoActivity(MainActivity::class.java, null, true)
        } else {
            gotoActivity(LoginActivity::class.java, null, true)
        }
    }

    /**
     * This property is initialised when the activity is constructed, so it already exists when
     * initView and onNewIntent pass it to handleUMLinkURI.
     */
    private val umLinkListener: UMLinkListener = object : UMLinkListener {
        override fun onLink(path: String?, query_params: HashMap<String, String>?) {
            // Any non-empty parameter map marks the session as shared; shareUserId becomes null
            // when the map has no userId key.
            if (!(query_params.isNullOrEmpty())) {
                MyApplication.isShare = true
                MyApplication.shareUserId = query_params["userId"]
            }
            val handler = Handler(Looper.getMainLooper())
            // Posting 500 ms later on the main looper means this block runs after the navigation
            // that initView starts. For example, path "/home" with type "0" and goodId "42" opens
            // GoodDetailsActivity with id "42", and type "1" only stores the invitation code.
            handler.postDelayed({
                if (path == "/home") {
                    query_params?.apply {
                        when (get("type")) {
                            "0" -> {
                                gotoActivity(
                                    GoodDetailsActivity::class.java, Bundle().let {
                                        val id = get("goodId")
                                        it.putString("id", id)
                                        it
                                    }
                                )
                            }

                            "1" -> {
                                MyApplication.invitationCode = get("invitationCode")
                            }
                        }
                    }
                }
            }, 500)
        }

        // UMLink深度链接的使用
        override fun onInstall(install_params: HashMap<String, String>?, uri: Uri?) {
            // Returns when there are neither install parameters nor a URI string to process.
            if (install_params.isNullOrEmpty() && uri.toString().isEmpty()) {
                return
            }
            install_params?.let {
                if (it.isNotEmpty()) {
                    // install parameters need no extra handling
                }
            }
            if (uri.toString().isNotEmpty() && uri.toString().isNotEmpty()) {
                // Passes the install-time URI back through handleUMLinkURI with this same
                // listener, so a deferred link ends up in onLink like a direct one.
                MobclickLink.handleUMLinkURI(this@SplashActivity, uri, this)
            }
        }

        override fun onError(message: String?) {
            LogUtils.e(message)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles link data from intents delivered to this already-running activity, which
        // onCreate never sees.
        MobclickLink.handleUMLinkURI(this, intent.data, umLinkListener)
    }
}
