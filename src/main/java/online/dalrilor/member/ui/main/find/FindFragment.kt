/*
 * Shows a tabbed pager of article categories. Setup makes the search bar open the search screen
 * with type 1, then requests the category menu. On success the categories are copied, an "all"
 * entry with a null id is put first, and the list feeds a pager adapter that the tab strip
 * follows.
 */
package online.dalrilor.member.ui.main.find

import android.os.Bundle
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.ShopAreaBean
import online.dalrilor.member.databinding.FraFindBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.ui.search.SearchActivity

/**
 *  发现
 */
class FindFragment :
    BaseBindingFragment<FraFindBinding>(FraFindBinding::inflate) {

    var list: MutableList<ShopAreaBean>? = null
    override fun initData() {
        // Keeps up to three pages on each side of the current one alive, so nearby child fragments
        // are not rebuilt on each tab switch.
        binding.viewPager.offscreenPageLimit = 3
        getArea()
        binding.searchBar.searchLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            gotoActivity(SearchActivity::class.java, bundle)
        }
    }

    private fun getArea() {
        FunctionUtils.request(this) {
            val service = HttpService.getService()
            setResponse(service.getArticleMenu())
            onSuccess({
                it?.let {
                    list = it.toMutableList()
                    // Inserting at index 0 makes "all" the first tab, so a menu of 3 categories
                    // gives 4 tabs.
                    list?.add(0, ShopAreaBean(null, "全部"))
                    val data = list ?: ArrayList()
                    val mFindPagerAdapter = FindPagerAdapter(childFragmentManager, data)
                    binding.viewPager.adapter = mFindPagerAdapter
                    binding.tabLayout.setViewPager(binding.viewPager)
                }

            })
        }
    }
}
