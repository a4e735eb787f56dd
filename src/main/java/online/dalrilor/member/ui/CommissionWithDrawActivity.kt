/*
 * Lets the user withdraw a balance to one of their saved bank cards, with the kind of balance set
 * by the "type" extra. initData reads the extras, sets the title and amount, and wires the list
 * and buttons. onResume then loads the card list, so the list is rebuilt whenever the screen
 * returns. Tapping a card's check icon stores it in selectBank, and tixian needs that card and an
 * amount before it sends the request.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.BrankBean
import online.dalrilor.member.databinding.ActCommissionWithdrawBinding
import online.dalrilor.member.kotlin.FunctionUtils

class CommissionWithDrawActivity :
    BaseBindingActivity<ActCommissionWithdrawBinding>(ActCommissionWithdrawBinding::inflate) {
    /**
     * Set once by setAdapter; the safe calls on it do nothing while it is still null.
     */
    private var adapter: BaseQuickAdapter<BrankBean, QuickViewHolder>? = null
    /**
     * The chosen card, kept across list reloads; rows compare by id, so a reloaded copy of the
     * same card still shows as checked.
     */
    private var selectBank: BrankBean? = null
    var type: Int = 1//1佣金 2分享奖金 3帮扶基金

    override fun initData() {
        val commission = intent.extras?.getString("commission")
        // Falls back to 1 when the extras or the key are missing; a value outside 1 to 3 keeps the
        // default title but is still sent as the type.
        type = intent.extras?.getInt("type", 1) ?: 1
        var title = "佣金"
        if (type == 1) {
            title = "佣金"
        } else if (type == 2) {
            title = "分享奖金"
        } else if (type == 3) {
            title = "帮扶基金"
        }
        setTitleBar(title)
        binding.price.setText(commission)
        binding.recycleView.layoutManager = LinearLayoutManager(this@CommissionWithDrawActivity)
        setAdapter()
        binding.addBarundCard.setOnClickListener {
            gotoActivity(CommissionAddCardActivity::class.java)
        }
        binding.allPrice.setOnClickListener {
            // Fills the amount field with the same balance string shown above; a null balance
            // leaves the field empty, which tixian then rejects.
            binding.etPrice.setText(commission)
        }
        binding.commit.setOnClickListener {
            tixian()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes cards added or edited in CommissionAddCardActivity appear on
        // return.
        getData()
    }

    private fun tixian() {
        if (selectBank == null) {
            showToast("请选择到账的银行卡")
            return
        }
        val price = binding.etPrice.text.toString()
        // Only blank input is rejected, and the untrimmed text is what is sent as the amount.
        if (price.trim().isEmpty()) {
            showToast("请输入提现金额")
            return
        }
        FunctionUtils.request(this@CommissionWithDrawActivity) {
            val map = mutableMapOf<String, Any?>()
            map["number"] = price
            map["userBankId"] = selectBank?.id
            map["type"] = type
            setResponse(HttpService.service.applyWithdrawal(map))
            onSuccess {
                showToast("提现申请已提交")
            }
        }
    }

    private fun getData() {
        FunctionUtils.requestList<BrankBean>(this@CommissionWithDrawActivity) {
            setResponse(HttpService.service.getUserBankList())
            onSuccess {
                // Replaces the whole list and redraws every row.
                adapter?.items = it
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<BrankBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: BrankBean?
            ) {
                holder.setText(R.id.brand_name, item?.bankName)
                holder.setText(R.id.id_card, "尾号   " + item?.bankNumber)
                // Tapping the row opens the card for editing, passing its id; selection happens
                // only through the check icon.
                holder.itemView.setOnClickListener {
                    //去编辑
                    val bundle = Bundle()
                    bundle.putString("id", item?.id)
                    gotoActivity(CommissionAddCardActivity::class.java, bundle)
                }
                //选择
                val iv_check = holder.getView<ImageView>(R.id.iv_check)
                // Recomputed on every bind, so exactly the row whose id matches selectBank shows
                // the checked image.
                if (selectBank != null) {
                    if (selectBank?.id == item?.id) {
                        iv_check.setImageResource(R.drawable.ic_big_check)
                    } else {
                        iv_check.setImageResource(R.drawable.ic_big_uncheck)
                    }
                } else {
                    iv_check.setImageResource(R.drawable.ic_big_uncheck)
                }
                iv_check.setOnClickListener {
                    selectBank = item
                    // A full refresh clears the check mark from the previously selected row.
                    adapter?.notifyDataSetChanged()
                }
            }

            //创建item布局
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.item_barund_card, parent, false)

                return QuickViewHolder(inflate)
            }
        }
        binding.recycleView.adapter = adapter
    }
}
