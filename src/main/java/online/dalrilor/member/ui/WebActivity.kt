/*
 * Shows a web page in a WebView, taking the "url" and "title" from the launching intent's extras.
 * initData sets the title bar, applies the WebView settings and clients, then loads the page with
 * the cached access token sent both as a "token" query parameter and as a "token" request header.
 * The WebView is paused and destroyed together with the activity.
 */
package online.dalrilor.member.ui

import android.webkit.WebSettings
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActWebBinding
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.weight.web.ChromeClient
import online.dalrilor.member.weight.web.MyWebClient

class WebActivity : BaseBindingActivity<ActWebBinding>(ActWebBinding::inflate) {



    override fun initData() {
        val url = intent.extras?.getString("url")
        val title = intent.extras?.getString("title")
        setTitleBar(title)
        initWebViewSettings()
        val map = hashMapOf<String, String>()
        map["token"] = CacheUtil.getAccessToken()
        // If no "url" extra was passed, the WebView is configured but nothing is loaded.
        url?.let {
            val dstr =
                if (it.indexOf("?") != -1) it + "&token=${CacheUtil.getAccessToken()}" else "${it}?token=${CacheUtil.getAccessToken()}"
            binding.webview.loadUrl(dstr, map)
        }
    }

    private fun initWebViewSettings() {
        val webSettings = binding.webview.settings
        // Gives the WebView focus so page inputs can receive touch and keyboard events.
        binding.webview.requestFocusFromTouch()
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportMultipleWindows(true)
        webSettings.supportMultipleWindows()
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.setNeedInitialFocus(true)
        webSettings.loadsImagesAutomatically = true
        //允许混合内容运行
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.defaultTextEncodingName = "UTF-8"
        //是否需要触摸播放音乐
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Both clients receive this activity and are installed after all settings are applied.
        binding.webview.webChromeClient = ChromeClient(this)
        binding.webview.webViewClient = MyWebClient(this)


    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the WebView must not be touched again once this line has
        // run.
        binding.webview.destroy()
    }

}
