package online.dalrilor.member.ui.shoe

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingFragment
import online.dalrilor.member.bean.DeviceVo
import online.dalrilor.member.bean.ShoesLocationBean
import online.dalrilor.member.databinding.FraLocationShoeBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.utils.MapUtils

/**
 * 功能：定位鞋的位置
 */
class LocationFragment : BaseBindingFragment<FraLocationShoeBinding>(FraLocationShoeBinding::inflate) {

    companion object {
        //当前选中用户的定位鞋id
        var deviceId: String? = null
    }

    private var selectPosition = 0
    private var deviceVo: DeviceVo? = null
    private var address: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.map.onCreate(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.userImgRecycle.layoutManager = layoutManager
        binding.userImgRecycle.adapter = adapter
        binding.refresh.setOnClickListener { getData() }
        binding.locationNavigate.setOnClickListener {
            val vo = deviceVo ?: return@setOnClickListener
            MapUtils.goGaodeMap(requireContext(), vo.latitude.toDouble(), vo.longitude.toDouble(), address ?: "")
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getData()
    }

    private fun getData() = request {
        response = HttpService.service.getUserShoesList()
        onSuccess {
            val list = it ?: listOf()
            if (selectPosition >= list.size) selectPosition = 0
            adapter.items = list
            adapter.notifyDataSetChanged()
            showLocation(list.getOrNull(selectPosition))
        }
    }

    /**
     * 在地图上显示选中用户的定位鞋位置
     */
    private fun showLocation(item: ShoesLocationBean?) {
        deviceId = item?.deviceId
        val vo = item?.deviceVoList?.firstOrNull()
        deviceVo = vo
        if (vo == null) {
            address = null
            binding.locationTime.text = null
            binding.locationAddress.text = null
            binding.map.map.clear()
            return
        }
        binding.locationTime.text = vo.latestTime
        val latLng = LatLng(vo.latitude.toDouble(), vo.longitude.toDouble())
        binding.map.map.clear()
        val markerOption = MarkerOptions()
        markerOption.anchor(0.5f, 1f)
        markerOption.position(latLng)
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_location)))
        binding.map.map.addMarker(markerOption)
        binding.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        getAddress(latLng)
    }

    //经纬度转地址
    private fun getAddress(latLng: LatLng) {
        viewLifecycleOwner.lifecycleScope.launch {
            address = withContext(Dispatchers.IO) {
                runCatching {
                    Geocoder(requireContext(), Locale.CHINA)
                        .getFromLocation(latLng.latitude, latLng.longitude, 1)
                        ?.firstOrNull()?.getAddressLine(0)
                }.getOrNull()
            }
            binding.locationAddress.text = address
        }
    }

    //选中的用户显示大头像
    private val adapter = object : BaseQuickAdapter<ShoesLocationBean, QuickViewHolder>() {
        override fun getItemViewType(position: Int, list: List<ShoesLocationBean>): Int {
            return if (position == selectPosition) 1 else 0
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShoesLocationBean?) {
            holder.getView<ImageView>(R.id.user_img).loadImageUrl(item?.url)
            holder.itemView.setOnClickListener {
                selectPosition = position
                notifyDataSetChanged()
                showLocation(item)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            val layout = if (viewType == 1) R.layout.item_map_select_user else R.layout.item_map_un_select_user
            return QuickViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.map.onDestroy()
    }
}
