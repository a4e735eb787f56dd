/*
 * Shows the shopping cart, lets the user pick goods and a delivery address, and either sends the
 * selection to order creation or deletes it. initData sets up the adapter, the title-bar toggle
 * and the buttons, then starts the list and address requests. Separate handler objects receive
 * this activity and handle the results of those requests. selectGood is the shared selection,
 * keyed by good id: row checkboxes, the select-all box, the pay and delete buttons and
 * refreshBottom all read or change it. isManager switches rows and the bottom bar between checkout
 * mode and delete mode.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.AddressBean
import online.dalrilor.member.bean.ShopCarGoodBean
import online.dalrilor.member.databinding.ActShopCarBinding
import online.dalrilor.member.kotlin.gone
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.requestList
import online.dalrilor.member.kotlin.textColor
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.kotlin.visibleOrGone
import online.dalrilor.member.ui.address.AddressListActivity
import online.dalrilor.member.ui.good.CreateOrderManager
import online.dalrilor.member.ui.search.SearchActivity
import online.dalrilor.member.weight.EmptyView
import online.dalrilor.member.weight.GoodNumOptionLayout

class ShopCarActivity : BaseBindingActivity<ActShopCarBinding>(ActShopCarBinding::inflate) {

    /**
     * True while in manage mode. The right title flips it, and every row bind reads it to show or
     * hide that row's delete button.
     */
    private var isManager = false

    /**
     * The address shown in the header. onActivityResult sets it, and because it is internal, the
     * handler classes this activity passes itself to can reach it.
     */
    internal var addressBean: AddressBean? = null
    /**
     * Selected goods keyed by id, so selecting the same good twice keeps only one entry.
     */
    internal val selectGood = mutableMapOf<String, ShopCarGoodBean>()

    override fun initData() {
        setTitleBar("购物车")
        binding.recycleView.layoutManager = LinearLayoutManager(this)

        setAdapter()
        showRightTitle()
        getData()
        getAddress()


        // the chosen address comes back through onActivityResult with code 17
        binding.addressLayout.setOnClickListener {
            startActivityForResult(Intent(this, AddressListActivity::class.java), 17)
        }
        binding.goPay.setOnClickListener {
            if (selectGood.isEmpty()) {
                showToast("请选择需要下单的商品！")
                return@setOnClickListener
            }
            // Resets the shared order singleton, then gives it a copy of the selected goods and
            // type 1 before CommitOrderActivity opens.
            CreateOrderManager.getInstance().onDestory()
            CreateOrderManager.getInstance().goodShopList = selectGood.values.toMutableList()
            CreateOrderManager.getInstance().type = 1
            gotoActivity(CommitOrderActivity::class.java)
        }
        binding.delete.setOnClickListener {
            if (selectGood.isEmpty()) {
                showToast("请选择要删除的商品！")
                return@setOnClickListener
            }
            // comma-separated ids of the selected goods
            val ids = StringBuilder()
            selectGood.values.forEach { ids.append(it.id).append(",") }
            // The selection is never empty here, so dropping the last character removes the
            // trailing comma; for ids a and b the builder holds a,b, and a,b is sent.
            deleteShopCar(ids.substring(0, ids.length - 1))
        }
        setCheckListener()
    }

    private fun setCheckListener() {
        binding.allSelect.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Clears the selection first so stale goods do not stay selected, then adds every
                // adapter item by its id.
                selectGood.clear()
                adapter?.items?.forEach {
                    selectGood[it.id] = it
                }
            } else {
                selectGood.clear()
            }
            // Rebinding makes every row's checkbox match the new selection, because
            // onBindViewHolder checks each box from selectGood.
            adapter?.notifyDataSetChanged()
            refreshBottom()
        }
    }

    private fun getAddress() {
        // On success the address list goes to ShopCarAddressSuccessHandler, and on failure to
        // ShopCarAddressErrorHandler.
        request<List<AddressBean>> {
            setResponse(HttpService.getService().getAddressList())
            onSuccess(ShopCarAddressSuccessHandler(this@ShopCarActivity))
            onError(ShopCarAddressErrorHandler(this@ShopCarActivity))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the result code, not the request code, is 17 and an intent came back. In
        // that case the parcelable under address replaces the current address.
        if (data != null && resultCode == 17) {
            addressBean = data.getParcelableExtra("address")
            initAddress()
        }
    }

    fun initAddress() {
        // With no address the header prompts the user to choose one. Otherwise the address parts
        // are joined, with a full-width comma before the nickname.
        if (addressBean == null) {
            binding.addressData.text = "请选择收货地址"
            return
        }
        binding.addressData.text = addressBean?.province + addressBean?.city + addressBean?.area +
                addressBean?.detail + "，" + addressBean?.nickName
    }

    private fun showRightTitle() {
        visible(binding.titleBar.rightImg)
        visible(binding.titleBar.rightTitle)
        textColor(binding.titleBar.rightTitle, "#1C1C1C")
        binding.titleBar.rightTitle.setOnClickListener {
            // Each toggle swaps the title text, rebinds all rows so their delete buttons show or
            // hide, and swaps the checkout bar for the delete button.
            isManager = !isManager
            binding.titleBar.rightTitle.text = if (isManager) "退出管理" else "管理"
            adapter?.notifyDataSetChanged()
            binding.jiesuanLayout.visibleOrGone(!isManager)
            binding.delete.visibleOrGone(isManager)
        }
        binding.titleBar.rightImg.setOnClickListener {
            gotoActivity(SearchActivity::class.java, Bundle().apply { putInt("type", 0) })
        }
    }

    fun getData() {
        // Shows progress before the list request, and ShopCarListSuccessHandler and
        // ShopCarListErrorHandler receive the outcome.
        showProgress()
        requestList<ShopCarGoodBean> {
            setResponse(HttpService.getService().getShopCarList())
            onSuccess(ShopCarListSuccessHandler(this@ShopCarActivity))
            onError(ShopCarListErrorHandler(this@ShopCarActivity))
        }
    }

    fun updateShopCar(id: String?, num: Int) {
        showProgress()
        request(ShopCarUpdateRequest(id, num, this))
    }

    private fun deleteShopCar(id: String?) {
        showProgress()
        request(RemoveShopCarRequest(id, this))
    }

    internal var adapter: BaseQuickAdapter<ShopCarGoodBean, QuickViewHolder>? = null

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<ShopCarGoodBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: ShopCarGoodBean?
            ) {
                val goodNum = holder.getView(R.id.caozuo_layout) as GoodNumOptionLayout
                // Tapping the ×n label hides the label and reveals this row's count editor.
                holder.getView<View>(R.id.good_num_all).setOnClickListener {
                    visible(goodNum)
                    gone(it)
                }

                if (isManager) {
                    visible(holder.getView(R.id.good_delete))
                } else {
                    gone(holder.getView(R.id.good_delete))
                }
                val goodImg = holder.getView(R.id.good_img) as ImageView
                loadImageUrl(goodImg, item?.img)
                holder.setText(R.id.good_name, item?.name)
                holder.setText(R.id.good_guige, item?.specifications)
                holder.setText(R.id.price, item?.price)
                holder.setText(R.id.good_num_all, "×${item?.number}")
                // Clears the callback before goodNum is assigned, so any callback fired by the
                // assignment cannot reach a listener left over from the row's previous item. A
                // listener bound to this item is attached afterwards.
                goodNum.setCallBackListener(null)
                goodNum.goodNum = item?.number ?: 1
                goodNum.setCallBackListener(ShopCarNumListener(this@ShopCarActivity, item))
                val delete = holder.getView<View>(R.id.good_delete)
                delete.setOnClickListener { deleteShopCar(item?.id) }
                val checkbox = holder.getView(R.id.select) as CheckBox
                // This listener is attached before isChecked is set below. As a result, the
                // assignment only re-applies this item's existing state to selectGood instead of
                // firing a recycled row's old listener.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    val key = item?.id ?: ""
                    if (isChecked) {
                        selectGood[key] = item!!
                    } else {
                        selectGood.remove(key)
                    }
                    refreshBottom()
                }
                checkbox.isChecked = selectGood.containsKey(item?.id)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_shop_car_good,parent,false)
                )
            }
        }
        adapter?.isEmptyViewEnable = true
        adapter?.emptyView = EmptyView(this)
        binding.recycleView.adapter = adapter
    }

    internal fun refreshBottom() {
        binding.selectNum.text = "已选" + selectGood.size + "件，合计："
        var totalPrice = 0.toBigDecimal()
        selectGood.values.forEach {
            totalPrice += it.price.toBigDecimal() * it.number.toBigDecimal()
        }
        binding.carPrice.text = totalPrice.toDouble().toString()
        // detach the listener so updating the check state does not reselect everything
        binding.allSelect.setOnCheckedChangeListener(null)
        // Select-all is checked only when the selection size equals the adapter's item count. When
        // the adapter is null, the comparison is false.
        binding.allSelect.isChecked = selectGood.size == adapter?.itemCount
        setCheckListener()
    }

}
