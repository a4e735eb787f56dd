package online.dalrilor.member.utils

import android.content.Context
import android.net.Uri
import com.hjq.toast.Toaster

class DeepLinkUtil {
    companion object {
        /// 根据链接协议跳转，目前仅支持 native://home
        fun launchLink(targetUrl: String, context: Context) {
            // An empty link returns at once without any toast.
            if (targetUrl.isEmpty()) {
                return
            }
            if (targetUrl.startsWith("native://")) {
                val uri = Uri.parse(targetUrl)
                when (uri.host) {
                    "home" -> {
                        AppManager.getAppManager().goHome()
                    }
                    else -> Toaster.show("该功能暂未开启！")
                }
            } else if (targetUrl.startsWith("webview://")) {
                val basicUrl = targetUrl.split("webview://")
                if (basicUrl.isNotEmpty()) {
                    basicUrl.size
                }
            } else if (targetUrl.startsWith("wxmini://")) {
                val basicUrl = targetUrl.split("wxmini://")
                if (basicUrl.isNotEmpty()) {
                    basicUrl.size
                }
            } else if (targetUrl.startsWith("poup://")) {
                val basicUrl = targetUrl.split("poup://")
                if (basicUrl.isNotEmpty()) {
                    basicUrl.size
                }
            } else {
                Toaster.show("该功能暂未开启！")
            }

        }
    }
}
