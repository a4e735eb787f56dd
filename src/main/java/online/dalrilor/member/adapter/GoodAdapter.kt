package online.dalrilor.member.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.EmptyEnum
import online.dalrilor.member.bean.ShopGoodBean
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.ui.good.GoodDetailsActivity
import online.dalrilor.member.weight.EmptyView

/**
 * 商品列表，点击进入商品详情
 */
class GoodAdapter : BaseQuickAdapter<ShopGoodBean, QuickViewHolder>() {

    init {
        setOnItemClickListener { adapter, view, position ->
            val intent = Intent(view.context, GoodDetailsActivity::class.java)
            intent.putExtra("id", adapter.items[position].id)
            view.context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShopGoodBean?) {
        holder.getView<ImageView>(R.id.good_img).loadImageUrl(item?.img)
        holder.setText(R.id.good_name, item?.name)
        holder.setText(R.id.good_price, item?.price)
        //原价划线显示
        holder.getView<TextView>(R.id.brand_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.setText(R.id.brand_price, "¥${item?.brandPrice}")
        holder.setText(R.id.good_sale, "已售${item?.sales}")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_layout, parent, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        isEmptyViewEnable = true
        emptyView = EmptyView(context, EmptyEnum.NO_GOOD)
    }
}
