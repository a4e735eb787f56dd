package online.dalrilor.member.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.bean.ShopMessageBean
import online.dalrilor.member.bean.SystemMessageBean
import online.dalrilor.member.databinding.FraMessageBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.kotlin.visibleOrGone
import online.dalrilor.member.ui.my_order.UnPayOrderDetailsActivity
import online.dalrilor.member.ui.my_order.UnReceiptOrderActivity
import online.dalrilor.member.utils.RoleUtils
import online.dalrilor.member.weight.EmptyView

/**
 * 消息列表 type: 0系统消息 1商城消息
 */
class MessageFragment : BaseBindingFragment<FraMessageBinding>(FraMessageBinding::inflate) {
    companion object {
        fun getInstance(type: Int): MessageFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = MessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type = 0

    override fun initData() {
        type = arguments?.getInt("type") ?: 0
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = if (type == 0) systemAdapter else shopAdapter
        binding.refreshLayout.setOnRefreshListener { getData() }
        getData()
    }

    private fun getData() {
        if (type == 0) getSystemMessage() else getShopMessage()
    }

    // 接口的消息类型：1系统消息 2商城消息
    private fun getSystemMessage() = requestList {
        response = HttpService.service.getSystemMessageList(1)
        onSuccess {
            binding.refreshLayout.finishRefresh()
            systemAdapter.items = it
            systemAdapter.notifyDataSetChanged()
        }
        onError {
            binding.refreshLayout.finishRefresh()
            showToast(it.message)
        }
    }

    private fun getShopMessage() = requestList {
        response = HttpService.service.getShopMessageList(2)
        onSuccess {
            binding.refreshLayout.finishRefresh()
            shopAdapter.items = it
            shopAdapter.notifyDataSetChanged()
        }
        onError {
            binding.refreshLayout.finishRefresh()
            showToast(it.message)
        }
    }

    private val systemAdapter = object : BaseQuickAdapter<SystemMessageBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SystemMessageBean?) {
            holder.setText(R.id.title, item?.name)
            holder.setText(R.id.details, item?.details)
            holder.setText(R.id.time, item?.createTime)
            //有回复时显示回复内容
            val replied = !item?.replyMessage.isNullOrEmpty()
            holder.getView<View>(R.id.huifu).visibleOrGone(replied)
            holder.getView<View>(R.id.message).visibleOrGone(replied)
            holder.setText(R.id.message, item?.replyMessage)
            holder.itemView.setOnClickListener {
                gotoActivity(MessageDetailsActivity::class.java, Bundle().apply { putString("id", item?.id) })
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_system, parent, false))
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            isEmptyViewEnable = true
            emptyView = EmptyView(context, EmptyEnum.NO_MESSAGE)
        }
    }

    private val shopAdapter = object : BaseQuickAdapter<ShopMessageBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShopMessageBean?) {
            holder.getView<ImageView>(R.id.shop_img).loadImageUrl(item?.productImage)
            holder.setText(R.id.shop_name, "订单号：${item?.orderNumber}")
            holder.setText(R.id.order_status, RoleUtils.getOrderStatusName(item?.orderStatus))
            holder.setText(R.id.price_layout, "${item?.trackingName} ${item?.trackingNumber}")
            holder.setText(R.id.address, "${item?.nickName} ${item?.address}")
            holder.setText(R.id.time, item?.createTime)
            // 状态0、1、2进入订单详情，其余进入待收货页
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("orderNumber", item?.orderNumber)
                when (item?.orderStatus) {
                    0, 1, 2 -> gotoActivity(UnPayOrderDetailsActivity::class.java, bundle)
                    else -> gotoActivity(UnReceiptOrderActivity::class.java, bundle)
                }
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            isEmptyViewEnable = true
            emptyView = EmptyView(context, EmptyEnum.NO_MESSAGE)
        }
    }
}
