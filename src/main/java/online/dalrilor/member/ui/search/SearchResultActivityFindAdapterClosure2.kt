package online.dalrilor.member.ui.search

import online.dalrilor.member.adapter.FindAdapter

internal object SearchResultActivityFindAdapterClosure2 : () -> FindAdapter {
    override fun invoke(): FindAdapter  = FindAdapter()
}
