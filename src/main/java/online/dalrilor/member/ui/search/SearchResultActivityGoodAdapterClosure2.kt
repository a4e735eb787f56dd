package online.dalrilor.member.ui.search

import online.dalrilor.member.adapter.GoodAdapter

internal object SearchResultActivityGoodAdapterClosure2 : () -> GoodAdapter {
    override fun invoke(): GoodAdapter = GoodAdapter()
}
