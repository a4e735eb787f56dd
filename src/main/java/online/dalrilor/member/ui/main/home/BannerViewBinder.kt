/*
 * Shows a whole list of banner entries as one multitype row holding an auto-looping carousel.
 * onCreateViewHolder inflates the root layout and finds the Banner. Each bind then sets the
 * lifecycle owner, the drawable indicator and a 5-second loop, builds a fresh adapter from the
 * list and sends clicks to the listener given at construction. Each page inflates its own image
 * layout and loads its entry's img URL.
 */
package online.dalrilor.member.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import online.dalrilor.member.R
import online.dalrilor.member.bean.BannerBean
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.weight.MyDrawableIndicator

/**
 * 首页banner
 */
class BannerViewBinder(context: FragmentActivity, private val listener: OnItemClickListener) :
    ItemViewBinder<List<BannerBean>, BannerViewBinder.ViewHolder>() {

    private val mContext = context
    /**
     * The item here is the full banner list, not a single entry, and the carousel is set up again
     * on every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: List<BannerBean>) {
        //添加生命周期观察者
        val mBanner = holder.banner
        // Registers the host activity as the carousel's lifecycle owner.
        mBanner.addBannerLifecycleObserver(mContext)
        mBanner.setIndicator(
            MyDrawableIndicator(
                holder.itemView.context,
                R.drawable.ic_indicator_unselect,
                R.drawable.ic_indicator_select
            )
        )
        // 5000 ms between page turns.
        mBanner.setLoopTime(5000)
        mBanner.isAutoLoop(true)

        //设置创建的适配器
        mBanner.setAdapter(getBannerAdapter(item))
        //开始滚动
        if (item.size > 1) {
            // Starts scrolling only when there are two or more entries, so a single banner or an
            // empty list stays still.
            mBanner.start()
        }
        //轮播图监听
        holder.banner.setOnBannerListener { data, _ ->
            listener.click(data)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_home_banner_root, parent, false)
        return ViewHolder(root)
    }


    //获取Banner的Adapter
    private fun getBannerAdapter(list: List<BannerBean>): BannerAdapter<BannerBean, BannerViewHolder> {
        // Built anew on each call, so a rebind replaces the pages with the list passed in.
        return object : BannerAdapter<BannerBean, BannerViewHolder>(list) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.item_home_banner,
                    parent, false
                )
                return BannerViewHolder(view)
            }

            override fun onBindView(
                holder: BannerViewHolder,
                data: BannerBean?,
                position: Int,
                size: Int
            ) {
                // A null entry hands a null URL to the image loader.
                FunctionUtils.loadImageUrl(holder.bannerImg, data?.img)

            }
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImg: ImageView = itemView.findViewById(R.id.banner_img)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Its generic type matches the adapter that getBannerAdapter returns, so setAdapter
         * accepts that adapter.
         */
        val banner: Banner<BannerBean, BannerAdapter<BannerBean, BannerViewHolder>> =
            itemView.findViewById(R.id.banner)
    }
}
