package online.dalrilor.member

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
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

    /**
     * Fails on what a user can't reach of [root] as its window lays it out: a shown text, list with items or control
     * (a view listened on, a field, a check box) with no size, or off the screen with no parent that scrolls it there,
     * or a control on the screen that a touch at its middle doesn't reach.
     */
    fun reachable(root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Rect(0, 0, root.resources.displayMetrics.widthPixels, root.resources.displayMetrics.heightPixels)
        val faults = mutableListOf<String>()
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        /** [shown]: the part of the screen that the parents that scroll show, null where no parent scrolls. */
        fun visit(view: View, shown: Rect?) {
            // the map library lays out its own zoom buttons, from pictures it can't load here
            if (view.visibility != View.VISIBLE || view.javaClass.name.startsWith("com.amap.api.maps2d.")) return
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            val box = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            val control = view.hasOnClickListeners() || view is EditText || view is CompoundButton
            if (control || view is TextView && view.text.isNotEmpty() || view is RecyclerView && (view.adapter?.itemCount ?: 0) > 0) {
                if (box.isEmpty || shown == null && !screen.contains(box) || control && (shown ?: screen).contains(box) &&
                    generateSequence(touched(root, box.exactCenterX() - origin[0], box.exactCenterY() - origin[1])) { it.parent as? View }.none { it === view })
                    faults += (if (view.id > 0) view.resources.getResourceEntryName(view.id) else "${view.javaClass.simpleName} \"${(view as? TextView)?.text}\"") + " at ${at.toList()} ${view.width}x${view.height}"
            }
            val scrolls = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is RecyclerView || view is ViewPager || view is RefreshLayout
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), if (scrolls) Rect(box).apply { if (!intersect(shown ?: screen)) setEmpty() } else shown)
        }
        visit(root, null)
        assertEquals("unreachable", listOf<String>(), faults)
    }

    /** The view a touch at ([x], [y]) in [view] goes to: the topmost shown view there that takes clicks. */
    private fun touched(view: View, x: Float, y: Float): View? {
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            val cx = x + view.scrollX - child.left
            val cy = y + view.scrollY - child.top
            if (child.visibility == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.width && cy < child.height) touched(child, cx, cy)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** Touches [view] in its middle as a finger does, down then up, through its window, and waits for what follows. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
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
