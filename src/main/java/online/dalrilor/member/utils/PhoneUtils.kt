package online.dalrilor.member.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 电话工具
 */
object PhoneUtils {

    /**
     * 打开拨号界面
     */
    fun callPhone(context: Context, phone: String?) {
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
