/*
 * Inflates the commit-order screen's view binding from a LayoutInflater, usable wherever a
 * function from inflater to binding is expected.
 */
package online.dalrilor.member.ui

import android.view.LayoutInflater

import online.dalrilor.member.databinding.ActCommitOrderBinding

internal object CommitOrderBindingInflater : (LayoutInflater) -> ActCommitOrderBinding {
    override fun invoke(inflater: LayoutInflater): ActCommitOrderBinding = ActCommitOrderBinding.inflate(inflater)
}
