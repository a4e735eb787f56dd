/*
 * Supplies a new FindAdapter instance on each invocation.
 */
package online.dalrilor.member.ui.search

import online.dalrilor.member.adapter.FindAdapter

internal object FindAdapterFactory : () -> FindAdapter {
    override fun invoke(): FindAdapter  = FindAdapter()
}
