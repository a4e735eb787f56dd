/*
 * Supplies a new GoodAdapter instance on each invocation.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.adapter.GoodAdapter

internal object GoodAdapterFactory : () -> GoodAdapter {
    override fun invoke(): GoodAdapter = GoodAdapter()
}
