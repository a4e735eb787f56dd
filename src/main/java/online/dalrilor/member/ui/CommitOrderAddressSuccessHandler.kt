/*
 * Picks the delivery address for the order screen from a loaded address list, then has the
 * activity render it through initAddress.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.AddressBean

internal class CommitOrderAddressSuccessHandler(
    private val activity: CommitOrderActivity
) : (List<AddressBean>?) -> Unit {
    override fun invoke(it: List<AddressBean>?) {
        activity.stopProgress()
        // When several addresses have status true, the last of them wins; a null list skips this
        // loop.
        it?.forEach { address ->
            if (address.status) {
                activity.addressBean = address
            }
        }
        // No flagged address: fall back to the first one
        if (!it.isNullOrEmpty() && activity.addressBean == null) {
            activity.addressBean = it[0]
        }
        activity.initAddress()
    }
}
