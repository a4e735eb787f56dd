/*
 * Lists the electronic fences of the device whose id is in LocationFragment.deviceId, each row
 * with a letter badge, the fence name and an on/off switch. initData sets up the title bar and
 * list and installs the adapter once, while getData refetches the list each time onSupportVisible
 * fires. Flipping a switch writes the new status into that row's bean, sends it through
 * updateFence, and reloads the list when the call succeeds. Tapping a row opens
 * ElectricFenceAddActivity with the bean under the key "data", and the add button opens it with no
 * bean.
 */
package online.dalrilor.member.ui.shoe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.ElectronicBean
import online.dalrilor.member.databinding.FraElectricFenceBinding
import online.dalrilor.member.kotlin.FunctionUtils

class ElectricFenceFragment : BaseBindingFragment<FraElectricFenceBinding>(FraElectricFenceBinding::inflate) {


    override fun initData() {
        binding.titleBar.title.text = "电子围栏"
        binding.titleBar.title.setOnClickListener { requireActivity().finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.isNestedScrollingEnabled = false

        setAdapter()

        binding.addDzwl.setOnClickListener { gotoActivity(ElectricFenceAddActivity::class.java) }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getData()
    }


    private fun getData() = FunctionUtils.request(this) {
        // A null device id is sent as an empty string.
        response = HttpService.service.getElectronicFenceList(LocationFragment.deviceId ?: "")
        onSuccess { dataBean ->
            dataBean?.let {
                // The fetched list replaces all items at once. A null result leaves the rows
                // already shown.
                adapter?.items = it
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun updateFence(bean: ElectronicBean) = FunctionUtils.request(this) {
        response = HttpService.service.updateFence(bean)
        onSuccess {
            getData()
        }
    }


    /**
     * Stays null until setAdapter runs from initData, so getData reaches it only through safe
     * calls.
     */
    var adapter: BaseQuickAdapter<ElectronicBean, QuickViewHolder>? = null
    private val bgList = arrayOf(
        R.drawable.shape_89acee_conner,
        R.drawable.shape_eec089_conner,
        R.drawable.shape_5bc9ac_conner
    )

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<ElectronicBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: ElectronicBean?
            ) {
                // Badge colours cycle through bgList by position. For example, position 3 gives 3
                // % 3 = 0 and reuses the first drawable.
                holder.setBackgroundResource(
                    R.id.user_name,
                    bgList.get(position % bgList.size)
                )
                // The badge shows the first character of the fence name. A null item or name
                // leaves null text.
                holder.setText(R.id.user_name, item?.fenceName?.substring(0, 1))
                holder.setText(R.id.fensi_name, item?.fenceName)


                // Detach the listener of a recycled holder so setting the state does not update the previous item
                holder.getView<CheckBox>(R.id.tongzhi_switch).setOnCheckedChangeListener(null)
                // Only a status of 1 shows as checked. Any other value, or a null item, shows as
                // unchecked.
                holder.getView<CheckBox>(R.id.tongzhi_switch).isChecked = item?.status == 1
                // The bean's status changes before the request is sent, so the row keeps its new
                // state until the reload replaces the list.
                holder.getView<CheckBox>(R.id.tongzhi_switch).setOnCheckedChangeListener() { it, b ->
                    item?.status = if (b) 1 else 0
                    updateFence(item!!)
                }

                // The row's bean travels as a Parcelable under "data", so the opened activity can
                // edit that fence.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putParcelable("data", item)
                    gotoActivity(ElectricFenceAddActivity::class.java, bundle = bundle)
                }


            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_dzwl_layout,
                        parent, false
                    )
                )
            }
        }
        binding.recycleView.setAdapter(adapter)
    }


}
