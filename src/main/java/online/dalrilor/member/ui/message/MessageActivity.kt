package online.dalrilor.member.ui.message

import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActMessageBinding

/**
 * 消息中心
 */
class MessageActivity : BaseBindingActivity<ActMessageBinding>(ActMessageBinding::inflate) {
    override fun initData() {
        setTitleBar("消息中心")
        binding.viewPager.adapter = MessagePagerAdapter(supportFragmentManager)
        binding.tabLayout.setViewPager(binding.viewPager)
    }
}
