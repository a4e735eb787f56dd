package online.dalrilor.member.ui

import android.Manifest
import android.view.SurfaceView
import android.view.View
import java.io.File
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.clickFirst
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.event.TjmEvent
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.main.find.FindDetailsActivity
import online.dalrilor.member.ui.message.MessageActivity
import online.dalrilor.member.ui.message.MessageDetailsActivity
import online.dalrilor.member.ui.message.MessageFragment
import online.dalrilor.member.ui.search.SearchResultActivity
import online.dalrilor.member.ui.shoe.LocationFragment
import online.dalrilor.member.ui.shoe.ShoeCenterActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The screens and adapters the app opens, each doing its job against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    init {
        ShopServer.startForApp()
    }

    @Test
    fun cameraReturnsThePathOfThePictureItTook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = open(CaremaActivity::class.java)
        val holder = shadowOf(activity.binding.parentLayout.getChildAt(0) as SurfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        reachable(activity)
        activity.binding.parentLayout.getChildAt(1).performClick()
        assertTrue(File(shadowOf(activity).resultIntent.getStringExtra("filePath")!!).isFile)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyRoleJoinsWithTheBranchCode() {
        login("13800000002")
        val activity = open(ApplyRoleActivity::class.java)
        EventBus.getDefault().post(TjmEvent("FH0571"))
        assertEquals("FH0571", activity.binding.etTjm.text.toString())
        reachable(activity)
        activity.binding.commit.performClick()
        waitFor { activity.isFinishing }
        assertEquals("1", runBlocking { HttpService.service.getUserDetails() }.data.role)
    }

    @Test
    fun goodDetailsShowTheGoodAndBuyThroughTheSkuDialog() {
        login("13800000001")
        val activity = open(GoodDetailsActivity::class.java) { putExtra("id", "g1") }
        waitFor { activity.binding.goodName.text.toString() == "电子面膜" }
        activity.binding.goPay.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("GoodSkuDialog") != null }
        assertEquals(1, activity.supportFragmentManager.findFragmentByTag("GoodSkuDialog")!!.requireArguments().getInt("type"))
    }

    @Test
    fun findDetailsShowTheArticle() {
        val activity = open(FindDetailsActivity::class.java) { putExtra("id", "ar2") }
        waitFor { activity.binding.findTitle.text.toString() == "久坐族的肩颈放松" }
        reachable(activity)
    }

    @Test
    fun messagesListSystemMessagesAndOpenTheirDetails() {
        login("13800000001")
        val activity = open(MessageActivity::class.java)
        waitFor { activity.supportFragmentManager.fragments.any { it is MessageFragment } }
        val recycler = activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first().binding.recycleView
        item(recycler)
        reachable(activity)
        val intent = clickFirst(recycler, MessageDetailsActivity::class.java)
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, intent).setup().get()
        waitFor { details.binding.questionMessage.text.isNotEmpty() }
        reachable(details)
    }

    @Test
    fun locationShowsTheShoeOnTheMap() {
        login("13800000001")
        val screen = Robolectric.buildActivity(ShoeCenterActivity::class.java).setup()
        val activity = screen.get()
        waitFor { activity.supportFragmentManager.fragments.any { it is LocationFragment && it.view != null } }
        // coming back asks for the role again and keeps the one set of tabs
        ConfigMsg.SHOE_ROLE = -1
        screen.pause().resume()
        waitFor { ConfigMsg.SHOE_ROLE != -1 }
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LocationFragment })
        val fragment = activity.supportFragmentManager.fragments.first { it is LocationFragment } as LocationFragment
        waitFor { fragment.binding.locationTime.text.isNotEmpty() }
        assertEquals("860000000000001", LocationFragment.deviceId)
        assertEquals(30.2801, fragment.binding.map.map.mapScreenMarkers[0].position.latitude, 1e-6)
        reachable(activity)
    }

    @Test
    fun goodAndFindAdaptersOpenTheDetailsOfTheClickedItem() {
        login("13800000001")
        val goods = open(SearchResultActivity::class.java) { putExtra("searchName", "面膜") }
        assertEquals("g1", clickFirst(goods.binding.recycleView, GoodDetailsActivity::class.java).getStringExtra("id"))
        val articles = open(SearchResultActivity::class.java) { putExtra("type", 1).putExtra("searchName", "肩颈") }
        assertEquals("ar2", clickFirst(articles.binding.recycleView, FindDetailsActivity::class.java).getStringExtra("id"))
    }
}
