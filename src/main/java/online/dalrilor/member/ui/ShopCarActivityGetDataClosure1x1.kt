package online.dalrilor.member.ui

import online.dalrilor.member.bean.ShopCarGoodBean

class ShopCarActivityGetDataClosure1x1(private val activity: ShopCarActivity) : (List<ShopCarGoodBean>) -> Unit {

    override fun invoke(list: List<ShopCarGoodBean>) {
        activity.stopProgress()
        activity.adapter?.items = list
        activity.adapter?.notifyDataSetChanged()
    }
}
