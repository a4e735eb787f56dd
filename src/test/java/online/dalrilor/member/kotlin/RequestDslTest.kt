package online.dalrilor.member.kotlin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseActivity
import online.dalrilor.member.ui.LoginActivity
import online.dalrilor.member.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The request DSL every screen rests on, through ApiManager/HttpService against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class RequestDslTest {
    class DslActivity : BaseActivity()

    private lateinit var server: HttpServer
    private var previousUrl: String? = null
    private var reply = ""
    private var token: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            token = exchange.requestHeaders.getFirst("token")
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        previousUrl = System.getProperty("member.api.url")
        System.setProperty("member.api.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
        if (previousUrl == null) System.clearProperty("member.api.url") else System.setProperty("member.api.url", previousUrl!!)
    }

    private fun sendCode(activity: DslActivity, ok: (String) -> Unit, fail: ((Exception) -> Unit)?) =
        activity.request<String> {
            response = HttpService.getService().sendCode(mapOf("phone" to "13800000000"))
            onSuccess(ok)
            if (fail != null) onError(fail)
        }

    @Test
    fun successGivesDataAndSendsToken() {
        CacheUtil.setAccessToken("t-1")
        reply = """{"code":200,"msg":"ok","data":"123456"}"""
        val activity = Robolectric.buildActivity(DslActivity::class.java).setup().get()
        var data: String? = null
        sendCode(activity, { data = it }, null)
        waitFor { data != null }
        assertEquals("123456", data)
        assertEquals("t-1", token)
    }

    @Test
    fun serverErrorGoesToOnErrorElseToast() {
        reply = """{"code":500,"msg":"验证码发送太频繁","data":null}"""
        val activity = Robolectric.buildActivity(DslActivity::class.java).setup().get()
        var error: Exception? = null
        sendCode(activity, { }, { error = it })
        waitFor { error != null }
        assertEquals("验证码发送太频繁", error!!.message)

        sendCode(activity, { }, null)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码发送太频繁" }
    }

    @Test
    fun loginExpiredOpensLogin() {
        reply = """{"code":0,"msg":"登录已失效","data":null}"""
        val activity = Robolectric.buildActivity(DslActivity::class.java).setup().get()
        var error: Exception? = null
        sendCode(activity, { }, { error = it })
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast())
        assertNull(error)
    }
}
