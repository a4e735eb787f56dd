package online.dalrilor.member.ui.shoe

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElectricFenceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shoe = "860000000000001"

    private fun fences() = runBlocking { HttpService.service.getElectronicFenceList(shoe) }.data

    private fun save(activity: ElectricFenceAddActivity, name: String) {
        activity.binding.etWlName.setText(name)
        activity.binding.commit.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun aFenceSetOnTheMapIsAddedThenEditedInPlace() {
        ShopServer.startForApp()
        Toaster.init(app)
        MMKV.initialize(app)
        CacheUtil.setAccessToken(runBlocking {
            HttpService.service.loginByPassword(mutableMapOf("phone" to "13800000001", "password" to MD5Utils.MD5("123456")))
        }.data)
        LocationFragment.deviceId = shoe
        val before = fences().size

        val add = Robolectric.buildActivity(ElectricFenceAddActivity::class.java).setup().get()
        add.binding.setWlRange.performClick()
        shadowOf(add).receiveResult(shadowOf(app).nextStartedActivity, 17, Intent().putExtra("address", "西湖公园")
            .putExtra("range", 250).putExtra("latitude", 30.25).putExtra("longitude", 120.14))
        save(add, "公园")
        val fence = fences().last()
        assertEquals(listOf(before + 1, "公园", "西湖公园", "250", "30.25", "120.14"),
            listOf(fences().size, fence.fenceName, fence.area, fence.range, fence.latitude, fence.longitude))

        val edit = Robolectric.buildActivity(ElectricFenceAddActivity::class.java,
            Intent(app, ElectricFenceAddActivity::class.java).putExtra("data", fence)).setup().get()
        assertEquals("西湖公园", edit.binding.setWlRange.text.toString())
        save(edit, "湖边")
        assertEquals(listOf(before + 1, "湖边"), listOf(fences().size, fences().last().fenceName))
    }
}
