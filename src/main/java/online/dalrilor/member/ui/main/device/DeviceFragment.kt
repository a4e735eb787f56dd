/*
 * Shows a two-column grid of five fixed device entries and overlays a start time fetched from the
 * server on the first four. initData sets the layout manager, builds the adapter, then requests
 * the times. The response is stored in the time field, and a full notify rebinds every row, which
 * reads that field when it binds. Tapping a row opens either the shoe center or the device page,
 * keyed by row position.
 */
package online.dalrilor.member.ui.main.device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.DeviceGridBean
import online.dalrilor.member.bean.UpTimeBean
import online.dalrilor.member.databinding.FraDevicesBinding
import online.dalrilor.member.kotlin.invisible
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visible
import online.dalrilor.member.ui.device.DeviceMaskActivity
import online.dalrilor.member.ui.shoe.ShoeCenterActivity

class DeviceFragment : BaseBindingFragment<FraDevicesBinding>(FraDevicesBinding::inflate) {

    /**
     * Nullable until getGridAdapter runs; the safe call in getDeviceUpTime makes a notify before
     * then do nothing.
     */
    private var adapter: BaseQuickAdapter<DeviceGridBean, QuickViewHolder>? = null
    /**
     * Null until the first successful time request; while it is null, every row keeps its time
     * layout hidden.
     */
    private var time: UpTimeBean? = null

    override fun initData() {
        binding.recycleView.layoutManager = GridLayoutManager(requireContext(), 2)
        getGridAdapter()
        // Runs after the adapter is built so that the notify on success reaches it.
        getDeviceUpTime()
    }

    private fun getDeviceUpTime() {
        request {
            val response = HttpService.getService().getUseTime()
            setResponse(response)
            onSuccess {
                time = it
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun getGridAdapter() {
        // Row order matters: the bind code maps positions 0 to 3 onto the time fields and sends
        // the position as the type extra, and the click handler treats the last entry as the shoe
        // center.
        val list = mutableListOf<DeviceGridBean>()
        list.add(DeviceGridBean(R.drawable.ic_device_mianmo, "电子面膜", "Facial Mask"))
        list.add(DeviceGridBean(R.drawable.ic_device_tiepian, "按摩贴片", "Massage Patches"))
        list.add(DeviceGridBean(R.drawable.ic_device_xiongmo, "电子胸膜", "Facial Chest-mask"))
        list.add(DeviceGridBean(R.drawable.ic_device_xiedian, "按摩鞋", "Massage Shoes"))
        list.add(DeviceGridBean(R.drawable.ic_device_shoe, "定位鞋", "Positioning Shoes"))
        adapter = object : BaseQuickAdapter<DeviceGridBean, QuickViewHolder>(list) {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceGridBean?) {
                // A null item falls back to resource id 0.
                holder.setImageResource(R.id.device_img, item?.drawableId ?: 0)
                holder.setText(R.id.device_name, item?.name)
                holder.setText(R.id.device_name_en, item?.enName)

                val timeLayout = holder.getView<View>(R.id.time_layout)
                // Hidden first because views are recycled; without this reset, a row could show
                // the time of a row previously bound to the same view.
                timeLayout.invisible()
                val upTimeBean = time
                if (upTimeBean != null) {
                    // Each of the first four positions reads its own field: 0 mm, 1 tp, 2 xm, 3
                    // amx, and an empty string hides the layout. Position 4, the fifth entry,
                    // falls to else and never shows a time.
                    when (position) {
                        0 -> {
                            if (upTimeBean.mm.isEmpty()) {
                                timeLayout.invisible()
                            } else {
                                timeLayout.visible()
                                holder.setText(R.id.start_time, upTimeBean.mm)
                            }
                        }
                        1 -> {
                            if (upTimeBean.tp.isEmpty()) {
                                timeLayout.invisible()
                            } else {
                                timeLayout.visible()
                                holder.setText(R.id.start_time, upTimeBean.tp)
                            }
                        }
                        2 -> {
                            if (upTimeBean.xm.isEmpty()) {
                                timeLayout.invisible()
                            } else {
                                timeLayout.visible()
                                holder.setText(R.id.start_time, upTimeBean.xm)
                            }
                        }
                        3 -> {
                            if (upTimeBean.amx.isEmpty()) {
                                timeLayout.invisible()
                            } else {
                                timeLayout.visible()
                                holder.setText(R.id.start_time, upTimeBean.amx)
                            }
                        }
                        else -> {
                            timeLayout.invisible()
                        }
                    }
                }

                // The last item opens the shoe center; the others open the device page with their position as type
                holder.itemView.setOnClickListener {
                    // With five entries, itemCount - 1 is 4, so only the fifth entry goes to the
                    // shoe center and positions 0 to 3 go to the device page.
                    if (position == itemCount - 1) {
                        gotoActivity(ShoeCenterActivity::class.java)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("type", position)
                        gotoActivity(DeviceMaskActivity::class.java, bundle)
                    }
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                // Inflated with attachToRoot false because the RecyclerView attaches the view
                // itself.
                val view = LayoutInflater.from(context).inflate(R.layout.item_device_layout, parent, false)
                return QuickViewHolder(view)
            }
        }
        binding.recycleView.adapter = adapter
    }
}
