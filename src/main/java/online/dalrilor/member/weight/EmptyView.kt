/*
 * Builds a placeholder for empty states: it inflates the empty_view layout into a frame that fills
 * its parent, then shows the drawable and text of the chosen EmptyEnum, which defaults to NO_DATA.
 */
package online.dalrilor.member.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import online.dalrilor.member.R
import online.dalrilor.member.bean.EmptyEnum

class EmptyView @JvmOverloads constructor(context: Context, type: EmptyEnum = EmptyEnum.NO_DATA, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.empty_view, this, false)
        addView(view)
        // MATCH_PARENT both ways is set on this view itself, so a parent that adds it without its
        // own params lets it fill the space.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.iv_empty_data).setImageResource(type.drawable)
        findViewById<TextView>(R.id.tv_empty_data).setText(type.emptyName)
    }

}
