package online.dalrilor.member.ui.address

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

/** The user's addresses: added, edited, made the one default and deleted from the list, as the server keeps them. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    init {
        ShopServer.startForApp()
    }

    private fun addresses() = runBlocking { HttpService.service.getAddressList() }.data

    /** Presses OK on the address picker, on the place its wheels start on. */
    private fun pickShown() {
        fun find(view: View): View? = if (view is TextView && view.text == "确定") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    private fun save(edit: AddressEditActivity) {
        edit.binding.saveAddress.performClick()
        waitFor { edit.isFinishing }
    }

    @Test
    fun addressIsAddedEditedMadeTheOneDefaultAndDeleted() {
        login("13800000002")
        val screen = Robolectric.buildActivity(AddressListActivity::class.java).setup()
        val list = screen.get()
        list.binding.addAddress.performClick()
        val add = started(AddressEditActivity::class.java)
        add.binding.nikeName.setText("王收货")
        add.binding.phone.setText("13800000002")
        add.binding.addressSelect.performClick()
        pickShown()
        add.binding.detailAddress.setText("长安街 1 号")
        reachable(add)
        save(add)
        val added = addresses().single { it.nickName == "王收货" }
        assertEquals(listOf("北京市", "北京市", "东城区", "长安街 1 号"), listOf(added.province, added.city, added.area, added.detail))

        screen.pause().resume()
        fun row(id: String): View {
            waitFor { list.adapter!!.items.any { it.id == id } }
            return item(list.binding.recycleView, list.adapter!!.items.indexOfFirst { it.id == id })
        }
        row(added.id).findViewById<View>(R.id.edit).performClick()
        reachable(list)
        val edit = started(AddressEditActivity::class.java)
        assertEquals("长安街 1 号", edit.binding.detailAddress.text.toString())
        edit.binding.nikeName.setText("王先生")
        edit.binding.detailAddress.setText("长安街 2 号")
        save(edit)
        val edited = addresses().single { it.id == added.id }
        assertEquals(listOf("王先生", "北京市", "东城区", "长安街 2 号"), listOf(edited.nickName, edited.province, edited.area, edited.detail))

        val other = runBlocking {
            HttpService.service.addAddress(mutableMapOf("nickName" to "王公司", "phone" to "13800000002", "province" to "上海市",
                "city" to "上海市", "area" to "黄浦区", "detail" to "南京东路 2 号", "status" to false))
        }.data
        screen.pause().resume()
        list.binding.titleBar.rightTitle.performClick()
        row(other).findViewById<View>(R.id.set_default).performClick()
        waitFor { list.adapter!!.items.single { it.id == other }.status }
        assertEquals(listOf(other), addresses().filter { it.status }.map { it.id })

        row(other).findViewById<View>(R.id.delete_address).performClick()
        waitFor { list.adapter!!.items.none { it.id == other } }
        assertFalse(addresses().any { it.id == other })
    }
}
