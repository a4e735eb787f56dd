/*
 * Shows a family-members screen. It fetches a FamilyBean from the HTTP service, fills the header
 * with avatar, name, role and the two member counts, and lists members in a RecyclerView. Two tab
 * layouts swap the adapter's items between the retailer and wholesaler lists and record the choice
 * in type, which a row click passes to RetailerActivity along with the member id. initData calls
 * setAdapter before getData so the success callback has an adapter to fill.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.FamilyBean
import online.dalrilor.member.bean.Retailer
import online.dalrilor.member.databinding.ActMyFamilyBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.utils.RoleUtils

class FamilyActivity : BaseBindingActivity<ActMyFamilyBinding>(ActMyFamilyBinding::inflate) {
    private var familyBean: FamilyBean? = null
    /**
     * 2 while the retailer list is shown, 3 while the wholesaler list is shown.
     */
    var type = 2
    var adapter: BaseQuickAdapter<Retailer, QuickViewHolder>? = null
    override fun initData() {
        // 标题
        setTitleBar("家族成员")
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        setAdapter()
        // 零售
        binding.lsLayout.setOnClickListener {
            // familyBean stays null until getData succeeds, so tab clicks before the load finishes
            // do nothing.
            familyBean?.let {
                type = 2
                // The whole list is replaced without a diff, so notifyDataSetChanged is needed to
                // redraw the rows.
                adapter?.items = it.retailerList
                adapter?.notifyDataSetChanged()
                // down1 and down2 act as tab indicators, with one visible under the active tab.
                FunctionUtils.visible(binding.down1)
                FunctionUtils.invisible(binding.down2)
            }
        }
        binding.pfLayout.setOnClickListener {
            familyBean?.let {
                type = 3
                adapter?.items = it.wholesalerList
                adapter?.notifyDataSetChanged()
                FunctionUtils.invisible(binding.down1)
                FunctionUtils.visible(binding.down2)
            }
        }
        getData()
    }

    private fun getData() {
        FunctionUtils.request<FamilyBean>(this) {
            response = HttpService.service.getFamilyData()
            onSuccess {
                // A null result leaves the header and list as they were.
                if (it != null) {
                    familyBean = it
                    FunctionUtils.loadImageUrl(binding.userImg, it.avatar)
                    binding.userName.setText(it.nickName)
                    binding.roleName.setText(RoleUtils.getRoleName(it.role))
                    binding.lsNum.setText(it.countRetailer)
                    binding.pfNum.setText(it.countWholesaler)
                    // syPfNum is hidden on every successful load.
                    FunctionUtils.gone(binding.syPfNum)
                    // 是否有批发家族
                    if (it.haveWholesaler) {
                        FunctionUtils.visible(binding.down1)
                        FunctionUtils.invisible(binding.down2)
                        FunctionUtils.visible(binding.pfLayout)
                    } else {
                        FunctionUtils.invisible(binding.down1)
                        FunctionUtils.invisible(binding.down2)
                        FunctionUtils.gone(binding.pfLayout)
                    }
                    // Each successful load resets the screen to the retailer tab and its list.
                    type = 2
                    adapter?.items = it.retailerList
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<Retailer, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Retailer?) {
                FunctionUtils.loadImageUrl(holder.getView(R.id.user_img), item?.avatar)
                holder.setText(R.id.user_name, item?.nickName)
                holder.setText(R.id.user_phone, item?.phone)
                holder.setText(R.id.price, item?.commission)
                // The listener reads the activity's type when tapped, so it reflects the current
                // tab.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("type", type)
                    bundle.putString("userId", item?.id)
                    gotoActivity(RetailerActivity::class.java, bundle)
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                val view = LayoutInflater.from(context).inflate(R.layout.item_family_person, parent, false)
                return QuickViewHolder(view)
            }
        }
        binding.recycleView.adapter = adapter
    }
}
