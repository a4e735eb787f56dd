package online.dalrilor.member.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import online.dalrilor.member.ui.good.CreateOrderManager
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.ui.good.GoodSkuDialog
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.ui.main.shop.ShopChildFragment
import online.dalrilor.member.ui.main.shop.ShopFragment
import online.dalrilor.member.ui.search.SearchActivity
import online.dalrilor.member.ui.search.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** The shop's jobs: goods by category, search of goods, articles and orders, buy now through the SKU dialog. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    init { ShopServer.startForApp() }
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun categoryTabAndClassDialogShowTheGoodsOfTheCategory() {
        login("13800000002")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.main2_unselect).performClick()
        val shop = main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().single()
        waitFor { shop.binding.viewPager.adapter != null }
        val tabs = shop.binding.tabLayout.getChildAt(0) as ViewGroup
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "养生茶" }.performClick()
        assertEquals(listOf("红枣枸杞茶"), goodsShown(shop))
        reachable(main)

        shop.binding.classTab.performClick()
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val dialog = shadowOf(app).latestPopupWindow
        item(dialog.contentView.findViewById(R.id.recycle_view), 1).performClick() // 智能鞋
        assertFalse(dialog.isShowing)
        assertEquals(listOf("定位鞋"), goodsShown(shop))
    }

    @Test
    fun searchOpensTheResultsOfItsKindForTheTypedWord() {
        login("13800000001")
        val order = runBlocking { HttpService.service.createOrder(mutableMapOf("skuId" to "s9", "number" to 1, "addressId" to "a1")) }.data
        for ((type, word) in listOf(0 to "枸杞", 1 to "肩颈", 2 to "红枣")) {
            val search = open(SearchActivity::class.java) { putExtra("type", type) }
            search.binding.etSearch.setText(word)
            search.binding.tvSearch.performClick()
            val result = started(SearchResultActivity::class.java)
            assertEquals(type, result.intent.getIntExtra("type", -1))
            val first = item(result.binding.recycleView)
            reachable(result)
            when (type) {
                0 -> assertEquals("红枣枸杞茶", first.findViewById<TextView>(R.id.good_name).text.toString())
                1 -> assertEquals("久坐族的肩颈放松", first.findViewById<TextView>(R.id.zixun_title).text.toString())
                else -> (result.binding.recycleView.adapter as OrderAdapter).items.let { orders ->
                    assertTrue(orders.any { it.orderNumber == order.orderNumber })
                    assertTrue(orders.all { o -> o.orderItemVOList.any { it.name.contains(word) } })
                }
            }
        }
    }

    @Test
    fun searchRefusesAnEmptyWordAndKeepsTheSearchedOneInItsHistory() {
        login("13800000002")
        val search = open(SearchActivity::class.java) { putExtra("type", 0) }
        search.binding.etSearch.setText("  ")
        search.binding.tvSearch.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入搜索内容" }
        assertNull(shadowOf(app).nextStartedActivity)

        search.binding.etSearch.setText("按摩")
        search.binding.tvSearch.performClick()
        item(started(SearchResultActivity::class.java).binding.recycleView)
        // back on a search screen: the server kept the word, newest first, and tapping it searches it again
        val again = open(SearchActivity::class.java) { putExtra("type", 0) }
        val word = item(again.binding.historyRecycle)
        assertEquals("按摩", (word as TextView).text.toString())
        reachable(again)
        word.performClick()
        assertEquals("按摩", started(SearchResultActivity::class.java).intent.getStringExtra("searchName"))
    }

    @Test
    fun buyNowDialogGoesOnToCommitOrderWithThePickedSku() {
        login("13800000001")
        val details = open(GoodDetailsActivity::class.java) { putExtra("id", "g1") }
        waitFor { details.binding.goodName.text.toString() == "电子面膜" }
        reachable(details)
        val addCar = skuDialog(details, details.binding.addCar)
        assertEquals("加入购物车", addCar.requireView().findViewById<TextView>(R.id.go_pay).text.toString())
        addCar.requireView().findViewById<View>(R.id.close).performClick()
        waitFor { details.supportFragmentManager.findFragmentByTag("GoodSkuDialog") == null }

        val dialog = skuDialog(details, details.binding.goPay)
        val goPay = dialog.requireView().findViewById<TextView>(R.id.go_pay)
        assertEquals("立即购买", goPay.text.toString())
        val colors = item(dialog.requireView().findViewById(R.id.recycle_view)).findViewById<ViewGroup>(R.id.flow_layout)
        reachable(dialog.requireView().rootView)
        colors.getChildAt(1).performClick() // 粉色
        waitFor { dialog.skuBean?.id == "s2" }
        goPay.performClick()
        assertEquals(CommitOrderActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        CreateOrderManager.getInstance().run {
            assertEquals("s2", skuId)
            assertEquals(0, type)
            assertEquals(1, goodNum)
        }
    }

    /** The names of the goods on the shop's page showing, once its category's list has loaded. */
    private fun goodsShown(shop: ShopFragment): List<String> {
        val pager = shop.binding.viewPager
        val page = { shop.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}") as ShopChildFragment? }
        waitFor { page()?.view != null }
        val recycler: RecyclerView = page()!!.binding.recycleView
        item(recycler)
        return page()!!.adapter.items.map { it.name }
    }

    private fun skuDialog(details: GoodDetailsActivity, button: View): GoodSkuDialog {
        button.performClick()
        waitFor { (details.supportFragmentManager.findFragmentByTag("GoodSkuDialog") as GoodSkuDialog?)?.skuBean != null }
        return details.supportFragmentManager.findFragmentByTag("GoodSkuDialog") as GoodSkuDialog
    }
}
