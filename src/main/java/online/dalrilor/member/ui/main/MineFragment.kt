/*
 * Fills the member's profile page from two server calls and turns taps on its rows into navigation
 * to other screens. initData wires every click handler and fetches the user details, which are
 * stored in MyApplication.userBean and decide which role-dependent sections are visible.
 * onSupportVisible fetches the account summary, which fills the header, balances and order badges.
 * The summary is also kept in mineDataBean, which the commission and bonus handlers read at tap
 * time, so a tap before the first summary arrives passes a null amount.
 */
package online.dalrilor.member.ui.main

import android.os.Bundle
import android.widget.TextView

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.MineDataBean
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.databinding.FraMineBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.utils.RoleUtils
import online.dalrilor.member.ui.ApplyDistributionActivity
import online.dalrilor.member.ui.ApplyRoleActivity
import online.dalrilor.member.ui.CommissionActivity
import online.dalrilor.member.ui.FamilyActivity
import online.dalrilor.member.ui.KeFuActivity
import online.dalrilor.member.ui.PromotionActivity
import online.dalrilor.member.ui.QuestionBackActivity
import online.dalrilor.member.ui.UserSettingActivity
import online.dalrilor.member.ui.income.DailyIncomeActivity
import online.dalrilor.member.ui.message.MessageActivity
import online.dalrilor.member.ui.my_order.MyOrderActivity

class MineFragment : BaseBindingFragment<FraMineBinding>(FraMineBinding::inflate) {

    /**
     * Latest summary from getMineData; it is null until the first successful response and is
     * overwritten on each later success, with null too if the response carries no data.
     */
    private var mineDataBean: MineDataBean? = null

    /**
     * User details are fetched here rather than in onSupportVisible, so only the summary is
     * reloaded when the fragment becomes visible again.
     */
    override fun initData() {
        setListener()
        getUserInfo()
    }

    private fun setListener() {
        // The order rows all open MyOrderActivity and differ only in the "position" extra: 0 for
        // all orders, then 1 to 4 for the unpaid, unshipped, unreceived and after-sale rows.
        binding.allOrder.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("position", 0)
            gotoActivity(MyOrderActivity::class.java, bundle)
        }
        binding.mineOrderUnPay.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("position", 1)
            gotoActivity(MyOrderActivity::class.java, bundle)
        }
        binding.mineOrderUnFahuo.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("position", 2)
            gotoActivity(MyOrderActivity::class.java, bundle)
        }
        binding.mineOrderUnShouhuo.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("position", 3)
            gotoActivity(MyOrderActivity::class.java, bundle)
        }
        binding.mineOrderUnShouhou.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("position", 4)
            gotoActivity(MyOrderActivity::class.java, bundle)
        }
        binding.message.setOnClickListener {
            gotoActivity(MessageActivity::class.java)
        }
        binding.personLayout.setOnClickListener {
            gotoActivity(UserSettingActivity::class.java)
        }
        // commission and fxLayout open the same CommissionActivity; "type" 1 means the
        // "commission" extra holds the commission figure, and type 2 below means it holds the
        // bonus figure.
        binding.commission.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("commission", mineDataBean?.commission)
            bundle.putInt("type", 1)
            gotoActivity(CommissionActivity::class.java, bundle)
        }
        binding.settingLayout.setOnClickListener {
            gotoActivity(UserSettingActivity::class.java)
        }
        binding.more.setOnClickListener {
            gotoActivity(PromotionActivity::class.java)
        }
        binding.fxLayout.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("commission", mineDataBean?.bonus)
            bundle.putInt("type", 2)
            gotoActivity(CommissionActivity::class.java, bundle)
        }
        binding.jiazu.setOnClickListener {
            gotoActivity(FamilyActivity::class.java)
        }
        binding.shouyi.setOnClickListener {
            gotoActivity(DailyIncomeActivity::class.java)
        }
        binding.goApply.setOnClickListener {
            gotoActivity(ApplyDistributionActivity::class.java)
        }
        binding.faceBack.setOnClickListener {
            gotoActivity(QuestionBackActivity::class.java)
        }
        binding.kefuLayout.setOnClickListener {
            gotoActivity(KeFuActivity::class.java)
        }
        binding.addRole.setOnClickListener {
            gotoActivity(ApplyRoleActivity::class.java)
        }
    }

    private fun getUserInfo() {
        request {
            setResponse(HttpService.getService().getUserDetails())
            onSuccess { data ->
                MyApplication.userBean = data
                // Only the exact string "0" takes the first branch, which hides the commission,
                // bonus and price sections and shows addHuiyuan. Any other role, and also a null
                // data, takes the else branch and shows those sections instead.
                if (data?.role == "0") {
                    binding.commission.gone()
                    binding.fxLayout.gone()
                    binding.myPriceLayout.gone()
                    binding.addHuiyuan.visible()
                } else {
                    binding.commission.visible()
                    binding.fxLayout.visible()
                    binding.myPriceLayout.visible()
                    binding.addHuiyuan.gone()
                }
            }
        }
    }

    /**
     * Refetching here lets the balances and badges pick up changes made on the screens opened by
     * the handlers above.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getMineData()
    }

    private fun getMineData() {
        request {
            setResponse(HttpService.getService().getMineData())
            onSuccess { data ->
                mineDataBean = data
                // When data is null, the views keep whatever values they already show, even though
                // mineDataBean has been cleared.
                if (data != null) {
                    binding.userImg.loadImageUrl(data.avatar)
                    binding.userName.text = data.nickName
                    binding.tvRole.text = RoleUtils.getRoleName(data.role)
                    binding.price1.text = data.commission
                    binding.price2.text = data.bonus
                    binding.price3.text = data.giftIntegral
                    binding.price4.text = data.integral
                    setPaintShow(binding.unOrderPaint, data.countOrder1)
                    setPaintShow(binding.unFahuoPaint, data.countOrder2)
                    setPaintShow(binding.shouhuoPaint, data.countOrder3)
                    setPaintShow(binding.messageNum, data.countMessage)
                }
            }
        }
    }

    // Shows the badge with the count only when it is positive
    fun setPaintShow(textView: TextView, num: String) {
        // The count arrives as a String and is parsed with toInt: "3" shows the badge with text 3,
        // while "0" or "-2" hides it. A blank or non-numeric value makes toInt throw
        // NumberFormatException.
        if (num.toInt() > 0) {
            textView.visible()
            textView.text = num
        } else {
            textView.gone()
        }
    }


}
