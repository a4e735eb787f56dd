package online.dalrilor.member

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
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

    /** Checks that a user can see and reach all that [activity] shows, as it has laid itself out. */
    fun reachable(activity: Activity) = reachable(activity.window.decorView)

    /** Fails on what a user can't reach of [root] as its window lays it out: a shown text, or list with items, with no size, or off the screen with no parent that scrolls it there. */
    fun reachable(root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = root.resources.displayMetrics
        val faults = mutableListOf<String>()
        fun visit(view: View, scrolls: Boolean) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty() || view is RecyclerView && (view.adapter?.itemCount ?: 0) > 0) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                if (view.height == 0 || view.width == 0 || !scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.width > screen.widthPixels || at[1] + view.height > screen.heightPixels))
                    faults += (if (view.id > 0) view.resources.getResourceEntryName(view.id) else "${view.javaClass.simpleName} \"${(view as? TextView)?.text}\"") + " at ${at.toList()} ${view.width}x${view.height}"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount)
                visit(view.getChildAt(i), scrolls || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is RecyclerView || view is ViewPager || view is RefreshLayout)
        }
        visit(root, false)
        assertEquals("unreachable", listOf<String>(), faults)
    }

    fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)).setup().get()

    /** The activity the app started last, checked to be [cls], started as the app asked. */
    fun <T : Activity> started(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The list's item at [position] as the screen lays it out, the list scrolled to it where it isn't laid out. */
    fun item(recycler: RecyclerView, position: Int = 0): View {
        waitFor {
            if (recycler.findViewHolderForAdapterPosition(position) == null) recycler.scrollToPosition(position)
            recycler.findViewHolderForAdapterPosition(position)?.itemViewType?.let { it != BaseQuickAdapter.EMPTY_VIEW } == true
        }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickFirst(recycler: RecyclerView, opens: Class<*>): Intent {
        item(recycler).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { assertEquals(opens.name, it.component!!.className) }
    }
}
