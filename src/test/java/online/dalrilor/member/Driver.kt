package online.dalrilor.member

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.MD5Utils
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The user's hands on the phone in tests: a login to the shop server stand-in, screens opened, lists tapped, waits. */
object Driver {

    /** Logs in to the stand-in (a seed account, password 123456) as the app keeps it. */
    fun login(phone: String) = CacheUtil.setAccessToken(runBlocking {
        HttpService.service.loginByPassword(mutableMapOf("phone" to phone, "password" to MD5Utils.MD5("123456")))
    }.data)

    /** Runs the main looper (and the requests it waits for) until [done], ten seconds at most. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, last toast: " + ShadowToast.getTextOfLatestToast() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)).setup().get()

    /** The activity the app started last, checked to be [cls], started as the app asked. */
    fun <T : Activity> started(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The list's item at [position], laid out on its own (the screen's layout may leave the list no room). */
    fun item(recycler: RecyclerView, position: Int = 0): View {
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 320, 2400)
            recycler.findViewHolderForAdapterPosition(position)?.itemViewType?.let { it != BaseQuickAdapter.EMPTY_VIEW } == true
        }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickFirst(recycler: RecyclerView, opens: Class<*>): Intent {
        item(recycler).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { assertEquals(opens.name, it.component!!.className) }
    }
}
