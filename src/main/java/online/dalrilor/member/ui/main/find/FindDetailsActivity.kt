package online.dalrilor.member.ui.main.find

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActFindDetailsBinding
import online.dalrilor.member.kotlin.request

/**
 * 文章详情
 */
class FindDetailsActivity : BaseBindingActivity<ActFindDetailsBinding>(ActFindDetailsBinding::inflate) {

    override fun initData() {
        setTitleBar("文章详情")
        getArticleDetails(intent.extras?.getString("id"))
    }

    private fun getArticleDetails(id: String?) = request {
        response = HttpService.service.getArticleDetails(mutableMapOf("id" to (id ?: "")))
        onSuccess {
            binding.findTitle.text = it?.title
            binding.time.text = it?.createTime
            binding.liulan.text = "浏览 ${it?.views}"
            binding.webView.loadDataWithBaseURL(null, getHtmlData(it?.content), "text/html", "UTF-8", null)
        }
    }

    //图片按屏幕宽度显示
    private fun getHtmlData(body: String?): String {
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100%;height:auto;}</style></head>"
        return "<html>$head<body>${body ?: ""}</body></html>"
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }
}
