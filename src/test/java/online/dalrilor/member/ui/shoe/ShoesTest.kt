package online.dalrilor.member.ui.shoe

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.ui.CaremaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** The smart shoe screens: binding a shoe, its guardians, the owner's settings and the day's track on the map. */
@RunWith(RobolectricTestRunner::class)
class ShoesTest {
    init { ShopServer.startForApp() }
    private val app = RuntimeEnvironment.getApplication()

    private fun progressShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun guardian(phone: String) = runBlocking { HttpService.service.getCustodyList() }.data.firstOrNull { it.phone == phone }

    /** The row of [list] whose [id] view shows [text], once the list has it. */
    private fun row(list: RecyclerView, id: Int, text: String): View {
        var found: View? = null
        waitFor { found = (0 until list.adapter!!.itemCount).map { item(list, it) }.firstOrNull { it.findViewById<TextView>(id).text == text }; found != null }
        return found!!
    }

    private fun rightsOn(deviceId: String) =
        runBlocking { HttpService.service.getMyShoesList() }.data.first { it.deviceId == deviceId }.userList.map { it.name }

    @Test
    fun aShoeBoundByItsImeiIsTheUsersWithTheRightsPicked() {
        login("13800000001")
        val scan = open(ScanShoeCodeActivity::class.java)
        scan.binding.radioGroup.check(R.id.bt_imei)
        scan.binding.etImei.setText("860000000000003")
        reachable(scan)
        scan.binding.addTitle.performClick()
        val bind = started(BindShoeActivity::class.java)
        assertEquals("IMEI：860000000000003", bind.binding.imeiText.text.toString())
        bind.binding.etName.setText("小宝")
        bind.binding.bindUserImg.performClick()
        val photo = File(app.cacheDir, "child.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(bind).receiveResult(shadowOf(app).nextStartedActivity.also { assertEquals(CaremaActivity::class.java.name, it.component!!.className) },
            Activity.RESULT_OK, Intent().putExtra("filePath", photo.path))
        waitFor { !progressShowing() && bind.binding.bindUserImg.drawable != null }
        reachable(bind)
        // the guardian 外婆's right shows on; the owner switches it off
        val grandma = row(bind.binding.permissionRecycle, R.id.nike_name, "外婆").findViewById<CheckBox>(R.id.tongzhi_switch)
        assertTrue(grandma.isChecked)
        grandma.performClick()
        bind.binding.titleBar.rightTitle.performClick()
        waitFor { bind.isFinishing }
        val shoe = runBlocking { HttpService.service.getDeviceList() }.data.first { it.deviceId == "860000000000003" }
        assertEquals("小宝", shoe.name)
        assertTrue(shoe.url.isNotEmpty())
        val rights = rightsOn("860000000000003")
        assertTrue("小林" in rights && "外婆" !in rights)
    }

    @Test
    fun aGuardianIsAddedEditedAndDeletedWithHisRights() {
        login("13800000001")
        val screen = Robolectric.buildActivity(ManagerPersonActivity::class.java).setup()
        screen.get().binding.addPerson.performClick()
        val add = started(PersonAddActivity::class.java)
        add.binding.etName.setText("爷爷")
        add.binding.etPhone.setText("13900000021")
        row(add.binding.permissionRecycle, R.id.nike_name, "豆豆") // his rights on the owner's shoes, on by default, once listed
        reachable(add)
        add.binding.titleBar.rightTitle.performClick()
        waitFor { add.isFinishing }
        assertEquals("爷爷", guardian("13900000021")!!.name)
        assertTrue("爷爷" in rightsOn("860000000000001"))

        // back on the list: he is edited with his right on 豆豆 switched off, then deleted
        screen.pause().resume()
        val person = row(screen.get().binding.recycleView, R.id.phone, "13900000021")
        reachable(screen.get())
        person.performClick()
        val edit = started(PersonAddActivity::class.java)
        assertEquals("爷爷", edit.binding.etName.text.toString())
        edit.binding.etName.setText("阿公")
        row(edit.binding.permissionRecycle, R.id.nike_name, "豆豆").findViewById<CheckBox>(R.id.tongzhi_switch).performClick()
        edit.binding.titleBar.rightTitle.performClick()
        waitFor { edit.isFinishing }
        assertEquals("阿公", guardian("13900000021")!!.name)
        assertTrue("阿公" !in rightsOn("860000000000001"))

        person.findViewById<View>(R.id.delete_user).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { guardian("13900000021") == null }
    }

    @Test
    fun shoeSettingsSaveTheOwnersNameAndPhone() {
        login("13800000002")
        val settings = open(ShoeSettingActivity::class.java)
        waitFor { settings.binding.userName.text.toString() == "阿梅" }
        reachable(settings)
        settings.binding.userName.setText("梅妈妈")
        settings.binding.userPhone.setText("13900000022")
        settings.binding.titleBar.rightTitle.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "修改成功" }
        val page = runBlocking { HttpService.service.getShoeMyPage() }.data
        assertEquals(listOf("梅妈妈", "13900000022"), listOf(page.name, page.phone))
    }

    @Test
    fun historyDrawsTheDaysTrackOnTheMap() {
        login("13800000001")
        // today's track, or yesterday's in the minutes after midnight before today has a point (then the day is picked)
        val (daysAgo, points) = listOf(0, 1).map { it to track(it) }.first { it.second.isNotEmpty() }
        val history = open(HistoryShoeActivity::class.java) { putExtra("deviceId", "860000000000001") }
        waitFor { !progressShowing() }
        val dates = history.binding.recycleView
        if (daysAgo == 1) item(dates, dates.adapter!!.itemCount - 2).performClick()
        val map = history.binding.map.map
        waitFor { map.polylines.isNotEmpty() }
        assertTrue(map.polylines.all { line -> line.points.map { it.latitude to it.longitude } == points })
        assertEquals(points[0], map.mapScreenMarkers[0].position.let { it.latitude to it.longitude })
        reachable(history)
    }

    @Test
    fun theShoesManagerSwitchesAGuardiansRightOffAndOnAgain() {
        login("13800000001")
        runBlocking {  // a second shoe, 小宝, with 外婆's right on, bound here unless the binding test did
            HttpService.service.insertShoes(mapOf("deviceId" to "860000000000003", "name" to "小宝"))
            HttpService.service.updateCustodyAuth(mapOf("deviceId" to "860000000000003", "id" to guardian("13800000002")!!.id, "status" to "1"))
        }
        val manager = open(ManagerShoeActivity::class.java)
        waitFor { manager.binding.etName.text.toString() == "豆豆" && manager.binding.bindUserImg.drawable != null }
        reachable(manager)
        val right = row(manager.binding.permissionRecycle, R.id.nike_name, "外婆").findViewById<CheckBox>(R.id.tongzhi_switch)
        right.performClick()
        waitFor { "外婆" !in rightsOn("860000000000001") }
        right.performClick()
        waitFor { "外婆" in rightsOn("860000000000001") }

        // switched off on 豆豆, her row on 小宝's page shows 小宝's right, and the page turn switches nothing
        right.performClick()
        waitFor { "外婆" !in rightsOn("860000000000001") }
        manager.binding.banner.setCurrentItem(1)
        waitFor { manager.binding.etName.text.toString() == "小宝" }
        assertTrue(row(manager.binding.permissionRecycle, R.id.nike_name, "外婆").findViewById<CheckBox>(R.id.tongzhi_switch).isChecked)
        assertTrue("外婆" !in rightsOn("860000000000001") && "外婆" in rightsOn("860000000000003"))
    }

    private fun track(daysAgo: Int): List<Pair<Double, Double>> {
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - daysAgo * 86_400_000L))
        return runBlocking {
            HttpService.service.getHistoryList(mapOf("day" to day.replace("-", ""), "deviceId" to "860000000000001", "findTime" to day))
        }.data.historyList!!.map { it.latitude.toDouble() to it.longitude.toDouble() }
    }
}
