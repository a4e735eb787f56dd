package online.dalrilor.member.weight.web

import android.app.Activity
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 新窗口（target="_blank"、window.open）的链接在当前webview里打开
 */
class ChromeClient(private val activity: Activity) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val newView = WebView(activity)
        newView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = newView
        resultMsg.sendToTarget()
        return true
    }
}
