package online.dalrilor.member.ui.my_order

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.adapter.OrderAdapter
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.ui.address.AddressListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** My orders: the status pages, the list's actions and the after-sales refund, on orders each test makes. */
@RunWith(RobolectricTestRunner::class)
class MyOrderTest {
    private val server = ShopServer.startForApp()

    @Before
    fun logIn() {
        login("13800000001")
    }

    /** A new order of s9 to a1, taken on to [status]: 1 unpaid, 2 paid, 3 shipped, 4 received. */
    private fun order(status: Int, number: Int = 1): String {
        val orderNumber = runBlocking { HttpService.service.createOrder(mutableMapOf("skuId" to "s9", "number" to number, "addressId" to "a1")) }.data.orderNumber
        if (status >= 2) server.markPaid(orderNumber)
        if (status >= 3) server.ship(orderNumber)
        if (status >= 4) runBlocking { HttpService.service.confirmReceipt(mutableMapOf("orderNumber" to orderNumber)) }
        return orderNumber
    }

    private fun details(orderNumber: String) = runBlocking { HttpService.service.getOrderDetails(mutableMapOf("orderNumber" to orderNumber)) }.data!!

    private fun afterSales(orderNumber: String) = runBlocking { HttpService.service.getAfterMarketDetails(mutableMapOf("orderNumber" to orderNumber)) }.data!!

    private fun page(activity: MyOrderActivity, type: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single { it.requireArguments().getInt("type") == type }

    private fun orders(page: OrderFragment) = (page.binding.recycleView.adapter as OrderAdapter).items

    private fun row(page: OrderFragment, orderNumber: String): View {
        waitFor { orders(page).any { it.orderNumber == orderNumber } }
        return item(page.binding.recycleView, orders(page).indexOfFirst { it.orderNumber == orderNumber })
    }

    /** Presses 确定 on the CircleDialog the screen shows. */
    private fun confirm(activity: AppCompatActivity) {
        val dialog = { (activity.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment?)?.dialog as AlertDialog? }
        waitFor { dialog()?.isShowing == true }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Presses OK on the picker showing, on the item its wheels start on. */
    private fun pickFirst(dialog: Dialog = ShadowDialog.getLatestDialog()) {
        fun find(view: View): View? = if (view is TextView && view.text == "确定") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
    }

    /** Ticks the first good and picks the first reason, as the user does before submitting. */
    private fun tickAndGiveReason(afterSales: AfterSalesActivity) {
        item(afterSales.binding.goodRecycle).findViewById<CheckBox>(R.id.select).performClick()
        afterSales.binding.liyouLayout.performClick()
        pickFirst()
        assertEquals("错拍漏拍", afterSales.binding.returnAllLiyou.text.toString())
    }

    private fun submit(afterSales: AfterSalesActivity) {
        afterSales.binding.commit.performClick()
        waitFor { afterSales.binding.commit.text == "提交申请中" }
    }

    @Test
    fun tabStripSwitchesToTheStatusPagesWhichListTheirOrders() {
        val unpaid = order(1)
        val paid = order(2)
        val activity = open(MyOrderActivity::class.java)
        val tabs = activity.binding.tabLayout.getChildAt(0) as ViewGroup
        assertEquals(listOf("全部", "待付款", "待发货", "待收货", "售后"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        for ((tab, listed, other) in listOf(Triple(2, paid, unpaid), Triple(1, unpaid, paid))) {
            tabs.getChildAt(tab).performClick()
            assertEquals(tab, activity.binding.viewPager.currentItem)
            val page = page(activity, tab)
            row(page, listed)
            reachable(activity)
            assertEquals(setOf("$tab"), orders(page).map { it.orderStatus }.toSet())
            assertFalse(orders(page).any { it.orderNumber == other })
        }
    }

    @Test
    fun aLineOfThreeAtADecimalPriceTotalsWithoutARoundingTail() {
        val three = order(1, number = 3)
        val line = row(page(open(MyOrderActivity::class.java), 0), three)
        waitFor { line.findViewById<TextView>(R.id.shop_price) != null }
        assertEquals("119.7", line.findViewById<TextView>(R.id.shop_price).text.toString())
    }

    @Test
    fun listCancelsAnUnpaidOrderReaddressesAPaidOneAndReceivesAShippedOne() {
        val unpaid = order(1)
        val paid = order(2)
        val shipped = order(3)
        val office = runBlocking {
            HttpService.service.addAddress(mutableMapOf("nickName" to "小林", "phone" to "13800000001", "province" to "浙江省",
                "city" to "杭州市", "area" to "滨江区", "detail" to "网商路 599 号", "status" to false))
        }.data
        val activity = open(MyOrderActivity::class.java)
        val all = page(activity, 0)

        row(all, unpaid).findViewById<View>(R.id.cancel_order).performClick()
        confirm(activity)
        waitFor { ShadowToast.getTextOfLatestToast() == "订单已取消！" }
        assertEquals("0", details(unpaid).orderStatus)

        row(all, paid).findViewById<TextView>(R.id.go_pay).apply { assertEquals("修改地址", text) }.performClick()
        val addresses = started(AddressListActivity::class.java)
        waitFor { addresses.adapter!!.items.any { it.id == office } }
        reachable(addresses)
        item(addresses.binding.recycleView, addresses.adapter!!.items.indexOfFirst { it.id == office }).performClick()
        shadowOf(activity).receiveResult(addresses.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        waitFor { ShadowToast.getTextOfLatestToast() == "修改成功！" }
        assertEquals(office, details(paid).addressVO.id)

        row(all, shipped).performClick()
        val receipt = started(UnReceiptOrderActivity::class.java)
        waitFor { receipt.binding.details.goPay.text == "确认收货" }
        reachable(receipt)
        receipt.binding.details.goPay.performClick()
        confirm(receipt)
        waitFor { receipt.binding.details.orderStatus.text == "交易成功" }
        assertEquals("4", details(shipped).orderStatus)
    }

    @Test
    fun refundIsAppliedForFromAReceivedOrAShippedOrder() {
        val received = order(4, number = 2)
        val afterSales = open(AfterSalesActivity::class.java) { putExtra("orderNumber", received) }
        tickAndGiveReason(afterSales)
        assertEquals("¥79.8", afterSales.binding.returnAllPrice.text.toString())
        reachable(afterSales)
        submit(afterSales)
        assertEquals(listOf("1", "79.80", "5"), afterSales(received).let { listOf(it.refundStatus, it.refundPrice, details(received).orderStatus) })

        val shipped = order(3)
        val receipt = open(UnReceiptOrderActivity::class.java) { putExtra("orderNumber", shipped) }
        waitFor { receipt.binding.details.cancelOrder.text == "退款" }
        receipt.binding.details.cancelOrder.performClick()
        val fromShipped = started(AfterSalesActivity::class.java)
        tickAndGiveReason(fromShipped)
        submit(fromShipped)
        assertEquals(listOf("1", "5"), listOf(afterSales(shipped).refundStatus, details(shipped).orderStatus))
    }

    @Test
    fun approvedRefundTakesTheReturnNumberAndARefusedOneCanBeAppliedForAgain() {
        val approved = order(4)
        open(AfterSalesActivity::class.java) { putExtra("orderNumber", approved) }.also { tickAndGiveReason(it); submit(it) }
        server.reviewRefund(approved, null)
        val returning = open(AfterSalesActivity::class.java) { putExtra("orderNumber", approved) }
        waitFor { returning.binding.orderKuaidiLayout.visibility == View.VISIBLE }
        returning.binding.editDanhao.setText("SF1234567890")
        returning.binding.commit.performClick()
        waitFor { returning.binding.commit.text == "退款中" }
        reachable(returning)
        assertEquals(listOf("7", "SF1234567890"), afterSales(approved).let { listOf(it.refundStatus, it.returnTrackingNumber) })

        val refused = order(3)
        open(AfterSalesActivity::class.java) { putExtra("orderNumber", refused) }.also { tickAndGiveReason(it); submit(it) }
        server.reviewRefund(refused, "商品已拆封")
        val again = open(AfterSalesActivity::class.java) { putExtra("orderNumber", refused) }
        waitFor { again.binding.commit.text == "再次申请" }
        assertEquals("商品已拆封", again.binding.orderStatus.text.toString())
        reachable(again)
        again.binding.commit.performClick()
        waitFor { again.binding.commit.text == "确认并提交" }
        assertEquals(listOf("0", "3"), listOf(afterSales(refused).refundStatus, details(refused).orderStatus))
    }
}
