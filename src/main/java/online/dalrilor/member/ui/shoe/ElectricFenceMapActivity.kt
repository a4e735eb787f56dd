/*
 * Lets the user set a circular fence area on an AMap 2D map and returns its centre, radius and
 * address to the caller. The centre comes from one of three places: an ElectronicBean passed in
 * the intent, a single device location fix, or a pick from the address-suggestion dropdown. The
 * radius comes from the seek bar, offset by 100 m. Each source writes the shared latitude,
 * longitude, range and address fields and then calls initMap, which redraws the map from those
 * fields. Saving hands the same fields back with result code 17, and the map view's lifecycle
 * calls are forwarded from the activity.
 */
package online.dalrilor.member.ui.shoe

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CircleOptions
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import online.dalrilor.member.R
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.ElectronicBean
import online.dalrilor.member.databinding.ActEditDzwlBinding
import online.dalrilor.member.kotlin.dp
import online.dalrilor.member.kotlin.requestPermission
import online.dalrilor.member.kotlin.textColor
import online.dalrilor.member.kotlin.visible

class ElectricFenceMapActivity :
    BaseBindingActivity<ActEditDzwlBinding>(ActEditDzwlBinding::inflate) {


    /**
     * Stays 0.0 until a bean, location fix or suggestion supplies a point, and onStopTrackingTouch
     * treats 0.0 as no point yet.
     */
    private var latitude = 0.0//定位到的纬度
    private var longitude = 0.0//定位到的经度
    /**
     * Kept equal to seek bar progress + 100, so progress 0 gives 100 m and progress 250 gives 350
     * m.
     */
    private var range = 100//围栏范围 单位m

    /**
     * 定位服务类。此类提供单次定位、持续定位、地理围栏、最后位置相关功能。
     */
    private val mLocationClient: AMapLocationClient by lazy {
        AMapLocationClient(applicationContext)
    }

    /**
     * Set only by the location callback and passed to InputtipsQuery; cityLimit is false, so it
     * does not restrict results.
     */
    private var city = ""
    private var address = ""

    private val dialog: DialogAddressLenovo by lazy {
        DialogAddressLenovo(this)
    }

    /**
     * 判断是用户输入还是赋值
     */
    private var isInput = true

    override fun initData() {
        setTitleBar("区域设定")
        binding.titleBar.rightTitle.text = "保存"
        textColor(binding.titleBar.rightTitle, "#0053F9")
        visible(binding.titleBar.rightTitle)
        // Returns whatever the shared fields hold; address changes only through a bean, a location
        // fix or a picked suggestion, not through typing alone.
        binding.titleBar.rightTitle.setOnClickListener {
            val intent = Intent()
            intent.putExtra("range", range)
            intent.putExtra("address", address)
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)
            setResult(17, intent)
            finish()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag; the circle is redrawn when the thumb is
                // released.
                range = progress + 100
                binding.num.text = range.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Redraws with the new radius only if a centre exists; both coordinates must be
                // non-zero.
                if (longitude != 0.0 && latitude != 0.0) {
                    initMap()
                }
            }
        })
        // Syncs range and the label with the progress set in the layout before any user change.
        range = binding.seekBar.progress + 100
        binding.num.text = range.toString()

        binding.etAddress.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                val address = binding.etAddress.text.toString()
                searchAddress(address)
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            false
        }
        binding.etAddress.addTextChangedListener(textListener)
        dialog.setOnItemAddressClickListener(object : DialogAddressLenovo.OnItemAddressClickListener {
            override fun click(item: Tip?) {
                isInput = false
                // isInput is false here, so this setText does not trigger another search that
                // would reopen the dropdown.
                binding.etAddress.setText(item?.address + item?.name)
                address = binding.etAddress.text.toString()
                isInput = true
                // A tip without a point leaves the previous centre in place, yet the map is still
                // redrawn.
                item?.point?.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
                dialog.dismiss()
                initMap()
            }
        })
    }

    private fun searchAddress(address: String) {
        // Blank or whitespace-only text closes the dropdown without sending a request.
        if (address.trim().isEmpty()) {
            dialog.dismiss()
            return
        }
        val inputQuery = InputtipsQuery(address, city)
        inputQuery.cityLimit = false //是否限制城市
        val inputTips = Inputtips(this, inputQuery)
        // The request is asynchronous, and the listener receives the tip list and a result code.
        inputTips.setInputtipsListener { p0, p1 ->
            if (p1 == 1000) {
                if (!dialog.isShowing) {
                    dialog.showAsDropDown(binding.etAddress, 0, 2.dp, Gravity.CENTER_HORIZONTAL)
                }
                dialog.setDatas(p0)
                // Focus is requested back on the field after the dropdown is shown.
                binding.etAddress.requestFocus()
            } else {
                dialog.dismiss()
            }
        }
        inputTips.requestInputtipsAsyn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.map.onCreate(savedInstanceState)
        // Editing an existing fence restores its values and draws at once, with no location
        // request.
        val electronicBean = intent.getParcelableExtra<ElectronicBean>("data")
        if (null != electronicBean) {
            // The bean holds strings, which are parsed here; a missing value falls back to zero.
            range = (electronicBean.range ?: "0").toInt()
            latitude = (electronicBean.latitude ?: "0.0").toDouble()
            longitude = (electronicBean.longitude ?: "0.0").toDouble()
            address = electronicBean.area ?: ""
            isInput = false
            binding.etAddress.setText(address)
            isInput = true
            binding.num.text = range.toString()
            // Inverts the +100 mapping, so range 300 sets progress 200; the resulting
            // onProgressChanged recomputes the same range.
            binding.seekBar.progress = range - 100
            initMap()
        } else {
            // A new fence starts from the device position once permission is granted.
            requestPermission()
        }
    }

    private fun requestPermission() {
        requestPermission(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            "app需要申请您的定位权限，来为您提供准确的电子围栏区域显示功能",//请求标题
            {
                // Runs only on grant; the empty denial callback leaves the map without a centre
                // until the user picks an address.
                val option = AMapLocationClientOption()
                option.locationMode =
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
                //设置是否返回地址信息（默认返回地址信息）
                option.isNeedAddress = true
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(option)
                //设置定位监听
                mLocationClient.setLocationListener(mAMapLocationListener)
                //启动定位
                mLocationClient.startLocation()
            },
            {
            }
        )
    }

    private val textListener = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (isInput) {
                searchAddress(p0.toString())
            }
        }
    }

    /**
     * 定位监听
     */
    private val mAMapLocationListener = AMapLocationListener { location ->
        mLocationClient.stopLocation()//停止定位
        // A null location or a non-zero errorCode leaves every field unchanged and draws nothing.
        if (location == null || location.errorCode != 0) return@AMapLocationListener
        Log.e("fencelog", "定位数据 ======= ${location.address}")
        latitude = location.latitude
        longitude = location.longitude
        // Later suggestion queries pass this city.
        city = location.city
        address = location.address
        initMap()
    }

    private fun initCircle() {
        val value = LatLng(latitude, longitude)
        // The radius is given in metres, so it matches range directly.
        val options = CircleOptions().center(value).radius(range.toDouble())
            .fillColor(Color.parseColor("#200053f9")).strokeColor(Color.parseColor("#200053f9"))
            .strokeWidth(1F)
        binding.map.map.addCircle(options)
    }

    private fun initMap() {
        // Clearing first makes each call replace the previous circle and both markers instead of
        // stacking them.
        binding.map.map.clear()
        //添加自定义maker图标
        addMapMaker()
        //添加maker到中心店
        val markBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_my_location)
        // This marker is anchored at its centre on the exact fence centre.
        addMaker(latitude, longitude, markBitmap)
        //绘制圆
        initCircle()
        //移动到指定位置
        moveToPosition()
    }

    /**
     * 移动到指定位置
     */
    private fun moveToPosition() {
        val ll = LatLng(latitude, longitude)
        // The camera always uses zoom 16, whatever the radius.
        binding.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 16f))
    }

    /**
     * 添加maker
     */
    private fun addMaker(latitude: Double, longitude: Double, markBitmap: Bitmap) {
        val markerOptions = MarkerOptions() //创建marker的配置项
        // Anchoring at 0.5, 0.5 puts the icon's middle on the coordinate.
        markerOptions.anchor(0.5f, 0.5f) //marker中心点的位置，即选择经纬度最接近的圆心
        markerOptions.position(LatLng(latitude, longitude)) //设置经纬度
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markBitmap)) //设置使用的图片
        binding.map.map.addMarker(markerOptions) //添加maker
    }

    /**
     * 添加自定义maker图标
     */
    private fun addMapMaker() {
        val inflater = LayoutInflater.from(this)
        val markerView = inflater.inflate(R.layout.item_anquan_layout, null)
        val markerBitmap = convertViewToBitmap(markerView)
        // Shifts the label marker 0.0002° north and east so it does not cover the centre icon.
        addMaker(latitude + 0.0002, longitude + 0.0002, markerBitmap)
    }

    /**
     * 将一个布局转换成Bitmap
     */
    private fun convertViewToBitmap(view: View): Bitmap {
        // UNSPECIFIED specs let the inflated view take its natural size, because it has no parent
        // to constrain it.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must come after measuring so that the drawing cache has a non-zero size to
        // render.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // The returned bitmap is the view's drawing cache, which feeds the marker icon.
        return view.drawingCache
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView needs each lifecycle call forwarded to manage its own resources.
        binding.map.onDestroy()
        mLocationClient.onDestroy() //销毁定位客户端
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
        // Stops a pending fix when the screen leaves the foreground; it is not restarted on
        // resume.
        mLocationClient.stopLocation() //停止定位
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView store its own state in the bundle that onCreate later passes back to
        // it.
        binding.map.onSaveInstanceState(outState)
    }

}
