/*
 * Shows a success toast when an order's shipping address update succeeds, ignoring the returned
 * string.
 */
package online.dalrilor.member.ui.my_order

/**
 * 处理更新收货地址成功：显示成功提示
 */
internal class UpdateOrderAddressSuccessHandler(private val fragment: OrderFragment) :
    (String?) -> Unit {
    override fun invoke(result: String?) {
        fragment.showToast("修改成功！")
    }
}
