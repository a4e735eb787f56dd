/*
 * Shows a popup filter for daily income with a start date, an end date and an income type, and
 * reports the choice through OnBtnClickListener. The constructor inflates the layout, puts the
 * initial dates into the two text views and wires the radio group, the date pickers and the
 * buttons. The radio and picker callbacks keep startDate, endTime and earningsType in step with
 * what is shown. Commit passes these three fields to the listener only when both dates are set and
 * in order, while reset clears them, returns to the all-types option and calls the listener's
 * reset.
 */
package online.dalrilor.member.ui.income

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.hjq.toast.Toaster

import online.dalrilor.member.R
import online.dalrilor.member.kotlin.dp
import online.dalrilor.member.kotlin.textColor

/**
 * @describe 日收益 日收益明细类型
 */
class DailyIncomeDialog(
    private val context: Activity,
    private var startDate: String?,
    private var endTime: String?,
    private var earningsType: Int
) : PopupWindow() {
    /**
     * Inflated with a null parent, so the root's layout params are ignored and the popup's width
     * and height below decide its size.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_daily_income_filter, null, false)
    /**
     * Stays null until setOnBtnClickListener is called; every call through it uses ?., so without
     * a listener the buttons only close the popup.
     */
    private var listener: OnBtnClickListener? = null
    private val tvStartTime: TextView
    private val tvEndTime: TextView
    private val radioGroup: RadioGroup
    private val reset: TextView
    private val commit: TextView

    init {
        /**
         * 类型 0：推荐奖励  1：分红收益  2：形象员收益 4：全部
         */

        contentView = rootView
        // Fixed size in dp, converted by the dp extension; isFocusable lets the popup take key
        // events such as back.
        width = 340.dp
        height = 395.dp
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        rootView.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        tvStartTime = rootView.findViewById<TextView>(R.id.start_time)
        tvEndTime = rootView.findViewById<TextView>(R.id.end_time)
        radioGroup = rootView.findViewById<RadioGroup>(R.id.radio)
        reset = rootView.findViewById<TextView>(R.id.reset)
        commit = rootView.findViewById<TextView>(R.id.commit)

        tvStartTime.text = startDate
        tvEndTime.text = endTime
        initRadio()
        initDateSelect()
        initBtnListener()
    }


    private fun initRadio() {
        // Each branch sets earningsType and paints the checked option white and the other three
        // dark, so the text colours track the selection.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.all_class -> {
                    earningsType = 4
                    rootView.findViewById<TextView>(R.id.all_class).textColor("#ffffff")
                    rootView.findViewById<TextView>(R.id.fenhong_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.shape_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.tuijian_class).textColor("#222222")
                }
                R.id.fenhong_class -> {
                    earningsType = 1
                    rootView.findViewById<TextView>(R.id.all_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.fenhong_class).textColor("#ffffff")
                    rootView.findViewById<TextView>(R.id.shape_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.tuijian_class).textColor("#222222")
                }
                R.id.shape_class -> {
                    earningsType = 2
                    rootView.findViewById<TextView>(R.id.all_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.fenhong_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.shape_class).textColor("#ffffff")
                    rootView.findViewById<TextView>(R.id.tuijian_class).textColor("#222222")
                }
                R.id.tuijian_class -> {
                    earningsType = 0
                    rootView.findViewById<TextView>(R.id.all_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.fenhong_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.shape_class).textColor("#222222")
                    rootView.findViewById<TextView>(R.id.tuijian_class).textColor("#ffffff")
                }
            }
        }

        // Checked after the listener is set, so a change of selection here goes through it and
        // updates earningsType and the colours; any earningsType other than 0, 1 or 2, for example
        // 4 or 7, selects the all option.
        val id = when (earningsType) {
            0 -> {
                R.id.tuijian_class
            }
            1 -> {
                R.id.fenhong_class
            }
            2 -> {
                R.id.shape_class
            }
            else -> R.id.all_class
        }
        radioGroup.check(id)

    }

    /**
     * 日期选择器
     */
    private fun initDateSelect() {
        tvStartTime.setOnClickListener {
            showDatePicker(1)
        }
        tvEndTime.setOnClickListener {
            showDatePicker(2)
        }
    }

    /**
     * Type 1 edits the start date and any other value the end date; the picker spans 2000-01-01 to
     * 2050-12-31 and opens at today, not at the date already shown.
     */
    private fun showDatePicker(type: Int) {
        val picker = DatePicker(context)
        val layout = picker.wheelLayout
        layout.setDateMode(0)
        layout.setDateLabel("年", "月", "日")
        layout.setRange(
            DateEntity.target(2000, 1, 1),
            DateEntity.target(2050, 12, 31),
            DateEntity.today()
        )
        picker.wheelLayout.setResetWhenLinkage(false)
        picker.setOnDatePickedListener { year, month, day ->
            val timeStr = "$year-$month-$day"
            if (type == 1) {
                startDate = timeStr
                tvStartTime.text = timeStr
            } else {
                endTime = timeStr
                tvEndTime.text = timeStr
            }
        }
        picker.show()
    }

    private fun initBtnListener() {
        // Clearing the fields as well as the views means a later commit on the same popup asks for
        // both dates again; checking all_class goes through the radio listener, so earningsType
        // stays 4.
        reset.setOnClickListener {
            startDate = null
            endTime = null
            earningsType = 4
            tvStartTime.text = ""
            tvEndTime.text = ""
            radioGroup.check(R.id.all_class)
            dismiss()
            listener?.reset()
        }

        commit.setOnClickListener {
            val start = startDate
            val end = endTime
            // Local copies let the null checks smart-cast; a missing or empty date shows a toast
            // and keeps the popup open.
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                val startArr = toDateNumber(start)
                val endArr = toDateNumber(end)
                // For example, 2024-3-15 becomes 20240315 and 2024-12-1 becomes 20241201, so the
                // March date is correctly the earlier one, while a string comparison would order
                // "2024-3" after "2024-12".
                if (startArr > endArr) {
                    Toaster.show("开始时间不能大于结束时间")
                    return@setOnClickListener
                }
                dismiss()
                listener?.click(startDate, endTime, earningsType)
            } else {
                Toaster.show("请选择开始时间和结束时间")
            }

        }
    }

    /**
     * 将 "年-月-日" 转为可比较的数字，月、日不足两位时也能正确比较
     */
    private fun toDateNumber(date: String): Int =
        date.split("-").fold(0) { acc, part -> acc * 100 + (part.toIntOrNull() ?: 0) }

    /**
     * Host callbacks: click receives the chosen range and type after a valid commit, and reset
     * runs after the filter is cleared; both run after dismiss.
     */
    interface OnBtnClickListener {
        fun click(startDate: String?, endTime: String?, earningsType: Int)
        fun reset()
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener?) {
        this.listener = listener
    }
}
