/*
 * Shows a profile header (image, name, phone) and a list of guardians, with buttons to add, edit
 * and delete them. initData sets up the list and its adapter once. onResume then fetches the
 * header and the list on every return to the screen. getPersonList is the one path that fills the
 * adapter, and deleteUser ends by calling it again.
 */
package online.dalrilor.member.ui.shoe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mylhyl.circledialog.CircleDialog
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.GuardianBean
import online.dalrilor.member.bean.ShoeMineBean
import online.dalrilor.member.databinding.ActDevicePersonManagerBinding
import online.dalrilor.member.kotlin.FunctionUtils

class ManagerPersonActivity :
    BaseBindingActivity<ActDevicePersonManagerBinding>(ActDevicePersonManagerBinding::inflate) {
    /**
     * Stays null until setAdapter runs; the safe calls in getPersonList mean a reply that arrives
     * while it is null changes nothing.
     */
    internal var adapter: BaseQuickAdapter<GuardianBean, QuickViewHolder>? = null

    // Avatar backgrounds, cycled by list position
    private val bgList = arrayOf(
        R.drawable.shape_89acee_conner,
        R.drawable.shape_eec089_conner,
        R.drawable.shape_5bc9ac_conner,
    )

    /**
     * Only wires the list and the add button; loading data is left to onResume.
     */
    override fun initData() {
        setTitleBar("管理监护人")
        binding.run {
            recycleView.layoutManager = LinearLayoutManager(this@ManagerPersonActivity)
            setAdapter()
            addPerson.setOnClickListener {
                gotoActivity(PersonAddActivity::class.java)
            }
        }
    }

    /**
     * Loading here instead of in initData refreshes the header and list each time the screen comes
     * back, for example after PersonAddActivity closes.
     */
    override fun onResume() {
        super.onResume()
        getData()
        getPersonList()
    }

    private fun getData() {
        FunctionUtils.request<ShoeMineBean>(this) {
            response = HttpService.service.getShoeMyPage()
            onSuccess {
                FunctionUtils.loadImageUrl(binding.userImg, it?.url)
                binding.nikeName.text = it?.name
                binding.phone.text = it?.phone
            }
        }
    }

    /**
     * A null reply leaves the current rows as they are; a non-null list replaces all items, and
     * notifyDataSetChanged redraws every row.
     */
    fun getPersonList() {
        FunctionUtils.request<List<GuardianBean>>(this) {
            response = HttpService.service.getCustodyList()
            onSuccess {
                it?.run {
                    adapter?.items = this
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * On success the whole list is fetched again instead of removing one row locally.
     */
    private fun deleteUser(id: String) {
        FunctionUtils.request<String>(this) {
            response = HttpService.service.deleteCustody(id)
            onSuccess {
                getPersonList()
            }
        }
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<GuardianBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: GuardianBean?,
            ) {
                // Cycles by position: rows 0, 1, 2 get the three backgrounds in order, and row 3
                // starts again with the first.
                holder.setBackgroundResource(R.id.user_img, bgList[position % bgList.size])
                // The first character of the name is the avatar text; an empty name gives empty
                // text.
                holder.setText(R.id.user_img, item?.name?.take(1))
                holder.setText(R.id.nike_name, item?.name)
                holder.setText(R.id.phone, item?.phone)
                holder.getView<View>(R.id.delete_user).setOnClickListener {
                    CircleDialog.Builder().setTitle("提示").setText("是否删除监护人？").setPositive("确定") {
                        // A missing id is sent as an empty string.
                        deleteUser(item?.id ?: "")
                        true
                    }.setNegative("取消", null).show(supportFragmentManager)
                }
                // Tapping a row opens the add screen with this item passed as a Parcelable under
                // "data".
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putParcelable("data", item)
                    gotoActivity(PersonAddActivity::class.java, bundle)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): QuickViewHolder {
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_manager_person, parent, false)
                return QuickViewHolder(view)
            }
        }
        binding.recycleView.adapter = adapter
    }
}
