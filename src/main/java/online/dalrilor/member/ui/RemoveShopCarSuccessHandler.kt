package online.dalrilor.member.ui

internal class RemoveShopCarSuccessHandler(private val activity: ShopCarActivity) : Function1<String?, Unit> {

    override fun invoke(response: String?) {
        activity.getData()
    }

}
