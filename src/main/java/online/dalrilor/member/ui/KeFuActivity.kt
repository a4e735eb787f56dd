/*
 * Customer-service screen that only sets its title bar over the ActKefuBinding layout.
 */
package online.dalrilor.member.ui

import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActKefuBinding

class KeFuActivity : BaseBindingActivity<ActKefuBinding>(ActKefuBinding::inflate) {
    override fun initData() {
        setTitleBar("客服")
    }
}
