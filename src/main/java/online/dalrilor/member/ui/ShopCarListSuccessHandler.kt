package online.dalrilor.member.ui

import online.dalrilor.member.bean.ShopCarGoodBean

class ShopCarListSuccessHandler(private val activity: ShopCarActivity) : (List<ShopCarGoodBean>) -> Unit {

    override fun invoke(list: List<ShopCarGoodBean>) {
        activity.stopProgress()
        activity.adapter?.items = list
        // keep the ticked goods still in the cart, with their new beans
        val kept = list.filter { activity.selectGood.containsKey(it.id) }
        activity.selectGood.clear()
        kept.forEach { activity.selectGood[it.id] = it }
        activity.refreshBottom()
        activity.adapter?.notifyDataSetChanged()
    }
}
