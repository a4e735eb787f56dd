package online.dalrilor.member.ui.shoe

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Tip
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.StartApp
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.kotlin.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** Electronic fences of the shoe: the area set on the fence map (radius, a picked place), added and edited on the server. */
@RunWith(RobolectricTestRunner::class)
class ElectricFenceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shoe = "860000000000001"

    init { ShopServer.startForApp() }

    private fun fences() = runBlocking { HttpService.service.getElectronicFenceList(shoe) }.data

    private fun save(activity: ElectricFenceAddActivity, name: String) {
        activity.binding.etWlName.setText(name)
        activity.binding.commit.performClick()
        waitFor { activity.isFinishing }
    }

    /** Opens the fence map from [add] and hands what [pick] sets there back to it, as saving the map does. */
    private fun onTheMap(add: ElectricFenceAddActivity, pick: ElectricFenceMapActivity.() -> Unit) {
        add.binding.setWlRange.performClick()
        val map = started(ElectricFenceMapActivity::class.java)
        map.pick()
        map.binding.titleBar.rightTitle.performClick()
        shadowOf(add).receiveResult(map.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
    }

    @Test
    fun aFenceSetOnTheMapIsAddedThenEditedInPlace() {
        login("13800000001")
        LocationFragment.deviceId = shoe
        val before = fences().size

        val add = open(ElectricFenceAddActivity::class.java)
        add.binding.setWlRange.performClick()
        shadowOf(add).receiveResult(shadowOf(app).nextStartedActivity, 17, Intent().putExtra("address", "西湖公园")
            .putExtra("range", 250).putExtra("latitude", 30.25).putExtra("longitude", 120.14))
        save(add, "公园")
        val fence = fences().last()
        assertEquals(listOf(before + 1, "公园", "西湖公园", "250", "30.25", "120.14"),
            listOf(fences().size, fence.fenceName, fence.area, fence.range, fence.latitude, fence.longitude))

        val edit = open(ElectricFenceAddActivity::class.java) { putExtra("data", fence) }
        assertEquals("西湖公园", edit.binding.setWlRange.text.toString())
        reachable(edit)
        save(edit, "湖边")
        assertEquals(listOf(before + 1, "湖边"), listOf(fences().size, fences().last().fenceName))
    }

    @Test
    fun theRadiusShowsTheFencesAndSavesUpTo1000Metres() {
        login("13800000001")
        val edit = open(ElectricFenceAddActivity::class.java) { putExtra("data", fences().first { it.id == "f1" }) }
        onTheMap(edit) {
            assertEquals(listOf("300", 200), listOf(binding.num.text.toString(), binding.seekBar.progress))
            reachable(this)
            assertEquals(1000, binding.seekBar.max + 100)
            binding.seekBar.progress = 300
        }
        save(edit, "学校")
        assertEquals("400", fences().first { it.id == "f1" }.range)
    }

    @Test
    fun aNameTypedBeforeTheAreaIsSetStays() {
        login("13800000001")
        val edit = open(ElectricFenceAddActivity::class.java) { putExtra("data", fences().first { it.id == "f1" }) }
        edit.binding.etWlName.setText("校门")
        onTheMap(edit) {}
        assertEquals("校门", edit.binding.etWlName.text.toString())
    }

    @Test
    fun aPlacePickedFromTheTipsIsTheNewFencesArea() {
        login("13800000001")
        LocationFragment.deviceId = shoe
        val add = open(ElectricFenceAddActivity::class.java)
        onTheMap(add) {
            // the tips AMap's input tips service would answer (a remote service), shown below the address as the screen shows them
            @Suppress("UNCHECKED_CAST")
            val tips = (ElectricFenceMapActivity::class.java.getDeclaredField("dialog\$delegate").apply { isAccessible = true }
                .get(this) as Lazy<DialogAddressLenovo>).value
            tips.showAsDropDown(binding.etAddress, 0, 2.dp, Gravity.CENTER_HORIZONTAL)
            tips.setDatas(listOf(Tip().apply { name = "西湖文化广场"; address = "杭州市中山北路"; setPostion(LatLonPoint(30.2775, 120.1653)) }))
            val place = item(tips.contentView.findViewById<RecyclerView>(R.id.recycle_view))
            reachable(tips.contentView.rootView)
            place.performClick()
        }
        save(add, "广场")
        val fence = fences().first { it.fenceName == "广场" }
        assertEquals(listOf("杭州市中山北路西湖文化广场", "30.2775", "120.1653", "100"), listOf(fence.area, fence.latitude, fence.longitude, fence.range))
    }

    @Test
    fun theFenceMapPausesWithLocationOnceTheFirstStartsConsentIsGiven() {
        val splash = StartApp.launch()
        StartApp.dialog()!!.findViewById<View>(R.id.sure).performClick()
        StartApp.follow(splash)
        login("13800000001")
        val edit = open(ElectricFenceAddActivity::class.java) { putExtra("data", fences().first { it.id == "f1" }) }
        edit.binding.setWlRange.performClick()
        // pausing the map builds the AMap location client, which refuses to be built without the consent
        Robolectric.buildActivity(ElectricFenceMapActivity::class.java, shadowOf(app).nextStartedActivity).setup().pause().stop().destroy()
    }
}
