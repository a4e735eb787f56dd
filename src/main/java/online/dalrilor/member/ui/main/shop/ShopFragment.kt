/*
 * Hosts the shop screen: a pager of category pages with a tab strip, a search entry, a cart button
 * with a count badge, and a drop-down category picker. Categories are loaded once from the server
 * in initData, and a fixed first page is prepended. The resulting list backs both the pager
 * adapter and the EventBus handler that jumps to a page by category id. The cart count is fetched
 * again each time the fragment becomes visible. The category picker fetches the categories again
 * on each tap and maps a chosen row onto the pager by skipping the prepended page.
 */
package online.dalrilor.member.ui.main.shop

import android.os.Bundle
import android.view.Gravity
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.ShopAreaBean
import online.dalrilor.member.databinding.FraShopBinding
import online.dalrilor.member.event.SwitchMainTabEvent
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.ShopCarActivity
import online.dalrilor.member.ui.search.SearchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopFragment: BaseBindingFragment<FraShopBinding>(FraShopBinding::inflate) {

    var list: MutableList<ShopAreaBean>? = null

    private var selectClassId: String? = null

    override fun initData() {
        // Registered here and unregistered in onDestroy, so a SwitchMainTabEvent can arrive before
        // getArea fills list; onEvent ignores it then.
        EventBus.getDefault().register(this)
        binding.viewPager.offscreenPageLimit = 3
        getArea()
        binding.searchBar.searchLayout.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("type", 0)
            }
            gotoActivity(SearchActivity::class.java, bundle)
        }
        binding.classTab.setOnClickListener {
            getClassMenu()
        }
        binding.searchBar.shopCar.visible()
        binding.searchBar.shopCar.setOnClickListener {
            gotoActivity(ShopCarActivity::class.java)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getShopCarNum()
    }

    private fun getArea(){
        request<List<ShopAreaBean>> {
            response = HttpService.service.getShopCategory()
            onSuccess {
                if (it != null){
                    list = it.toMutableList()
                    // Prepends a page with a null id, so each pager index is the category index
                    // plus one; for example, three server categories give four pages.
                    list?.add(0,ShopAreaBean(null,"推荐"))
                    val adapter = ShopPagerAdapter(childFragmentManager,list?: arrayListOf())
                    binding.viewPager.adapter = adapter
                    binding.tabLayout.setViewPager(binding.viewPager)
                }
            }
        }
    }

    private fun getShopCarNum(){
        request<Int> {
            response = HttpService.service.getShopCarNum()
            onSuccess {
                // A null count is treated as 0, which hides the badge.
                if (it?:0 > 0){
                    binding.searchBar.shopCarNum.visible()
                    binding.searchBar.shopCarNum.text = it.toString()
                }else{
                    binding.searchBar.shopCarNum.gone()
                }

            }
        }
    }

    private fun getClassMenu() {
        request<List<ShopAreaBean>> {
            // Fetched again on each tap rather than reusing list, so the menu shows whatever the
            // server returns at that moment.
            response = HttpService.service.getShopCategory()
            onSuccess {
                if (it.isNullOrEmpty()) {
                    showToast("暂无分类")
                } else {
                    showClassPopDialog(it)
                }
            }
        }
    }

    internal fun showClassPopDialog(list: List<ShopAreaBean>) {
        val popDialog = ShopClassDialog(requireActivity(), selectClassId, list)
        popDialog.setOnClickClassListener(object : ShopClassDialog.OnClickClassListener {
            override fun click(position: Int, item: ShopAreaBean?) {
                // page 0 is the recommend tab, so categories start at 1
                binding.viewPager.currentItem = position + 1
                popDialog.dismiss()
            }
        })
        // The dimming background shown below is hidden again however the dialog closes.
        popDialog.setOnDismissListener { binding.popBg.gone() }
        popDialog.showAsDropDown(binding.tab, 0, 0, Gravity.END)
        binding.popBg.visible()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchMainTabEvent){
        // Only a non-null shopId is matched, so the prepended null-id page is never selected; if
        // several entries share the id, the last match wins because the loop never stops early.
        event.shopId?.let {
            if (list != null){
                list?.forEachIndexed { index, shopAreaBean ->
                    if (it == shopAreaBean.id) {
                        binding.viewPager.currentItem = index
                    }
                }
            }
        }
    }
}
