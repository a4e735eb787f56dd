package online.dalrilor.member.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** The user's account: sign up, switch account, nickname, real-name check and the privacy page. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = ShopServer.startForApp()

    @Test
    fun signUpTakesOnlyTheTextedCodeThenCreatesTheUserAndOpensMain() {
        val activity = open(SignActivity::class.java)
        activity.binding.etPhone.setText("13900007301")
        activity.binding.tvYzm.performClick()
        waitFor { server.codeSentTo("13900007301") != null }
        reachable(activity)
        activity.binding.etPassword.setText("abc123")
        activity.binding.etCofrimPassword.setText("abc123")
        activity.binding.ageLayout.performClick()
        pressOk()
        activity.binding.yinsiCheck.isChecked = true
        activity.binding.etYzm.setText("12345")
        activity.binding.login.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        activity.binding.etYzm.setText(server.codeSentTo("13900007301"))
        activity.binding.login.performClick()
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val user = runBlocking { HttpService.service.getUserDetails() }.data
        assertEquals("用户7301" to "18岁以下", user.nickName to user.age)
        val login = runBlocking { HttpService.service.loginByPassword(mutableMapOf("phone" to "13900007301", "password" to MD5Utils.MD5("abc123"))) }
        assertEquals(200, login.code)
    }

    @Test
    fun switchingAccountGivesTheAppTheOtherAccountsToken() {
        login("13800000001")
        val activity = open(SwitchUserActivity::class.java)
        item(activity.binding.recycleView)
        val other = activity.adapter!!.items.indexOfFirst { it.nickName == "小林（批发）" }
        reachable(activity)
        item(activity.binding.recycleView, other).performClick()
        activity.binding.commit.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("circleDialog") != null }
        ((activity.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        val user = runBlocking { HttpService.service.getUserDetails() }.data
        assertEquals("小林（批发）" to "3", user.nickName to user.role)
    }

    @Test
    fun nicknameIsSavedWhenSent() {
        signUp("13900007302")
        val activity = open(UserSettingActivity::class.java)
        waitFor { activity.binding.userName.text.toString() == "用户7302" }
        reachable(activity)
        assertEquals(EditorInfo.IME_ACTION_SEND, activity.binding.userName.imeOptions and EditorInfo.IME_MASK_ACTION)
        activity.binding.userName.setText("小七")
        activity.binding.userName.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { runBlocking { HttpService.service.getUserDetails() }.data.nickName == "小七" }
    }

    @Test
    fun realNameCheckTakesTheTypedNameAndIdNumberAfterRecognitionFails() {
        signUp("13900007303")
        open(UserSettingActivity::class.java).binding.verifiedUser.performClick()
        val activity = started(VerifiedUserActivity::class.java)
        photo(activity, activity.binding.cardImg1)
        waitFor { ShadowToast.getTextOfLatestToast() == "身份证识别服务不可用，请手动填写姓名和身份证号" }
        photo(activity, activity.binding.cardImg2)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        activity.binding.userName.setText("张三")
        activity.binding.idCardNum.setText("110105194912310021")
        reachable(activity)
        activity.binding.commit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "身份证号码有误" }
        activity.binding.idCardNum.setText("11010519491231002X")
        activity.binding.commit.performClick()
        waitFor { activity.isFinishing }
        assertEquals(1, runBlocking { HttpService.service.getUserDetails() }.data.isAuth)
    }

    @Test
    fun privacyLinkOpensThePageTheServerServes() {
        val activity = open(LoginActivity::class.java)
        reachable(activity)
        val text = activity.binding.yinsiText.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(activity.binding.yinsiText)
        val url = started(WebActivity::class.java).also { reachable(it) }.intent.getStringExtra("url")!!
        assertEquals(System.getProperty("member.api.url") + "privacy.html", url)
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.inputStream.reader().readText().contains("隐私协议"))
    }

    /** Registers [phone] (password 123456) with the code texted to it and keeps its token as the app does. */
    private fun signUp(phone: String) = runBlocking {
        HttpService.service.sendCode(mutableMapOf("phone" to phone))
        val md5 = MD5Utils.MD5("123456")
        CacheUtil.setAccessToken(HttpService.service.register(mutableMapOf("phone" to phone, "password" to md5, "rePassword" to md5, "code" to server.codeSentTo(phone))).data)
    }

    /** Taps [card], which asks the camera for a picture, and hands back a picture as the camera does. */
    private fun photo(activity: Activity, card: View) {
        card.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaremaActivity::class.java.name, request.intent.component?.className)
        val file = File(activity.cacheDir, "IMG_${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("filePath", file.absolutePath))
    }

    /** Presses OK on the picker dialog showing. */
    private fun pressOk() {
        val bar = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { (it as? TextView)?.text == "确定" }.performClick()
    }
}
