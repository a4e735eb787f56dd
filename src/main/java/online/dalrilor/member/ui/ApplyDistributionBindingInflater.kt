/*
 * Inflates ActApplyDistributionBinding from a LayoutInflater as a stateless function object,
 * usable wherever an inflater-to-binding lambda is expected.
 */
package online.dalrilor.member.ui

import android.view.LayoutInflater
import online.dalrilor.member.databinding.ActApplyDistributionBinding

object ApplyDistributionBindingInflater : (LayoutInflater) -> ActApplyDistributionBinding {
    override fun invoke(p0: LayoutInflater): ActApplyDistributionBinding =
        ActApplyDistributionBinding.inflate(p0)
}
