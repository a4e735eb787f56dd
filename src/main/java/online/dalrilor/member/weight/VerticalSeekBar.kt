package online.dalrilor.member.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import online.dalrilor.member.R
import online.dalrilor.member.kotlin.dp
import kotlin.math.roundToInt

/**
 * 竖直进度条：默认从下往上增长，isTopToBottom 为 true 时从上往下
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch(seekBar: VerticalSeekBar?)
        fun onStopTrackingTouch(seekBar: VerticalSeekBar?)
        fun onProgressChanged(seekBar: VerticalSeekBar?, progress: Int)
    }

    var max = 100
        set(value) {
            field = value.coerceAtLeast(0)
            progress = progress
        }
    var progress = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }
    private val isTopToBottom: Boolean
    private var listener: OnSeekBarChangeListener? = null
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar)
        isTopToBottom = ta.getBoolean(R.styleable.VerticalSeekBar_isTopToBottom, false)
        ta.recycle()
        trackPaint.color = Color.parseColor("#E9EBEF")
        trackPaint.strokeWidth = dp(4f).toFloat()
        trackPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.color = Color.parseColor("#0053F9")
        progressPaint.strokeWidth = dp(4f).toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                trackTouch(event.y)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event.y)
            MotionEvent.ACTION_UP -> {
                trackTouch(event.y)
                listener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this)
        }
        return true
    }

    private fun trackTouch(y: Float) {
        val h = height - paddingTop - paddingBottom
        if (h <= 0) return
        val ratio = ((y - paddingTop) / h).coerceIn(0f, 1f)
        val p = ((if (isTopToBottom) ratio else 1 - ratio) * max).roundToInt()
        if (p != progress) {
            progress = p
            listener?.onProgressChanged(this, p)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val filled = if (max == 0) 0f else (bottom - top) * progress / max
        canvas.drawLine(x, top, x, bottom, trackPaint)
        if (isTopToBottom) canvas.drawLine(x, top, x, top + filled, progressPaint)
        else canvas.drawLine(x, bottom - filled, x, bottom, progressPaint)
    }
}
