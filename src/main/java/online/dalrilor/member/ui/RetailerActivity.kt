/*
 * Shows a commission log: the extras choose a title and a data source, the list view gets its
 * adapter, and then one of two requests fills the rows and a header with the avatar, nickname and
 * total commission. Only the request made by type also colors the header according to the returned
 * role.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.BonusLogVO
import online.dalrilor.member.bean.RetailerBean
import online.dalrilor.member.databinding.ActRetailerBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request

class RetailerActivity : BaseBindingActivity<ActRetailerBinding>(ActRetailerBinding::inflate) {

    /**
     * Defaults to 2. It picks the title and is sent as the filter to getCommissionLog.
     */
    private var type: Int = 2

    private var userId: String? = null

    var adapter: BaseQuickAdapter<BonusLogVO, QuickViewHolder>? = null

    override fun initData() {
        // A Bundle's getInt returns 0 for a missing key, so the fallback of 2 applies only when
        // there are no extras at all.
        type = intent.extras?.getInt("type") ?: 2
        userId = intent.extras?.getString("userId")
        setTitleBar(if (type == 2) "零售商明细" else "批发商明细")
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        // This must run before any request, because onSuccess writes into adapter through a safe
        // call and a null adapter would drop the rows without an error.
        setAdapter()
        // A null or empty userId loads the list by type. Otherwise the log for that user is
        // loaded.
        if (userId.isNullOrEmpty()) {
            getCommissionLog()
        } else {
            getCommissionLog2()
        }
    }


    private fun getCommissionLog() {
        request<RetailerBean> {
            response = HttpService.service.getCommissionLog(type)
            onSuccess {
                if (it != null) {
                    // Replaces the whole list, so notifyDataSetChanged is used to redraw every
                    // row.
                    adapter?.items = it.bonusLogVOList
                    adapter?.notifyDataSetChanged()
                    binding.userImg.loadImageUrl(it.avatar)
                    binding.userName.text = it.nickName
                    binding.price.text = it.totalCommission
                    // Role "2" gets one background and border color pair. Any other role,
                    // including null, gets the second pair.
                    if (it.role == "2") {
                        binding.rootBg.setBackgroundResource(R.drawable.shape_b3caf6_12dp)
                        binding.userImg.borderColor = Color.parseColor("#b3caf6")
                    } else {
                        binding.rootBg.setBackgroundResource(R.drawable.shape_f1c89b_12dp)
                        binding.userImg.borderColor = Color.parseColor("#f1c89b")
                    }
                }
            }
        }
    }

    private fun getCommissionLog2() {
        request<RetailerBean> {
            // The type is not sent here, and the header keeps the colors from its layout.
            response = HttpService.service.getCommissionLog2(userId)
            onSuccess {
                if (it != null) {
                    adapter?.items = it.bonusLogVOList
                    adapter?.notifyDataSetChanged()
                    binding.userImg.loadImageUrl(it.avatar)
                    binding.userName.text = it.nickName
                    binding.price.text = it.totalCommission
                }
            }
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<BonusLogVO, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BonusLogVO?) {
                // Splits on a single space, so "A B" shows "A" as the date and "B" as the time. A
                // value with no space sets only the date view.
                val list = item?.createTime?.split(" ")
                if (!list.isNullOrEmpty()) {
                    holder.setText(R.id.date, list[0])
                    if (list.size > 1) {
                        holder.setText(R.id.time, list[1])
                    }
                }
                // Type "0" gets the first label. Any other value, including a null item, gets the
                // second.
                holder.setText(R.id.name, if (item?.type == "0") "推荐奖金" else "分享奖金")
                holder.setText(R.id.price, item?.bonus)
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_retailer_person, parent, false)
                return QuickViewHolder(view)
            }
        }
        // Attached after creation so that the items set later in onSuccess are displayed.
        binding.recycleView.adapter = adapter
    }
}
