/*
 * Shows a fixed-size popup with a vertical RecyclerView of AMap search Tips and reports the tapped
 * Tip to a registered listener. The constructor inflates the layout, sizes the window and wires
 * the adapter, so the list exists before any data arrives. Callers then push results through
 * setDatas and register a listener, in either order, because the click handler reads the listener
 * field only when a row is tapped.
 */
package online.dalrilor.member.ui.shoe

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

import online.dalrilor.member.R
import online.dalrilor.member.kotlin.dp

class DialogAddressLenovo constructor(private val context: Activity) : PopupWindow() {
    private var adapter: BaseQuickAdapter<Tip, QuickViewHolder>? = null
    private var listener: OnItemAddressClickListener? = null
    private val rootView: View

    init {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_address_lenovo, null, false)
        contentView = rootView
        width = context.resources.displayMetrics.widthPixels - 48.dp
        //设置PopupWindow弹出窗体的高
        height = 150.dp
        // The background is a fully transparent color (alpha 0), so only the inflated layout's own
        // styling is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        val rv = rootView.findViewById<RecyclerView>(R.id.recycle_view)
        rv.layoutManager = LinearLayoutManager(context)
        // setAdapter is what creates the adapter, so it must run before the RecyclerView receives
        // it; in the reverse order rv.adapter would be null.
        setAdapter()
        rv.adapter = adapter
    }

    interface OnItemAddressClickListener {
        fun click(item: Tip?)
    }

    private fun setAdapter() {
        adapter = object : BaseQuickAdapter<Tip, QuickViewHolder>() {

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: Tip?
            ) {
                // Shows the address followed by the name with no separator; a null Tip or null
                // field appears as the literal text null.
                holder.setText(R.id.name, "${item?.address}${item?.name}")
                holder.itemView.setOnClickListener {
                    // The listener is looked up on each tap, so one registered after the data
                    // still works; taps before any listener is set do nothing.
                    listener?.click(item)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_text_view, parent, false)
                return QuickViewHolder(view)
            }

        }
    }

    /**
     * 更新数据并刷新
     * @param items 数据
     */
    fun setDatas(items: List<Tip>) {
        // Replaces the whole list and redraws every row; an empty list clears the rows but leaves
        // the popup open.
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置item 点击事件
     * listener OnItemAddressClickListener
     */
    fun setOnItemAddressClickListener(listener: OnItemAddressClickListener) {
        this.listener = listener
    }
}
