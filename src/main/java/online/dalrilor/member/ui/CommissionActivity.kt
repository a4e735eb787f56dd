/*
 * Shows the current amount for one of three balance types, with a button to the withdrawal screen
 * and a paged list of withdrawal log entries below it. initData reads the type and amount from the
 * intent extras, sets the title, builds the adapter and load-more listener, then fetches page 1.
 * Each load-more raises pageNum and calls getData, which appends the returned page to the adapter.
 * Pull-to-refresh is disabled, so the list only grows.
 */
package online.dalrilor.member.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.CommissionBean
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.databinding.ActCommissionBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.kotlin.HttpRequestListDsl
import online.dalrilor.member.weight.EmptyView

class CommissionActivity : BaseBindingActivity<ActCommissionBinding>(ActCommissionBinding::inflate) {

    var adapter: BaseQuickAdapter<CommissionBean?, QuickViewHolder>? = null
    private var pageNum = 1
    private var type = 1
    override fun initData() {
        // A missing bundle or missing key both give 1; an unknown value falls to the else title
        // but is still sent to the request and the withdrawal screen.
        type = intent.extras?.getInt("type", 1) ?: 1
        val mTitle = when (type) {
            1 -> {
                "佣金"
            }
            2 -> {
                "分享奖金"
            }
            3 -> {
                "帮扶基金"
            }
            else -> {
                "佣金"
            }
        }
        setTitleBar(mTitle)
        // May be null; the same value is shown here and forwarded unchanged to the withdrawal
        // screen.
        val commission = intent.extras?.getString("commission")
        binding.apply {
            price.setText(commission)
            recycleView.layoutManager = LinearLayoutManager(this@CommissionActivity)
            // Must run before the first getData, since onSuccess appends through adapter?.addAll
            // and would drop page 1 if the adapter were still null.
            setAdapter()
            goWithDraw.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("commission", commission)
                bundle.putInt("type", type)
                gotoActivity(CommissionWithDrawActivity::class.java, bundle)
            }
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                // The page number is raised before the request, e.g. 1 becomes 2 and page 2 is
                // requested; if that fails, onError drops it back to 1, so the next pull asks for
                // page 2 again.
                pageNum++
                getData()
            }
        }

        getData()
    }

    private fun getData() {
        FunctionUtils.requestList<CommissionBean>(this) {

            // the second parameter keeps its default value
            setResponse(HttpService.getService().getUserCashLogList(type, pageNum = pageNum))
            onSuccess { data ->
                adapter?.addAll(data)
                binding.apply {
                    refreshLayout.finishLoadMore()
                }
            }
            onError {
                // The guard keeps pageNum at 1 or above when the first page fails.
                if (pageNum > 1) pageNum--
                binding.apply {
                    refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun setAdapter() {
        adapter =
            object : BaseQuickAdapter<CommissionBean?, QuickViewHolder>() {
                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: CommissionBean?
                ) {
                    // For a null item, both values render as the text "null".
                    holder.setText(R.id.card_num, "${item?.bankName}  尾号${item?.bankNumber}")
                    holder.setText(R.id.create_time, item?.createTime)
                    holder.setText(R.id.end_time, item?.updateTime)
                    holder.setText(R.id.price, item?.number)
                    // A null item or any status other than 1, 2 or 3 gets an empty label.
                    holder.setText(
                        R.id.tv_status, when (item?.status) {
                            1 -> {
                                "提现中"
                            }
                            2 -> "提现失败"
                            3 -> "提现成功"
                            else -> ""
                        }
                    )
                }

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.item_commission, parent, false)
                    return QuickViewHolder(view)
                }
            }
        // The empty view appears whenever the adapter holds no items, including when the first
        // page comes back empty.
        adapter?.isEmptyViewEnable = true
        adapter?.emptyView = EmptyView(this, EmptyEnum.NO_COMMISSION)
        binding.recycleView.adapter = adapter
    }
}
