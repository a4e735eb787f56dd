package online.dalrilor.member

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import java.net.HttpURLConnection
import java.net.URL
import me.yokeyword.fragmentation.SupportFragment
import online.dalrilor.member.ui.LoginActivity
import online.dalrilor.member.ui.SplashActivity
import online.dalrilor.member.ui.WebActivity
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.ui.main.MineFragment
import online.dalrilor.member.ui.main.device.DeviceFragment
import online.dalrilor.member.ui.main.find.FindFragment
import online.dalrilor.member.ui.main.home.HomeFragment
import online.dalrilor.member.ui.main.shop.ShopFragment
import online.dalrilor.member.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app started as a user starts it: the manifest's launcher activity with MyApplication. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartAsksConsentThenOpensLogin() {
        val splash = StartApp.launch()
        assertTrue(splash is SplashActivity)
        val dialog = StartApp.dialog()!!
        assertTrue(StartApp.texts(dialog.window!!.decorView).contains("隐私"))
        dialog.findViewById<View>(R.id.sure).performClick()
        assertTrue(StartApp.follow(splash).also { Driver.reachable(it) } is LoginActivity)
        assertFalse(CacheUtil.isFirst())
    }

    @Test
    fun returningUserLandsOnMainAndSwitchesTabs() {
        StartApp.returningUser()
        val main = StartApp.launch() as MainActivity
        assertTrue(StartApp.dialog() == null)
        val tabs = listOf(
            Triple(R.id.main1_unselect, HomeFragment::class.java, ""),
            Triple(R.id.main2_unselect, ShopFragment::class.java, "按摩器"),
            Triple(R.id.main3_unselect, DeviceFragment::class.java, "电子面膜"),
            Triple(R.id.main4_unselect, FindFragment::class.java, "春季养肝三件事"),
            Triple(R.id.main5_unselect, MineFragment::class.java, "阿梅")
        )
        for ((tab, fragment, text) in tabs.drop(1) + tabs.first()) {
            main.findViewById<View>(tab).performClick()
            StartApp.follow(main)
            val shown = main.supportFragmentManager.fragments.filter { it is SupportFragment && !it.isHidden }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
            assertTrue(StartApp.texts(shown[0].requireView()).contains(text))
            Driver.reachable(main)
        }
        // the home tab's banner and tiles from the server
        assertTrue(main.findViewById<RecyclerView>(R.id.recycle_view).adapter!!.itemCount > 1)
    }

    @Test
    fun homeBannerShowsItsImageAndOpensTheFarmPage() {
        StartApp.returningUser()
        val main = StartApp.launch() as MainActivity
        val banner = main.findViewById<Banner<*, *>>(R.id.banner)
        banner.setCurrentItem(3, false) // the third banner: the loop puts a copy of the last one first
        val page = Driver.item(banner.viewPager2.getChildAt(0) as RecyclerView, 3)
        Driver.waitFor { page.findViewById<ImageView>(R.id.banner_img).drawable != null }
        page.performClick()
        val url = shadowOf(Driver.started(WebActivity::class.java).binding.webview).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("member.api.url") + "files/farm.html?token="))
        val farm = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, farm.responseCode)
        assertTrue(farm.inputStream.readBytes().toString(Charsets.UTF_8).contains("农场"))
    }
}
