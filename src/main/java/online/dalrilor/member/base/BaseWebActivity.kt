/*
 * Adds WebView handling to BaseActivity. A subclass passes its WebView to initWebView, which
 * stores it and applies JavaScript, DOM storage, database, caching, file access and zoom settings.
 * After that, the back key walks the WebView's own history before it leaves the screen.
 */
package online.dalrilor.member.base

import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView

abstract class BaseWebActivity : BaseActivity() {
    var mWebView: WebView? = null

    fun initWebView(view: WebView?) {
        mWebView = view
        initWebViewSettings()
    }

    private fun initWebViewSettings() {
        // Called only from initWebView, right after mWebView is assigned, so these settings apply
        // to the view just passed in.
        val webView = mWebView!!
        val settings = webView.settings
        webView.requestFocusFromTouch()
        settings.javaScriptEnabled = true // 启用JavaScript
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = false
        settings.setSupportZoom(false)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setDisplayZoomControls(false)
        settings.setSupportMultipleWindows(true)
        settings.supportMultipleWindows()
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.defaultTextEncodingName = "UTF-8"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // initWebView must have run before the back key is pressed, because mWebView is read
            // with !! here.
            val webView = mWebView!!
            if (webView.canGoBack()) {
                webView.goBack()
                // Returning true consumes the key, so the activity stays open while the page still
                // has history.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
