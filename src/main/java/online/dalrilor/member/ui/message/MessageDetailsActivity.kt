package online.dalrilor.member.ui.message

import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.databinding.ActMessageDetailsBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.kotlin.visibleOrGone

/**
 * 消息详情：反馈的问题和回复
 */
class MessageDetailsActivity : BaseBindingActivity<ActMessageDetailsBinding>(ActMessageDetailsBinding::inflate) {

    override fun initData() {
        setTitleBar("消息详情")
        getMessageDetails(intent.extras?.getString("id"))
    }

    private fun getMessageDetails(id: String?) = request {
        response = HttpService.service.getMessageDetails(id ?: "")
        onSuccess {
            binding.question.text = it?.name
            binding.questionMessage.text = it?.details
            binding.time.text = it?.createTime
            //未回复时不显示回复
            val replied = !it?.replyMessage.isNullOrEmpty()
            binding.huifu.visibleOrGone(replied)
            binding.huifuMessage.visibleOrGone(replied)
            binding.huifuMessage.text = it?.replyMessage
        }
    }
}
