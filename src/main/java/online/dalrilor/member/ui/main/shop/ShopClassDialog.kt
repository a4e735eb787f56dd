/*
 * A popup that shows a three-column grid of category names and reports which one was tapped. The
 * init block inflates the layout, sets the window to 327 dp wide and wrap-content high, and
 * attaches the adapter built by setAdapter over the given list. A cell is coloured blue when its
 * id equals selectClassId and black otherwise. Taps go to the listener set through
 * setOnClickClassListener and do nothing if none is set. Selecting an item does not close the
 * popup; only the close button calls dismiss.
 */
package online.dalrilor.member.ui.main.shop

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import online.dalrilor.member.R
import online.dalrilor.member.bean.ShopAreaBean
import online.dalrilor.member.kotlin.FunctionUtils

class ShopClassDialog(
    private val context: Activity,
    private var selectClassId: String?,
    private val list: List<ShopAreaBean>
) : PopupWindow() {

    private var listener: OnClickClassListener? = null

    interface OnClickClassListener {
        fun click(pos: Int, classBean: ShopAreaBean?)
    }

    private fun setAdapter(): BaseQuickAdapter<ShopAreaBean, QuickViewHolder> {
        return object : BaseQuickAdapter<ShopAreaBean, QuickViewHolder>(list) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_class, parent, false)
                return QuickViewHolder(view)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: ShopAreaBean?
            ) {
                // The root view of the item layout must be a TextView, or this cast throws.
                val textView = holder.itemView as TextView
                // With equality on nullable values, a null selectClassId also highlights items
                // whose id is null, and null items.
                if (selectClassId == item?.id) {
                    FunctionUtils.textColor(textView, "#0053F9")
                } else {
                    FunctionUtils.textColor(textView, "#000000")
                }
                textView.text = item?.name
                // The listener is read at click time, so setting it after the popup is built still
                // takes effect.
                textView.setOnClickListener { listener?.click(position, item) }
            }

        }
    }

    fun setOnClickClassListener(listener: OnClickClassListener) {
        this.listener = listener
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_class, null, false)
        contentView = view
        width = FunctionUtils.getDp(327)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent background drawable together with focusability lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
        view.findViewById<View>(R.id.close_class).setOnClickListener { dismiss() }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = setAdapter()
    }
}
