/*
 * Stores a loaded cart item list in the shared CreateOrderManager instance, then has the activity
 * set up its cart adapter.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.ui.good.CreateOrderManager

internal class CommitOrderShopCarListSuccessHandler(
    private val activity: CommitOrderActivity
) : (List<ShopCarGoodBean>) -> Unit {
    override fun invoke(it: List<ShopCarGoodBean>) {
        activity.stopProgress()
        // toMutableList builds a new list, so the manager does not hold the caller's list object.
        CreateOrderManager.getInstance().goodShopList = it.toMutableList()
        activity.setShopCarAdapter()
    }
}
