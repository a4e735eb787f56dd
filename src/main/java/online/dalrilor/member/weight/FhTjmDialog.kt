/*
 * Bottom dialog that asks for a region and turns it into a code. Tapping tv_tjm opens an
 * AddressPicker, and the picked province and city names go to the getFhCode service. On success
 * the dialog closes and posts the result as a TjmEvent on the default EventBus. The close view
 * dismisses the dialog without posting anything.
 */
package online.dalrilor.member.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.gzuliyujiang.wheelpicker.AddressPicker

import org.greenrobot.eventbus.EventBus

import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBottomDialog
import online.dalrilor.member.event.TjmEvent
import online.dalrilor.member.kotlin.FunctionUtils

/**
 * 选择所在区域弹窗
 */
class FhTjmDialog : BaseBottomDialog() {
    /**
     * Kept from onCreateView so onViewCreated can look up child views; it is null until the view
     * is inflated.
     */
    private var rootView : View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_fh_tjm,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeView = rootView?.findViewById<View>(R.id.close)
        closeView?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val tjmView = rootView?.findViewById<TextView>(R.id.tv_tjm)
        tjmView?.setOnClickListener {
            showPickerView()
        }
    }

    private fun showPickerView (){
        val picker =  AddressPicker(requireActivity())
        picker.setAddressMode(1)
        // Only the province and city names are sent; the county argument is ignored.
        picker.setOnAddressPickedListener { province, city, county ->
            getFhCode(province.name, city.name)
        }
        picker.show()
    }

    private fun getFhCode(province : String, city : String){
        // The block fills a query map with the two names, hands the service call to response and
        // registers the success handler, which gets the returned value as it.
        FunctionUtils.request(this){
            val query = mutableMapOf<String,String>()
            query["province"] = province
            query["city"] = city
            response = HttpService.getService().getFhCode(query)
            onSuccess {
                // Dismissed first, then the result is posted, so any EventBus subscriber for
                // TjmEvent receives it after the dialog closes.
                dismissAllowingStateLoss()
                EventBus.getDefault().post(TjmEvent(it))
            }
        }
    }
}
