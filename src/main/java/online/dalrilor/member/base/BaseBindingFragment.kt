/*
 * Inflates the view binding in onCreateView with the constructor-supplied function, passing false
 * so it is not attached to the container, then calls initData from onViewCreated once the view
 * exists.
 */
package online.dalrilor.member.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * @说明 viewbinding作为Fragment的基类
 */
abstract class BaseBindingFragment<VB : ViewBinding>(private val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseFragment() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding: VB get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingBlock.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    abstract fun initData()

}
