/*
 * Shows a device's location history for one chosen day on an AMap map, with a horizontal strip of
 * the last 361 dates to choose from. Picking a date stores selectDate and selectPosition and
 * requests the history list again. On success the map is cleared, a marker built from the user's
 * image and a textured polyline are drawn, and the camera moves to the first point. getDateList
 * must run before the first getData because it sets the starting date to today, and the activity
 * callbacks pass their lifecycle events on to the MapView.
 */
package online.dalrilor.member.ui.shoe

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.History
import online.dalrilor.member.bean.ShoeHistoryBean
import online.dalrilor.member.databinding.ActHistoryShoeBinding
import online.dalrilor.member.kotlin.request
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

class HistoryShoeActivity : BaseBindingActivity<ActHistoryShoeBinding>(ActHistoryShoeBinding::inflate) {
    /**
     * Held as yyyy-MM-dd and null until getDateList sets it to today.
     */
    private var selectDate: String? = null
    /**
     * Index into the reversed, oldest-first date list, so today is the last index.
     */
    private var selectPosition = 0
    val format = SimpleDateFormat("yyyy-MM-dd")
    private var deviceId: String? = null
    /**
     * Decoded once, on the first drawLine, and reused as the polyline texture; the local bitmap
     * values in addMapMaker shadow it.
     */
    private val bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.ic_guiji_paint)
    }

    override fun initData() {
        setTitleBar("历史轨迹")
        deviceId = intent.extras?.getString("deviceId")
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recycleView.layoutManager = layoutManager
        // setAdapter must come first: its getDateList call fills selectDate, otherwise day and
        // findTime would be sent as null.
        setAdapter()
        getData()
    }

    private fun getData() {
        showProgress()
        request<ShoeHistoryBean> {
            // day is the same date with the dashes removed, so yyyy-MM-dd becomes yyyyMMdd, while
            // findTime keeps the dashed form.
            val params = mutableMapOf<String, Any?>(
                "day" to selectDate?.replace("-", ""),
                "deviceId" to deviceId,
                "findTime" to selectDate
            )
            setResponse(HttpService.service.getHistoryList(params))

            onSuccess {
                stopProgress()
                it?.let {
                    // Clearing removes the previous day's marker and line; the new ones are added
                    // later, once the image load in addMapMaker finishes.
                    binding.map.map.clear()
                    addMapMaker(it)
                    it.historyList?.let { history ->
                        if (!history.isNullOrEmpty()) {
                            // The camera moves only when at least one point exists; an empty day
                            // leaves the view where it was.
                            moveToPosition(history[0])
                        }
                    }
                }
            }

            onError {
                stopProgress()
                showToast(it.message)
            }

        }
    }

    private fun moveToPosition(it: History) {
        val latLng = LatLng(it.latitude.toDouble(), it.longitude.toDouble())
        binding.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
    }


    private fun addMapMaker(it: ShoeHistoryBean) {
        // The view is inflated with no parent; it is never shown and is only rendered into the
        // marker bitmap.
        val view = LayoutInflater.from(this).inflate(R.layout.item_map_select_user, null)
        val img = view.findViewById<RoundedImageView>(R.id.user_img)
        Glide.with(this).asBitmap().load(it.url)
            .thumbnail(0.2f)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .into(object : SimpleTarget<Bitmap?>() {
                // The success and failure callbacks draw the same things, so a failed image load
                // still gives a marker showing the layout's default image.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    img.setImageBitmap(resource)
                    val bitmap = convertViewToBitmap(view)
                    if (!it.historyList.isNullOrEmpty()) {
                        // Only the first history point gets a marker; the line covers every point.
                        addMarker(it.historyList!![0], bitmap)
                        drawLine(it.historyList)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val bitmap = convertViewToBitmap(view)
                    if (!it.historyList.isNullOrEmpty()) {
                        addMarker(it.historyList!![0], bitmap)
                        drawLine(it.historyList)
                    }
                }
            })
    }

    private fun drawLine(list: List<History>?) {
        val latLngs = arrayListOf<LatLng>()
        list?.forEach {
            latLngs.add(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
        }
        // Points are joined in list order as an 18-pixel-wide line textured with the shared
        // bitmap.
        val mPolyline = PolylineOptions().addAll(latLngs)
            .width(18f)
            .setCustomTexture(BitmapDescriptorFactory.fromBitmap(bitmap))
        binding.map.map.addPolyline(mPolyline)
    }

    private fun convertViewToBitmap(view: View): Bitmap {
        //必须先调用measure和layout方法才能生成view截图
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Lays the view out at two-thirds of its measured size, so a 90x120 view is captured at
        // 60x80 (integer division, then multiply).
        view.layout(0, 0, view.measuredWidth / 3 * 2, view.measuredHeight / 3 * 2)
        view.buildDrawingCache()
        //获取截图
        val cacheBitmap: Bitmap = view.drawingCache
        return cacheBitmap
    }

    private fun addMarker(it: History, bitmap: Bitmap) {
        val markerOption = MarkerOptions()
        markerOption.anchor(0.5f, 0.5f)
        markerOption.position(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        binding.map.map.addMarker(markerOption)
    }

    private fun setAdapter() {
        // 360 yields 361 entries, today plus 360 earlier days, oldest first.
        val list = getDateList(360)
        val mAdapter = object : BaseQuickAdapter<String, QuickViewHolder>(list) {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
                // Today's row is dark grey and other rows are light grey; the selected row's
                // colours below override both.
                if (format.format(Date()) == item) {
                    holder.setTextColor(R.id.date, Color.parseColor("#222222"))
                    holder.setTextColor(R.id.week, Color.parseColor("#222222"))
                } else {
                    holder.setTextColor(R.id.date, Color.parseColor("#888888"))
                    holder.setTextColor(R.id.week, Color.parseColor("#888888"))
                }
                // Rows are recycled, so the selected background must be cleared first or it would
                // stay on reused rows.
                holder.getView<View>(R.id.date).background = null
                if (position == selectPosition) {
                    holder.setTextColor(R.id.date, Color.parseColor("#ffffff"))
                    holder.setTextColor(R.id.week, Color.parseColor("#0053F9"))
                    holder.setBackgroundResource(R.id.date, R.drawable.shape_slide_0053f9_conner)
                }
                // Shows only the third dash-separated part, the day of the month.
                holder.setText(R.id.date, item!!.split("-")[2])
                holder.setText(R.id.week, getChineseWeekDay(item))
                // A tap records the row, reloads that day's history and rebinds every row so only
                // the new row is highlighted.
                holder.itemView.setOnClickListener {
                    selectPosition = position
                    selectDate = item
                    getData()
                    notifyDataSetChanged()
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_history_title, parent, false)
                return QuickViewHolder(view)
            }

        }
        binding.recycleView.adapter = mAdapter
        // Starts the strip at its last item, which is today.
        binding.recycleView.scrollToPosition(mAdapter.itemCount - 1)
    }

    private fun getDateList(day: Int): ArrayList<String> {
        val list = ArrayList<String>()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        var str = formatter.format(Date().time)
        list.add(str)
        for (i in 0 until day) {
            // Each step parses the previous string back into a date and subtracts one day with
            // Calendar, which handles month and year boundaries.
            val nowDate = formatter.parse(str, ParsePosition(0))
            val calendar = Calendar.getInstance()
            calendar.time = nowDate
            calendar.add(Calendar.DATE, -1)
            val beforeDate = calendar.time
            str = formatter.format(beforeDate)
            list.add(str)
        }
        // The list is built newest first, so list[0] is today; after the reverse, today sits at
        // size - 1, which is why that index is selected.
        selectPosition = list.size - 1
        selectDate = list[0]
        list.reverse()
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView needs onCreate with the saved state before its map is used in getData's
        // callbacks.
        binding.map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时必须调用MapView. onResume ()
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

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }


    fun getChineseWeekDay(date: String): String {
        val weekArray = arrayOf("日", "一", "二", "三", "四", "五", "六")
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // whose first entry is Sunday; if parsing fails the calendar keeps the current time and
        // today's weekday is returned.
        return weekArray[calendar[Calendar.DAY_OF_WEEK] - 1]
    }
}
