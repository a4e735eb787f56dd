/*
 * Shows the user's own page: initData wires the title bar and four menu entries to open other
 * screens, and each time the fragment becomes visible it fetches the page data and fills in
 * avatar, name and phone. Tapping the title closes the host activity, not just this fragment.
 */
package online.dalrilor.member.ui.shoe

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.ShoeMineBean
import online.dalrilor.member.databinding.FraShoeMineBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.kotlin.HttpRequestDsl
import online.dalrilor.member.ui.QuestionBackActivity

class ShoeMineFragment :
    BaseBindingFragment<FraShoeMineBinding>(FraShoeMineBinding::inflate) {

    override fun initData() {
        binding.titleBar.title.text = "我的"
        binding.titleBar.title.setOnClickListener {
            requireActivity().finish()
        }
        binding.shoeSetting.setOnClickListener {
            gotoActivity(ShoeSettingActivity::class.java)
        }
        binding.shoeQuestionBack.setOnClickListener {
            gotoActivity(QuestionBackActivity::class.java)
        }
        binding.shoePersonManager.setOnClickListener {
            gotoActivity(ManagerPersonActivity::class.java)
        }
        binding.shoeManager.setOnClickListener {
            gotoActivity(ManagerShoeActivity::class.java)
        }
    }

    /**
     * Reloads each time the fragment becomes visible, so changes made in the opened screens show
     * once the user comes back.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getData()
    }

    private fun getData() {
        FunctionUtils.request<ShoeMineBean>(this) {
            response = HttpService.service.getShoeMyPage()
            // The result may be null; the safe calls then pass null to the image loader and text
            // views instead of throwing.
            onSuccess {
                FunctionUtils.loadImageUrl(binding.userImg, it?.url)
                binding.userName.text = it?.name
                binding.userPhone.text = it?.phone
            }
        }
    }

}
