/*
 * Shows the user's shipping addresses and lets the user pick one to send back to the caller, or
 * switch to a manager mode to set the default, delete or edit an address. The list reloads from
 * the server on every resume, so returning from the edit screen refreshes it, and the default and
 * delete requests also reload it when they succeed. The isManager flag is shared by the title bar
 * toggle and the adapter's bind code, which reads it on every bind. Each request shows progress
 * first and stops it on both success and error.
 */
package online.dalrilor.member.ui.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.databinding.ActAddressListBinding
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.kotlin.HttpRequestDsl
import online.dalrilor.member.weight.EmptyView

class AddressListActivity : BaseBindingActivity<ActAddressListBinding>(ActAddressListBinding::inflate) {
    /**
     * Starts false, so rows open without manager controls, and is flipped only by the right title
     * button.
     */
    private var isManager = false
    /**
     * Built in setAdapter from initData and read by getData whenever a list arrives.
     */
    var adapter: BaseQuickAdapter<AddressBean, QuickViewHolder>? = null

    override fun initData() {
        setTitleBar("我的收货地址")
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        showRightTitle()
        setAdapter()
        // Opens the editor with no bundle, unlike the row's edit button, and the list is refetched
        // when this screen resumes.
        binding.addAddress.setOnClickListener { gotoActivity(AddressEditActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in initData makes the list current after any screen opened
        // from here closes.
        getData()
    }

    private fun showRightTitle() {
        FunctionUtils.visible(binding.titleBar.rightTitle)
        binding.titleBar.rightTitle.setOnClickListener(View.OnClickListener { v: View? ->
            isManager = !isManager
            binding.titleBar.rightTitle.setText(if (isManager) "退出管理" else "管理")
            // Rebinding every row is needed because visibility of the manager views is decided
            // only inside onBindViewHolder.
            adapter?.notifyDataSetChanged()
        })
    }

    fun getData() {
        showProgress()
        FunctionUtils.request(
            this
        ) { val dsl: HttpRequestDsl<List<AddressBean>> = this
            dsl.setResponse(HttpService.service.getAddressList())
            dsl.onSuccess { t ->
                stopProgress()
                // A null result leaves the current rows in place instead of clearing them.
                if (t != null) {
                    adapter?.items = t
                    adapter?.notifyDataSetChanged()
                }
                Unit
            }
            dsl.onError { e: Exception ->
                showToast(e.message)
                stopProgress()
                Unit
            }
            Unit
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<AddressBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AddressBean?
            ) {
                // The first character of nickName fills the type label.
                holder.setText(R.id.type, item?.nickName?.substring(0, 1))
                holder.setText(R.id.name, item?.nickName)
                holder.setText(R.id.phone, item?.phone)
                holder.getView<View>(R.id.default_address)
                    .setVisibility(if (item?.status == true) View.VISIBLE else View.GONE)
                // The parts are joined with no separator.
                holder.setText(
                    R.id.address,
                    "${item?.province}${item?.city}${item?.area}${item?.detail}"
                )
                holder.getView<View>(R.id.manager_layout)
                    .setVisibility(if (isManager) View.VISIBLE else View.GONE)
                holder.getView<View>(R.id.manager_line)
                    .setVisibility(if (isManager) View.VISIBLE else View.GONE)
                val checkBox = holder.getView<CheckBox>(R.id.set_default)
                checkBox.setOnCheckedChangeListener(null) //先置空否则setChexked会先调一次
                checkBox.isChecked = item?.status == true
                // Both checking and unchecking send the new status with the address id, and
                // success triggers getData, so each row's box then reflects the status the server
                // returns.
                checkBox.setOnCheckedChangeListener { _, status ->
                    setAddressDetail(mutableMapOf("id" to item?.id, "status" to status))
                }
                holder.getView<View>(R.id.delete_address).setOnClickListener {
                    // A missing id is sent as an empty string.
                    delAddress(item?.id ?: "")
                }
                holder.getView<View>(R.id.edit).setOnClickListener {
                    val bundle = Bundle()
                    // Passing the address as "item" puts the editor into editing that address
                    // rather than creating one.
                    bundle.putParcelable("item", item)
                    gotoActivity(AddressEditActivity::class.java, bundle)
                }
                holder.itemView.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("address", item)
                    // The chosen address goes back in the "address" extra with result code 17, and
                    // this screen closes, in either mode.
                    setResult(17, intent)
                    finish()
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_address, parent, false)
                return QuickViewHolder(inflate)
            }
        }.apply { isEmptyViewEnable = true }
        adapter?.emptyView = EmptyView(this, EmptyEnum.NO_ADDRESS)
        binding.recycleView.setAdapter(adapter)
    }

    /**
     * Takes a map of id and status, and on success reloads the whole list rather than patching one
     * row.
     */
    private fun setAddressDetail(map: Map<String, Any?>) {
        showProgress()
        FunctionUtils.request(
            this
        ) { val dsl: HttpRequestDsl<String> = this
            dsl.setResponse(HttpService.service.setAddress(map))
            dsl.onSuccess { _ ->
                stopProgress()
                getData()
                Unit
            }
            dsl.onError { e: Exception ->
                stopProgress()
                showToast(e.message)
                Unit
            }
            Unit
        }
    }

    /**
     * Deletes by id, then refetches so the removed row disappears and the empty view can show.
     */
    private fun delAddress(addressId: String) {
        showProgress()
        FunctionUtils.request(
            this
        ) { val dsl: HttpRequestDsl<String> = this
            dsl.setResponse(HttpService.service.delAddress(addressId))
            dsl.onSuccess { _ ->
                stopProgress()
                getData()
                Unit
            }
            dsl.onError { e: Exception ->
                stopProgress()
                showToast(e.message)
                Unit
            }
            Unit
        }
    }
}
