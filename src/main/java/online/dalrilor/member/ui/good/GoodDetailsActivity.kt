package online.dalrilor.member.ui.good

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.bean.GoodBean
import online.dalrilor.member.databinding.ActGoodDetailsBinding
import online.dalrilor.member.kotlin.loadImageUrl
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visibleOrGone
import online.dalrilor.member.ui.ShopCarActivity
import online.dalrilor.member.weight.MyDrawableIndicator

/**
 * 商品详情
 */
class GoodDetailsActivity : BaseBindingActivity<ActGoodDetailsBinding>(ActGoodDetailsBinding::inflate) {

    private var goodId: String? = null
    private var goodBean: GoodBean? = null

    override fun initData() {
        goodId = intent.extras?.getString("id")
        binding.back.setOnClickListener { finish() }
        binding.shopCar.setOnClickListener { gotoActivity(ShopCarActivity::class.java) }
        // type 0 加入购物车，1 立即购买
        binding.addCar.setOnClickListener { showSkuDialog(0) }
        binding.goPay.setOnClickListener { showSkuDialog(1) }
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.setIndicator(
            MyDrawableIndicator(this, R.drawable.ic_indicator_unselect, R.drawable.ic_indicator_select)
        )
        getGoodDetails()
    }

    override fun onResume() {
        super.onResume()
        getShopCarNum()
    }

    private fun getGoodDetails() = request {
        response = HttpService.service.getGoodDetails(goodId ?: "")
        onSuccess {
            goodBean = it
            binding.goodName.text = it?.name
            binding.price.text = it?.price.toString()
            binding.salesPerson.text = "已售${it?.sales}"
            binding.pinpaiName.text = it?.brand?.name
            binding.pinpaiDesc.text = it?.brand?.description
            binding.goodImg.loadImageUrl(it?.brand?.logo)
            binding.banner.setAdapter(getBannerAdapter(it?.skuImgList ?: listOf()))
            binding.webview.loadDataWithBaseURL(null, getHtmlData(it?.detail), "text/html", "UTF-8", null)
        }
    }

    private fun getBannerAdapter(list: List<String>) = object : BannerImageAdapter<String>(list) {
        override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
            holder.imageView.loadImageUrl(data)
        }
    }

    //图片按屏幕宽度显示
    private fun getHtmlData(body: String?): String {
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100%;height:auto;}</style></head>"
        return "<html>$head<body>${body ?: ""}</body></html>"
    }

    /**
     * 获取规格后弹出规格选择
     */
    private fun showSkuDialog(type: Int) = request {
        response = HttpService.service.getGoodSkuList(goodId ?: "")
        onSuccess {
            GoodSkuDialog.getInstance(it ?: arrayListOf(), goodBean, type)
                .show(supportFragmentManager, "GoodSkuDialog")
        }
    }

    /**
     * 购物车数量
     */
    private fun getShopCarNum() = request {
        response = HttpService.service.getShopCarNum()
        onSuccess {
            binding.shopCarNum.visibleOrGone((it ?: 0) > 0)
            binding.shopCarNum.text = it.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webview.destroy()
    }
}
