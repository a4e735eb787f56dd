/*
 * Shows a bottom sheet where the user picks one value per product attribute, looks up the matching
 * SKU, and then either adds it to the cart or starts checkout. The attribute groups arrive as
 * fragment arguments, and each group's first value is preselected. The chosen values are joined
 * into a comma-separated key and sent with the product id to fetch SKU details. The fetched
 * details fill the header and cap the quantity selector. Every tag tap repeats the lookup, and the
 * pay button acts on whichever SKU was fetched last.
 */
package online.dalrilor.member.ui.good

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBottomDialog
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.bean.GoodBean
import online.dalrilor.member.bean.GoodSkuBean
import online.dalrilor.member.bean.SkuDetailsBean
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.ui.CommitOrderActivity
import online.dalrilor.member.weight.GoodNumOptionLayout

class GoodSkuDialog : BaseBottomDialog() {

    /**
     * Attribute groups shared by the adapter's tag listeners, which write each group's selectValue
     * in place, and by getSku, which reads those values.
     */
    private var list: ArrayList<GoodSkuBean>? = null
    private var rootView: View? = null
    private var recycleView: RecyclerView? = null
    private var numOption: GoodNumOptionLayout? = null
    private var goPay: TextView? = null
    /**
     * 1 makes the pay button go to checkout; any other value, including null when no arguments
     * exist, adds the SKU to the cart instead.
     */
    private var type: Int? = null

    private var goodBean: GoodBean? = null
    /**
     * Details of the currently selected SKU, replaced on each successful lookup and null until the
     * first response.
     */
    var skuBean: SkuDetailsBean? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_good_sku, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the field; the field is assigned only inside setAdapter.
        val list = arguments?.getParcelableArrayList<GoodSkuBean>("list")
        goodBean = arguments?.getParcelable<GoodBean>("good")
        type = arguments?.getInt("type")
        rootView?.let { v ->
            v.findViewById<View>(R.id.close)
                .setOnClickListener { dismissAllowingStateLoss() }
            recycleView = v.findViewById(R.id.recycle_view)
            recycleView?.layoutManager = LinearLayoutManager(requireContext())
            // Must run before getSku below, because setAdapter stores the list and preselects each
            // group's first value, which getSku joins into the lookup key.
            setAdapter(list)
            numOption = v.findViewById(R.id.good_option)
            goPay = v.findViewById(R.id.go_pay)
            if (type != 1) {
                goPay?.text = "加入购物车"
            }
        }
        getSku()
        goPay?.setOnClickListener {
            // maxNum is set from the fetched stock in initView, so a SKU reporting zero stock is
            // stopped here.
            if ((numOption?.maxNum ?: 0) <= 0) {
                Toaster.show("该型号无库存！")
                return@setOnClickListener
            }
            // The shared order state is cleared on every click that passes the stock check, before
            // either branch, so the cart path also discards any pending order.
            CreateOrderManager.getInstance().onDestory()
            if (type != 1) {
                addShopCar(skuBean?.id, numOption?.goodNum)
            } else {
                // Checkout receives a single-SKU order: the id, the chosen quantity and the
                // fetched details.
                CreateOrderManager.getInstance().run {
                    skuId = skuBean?.id
                    goodNum = numOption?.goodNum ?: 0
                    goodList.add(skuBean!!)
                    this.type = 0
                }
                startActivity(Intent(requireContext(), CommitOrderActivity::class.java))
            }
        }
    }

    fun initView() {
        rootView?.let { v ->
            val iv = v.findViewById<ImageView>(R.id.good_img)
            loadImageUrl(iv,skuBean?.img)
            v.findViewById<TextView>(R.id.good_name).text = skuBean?.name
            v.findViewById<TextView>(R.id.kucun_num).text = "库存: ${skuBean?.stock}"
            v.findViewById<TextView>(R.id.price).text = skuBean?.price
            // Caps the quantity at the stock; a null stock gives 0, which makes the pay button
            // refuse.
            numOption?.maxNum = skuBean?.stock ?: 0
        }
    }

    /**
     * Example: groups with selections "Red" and "S" build "Red,S," and then send "Red,S" after the
     * trailing comma is removed.
     */
    private fun getSku() {
        val builder = StringBuilder()
        list?.forEach {
            if (it.selectValue.isNullOrEmpty()) {
                Toaster.show("请选择" + it.name)
                // This returns from getSku itself, so no request is made while any group lacks a
                // value.
                return
            }
            builder.append(it.selectValue)
            builder.append(",")
        }
        getSkuId(goodBean, builder.toString().removeSuffix(","))
    }

    private fun getSkuId(goodBean: GoodBean?, sku: String) {
        request<SkuDetailsBean> {
            response = HttpService.getService().getProductSku(
                mutableMapOf(
                    "attributeValues" to sku,
                    "spuId" to goodBean?.id
                )
            )
            onSuccess {
                it?.skuName = sku //将规格拼接到skuname里
                skuBean = it
                initView()
            }
            onError {
                Toaster.show(it.message)
            }
        }
    }

    private fun addShopCar(skuId: String?, num: Int?) {
        request<String> {
            response = HttpService.getService()
                .shopCartAdd(
                    mutableMapOf(
                        "skuId" to skuId,
                        "number" to num,
                        "isShare" to MyApplication.isShare,
                        "shareUserId" to MyApplication.shareUserId
                    )
                )
            onSuccess {
                dismissAllowingStateLoss()
                Toaster.show("已添加至购物车！")
            }
            onError {
                Toaster.show(it.message)
            }
        }
    }

    private fun setAdapter(list: ArrayList<GoodSkuBean>?) {
        this.list = list
        initData()
        val adapter = object : BaseQuickAdapter<GoodSkuBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: GoodSkuBean?
            ) {
                holder.setText(R.id.sku_title, item?.name)
                val flowLayout = holder.getView<TagFlowLayout>(R.id.flow_layout)
                // The captured position ties each row's selections back to the same index in the
                // shared list.
                flowLayout.setOnSelectListener { selectPosSet ->
                    if (selectPosSet.isEmpty()) {
                        // Clearing a group only empties its value, and no new lookup is made at
                        // that point.
                        this@GoodSkuDialog.list?.get(position)?.selectValue = ""
                    } else {
                        run {
                            // If several indices are selected, the last one iterated becomes the
                            // group's value.
                            selectPosSet.forEach {
                                //更新选中的值到recyclebean中
                                this@GoodSkuDialog.list?.get(position)?.selectValue =
                                    item!!.values[it]
                            }
                            // Every non-empty selection change triggers a fresh SKU lookup, which
                            // replaces skuBean and the header.
                            getSku()
                        }
                    }
                }


                flowLayout.adapter = getTagAdapter(item?.values)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_good_sku, parent, false)
                )
            }
        }
        recycleView?.adapter = adapter
        adapter.items = list ?: arrayListOf()
    }

    /**
     * Mirrors setSelectedList(0) so the data matches the tags shown as selected at first; groups
     * with no values keep their existing selectValue.
     */
    private fun initData() {
        list?.forEach { bean ->
            if (bean.values.isNotEmpty()) {
                bean.selectValue = bean.values[0]  //默认第一个选中
            }
        }
    }

    private fun getTagAdapter(values: List<String>?): TagAdapter<String> {
        return SkuTagAdapter(values, this).apply {
            // Highlights the first tag of every group, matching the defaults set by initData.
            setSelectedList(0)
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read back in onViewCreated, or the dialog opens with
         * no groups and falls back to the cart mode.
         */
        fun getInstance(skuList: ArrayList<GoodSkuBean>, good: GoodBean?, type: Int) =
            GoodSkuDialog().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList("list", skuList)
                bundle.putParcelable("good", good)
                bundle.putInt("type", type)
                arguments = bundle
            }
    }

}
