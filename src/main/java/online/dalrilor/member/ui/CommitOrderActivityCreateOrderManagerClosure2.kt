package online.dalrilor.member.ui

import online.dalrilor.member.ui.good.CreateOrderManager

internal object CommitOrderActivityCreateOrderManagerClosure2 : () -> CreateOrderManager {
    override fun invoke(): CreateOrderManager = CreateOrderManager.getInstance()
}
