/*
 * Fills the activity's name and ID-number fields from an IdCardBean; a null bean passes null to
 * both setText calls.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.bean.IdCardBean

class IdCardSuccessHandler(private val activity: ApplyDistributionActivity) :
    (IdCardBean?) -> Unit {
    override fun invoke(data: IdCardBean?) {
        activity.binding.frName.setText(data?.trueName)
        activity.binding.frIdNum.setText(data?.idCard)
    }
}
