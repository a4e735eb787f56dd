package online.dalrilor.member.weight.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.hjq.toast.Toaster

/**
 * http(s)链接在webview里打开，其它协议（tel:、alipays:、weixin:等）交给系统
 */
class MyWebClient(private val activity: Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Toaster.show("未安装相关应用")
        }
        return true
    }
}
