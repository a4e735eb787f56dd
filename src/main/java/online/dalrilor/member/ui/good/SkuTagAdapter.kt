/*
 * Supplies string tags to a flow layout inside GoodSkuDialog, inflating one TextView per entry and
 * switching the text colour of its tv_sku view between white when selected and the dark grey
 * resource when not.
 */
package online.dalrilor.member.ui.good

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import online.dalrilor.member.R
import online.dalrilor.member.kotlin.FunctionUtils

class SkuTagAdapter(list: List<String>?, private val dialog: GoodSkuDialog) : TagAdapter<String>(list) {
    /**
     * Inflates against the parent so layout params apply, but does not attach, because the
     * returned view is added by the caller.
     */
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val tv =
            LayoutInflater.from(dialog.requireContext())
                .inflate(R.layout.item_sku_flow_text, parent, false) as TextView
        tv.text = t
        return tv
    }

    override fun unSelected(position: Int, view: View) {
        super.unSelected(position, view)
        FunctionUtils.textColor(view.findViewById(R.id.tv_sku), R.color.color_222222)
    }


    override fun onSelected(position: Int, view: View) {
        super.onSelected(position, view)
        FunctionUtils.textColor(view.findViewById(R.id.tv_sku), R.color.white)
    }

}
