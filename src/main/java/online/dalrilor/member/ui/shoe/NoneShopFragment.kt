/*
 * Shows the FraNoneShoeBinding layout through the binding base fragment, and initData loads
 * nothing.
 */
package online.dalrilor.member.ui.shoe

import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.databinding.FraNoneShoeBinding

class NoneShopFragment : BaseBindingFragment<FraNoneShoeBinding>(FraNoneShoeBinding::inflate) {
  override fun initData() {

  }
}
