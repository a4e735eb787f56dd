package online.dalrilor.member.ui

import android.widget.ImageView
import android.widget.TextView
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.ui.income.DailyIncomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** Commissions: bank cards, withdrawals from the usable balance and the daily income, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommissionTest {
    init {
        ShopServer.startForApp()
    }

    private fun cards() = runBlocking { HttpService.service.getUserBankList() }.data.rows

    private fun usableCommission() = runBlocking { HttpService.service.getMyShare() }.data.usableCommission

    /** A card number no other test has. */
    private fun cardNumber() = "6222" + System.nanoTime().toString().takeLast(12)

    @Test
    fun addedCardIsListedAndEditedFromTheWithdrawScreen() {
        login("13800000001")
        val withdraw = open(CommissionWithDrawActivity::class.java) { putExtra("commission", "0").putExtra("type", 1) }
        withdraw.binding.addBarundCard.performClick()
        val add = started(CommissionAddCardActivity::class.java)
        val number = cardNumber()
        add.binding.userName.setText("林一")
        add.binding.userPhone.setText("13800000001")
        add.binding.brankNum.setText(number)
        add.binding.brankName.setText("招商银行")
        reachable(add)
        add.binding.commit.performClick()
        waitFor { add.isFinishing }
        val card = cards().single { it.bankNumber == number }
        assertEquals(listOf("林一", "13800000001", "招商银行"), listOf(card.name, card.phone, card.bankName))

        // back on the withdraw screen the card is listed; tapping it opens it for editing
        val list = open(CommissionWithDrawActivity::class.java) { putExtra("commission", "0").putExtra("type", 1) }.binding.recycleView
        val listed = cards()
        waitFor { list.adapter!!.itemCount == listed.size }
        item(list, listed.indexOfFirst { it.id == card.id }).performClick()
        reachable(list.context as CommissionWithDrawActivity)
        val edit = started(CommissionAddCardActivity::class.java)
        waitFor { edit.binding.brankNum.text.toString() == number }
        edit.binding.brankName.setText("工商银行")
        edit.binding.commit.performClick()
        waitFor { edit.isFinishing }
        assertEquals("工商银行", cards().single { it.id == card.id }.bankName)
    }

    @Test
    fun withdrawalWithinTheUsableBalanceIsRecordedAndOneOverItRefused() {
        login("13800000001")
        val number = cardNumber()
        runBlocking { HttpService.service.insertUserBank(mapOf("name" to "林一", "phone" to "13800000001", "bankNumber" to number, "bankName" to "招商银行")) }
        val before = usableCommission()
        val after = String.format(Locale.ROOT, "%.2f", before.toDouble() - 1.5)
        val promotion = open(PromotionActivity::class.java)
        waitFor { promotion.shareBean != null }
        reachable(promotion)
        promotion.binding.goWithDraw.performClick()
        val withdraw = started(CommissionWithDrawActivity::class.java)
        assertEquals(before, withdraw.binding.price.text.toString())
        waitFor { withdraw.binding.recycleView.adapter!!.itemCount > 0 }
        val row = item(withdraw.binding.recycleView, cards().indexOfFirst { it.bankNumber == number })
        row.findViewById<ImageView>(R.id.iv_check).performClick()
        reachable(withdraw)

        withdraw.binding.etPrice.setText("1.5")
        withdraw.binding.commit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
        val log = runBlocking { HttpService.service.getUserCashLogList(1, pageNum = 1) }.data.rows[0]
        assertEquals(listOf("1.50", number.takeLast(4), 1), listOf(log.number, log.bankNumber, log.status))
        assertEquals(after, usableCommission())

        withdraw.binding.etPrice.setText(before)
        withdraw.binding.commit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "可提现余额不足" }
        assertEquals(log.id, runBlocking { HttpService.service.getUserCashLogList(1, pageNum = 1) }.data.rows[0].id)
        assertEquals(after, usableCommission())
    }

    @Test
    fun dailyIncomeListsTheEarningsOfTheWeekThenOfTheMonthByDay() {
        login("13800000001")
        val activity = open(DailyIncomeActivity::class.java)
        fun day(daysAgo: Long) = LocalDateTime.now().minusDays(daysAgo).minusHours(1).toLocalDate().toString()
        fun shown(): Map<String, String> {
            waitFor { activity.adapter!!.items.isNotEmpty() }
            return (0 until activity.adapter!!.itemCount).map { item(activity.binding.recycleView, it) }
                .associate { it.findViewById<TextView>(R.id.month).text.toString() to it.findViewById<TextView>(R.id.all_price).text.toString() }
        }
        val week = shown()
        assertEquals("20.00", week[day(2)])
        reachable(activity)
        assertEquals("8.00", week[day(4)])
        assertFalse(week.containsKey(day(12)))

        activity.binding.yue.performClick()
        waitFor { activity.adapter!!.items.any { it.date == day(12) } }
        val month = shown()
        assertEquals("15.50", month[day(12)])
        assertTrue(month.containsKey(day(2)))
        assertFalse(month.containsKey(day(40)))
    }
}
