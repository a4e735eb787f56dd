package online.dalrilor.member.ui

import online.dalrilor.member.bean.AddressBean

class ShopCarAddressSuccessHandler(private val activity: ShopCarActivity) : (List<AddressBean>?) -> Unit {
    override fun invoke(list: List<AddressBean>?) {
        activity.stopProgress()
        list?.forEach {
            if (it.status) {
                activity.addressBean = it
            }
        }
        // Fall back to the first address when none is marked as default
        if (!list.isNullOrEmpty() && activity.addressBean == null) {
            activity.addressBean = list[0]
        }
        activity.initAddress()
    }
}
