package online.dalrilor.member.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.ArticleListBean
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.ui.main.find.FindDetailsActivity
import online.dalrilor.member.weight.EmptyView

/**
 * 发现文章列表，点击进入文章详情
 */
class FindAdapter : BaseQuickAdapter<ArticleListBean, QuickViewHolder>() {

    init {
        setOnItemClickListener { adapter, view, position ->
            val intent = Intent(view.context, FindDetailsActivity::class.java)
            intent.putExtra("id", adapter.items[position].id)
            view.context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ArticleListBean?) {
        holder.getView<ImageView>(R.id.zixun_img).loadImageUrl(item?.img)
        holder.setText(R.id.zixun_title, item?.title)
        holder.setText(R.id.time, item?.createTime)
        holder.setText(R.id.liulan_num, item?.views.toString())
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_child, parent, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        isEmptyViewEnable = true
        emptyView = EmptyView(context)
    }
}
