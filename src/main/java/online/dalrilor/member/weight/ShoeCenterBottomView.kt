/*
 * Builds a three-tab bottom bar and keeps one tab highlighted. A tab click repaints all three tabs
 * through initBottom, tells the OnSelectBottomListener the new index and the one selected before
 * it, then stores the new index in prePosition. The third tab depends on ConfigMsg.SHOE_ROLE:
 * while it is 0, a click only shows a toast and changes nothing.
 */
package online.dalrilor.member.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import online.dalrilor.member.R
import online.dalrilor.member.constans.ConfigMsg
import online.dalrilor.member.kotlin.FunctionUtils

class ShoeCenterBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val shoeMain1: View
    private val shoeMain2: View
    private val shoeMain3: View

    private val shoeMain1Img: ImageView
    private val shoeMain2Img: ImageView
    private val shoeMain3Img: ImageView

    private val shoeMain1Title: TextView
    private val shoeMain2Title: TextView
    private val shoeMain3Title: TextView

    private var listener: OnSelectBottomListener? = null
    /**
     * Index of the last selected tab, sent as the second onSelect argument. It starts at 0 without
     * initBottom being called, so the first look comes from the layout.
     */
    private var prePosition = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_shoe_center_bottom, this)

        shoeMain1 = findViewById(R.id.shoe_main1)
        shoeMain2 = findViewById(R.id.shoe_main2)
        shoeMain3 = findViewById(R.id.shoe_main3)

        shoeMain1Img = findViewById(R.id.shoe_main1_img)
        shoeMain2Img = findViewById(R.id.shoe_main2_img)
        shoeMain3Img = findViewById(R.id.shoe_main3_img)

        shoeMain1Title = findViewById(R.id.shoe_main1_title)
        shoeMain2Title = findViewById(R.id.shoe_main2_title)
        shoeMain3Title = findViewById(R.id.shoe_main3_title)

        // Clicking the tab that is already selected still repaints and still fires onSelect, with
        // both arguments equal, as onSelect(0, 0).
        shoeMain1.setOnClickListener {
            initBottom(0)
            // The listener is called before prePosition is overwritten; reversing the two lines
            // would send the new index twice.
            listener?.onSelect(0, prePosition)
            prePosition = 0
        }
        shoeMain2.setOnClickListener {
            initBottom(1)
            listener?.onSelect(1, prePosition)
            prePosition = 1
        }
        shoeMain3.setOnClickListener {
            // The early return skips repainting, the callback and the prePosition update, so the
            // previous tab stays selected.
            if (ConfigMsg.SHOE_ROLE == 0) {
                Toaster.show("暂无权限，请先添加定位鞋")
                return@setOnClickListener
            }
            initBottom(2)
            listener?.onSelect(2, prePosition)
            prePosition = 2
        }
    }

    fun setOnSelectBottomListener(listener: OnSelectBottomListener) {
        this.listener = listener
    }

    /**
     * Sets all three tabs on every call, so the result does not depend on the previous state. The
     * chosen tab gets its select drawable and #0053F9, the others unselect and #B4B6CC. Any index
     * other than 0, 1 or 2 matches no branch and changes nothing.
     */
    private fun initBottom(selectPosition: Int) {
        when(selectPosition){
            0->{
                shoeMain1Img.setImageResource(R.drawable.ic_shoe_location_select)
                FunctionUtils.textColor(shoeMain1Title,"#0053F9")
                shoeMain2Img.setImageResource(R.drawable.ic_shoe_weilan_unselect)
                FunctionUtils.textColor(shoeMain2Title,"#B4B6CC")
                shoeMain3Img.setImageResource(R.drawable.ic_shoe_mine_unselect)
                FunctionUtils.textColor(shoeMain3Title,"#B4B6CC")
            }

            1->{
                shoeMain1Img.setImageResource(R.drawable.ic_shoe_location_unselect)
                FunctionUtils.textColor(shoeMain1Title,"#B4B6CC")
                shoeMain2Img.setImageResource(R.drawable.ic_shoe_weilan_select)
                FunctionUtils.textColor(shoeMain2Title,"#0053F9")
                shoeMain3Img.setImageResource(R.drawable.ic_shoe_mine_unselect)
                FunctionUtils.textColor(shoeMain3Title,"#B4B6CC")
            }
            2->{
                shoeMain1Img.setImageResource(R.drawable.ic_shoe_location_unselect)
                FunctionUtils.textColor(shoeMain1Title,"#B4B6CC")
                shoeMain2Img.setImageResource(R.drawable.ic_shoe_weilan_unselect)
                FunctionUtils.textColor(shoeMain2Title,"#B4B6CC")
                shoeMain3Img.setImageResource(R.drawable.ic_shoe_mine_select)
                FunctionUtils.textColor(shoeMain3Title,"#0053F9")
            }
        }
    }


    /**
     * Only one listener is held; a later setOnSelectBottomListener call replaces it.
     */
    interface OnSelectBottomListener {

        fun onSelect(position: Int, prePosition: Int)
    }
}
