package online.dalrilor.member.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.good.GoodSkuDialog
import online.dalrilor.member.ui.my_order.UnPayOrderDetailsActivity
import online.dalrilor.member.weight.GoodNumOptionLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The cart and the order commit: counts, ticked goods, settling, buy now, and paying with Alipay or WeChat. */
@RunWith(RobolectricTestRunner::class)
class CartOrderTest {
    init {
        ShopServer.startForApp()
    }

    @Before
    fun loginWithAnAddress() = login("13800000001")

    @Test
    fun cartChangesCountsKeepsTheTickedGoodsSettlesAndDeletesThem() {
        cartWith("s3" to 1, "s9" to 1)
        val cart = open(ShopCarActivity::class.java)
        val rows = cart.binding.recycleView
        item(rows, 0).findViewById<CheckBox>(R.id.select).performClick()
        item(rows, 0).findViewById<GoodNumOptionLayout>(R.id.caozuo_layout).findViewById<View>(R.id.add).performClick()
        waitFor { cart() == listOf("按摩贴片" to 2, "红枣枸杞茶" to 1) && cart.binding.carPrice.text.toString() == "178.0" }
        assertEquals("已选1件，合计：", cart.binding.selectNum.text.toString())
        reachable(cart)

        item(rows, 1).findViewById<CheckBox>(R.id.select).performClick()
        assertEquals("217.9", cart.binding.carPrice.text.toString())
        cart.binding.goPay.performClick()
        val commit = started(CommitOrderActivity::class.java)
        assertEquals(listOf("按摩贴片" to "2", "红枣枸杞茶" to "1"), (0..1).map { line(commit.binding.recycleView, it) })
        assertEquals("217.9", commit.binding.orderPrice.text.toString())
        reachable(commit)

        cart.binding.titleBar.rightTitle.performClick()
        cart.binding.delete.performClick()
        waitFor { cart().isEmpty() && cart.binding.selectNum.text.toString() == "已选0件，合计：" }
        assertEquals("0.0", cart.binding.carPrice.text.toString())
    }

    @Test
    fun threeAtADecimalPriceTotalWithoutARoundingTail() {
        cartWith("s9" to 3)
        val cart = open(ShopCarActivity::class.java)
        item(cart.binding.recycleView, 0).findViewById<CheckBox>(R.id.select).performClick()
        assertEquals("119.7", cart.binding.carPrice.text.toString())
        cart.binding.goPay.performClick()
        assertEquals("119.7", started(CommitOrderActivity::class.java).binding.orderPrice.text.toString())
    }

    @Test
    fun buyNowTotalsCountTimesPriceAndLeavesTheOrderUnpaidAfterAlipay() {
        val details = open(GoodDetailsActivity::class.java) { putExtra("id", "g4") }
        waitFor { details.binding.goodName.text.toString() == "红枣枸杞茶" }
        reachable(details)
        details.binding.goPay.performClick()
        waitFor { (details.supportFragmentManager.findFragmentByTag("GoodSkuDialog") as GoodSkuDialog?)?.skuBean != null }
        val dialog = details.supportFragmentManager.findFragmentByTag("GoodSkuDialog")!!.requireView()
        dialog.findViewById<GoodNumOptionLayout>(R.id.good_option).findViewById<View>(R.id.add).performClick()
        reachable(dialog.rootView)
        dialog.findViewById<View>(R.id.go_pay).performClick()
        val commit = started(CommitOrderActivity::class.java)
        assertEquals("79.8", commit.binding.orderPrice.text.toString())

        commit.binding.commit.also { waitFor { commit.binding.personName.visibility == View.VISIBLE } }.performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val alipay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, alipay.action)
        assertEquals("alipays", alipay.data!!.scheme)
        assertUnpaidOrderShown(returnTo(commit), "79.80", listOf("红枣枸杞茶" to 2))
    }

    @Test
    fun cartOrderPaidWithWeChatStaysUnpaid() {
        cartWith("s3" to 1, "s9" to 2)
        val cart = open(ShopCarActivity::class.java)
        item(cart.binding.recycleView, 1)
        cart.binding.allSelect.performClick()
        cart.binding.goPay.performClick()
        val commit = started(CommitOrderActivity::class.java)
        commit.binding.weixinPay.performClick()
        commit.binding.commit.also { waitFor { commit.binding.personName.visibility == View.VISIBLE } }.performClick()
        waitFor { commit.isGoPay }
        assertUnpaidOrderShown(returnTo(commit), "168.80", listOf("按摩贴片" to 1, "红枣枸杞茶" to 2))
    }

    /** The user comes back from the payment app: the screen resumes and opens the order it made. */
    private fun returnTo(commit: CommitOrderActivity): UnPayOrderDetailsActivity {
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(commit)
            callActivityOnResume(commit)
        }
        return started(UnPayOrderDetailsActivity::class.java)
    }

    private fun assertUnpaidOrderShown(screen: UnPayOrderDetailsActivity, total: String, goods: List<Pair<String, Int>>) {
        waitFor { screen.binding.details.orderStatus.text.toString() == "等待买家付款" }
        reachable(screen)
        assertEquals("¥ $total", screen.binding.details.orderPrice.text.toString())
        val order = runBlocking { HttpService.service.getOrderDetails(mutableMapOf("orderNumber" to screen.intent.getStringExtra("orderNumber"))) }.data!!
        assertEquals("1", order.orderStatus)
        assertEquals(total, order.payPrice)
        assertEquals(goods, order.orderItemVOList.map { it.name to it.number })
    }

    /** Empties the user's cart, then adds [lines] (SKU to count) as the SKU dialog adds them. */
    private fun cartWith(vararg lines: Pair<String, Int>) = runBlocking {
        val old = HttpService.service.getShopCarList().data.rows
        if (old.isNotEmpty()) HttpService.service.removeShopCar(old.joinToString(",") { it.id })
        lines.forEach { (sku, number) -> assertTrue(HttpService.service.shopCartAdd(mutableMapOf("skuId" to sku, "number" to number)).surcess()) }
    }

    private fun cart() = runBlocking { HttpService.service.getShopCarList() }.data.rows.map { it.name to it.number }

    private fun line(recycler: RecyclerView, position: Int) = item(recycler, position).let {
        it.findViewById<TextView>(R.id.good_name).text.toString() to it.findViewById<TextView>(R.id.good_num).text.toString()
    }
}
