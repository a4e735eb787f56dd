package online.dalrilor.member.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.runBlocking
import online.dalrilor.member.Driver.item
import online.dalrilor.member.Driver.login
import online.dalrilor.member.Driver.open
import online.dalrilor.member.Driver.reachable
import online.dalrilor.member.Driver.started
import online.dalrilor.member.Driver.waitFor
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.weight.MyYqmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** The services of the Mine tab: promotion, distribution application, family, feedback and report, scanning a code. */
@RunWith(RobolectricTestRunner::class)
class MineServicesTest {
    private val server = ShopServer.startForApp()

    /** The camera's part: the activity's CaremaActivity request answered with a picture it took. */
    private fun takePhoto(activity: Activity, button: View) {
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaremaActivity::class.java.name, request.intent.component!!.className)
        val file = File(activity.cacheDir, "IMG_${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("filePath", file.absolutePath))
    }

    /** Presses OK on the picker dialog showing. */
    private fun pickerOk() {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        fun find(v: View): View? = if (v is TextView && v.text == "确定") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    private fun messages() = runBlocking { HttpService.service.getSystemMessageList(1) }.data.rows

    @Test
    fun promotionInvitationShowsTheReferralCodeAndLoadsItsQrImage() {
        login("13800000001")
        val activity = open(PromotionActivity::class.java)
        waitFor { activity.shareBean != null }
        assertEquals(View.VISIBLE, activity.binding.tvYqm.visibility)
        reachable(activity)
        activity.binding.tvYqm.performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("MyYqmDialog") as MyYqmDialog?)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("MyYqmDialog")!!.requireView()
        assertEquals("LIN001", dialog.findViewById<TextView>(R.id.tjm).text.toString())
        waitFor { dialog.findViewById<ImageView>(R.id.qr_code_img).drawable != null }
        reachable(dialog.rootView)
    }

    @Test
    fun distributionApplicationWithTypedIdAndPhoneCodesIsSubmitted() {
        login("13800000002")
        val activity = open(ApplyDistributionActivity::class.java)
        with(activity.binding) {
            gsName.setText("梅好生活馆")
            yyNum.setText("91330100MA2H000001")
            takePhoto(activity, yyPhoto)
            waitFor { yyPhoto.text.toString() == "已上传" }
            gsPhone.setText("057188886666")
            selectAddress.performClick()
            pickerOk()
            etAddress.setText("文三路 100 号")
            takePhoto(activity, cardImg1)
            waitFor { activity.card1 != null && ShadowToast.getTextOfLatestToast()?.contains("身份证") == true }
            takePhoto(activity, cardImg2)
            waitFor { activity.card2 != null }
            // ID recognition refuses: the user types the name and number from the card
            frName.setText("王梅")
            frIdNum.setText("11010519491231002X")
            frPhone.setText("13900000021")
            getFrYzm.performClick()
            waitFor { server.codeSentTo("13900000021") != null }
            frYzm.setText(server.codeSentTo("13900000021"))
            frEmail.setText("mei@example.com")
            yhName.setText("招商银行")
            yhZhName.setText("梅好生活馆")
            yhZhNum.setText("6222000011112222")
            lianluoName.setText("李联")
            lianluoPhone.setText("13900000022")
            getLianluoPhoneYzm.performClick()
            waitFor { server.codeSentTo("13900000022") != null }
            lianluoPhoneYzm.setText(server.codeSentTo("13900000022"))
            lianluoEmail.setText("li@example.com")
            reachable(activity)
            commit.performClick()
        }
        waitFor { activity.isFinishing }
        assertEquals("已提交认证！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun familyListsTheUsersTheUserReferred() {
        login("13800000001")
        val activity = open(FamilyActivity::class.java)
        waitFor { activity.adapter!!.items.isNotEmpty() }
        val row = item(activity.binding.recycleView, activity.adapter!!.items.indexOfFirst { it.nickName == "阿梅" })
        assertEquals("阿梅", row.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("13800000002", row.findViewById<TextView>(R.id.user_phone).text.toString())
        reachable(activity)
    }

    @Test
    fun feedbackAndReportAppearInTheUsersMessages() {
        login("13800000002")
        val feedback = open(QuestionBackActivity::class.java)
        waitFor { feedback.binding.cardSpinner.adapter != null }
        val question = "反馈 ${System.nanoTime()}：订单页打不开"
        feedback.binding.etQuestion.setText(question)
        reachable(feedback)
        feedback.binding.commit.performClick()
        waitFor { feedback.isFinishing }
        assertEquals(feedback.binding.cardSpinner.selectedItem, messages().single { it.details == question }.name)

        val report = open(ReportActivity::class.java)
        report.binding.liyouLayout.performClick()
        pickerOk()
        val reason = report.binding.liyou.text.toString()
        assertTrue(reason.isNotEmpty())
        val text = "举报 ${System.nanoTime()}：虚假宣传"
        report.binding.etShuoming.setText(text)
        reachable(report)
        report.binding.commit.performClick()
        waitFor { report.isFinishing }
        assertEquals(reason, messages().single { it.details == text }.name)
    }

    @Test
    fun scannedReferralLinkFillsTheApplyRoleCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val apply = open(ApplyRoleActivity::class.java)
        apply.binding.scan.performClick()
        val scan = started(ScanCodeActivity::class.java)
        reachable(scan)
        scan.onScanQRCodeSuccess("https://service.example/#/home?type=1&invitationCode=LIN001")
        assertTrue(scan.isFinishing)
        shadowOf(apply).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("LIN001", apply.binding.etTjm.text.toString())
        reachable(apply)
    }
}
