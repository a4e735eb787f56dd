/*
 * Forwards a quantity change from a GoodNumOptionLayout to the activity's cart update, together
 * with the id of the bound cart item.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.weight.GoodNumOptionLayout

class CommitOrderShopCarNumListener internal constructor(
    private val activity: CommitOrderActivity,
    private val item: ShopCarGoodBean?
) : GoodNumOptionLayout.OnCallBackNumListener {
    override fun numOption(num: Int) {
        // A null item passes a null id on unchanged.
        activity.updateShopCar(item?.id, num)
    }
}
