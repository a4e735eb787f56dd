/*
 * Five-tab bottom bar in which each tab has an unselected view that takes clicks and a selected
 * view that is shown only for the current tab. The selected views are listed in tab order, so
 * curPosition indexes both the tabs and selectList. A tap or setSelectPosition changes curPosition
 * and calls selectPosition to show the matching selected view. It then calls the listener with the
 * new and old positions. Choosing the tab that is already current does nothing and sends no
 * callback.
 */
package online.dalrilor.member.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import online.dalrilor.member.R
import online.dalrilor.member.kotlin.FunctionUtils

class MainBottomTabView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context,attrs,defStyleAttr){
    private val main1UnSelect : View
    private val main2UnSelect : View
    private val main3UnSelect : View
    private val main4UnSelect : View
    private val main5UnSelect : View
    private val main1Select : View
    private val main2Select : View
    private val main3Select : View
    private val main4Select : View
    private val main5Select : View
    /**
     * Starts at 0, so the first tab shows as selected after init.
     */
    private var curPosition = 0
    private val selectList = mutableListOf<View>()
    private var listener : OnClickTabListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_main_buttom,this)
        main1UnSelect = findViewById(R.id.main1_unselect)
        main2UnSelect = findViewById(R.id.main2_unselect)
        main3UnSelect = findViewById(R.id.main3_unselect)
        main4UnSelect = findViewById(R.id.main4_unselect)
        main5UnSelect = findViewById(R.id.main5_unselect)

        main1Select = findViewById(R.id.main1_select)
        main2Select = findViewById(R.id.main2_select)
        main3Select = findViewById(R.id.main3_select)
        main4Select = findViewById(R.id.main4_select)
        main5Select = findViewById(R.id.main5_select)

        // The order must stay 1 to 5, because the list index has to match the positions 0 to 4
        // used by the click handlers and setSelectPosition.
        selectList.add(main1Select)
        selectList.add(main2Select)
        selectList.add(main3Select)
        selectList.add(main4Select)
        selectList.add(main5Select)

        // Each handler returns early when its tab is already current, so the listener hears only
        // real changes; for example, tapping this tab while on tab 2 calls clickItem(0, 2).
        main1UnSelect.setOnClickListener {
            val old = curPosition
            if (old == 0){
                return@setOnClickListener
            }
            curPosition = 0
            selectPosition()
            listener?.clickItem(curPosition, old)
        }
        main2UnSelect.setOnClickListener {
            val old = curPosition
            if (old == 1){
                return@setOnClickListener
            }
            curPosition = 1
            selectPosition()
            listener?.clickItem(curPosition, old)
        }
        main3UnSelect.setOnClickListener {
            val old = curPosition
            if (old == 2){
                return@setOnClickListener
            }
            curPosition = 2
            selectPosition()
            listener?.clickItem(curPosition, old)
        }
        main4UnSelect.setOnClickListener {
            val old = curPosition
            if (old == 3){
                return@setOnClickListener
            }
            curPosition = 3
            selectPosition()
            listener?.clickItem(curPosition, old)
        }
        main5UnSelect.setOnClickListener {
            val old = curPosition
            if (old == 4){
                return@setOnClickListener
            }
            curPosition = 4
            selectPosition()
            listener?.clickItem(curPosition, old)
        }
        // Runs before any listener can be registered, so the initial selection is shown without a
        // callback.
        selectPosition()
    }

    /**
     * Walks every entry so that only the view at curPosition is visible and all others are
     * invisible; a curPosition outside 0 to 4 leaves all of them invisible.
     */
    private fun selectPosition(){
        selectList.forEachIndexed { index, view ->
            if(curPosition == index){
                FunctionUtils.visible(view)
            }else{
                FunctionUtils.invisible(view)
            }
        }
    }

    /**
     * Takes the same path as a tap: it returns if unchanged, otherwise it updates, redraws and
     * notifies the listener with the new and old positions.
     */
    fun setSelectPosition(position: Int){
        val old = curPosition
        if (old == position){
            return
        }
        curPosition = position
        selectPosition()
        listener?.clickItem(curPosition, old)
    }

    fun getCurPosition() : Int{
        return curPosition
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickTabListener(listener : OnClickTabListener){
        this.listener = listener
    }
    interface OnClickTabListener{
        fun clickItem(position : Int, oldPosition : Int)
    }
}
