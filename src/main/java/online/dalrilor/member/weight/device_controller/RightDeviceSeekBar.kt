/*
 * Wraps a VerticalSeekBar in the right-side layout, with a caption and a label set from XML
 * attributes. Init reads the attributes, seeds the bar's max and progress and registers touch
 * callbacks. A listener given later receives the value when a drag ends, and the setters and
 * getProgress go straight to the bar.
 */
package online.dalrilor.member.weight.device_controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import online.dalrilor.member.R
import online.dalrilor.member.weight.VerticalSeekBar

class RightDeviceSeekBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val num: TextView
    private var listener: OnSeekBarListener? = null
    private var bottomText: String? = ""
    private var max: Int = 100
    private var progress: Int = 20
    private var unit:String? = ""
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_device_seekbar, this)
        // Attribute indices are positions in MySeekBarLayout: 0 caption, 1 max (default 100), 2
        // progress (default 20), 3 unit. Recycling sits in finally so the array is released on
        // failure.
        val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.MySeekBarLayout, 0, 0)
        try {
            bottomText = ta.getString(0)
            unit = ta.getString(3)
            max = ta.getInt(1, 100)
            progress = ta.getInt(2,20)
        } finally {
            ta.recycle()
        }
        findViewById<TextView>(R.id.bootom_text).text = bottomText

        num = findViewById<TextView>(R.id.num)
        // Set once; setMax and setProgress do not refresh this text.
        num.text = "$max$unit"
        val mBar = findViewById<VerticalSeekBar>(R.id.seek_bar)
        mBar.max = max
        mBar.progress = progress
        mBar.setOnSeekBarChangeListener(object :VerticalSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(p0: VerticalSeekBar?) {
                // Called only when touch tracking stops. With no listener registered the value is
                // dropped, and a null bar yields 0.
                listener?.onSeek(p0?.progress?:0)
            }

            override fun onStartTrackingTouch(p0: VerticalSeekBar?) {
            }

            override fun onProgressChanged(p0: VerticalSeekBar?, p1: Int) {
            }
        })
    }

    /**
     * @param progress 设置进度
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        findViewById<VerticalSeekBar>(R.id.seek_bar).progress = this.progress
    }

    /**
     * @param max 设置最大的进度
     */
    fun setMax(max: Int) {
        findViewById<VerticalSeekBar>(R.id.seek_bar).max = max
    }

    /**
     * @return 返回进度
     */
    fun getProgress(): Int = findViewById<VerticalSeekBar>(R.id.seek_bar).progress


    fun setIsEnable(isEnable: Boolean){
        val mBar = findViewById<VerticalSeekBar>(R.id.seek_bar)
        mBar.isClickable = isEnable
        mBar.isEnabled = isEnable
        mBar.isFocusable = isEnable
    }
    /**
     * @param listener 回调最合适的 [OnSeekBarListener]
     */
    fun setOnSeekBarListener(listener: OnSeekBarListener) {
        this.listener = listener
    }





}
