/*
 * Supplies the five order tabs: index i gives both the tab title from `titles` and the page
 * `OrderFragment.getInstance(i)`.
 */
package online.dalrilor.member.ui.my_order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 我的订单页面适配器
 */
class MyOrderPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    private val titles: MutableList<String> =
        mutableListOf("全部", "待付款", "待发货", "待收货", "售后")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // The position runs from 0 to 4 and matches the title at the same index.
        return OrderFragment.getInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
