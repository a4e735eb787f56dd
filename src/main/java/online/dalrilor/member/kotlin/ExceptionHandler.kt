/*
 * Shows a toast for network and login errors and returns whether the exception was handled, so
 * callers can handle it themselves when it returns false.
 */
package online.dalrilor.member.kotlin

import com.hjq.toast.Toaster
import online.dalrilor.member.api.LoginException
import online.dalrilor.member.ui.LoginActivity
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 异常处理
 */
object ExceptionHandler {
    fun handle(e: Exception): Boolean {
        e.printStackTrace()

        // Starts true and only the else branch clears it, so a cancellation counts as handled
        // without any toast.
        var handle = true

        when (e) {
            is UnknownHostException -> Toaster.show("网络异常，请检查您的网络连接！")
            is SocketException -> Toaster.show("网络连接中断，请检查您的网络连接！")
            is LoginException -> {
                Toaster.show(e.msg)
                LoginActivity.start()
            }
            is CancellationException -> {}
            else -> handle = false
        }

        return handle
    }
}
