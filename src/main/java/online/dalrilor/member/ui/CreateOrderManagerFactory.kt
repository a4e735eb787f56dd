/*
 * Supplies the shared CreateOrderManager instance from getInstance as a factory function that
 * takes no arguments.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.ui.good.CreateOrderManager

internal object CreateOrderManagerFactory : () -> CreateOrderManager {
    override fun invoke(): CreateOrderManager = CreateOrderManager.getInstance()
}
