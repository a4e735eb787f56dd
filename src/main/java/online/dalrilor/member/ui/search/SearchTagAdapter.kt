/*
 * Shows search keywords as tags, inflating item_search_flex for each row and putting the keyword
 * text into it.
 */
package online.dalrilor.member.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.KeyWordBean

class SearchTagAdapter : BaseQuickAdapter<KeyWordBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder = QuickViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_search_flex, parent, false)
    )

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: KeyWordBean?) {
        // The cast requires the layout's root view to be a TextView; any other root throws
        // ClassCastException.
        val tv: TextView = holder.itemView as TextView
        // A null item sets null text, so the tag shows empty.
        tv.text = item?.keyword
    }
}
