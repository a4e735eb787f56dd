/*
 * Relays every quantity change from the number control to the activity's cart update, passing the
 * item's id, or null without an item.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.weight.GoodNumOptionLayout

class ShopCarNumListener(private val activity: ShopCarActivity, private val item: ShopCarGoodBean?) : GoodNumOptionLayout.OnCallBackNumListener {
    override fun numOption(num: Int) {
        activity.updateShopCar(item?.id, num)
    }
}
