/*
 * Fetches the acupoint list for a device type from HttpService.getAcupoint and cycles through it
 * every three seconds. On each step, the current entry's image fills the background, and its row
 * is highlighted and scrolled into view. The cycle starts when the request succeeds and keeps
 * rescheduling itself on a main-thread handler until onDestroy clears it. Separately, it listens
 * on the default EventBus for DeviceModelBean events and shows that mode's button name as the
 * title.
 */
package online.dalrilor.member.ui.device

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.AcupointBean
import online.dalrilor.member.bean.DeviceModelBean
import online.dalrilor.member.databinding.FraFaceTopBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.textColor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceTopFragment :
    BaseBindingFragment<FraFaceTopBinding>(FraFaceTopBinding::inflate) {
    /**
     * Read from the arguments in initData and sent with the acupoint request.
     */
    private var type = 0
    companion object {
        fun getInstance(type: Int): FaceTopFragment {
            return FaceTopFragment().apply {
                // Type is kept in the arguments bundle, so a fragment rebuilt by the system gets
                // it back in initData.
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * Empty until the request succeeds, then replaced whole; showUi does nothing while it is
     * empty.
     */
    var list: List<AcupointBean> = ArrayList()
    var adapter: BaseQuickAdapter<AcupointBean, QuickViewHolder>? = null

    /**
     * Index of the highlighted entry; the timer only increments it, and showUi wraps it with
     * modulo.
     */
    private var cutPosition = 0
    /**
     * Bound to the main looper, so delayed callbacks run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initData() {
        // Registered here and unregistered in onDestroy, which keeps the pair balanced.
        EventBus.getDefault().register(this)
        // 处理参数
        type = arguments?.getInt("type") ?: 0
        // 设置布局管理器
        binding.buzhouRecycle.layoutManager = LinearLayoutManager(requireContext())
        // 设置适配器
        setAdapter()
        // 获取穴位位置
        getData()
    }

    private fun getData() {
        request<List<AcupointBean>> {
            response = HttpService.getService().getAcupoint(type)
            onSuccess {
                // A null result leaves list, adapter and the cycle untouched.
                it?.let {
                    list = it
                    adapter?.items = list
                    adapter?.notifyDataSetChanged()
                    // Starts the three-second cycle only after data arrives.
                    showUi()
                }
            }
        }
    }

    // 展示UI
    fun showUi() {
        if (list.isEmpty()) return
        // Example: with 4 entries, cutPosition 4 becomes 0, so the cycle wraps from the last entry
        // to the first.
        cutPosition %= list.size
        // 显示当前背景图
        binding.mianmoBg.loadImageUrl(list[cutPosition].img)
        adapter?.notifyDataSetChanged()
        binding.buzhouRecycle.scrollToPosition(cutPosition)
        // Each call posts exactly one follow-up after 3000 ms, so a single chain keeps running.
        handler.postDelayed({
            cutPosition++
            showUi()
        }, 3000)

    }

    // 设置适配器
    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<AcupointBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AcupointBean?
            ) {
                val textView = holder.getView<TextView>(R.id.xuewei_name)
                // Compares with cutPosition, so the full refresh in showUi moves the highlight to
                // the current entry.
                if (cutPosition == position) {
                    holder.setImageResource(R.id.yuan, R.drawable.ic_face_select_yes)
                    textColor(textView, "#0053F9")
                } else {
                    holder.setImageResource(R.id.yuan, R.drawable.ic_face_select_no)
                    textColor(textView, "#2D2D2D")
                }
                textView.text = item?.name
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_face_xuewei, parent, false)
                )
            }

        }
        binding.buzhouRecycle.adapter = adapter

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // 移除所有的Handler 任务
        handler.removeCallbacksAndMessages(null)
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceModelBean) {
        binding.mianmoTitle.text = event.buttonName
    }

}
