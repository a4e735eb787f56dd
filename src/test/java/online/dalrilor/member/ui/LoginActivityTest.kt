package online.dalrilor.member.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import online.dalrilor.member.R
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    init {
        ShopServer.startForApp()
    }

    // Types the seed user's phone and a password into the real views, clicks login and waits for the server's answer
    private fun login(password: String): LoginActivity {
        CacheUtil.deleteLoginCache()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        activity.findViewById<CheckBox>(R.id.yinsi_check).isChecked = true
        Thread.sleep(1000) // FastClickUtils drops a second click on the same view within a second
        activity.findViewById<View>(R.id.login).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun loginWithPasswordOpensMainAndKeepsToken() {
        val activity = login("123456")
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(CacheUtil.getAccessToken().isNotEmpty())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val activity = login("654321")
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing && CacheUtil.getAccessToken().isEmpty())
    }
}
