package online.dalrilor.member.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import online.dalrilor.member.R
import online.dalrilor.member.kotlin.dp

/**
 * 滑动标签栏：标签取自ViewPager的页面标题，点击标签切换页面，选中的标签变色并带下划线
 */
class MySlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val tabsContainer = LinearLayout(context)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorHeight: Float
    private val textSelectColor: Int
    private val textUnselectColor: Int
    private val textSize: Float
    private val tabPadding: Int
    private val tabSpaceEqual: Boolean
    private var viewPager: ViewPager? = null
    private var currentTab = 0

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout)
        try {
            indicatorPaint.color = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#0053F9"))
            indicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2f).toFloat())
            textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#222222"))
            textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#888888"))
            textSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * resources.displayMetrics.scaledDensity)
            tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, dp(15f))
            tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false)
        } finally {
            ta.recycle()
        }
    }

    /**
     * 关联ViewPager，按它的页面标题重建标签
     */
    fun setViewPager(vp: ViewPager) {
        val adapter = vp.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        vp.addOnPageChangeListener(this)
        tabsContainer.removeAllViews()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tab.setPadding(tabPadding, 0, tabPadding, 0)
            tab.setOnClickListener { vp.currentItem = i }
            val lp = if (tabSpaceEqual) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tabsContainer.addView(tab, lp)
        }
        onPageSelected(vp.currentItem)
    }

    override fun onPageSelected(position: Int) {
        currentTab = position
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).setTextColor(if (i == position) textSelectColor else textUnselectColor)
        }
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicatorPaint)
    }
}
