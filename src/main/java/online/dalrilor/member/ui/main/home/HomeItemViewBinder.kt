/*
 * Shows each BannerBean as a single image row loaded through GlideUtil, and forwards taps to the
 * listener passed in.
 */
package online.dalrilor.member.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import online.dalrilor.member.R
import online.dalrilor.member.bean.BannerBean
import online.dalrilor.member.utils.GlideUtil

class HomeItemViewBinder(private val listener: OnItemClickListener) :
    ItemViewBinder<BannerBean, HomeItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BannerBean) {
        GlideUtil.loadImageWithoutPlaceHolder(holder.itemView.context, item.img, holder.imageView)

        // The listener is set again on every bind, so a recycled holder reports its current item.
        holder.itemView.setOnClickListener {
            listener.click(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root view of layout_image must itself be an ImageView, or this cast throws.
         */
        val imageView: ImageView = itemView as ImageView
    }
}
