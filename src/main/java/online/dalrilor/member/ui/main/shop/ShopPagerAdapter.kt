/*
 * Feeds the shop pager with one ShopChildFragment per ShopAreaBean, created from the bean's id
 * (null for the prepended first page), and uses the bean's name as the tab title.
 */
package online.dalrilor.member.ui.main.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import online.dalrilor.member.bean.ShopAreaBean

class ShopPagerAdapter (fragmentManager: FragmentManager, private val titles: List<ShopAreaBean>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return ShopChildFragment.getInstance(titles[position].id)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position].name
    }
}
