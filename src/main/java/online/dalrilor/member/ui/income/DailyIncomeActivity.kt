/*
 * Shows a paged list of daily earnings, where each row holds a date, a total and a nested list of
 * individual entries. A radio group and a drop-down filter dialog both write the shared filter
 * fields dateType, startDate, endDate and earningsType. Each then resets pageNum to 1 and calls
 * getData, which sends those fields with the page number. Pull-to-refresh and load-more drive the
 * same getData through pageNum, and results either replace or extend the adapter's items.
 * setAdapter runs before the first getData, so results have an adapter to land in.
 */
package online.dalrilor.member.ui.income

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.Earnings
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.bean.ShouYiBean
import online.dalrilor.member.databinding.ActDailyIncomeBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.weight.EmptyView

class DailyIncomeActivity : BaseBindingActivity<ActDailyIncomeBinding>(ActDailyIncomeBinding::inflate) {
    private var dateType = 0//	0：周 1：月 2：3个月 3：自定义
    private var startDate: String?=null
    private var endDate: String?=null
    var pageNum = 1
    var adapter: BaseQuickAdapter<ShouYiBean, QuickViewHolder>? = null
    /**
     * Sent as a filter on every request; the radio handlers put it back to 4 and the dialog may
     * replace it.
     */
    private var earningsType = 4

    //0：推荐金 1：分红 2：分享奖金 3：帮扶基金
    override fun initData() {
        setTitleBar("每日收益")
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        // Checked before setListener attaches the radio listener, so no handler fires here and the
        // first load comes only from the getData call at the end.
        binding.zhou.isChecked = true

        setListener()
        setAdapter()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onError steps it back if that request
            // fails.
            pageNum++
            getData()
        }
        binding.btnFilter.setOnClickListener {
            showDialog()
        }
        getData()
    }

    private fun showDialog() {
        // The dialog opens with the current filters so it can show them again.
        val dialog = DailyIncomeDialog(this, startDate, endDate, earningsType)
        dialog.setOnBtnClickListener(object : DailyIncomeDialog.OnBtnClickListener {
            override fun click(startDate: String?, endTime: String?, earningsType: Int) {
                this@DailyIncomeActivity.startDate = startDate
                this@DailyIncomeActivity.endDate = endTime
                this@DailyIncomeActivity.earningsType = earningsType
                dateType = 3
                pageNum = 1
                // The listener is detached while the check is cleared so the radio handler does
                // not run for this change, then reattached for later taps.
                binding.radio.setOnCheckedChangeListener(null)
                binding.radio.clearCheck()
                setListener()
                // With no button checked, all three get the unselected colour.
                FunctionUtils.textColor(binding.zhou,"#0053F9")
                FunctionUtils.textColor(binding.yue,"#0053F9")
                FunctionUtils.textColor(binding.threeYue,"#0053F9")
                getData()
            }

            override fun reset() {
                // Checking zhou goes through the radio listener when it was not already checked,
                // which restores the default filters and reloads.
                binding.zhou.isChecked = true
            }
        })

        // popBg is shown while the drop-down is open and hidden again when it is dismissed.
        dialog.setOnDismissListener {
            FunctionUtils.gone(binding.popBg)
        }
        dialog.showAsDropDown(binding.topLayout, 0, FunctionUtils.getDp(-36), Gravity.END)

        FunctionUtils.visible(binding.popBg)
    }

    private fun getData() {
        requestList<ShouYiBean> {
            val map = mutableMapOf<String, Any?>()
            map["dateType"] = dateType
            map["startDate"] = startDate
            map["endDate"] = endDate
            map["earningsType"] = earningsType
            setResponse(
                HttpService.service.getMyEarnings(pageNum, paramsMap = map)
            )
            onSuccess {
                // Page 1, for example after a refresh or a filter change, replaces the list; later
                // pages append to it.
                if (pageNum == 1) {
                    adapter?.items = it
                    adapter?.notifyDataSetChanged()
                } else {
                    adapter?.addAll(it)
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Load-more is turned off once the adapter holds at least the request's total; for
                // example, a total of 25 with 25 rows loaded gives 25 <= 25, so there is no more
                // data.
                binding.refreshLayout.setNoMoreData(total <= (adapter?.itemCount ?: 0))
            }
            onError {
                // Undoes the increment from load-more so the next attempt requests the same page
                // again.
                if (pageNum > 1) pageNum--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<ShouYiBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_daily_income, parent, false)
                return QuickViewHolder(view);
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShouYiBean?) {
                holder.setText(R.id.month, item?.date)
                holder.setText(R.id.all_price, item?.totalEarnings)
                // Each bind gives the nested list a fresh layout manager and an adapter over that
                // row's entries, or over an empty list when earningsList is null. Nested scrolling
                // is off so the outer list handles scrolling.
                holder.getView<RecyclerView>(R.id.child_recycle).run {
                    layoutManager = LinearLayoutManager(this@DailyIncomeActivity)
                    isNestedScrollingEnabled = false
                    adapter = getChildAdapter(item?.earningsList ?: mutableListOf())
                }
            }
        }.apply { isEmptyViewEnable = true }
        adapter?.emptyView = (
            EmptyView(
                this,
                EmptyEnum.NO_RECODE
            )
        )
        binding.recycleView.adapter = adapter

    }

    private fun getChildAdapter(list: List<Earnings>):BaseQuickAdapter<Earnings,QuickViewHolder>{
       return object : BaseQuickAdapter<Earnings, QuickViewHolder>(list) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_child_income, parent, false)
                return QuickViewHolder(view)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: Earnings?
            ) {
                // The type code arrives as a string; any value other than "0" to "3", including
                // null, shows a blank name.
                val name = when(item?.earningsType){
                    "0"->"推荐金"
                    "1"->"分红"
                    "2"-> "分享奖金"
                    "3"->"帮扶基金"
                    else->""
                }
                holder.setText(R.id.name, name)
                holder.setText(R.id.time, item?.dateTime)
                holder.setText(R.id.price, item?.earnings)
            }
        }
    }

    private fun setListener() {
        binding.radio.setOnCheckedChangeListener { _, i ->
            pageNum = 1
            when(i){
                R.id.zhou->{
                    FunctionUtils.textColor( binding.zhou,R.color.white)
                    FunctionUtils.textColor( binding.yue,"#0053F9")
                    FunctionUtils.textColor( binding.threeYue,"#0053F9")
                    dateType = 0
                    startDate = null
                    endDate = null
                    earningsType = 4
                    getData()
                }
                R.id.yue->{
                    FunctionUtils.textColor( binding.yue,R.color.white)
                    FunctionUtils.textColor( binding.zhou,"#0053F9")
                    FunctionUtils.textColor( binding.threeYue,"#0053F9")
                    dateType = 1
                    startDate = null
                    endDate = null
                    earningsType = 4
                    getData()
                }
                R.id.three_yue->{
                    FunctionUtils.textColor( binding.threeYue,R.color.white)
                    FunctionUtils.textColor( binding.yue,"#0053F9")
                    FunctionUtils.textColor( binding.zhou,"#0053F9")
                    dateType = 2
                    startDate = null
                    endDate = null
                    earningsType = 4
                    getData()
                }
            }
        }
    }
}
