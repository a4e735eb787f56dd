/*
 * Multi-type list adapter over BannerBean items. Binding, holder creation and view types all go to
 * the base class. Once a banner list has been set, the count it reports is one more than the
 * number of items.
 */
package online.dalrilor.member.ui.main.home

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import online.dalrilor.member.bean.BannerBean

class HomeAdapter : BaseMultiItemAdapter<BannerBean>() {

    /**
     * Stays null until setBannerList is called. Being non-null is what adds the extra row.
     */
    private var bannerList: List<BannerBean>? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: BannerBean?) {
        super.onBindViewHolder(holder, position, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(context, parent, viewType)
    }

    override fun getItemViewType(position: Int, list: List<BannerBean>): Int {
        return super.getItemViewType(position, list)
    }

    /**
     * With banners set, 4 items report a count of 5. Without them, the base class count is used.
     */
    override fun getItemCount(items: List<BannerBean>): Int {
        if (bannerList != null) {
            return items.size + 1
        }
        return super.getItemCount(items)
    }


    fun setBannerList(list: List<BannerBean>) {
        bannerList = list
        // Refreshes the whole list, because the reported count can change.
        notifyDataSetChanged()
    }

}
