/*
 * Horizontal quantity stepper with a minus button, a count and a plus button. The goodNum and
 * maxNum setters both run refreshLayoutShow, which redraws the count, reports it to the listener
 * and sets each button's icon and enabled state. The buttons change goodNum by one, and a button
 * is disabled at its limit, so taps stay between 1 and maxNum.
 */
package online.dalrilor.member.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import online.dalrilor.member.R

/**
 * 商品数量选择和修改
 */
class GoodNumOptionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(
    context, attrs, defStyleAttr){

    private val add : ImageView
    private val reduce : ImageView
    private val tvNum : TextView

    /**
     * Every assignment, including those from the buttons, redraws the row and reports the value to
     * the listener, even when the value is unchanged.
     */
    var goodNum = 1
        set(value) {
            field = value
            refreshLayoutShow()
        }
    /**
     * Changing the limit also reports the current count to the listener, because it goes through
     * the same refresh.
     */
    var maxNum = Int.MAX_VALUE
        set(value) {
            field = value
            refreshLayoutShow()
        }
    private var listener : OnCallBackNumListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_good_num_option,this)
        orientation = HORIZONTAL
        add = findViewById(R.id.add)
        tvNum = findViewById(R.id.good_num)
        reduce = findViewById(R.id.reduce)
        // Runs before any listener can be set, so this first refresh only updates the views.
        refreshLayoutShow()
        // the setter refreshes the layout
        reduce.setOnClickListener {
            goodNum --
        }
        add.setOnClickListener {
            goodNum ++
        }
    }


    fun setCallBackListener(callBack : OnCallBackNumListener?){
        this.listener = callBack
    }

    /**
     * Both buttons are reset to enabled first, then each limit disables one: with goodNum 1 and
     * maxNum 1 both are disabled, and with goodNum 3 and maxNum 5 both stay enabled.
     */
    private fun refreshLayoutShow(){
        tvNum.text = goodNum.toString()
        listener?.numOption(goodNum)
        //是否显示减法
        reduce.setImageResource(R.drawable.ic_ship_car_reduce)
        reduce.isEnabled = true
        add.setImageResource(R.drawable.ic_shop_car_add)
        add.isEnabled = true
        if (goodNum <= 1){
            reduce.setImageResource(R.drawable.ic_shop_car_reduce_un)
            reduce.isEnabled = false
        }
        if (goodNum >= maxNum){
            add.setImageResource(R.drawable.ic_shop_car_add_un)
            add.isEnabled = false
        }
    }

    interface OnCallBackNumListener{
        fun numOption(num : Int)
    }
}
