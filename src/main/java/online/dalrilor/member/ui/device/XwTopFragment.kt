/*
 * Fetches the acupoint entries for the type given at creation and shows one of them at a time,
 * with next and previous buttons that wrap around the list. The factory puts the type in the
 * fragment's arguments, and initData reads it back before starting the request. A successful
 * response replaces the list and calls showImg, which sets culData. The detail dialog shows
 * whatever culData holds at the moment it opens.
 */
package online.dalrilor.member.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.core.content.ContextCompat
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.AcupointBean
import online.dalrilor.member.databinding.FraXueweiTopBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request

class XwTopFragment : BaseBindingFragment<FraXueweiTopBinding>(FraXueweiTopBinding::inflate) {

    /**
     * This index is never kept in range, so it can go negative or past the end; showImg maps it
     * into the list.
     */
    private var cutPosition: Int = 0

    var list: List<AcupointBean> = mutableListOf()

    companion object {
        // The type is passed through the arguments bundle, so the fragment can be recreated
        // without losing it.
        fun getInstance(type: Int): XwTopFragment {
            val xwTopFragment = XwTopFragment()
            xwTopFragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return xwTopFragment
        }
    }


    private val handler: Handler = Handler(Looper.getMainLooper())

    private var type = 0

    override fun initData() {
        // The type is 0 when no arguments were set.
        type = arguments?.getInt("type") ?: 0
        getData()

        binding.xueweiShow.setOnClickListener {
            showBigDetails()
        }
        binding.xueweiNext.setOnClickListener {
            cutPosition++
            showImg()
        }
        binding.xueweiPre.setOnClickListener {
            cutPosition--
            showImg()
        }
    }

    private fun showBigDetails() {
        // culData stays null until the first successful load, so a click before then passes null
        // to the dialog.
        val dialog = ShowBigXueWeiDialog(requireActivity(), culData)


        // setCompoundDrawables does not set bounds itself, so they are set first. The icon changes
        // while the dialog is open and is put back in the dismiss listener.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_allow_black) // 从 drawable 目录获取图标
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 设置图标的边界
        binding.xueweiShow.setCompoundDrawables(null, null, drawable, null)


        dialog.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        dialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_next_black2) // 从 drawable 目录获取图标
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 设置图标的边界
            binding.xueweiShow.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun getData() {
        request {
            response = HttpService.getService().getAcupoint(type)
            onSuccess {
                // A null body leaves the list and the view unchanged.
                it?.let { x ->
                    list = x
                    showImg()
                }
            }
        }
    }

    private var culData: AcupointBean? = null
    fun showImg() {
        // Returning early avoids a zero divisor in floorMod and keeps the last entry on screen.
        if (list.isEmpty()) return
        // floorMod wraps in both directions; with 5 items, -1 gives 4 and 7 gives 2.
        culData = list[Math.floorMod(cutPosition, list.size)]
        binding.mianmoBg.loadImageUrl(culData?.img)
        binding.xueweiName.text = culData?.name
        binding.xueweiHint.text = culData?.description
        binding.xueweiMsg.gone()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears anything still queued on the main-thread handler so it cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
