/*
 * Builds the view binding with the constructor-supplied inflater function, sets its root as the
 * content view, then calls initData, so subclasses can use binding inside initData.
 */
package online.dalrilor.member.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

/**
 * @说明 viewbinding作为Activity的基类
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val bindingBlock: (LayoutInflater) -> VB) :
    BaseActivity() {
    val binding: VB by lazy { bindingBlock.invoke(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
    }

    abstract fun initData()


}
