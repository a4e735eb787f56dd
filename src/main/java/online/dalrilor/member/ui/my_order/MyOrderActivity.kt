/*
 * Hosts the order list tabs: a ViewPager filled by `MyOrderPagerAdapter` and linked to the tab
 * layout, which opens at the tab given by the "position" extra. The title bar's search area opens
 * `SearchActivity` with type 2.
 */
package online.dalrilor.member.ui.my_order

import android.os.Bundle
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActMineOrderBinding
import online.dalrilor.member.ui.search.SearchActivity

/**
 * 我的订单
 */
class MyOrderActivity : BaseBindingActivity<ActMineOrderBinding>(ActMineOrderBinding::inflate) {
    override fun initData() {
        setTitleBar("我的订单")

        // Null when the intent has no extras; the current page then falls back to 0.
        val position = intent.extras?.getInt("position")
        val adapter = MyOrderPagerAdapter(supportFragmentManager)
        // With five pages, a limit of 5 keeps every order fragment alive while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = position ?: 0

        binding.titleBar.searchLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            gotoActivity(SearchActivity::class.java,bundle)
        }

    }
}
