package online.dalrilor.member

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.MD5Utils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer
import java.time.Duration

/**
 * The host's part of starting the app, with Robolectric as the phone: the shop server stand-in on 127.0.0.1, the
 * app pointed at it (member.api.url), the manifest's launcher activity started, every activity it starts followed
 * until the app settles, and the showing activity (or dialog) printed with its texts.
 * `mvn -B test -Dtest=StartApp`; with `-Dmember.start=returning` as a returning user who logged in before.
 * On the first start the privacy dialog shows; the host presses agree, as the user would.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        if (System.getProperty("member.start") == "returning") returningUser()
        var activity = launch()
        dialog()?.let {
            println("== " + activity.javaClass.name + ", dialog:\n" + texts(it.window!!.decorView))
            it.findViewById<View>(R.id.sure).performClick()
            activity = follow(activity)
        }
        println("== " + activity.javaClass.name + ":\n" + texts(activity.window.decorView))
    }

    companion object {
        /** A returning user: consent given and logged in to the stand-in (a seed account) on an earlier start. */
        fun returningUser() {
            ShopServer.startForApp()
            CacheUtil.setFirst(false)
            CacheUtil.setAccessToken(runBlocking {
                HttpService.service.loginByPassword(mapOf("phone" to "13800000002", "password" to MD5Utils.MD5("123456")))
            }.data)
        }

        /** Starts the launcher activity of the manifest and follows it to the activity it settles on. */
        fun launch(): Activity {
            ShopServer.startForApp()
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            return follow(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get())
        }

        /** Runs the main looper (and the requests it waits for), starting each activity started, until nothing changes. */
        fun follow(first: Activity): Activity {
            var activity = first
            var quiet = 0
            while (quiet < 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next == null) {
                    quiet++
                    continue
                }
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                quiet = 0
            }
            return activity
        }

        fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

        /** The texts of the shown TextViews under a view, one a line. */
        fun texts(view: View): String = when {
            !view.isShown -> ""
            view is TextView -> view.text.ifEmpty { view.hint ?: "" }.toString().trim().let { if (it.isEmpty()) "" else it + "\n" }
            view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
            else -> ""
        }
    }
}
