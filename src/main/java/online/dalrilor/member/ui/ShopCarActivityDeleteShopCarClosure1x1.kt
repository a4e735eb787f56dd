package online.dalrilor.member.ui

internal class ShopCarActivityDeleteShopCarClosure1x1(private val activity: ShopCarActivity) : Function1<String?, Unit> {

    override fun invoke(response: String?) {
        activity.getData()
    }

}
