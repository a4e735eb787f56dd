/*
 * Shows the member's promotion earnings and team counts. initData makes the title act as a back
 * button, then starts the share-summary request and installs the click listeners. The response
 * lands in shareBean, which the withdraw buttons and the referral-code dialog read later, so taps
 * made before the data arrives see null values.
 */
package online.dalrilor.member.ui

import android.os.Bundle
import android.view.View

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.ShareBean
import online.dalrilor.member.databinding.ActPromotionBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.weight.MyYqmDialog

class PromotionActivity : BaseBindingActivity<ActPromotionBinding>(ActPromotionBinding::inflate) {
    var shareBean: ShareBean? = null
    override fun initData() {
        binding.title.setOnClickListener {
            finish()
        }
        getData()
        setListener()
    }

    private fun getData() {
        request {
            response = HttpService.service.getMyShare()
            onSuccess {
                shareBean = it
                // The referral-code entry is visible only when show is exactly true; a null bean
                // or a null show hides it.
                binding.tvYqm.visibility = if (it?.show == true) View.VISIBLE else View.GONE
                binding.tixianPrice.text = it?.cash
                binding.bfPrice.text = it?.cashHelp
                binding.unTxYj.text = it?.usableCommission
                binding.unTxBf.text = it?.usableHelp
                binding.unTxFx.text = it?.usableBonus
                binding.tgPrice.text = it?.commission
                binding.lingshouPerson.text = it?.countRetailer
                binding.pifaPerson.text = it?.countWholesaler

            }


        }
    }

    private fun setListener() {
        // The three withdraw buttons open the same screen with a matching available amount and
        // type code: 1 for commission, 2 for bonus, 3 for help.
        binding.goWithDraw.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("commission", shareBean?.usableCommission)
            bundle.putInt("type", 1)
            gotoActivity(CommissionWithDrawActivity::class.java, bundle)
        }
        binding.fxWithDraw.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("commission", shareBean?.usableBonus)
            bundle.putInt("type", 2)

            gotoActivity(CommissionWithDrawActivity::class.java, bundle)
        }
        binding.bfWithDraw.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("commission", shareBean?.usableHelp)
            bundle.putInt("type", 3)

            gotoActivity(CommissionWithDrawActivity::class.java, bundle)
        }
        // The retail and wholesale rows both open FamilyActivity with no extras.
        binding.lsLayout.setOnClickListener {
            gotoActivity(FamilyActivity::class.java)
        }
        binding.pfLayout.setOnClickListener {
            gotoActivity(FamilyActivity::class.java)
        }
        // This row reuses type 2 for RetailerActivity; that value is separate from the withdraw
        // type codes above.
        binding.tgLayout.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("type", 2)
            gotoActivity(RetailerActivity::class.java, bundle)
        }
        binding.tvYqm.setOnClickListener {
            // run is skipped while shareBean is null, so no dialog appears before the summary
            // loads.
            shareBean?.run {
                MyYqmDialog.getInstance(referralCode, referralQr).show(supportFragmentManager, "MyYqmDialog")
            }

        }

    }
}
