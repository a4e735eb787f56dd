package online.dalrilor.member.kotlin

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import online.dalrilor.member.base.BaseActivity
import online.dalrilor.member.base.BaseFragment

/**
 * FunctionUtils.kt 扩展函数的静态调用形式（接收者作为第一个参数）
 */
object FunctionUtils {
    fun textColor(view: TextView?, @ColorRes color: Int) = view.textColor(color)

    fun textColor(view: TextView?, color: String) = view.textColor(color)

    fun visible(view: View?) = view.visible()

    fun gone(view: View?) = view.gone()

    fun invisible(view: View?) = view.invisible()

    fun loadImageUrl(view: ImageView, url: String?) = view.loadImageUrl(url)

    fun getDp(value: Number) = value.getDp()

    fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

    fun requestPermission(activity: AppCompatActivity, permission: Array<String>, hint: String,
                          yes: (Boolean) -> Unit, no: (Boolean) -> Unit) =
            activity.requestPermission(permission, hint, yes, no)

    fun <T> request(activity: AppCompatActivity, dsl: suspend HttpRequestDsl<T>.() -> Unit) = activity.request(dsl)

    fun <T> request(fragment: Fragment, dsl: suspend HttpRequestDsl<T>.() -> Unit) = fragment.request(dsl)

    fun <T> requestList(activity: BaseActivity, dsl: suspend HttpRequestListDsl<T>.() -> Unit) = activity.requestList(dsl)

    fun <T> requestList(fragment: BaseFragment, dsl: suspend HttpRequestListDsl<T>.() -> Unit) = fragment.requestList(dsl)
}

@get:JvmName("dp")
val Number.dp: Int
    get() = getDp()

fun textColor(view: TextView?, color: String) = view.textColor(color)

fun visible(view: View?) = view.visible()

fun gone(view: View?) = view.gone()

fun loadImageUrl(view: ImageView, url: String?) = view.loadImageUrl(url)

fun getDp(value: Number) = value.getDp()

fun width(activity: Activity) = activity.width()

fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

fun getCompatActivityFromContext(context: Context) = context.getCompatActivityFromContext()

fun requestPermission(activity: AppCompatActivity, permission: Array<String>, hint: String,
                      yes: (Boolean) -> Unit, no: (Boolean) -> Unit) =
        activity.requestPermission(permission, hint, yes, no)
