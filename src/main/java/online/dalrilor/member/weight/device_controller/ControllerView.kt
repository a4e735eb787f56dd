/*
 * A stepper row whose title comes from the ControllerBar attribute and whose add and cut clicks
 * are passed to one OnClickItemListener. It keeps no value itself, so the owner tracks the value
 * and its bounds.
 */
package online.dalrilor.member.weight.device_controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import online.dalrilor.member.R

class ControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvAdd: ImageView
    private val tvCut: ImageView

    private var listener: OnClickItemListener? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_controller_bar, this, true)

        tvTitle = findViewById(R.id.title)
        tvAdd = findViewById(R.id.add)
        tvCut = findViewById(R.id.cut)

        // Index 0 is the first ControllerBar attribute; if the XML omits it, the title is null and
        // shows empty. The finally recycles the TypedArray even if reading throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ControllerBar, 0, 0)
        try {
            val titleName = attributes.getString(0)
            tvTitle.text = titleName

        } finally {
            attributes.recycle()
        }

        // With no listener set, clicks do nothing; setting a new listener replaces the old one.
        tvAdd.setOnClickListener {
            listener?.clickAdd()
        }

        tvCut.setOnClickListener {
            listener?.clickCut()
        }

    }

    fun setOnItemClickListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    interface OnClickItemListener {

        fun clickAdd()

        fun clickCut()
    }
}
