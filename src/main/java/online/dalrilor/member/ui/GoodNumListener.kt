/*
 * Applies a quantity change to the shared order manager, then refreshes the item count label and
 * the total price on the screen.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.weight.GoodNumOptionLayout

class GoodNumListener internal constructor(
    private val activity: CommitOrderActivity
) : GoodNumOptionLayout.OnCallBackNumListener {
    override fun numOption(num: Int) {
        // Set first, because the label below reads goodNum back from the manager.
        activity.createOrderManager.goodNum = num
        // For num 3 the label reads 共3件，
        activity.binding.goodNum.text = "共" + activity.createOrderManager.goodNum + "件，"
        activity.binding.orderPrice.text = activity.createOrderManager.getPriceSun2().toString()
    }
}
