/*
 * Converts dp and color values, toggles view visibility, finds the hosting activity from a context
 * or view, loads images, asks for runtime permissions and runs network requests. The request
 * helpers share one pattern. Each creates a fresh DSL holder and lets the caller's block fill it.
 * It runs the call on Dispatchers.IO, then, back on the launching coroutine, sends success data to
 * onSuccess. Any failure goes through ExceptionHandler and then to onError or a toast. Each launch
 * uses a lifecycle scope, so the coroutine is cancelled when that lifecycle ends.
 */
package online.dalrilor.member.kotlin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.mylhyl.circledialog.CircleDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.dalrilor.member.api.LoginException
import online.dalrilor.member.base.BaseActivity
import online.dalrilor.member.base.BaseFragment
import online.dalrilor.member.utils.SizeUtils

/**
 * Converts any numeric receiver through Float, so 16.getDp() and 16.5.getDp() both work.
 */
fun Number.getDp(): Int = SizeUtils.dp2px(this.toFloat())

/**
 * The Activity, Fragment, View, ViewHolder and Context dp overloads ignore their receiver. They
 * only make dp(...) callable without qualification inside those classes.
 */
fun Activity.dp(dp: Float): Int = SizeUtils.dp2px(dp)

/**
 * Measures the window's decor view rather than the content view.
 */
fun Activity.width(): Int = SizeUtils.getMeasuredWidth(window.decorView)

fun Activity.height(): Int = SizeUtils.getMeasuredHeight(window.decorView)

/**
 * The fragment's view is null before onCreateView and after onDestroyView, and that nullable value
 * is passed straight to SizeUtils.
 */
fun Fragment.width(): Int = SizeUtils.getMeasuredWidth(view)

fun Fragment.height(): Int = SizeUtils.getMeasuredHeight(view)

fun Fragment.dp(dp: Float): Int = SizeUtils.dp2px(dp)

fun View.dp(dp: Float): Int = SizeUtils.dp2px(dp)

fun RecyclerView.ViewHolder.dp(dp: Float): Int {
    return SizeUtils.dp2px(dp)
}

fun Context.dp(dp: Float): Int = SizeUtils.dp2px(dp)

fun Context.getColorInt(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * requireContext() throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.getColorInt(@ColorRes color: Int): Int {
    return ContextCompat.getColor(requireContext(), color)
}

fun View.getColorInt(@ColorRes color: Int): Int {
    return ContextCompat.getColor(context, color)
}

/**
 * Parses strings such as "#FF0000" (giving 0xFFFF0000) or "#80FF0000". An unrecognised format
 * throws IllegalArgumentException. The receiver is not used.
 */
fun Context.getColorString(color: String): Int {
    return Color.parseColor(color)
}

fun Fragment.getColorString(color: String): Int {
    return Color.parseColor(color)
}

fun View.getColorString(color: String): Int {
    return Color.parseColor(color)
}

/**
 * Returns null when the view is null and Unit otherwise, so callers can follow it with ?: to
 * handle a missing view.
 */
fun View?.bgColor(@ColorRes color: Int): Unit? {
    return this?.setBackgroundColor(getColorInt(color))
}

fun TextView?.textColor(@ColorRes color: Int): Unit? {
    return this?.setTextColor(getColorInt(color))
}

fun TextView?.textColor(color: String): Unit? {
    return this?.setTextColor(getColorString(color))
}

/**
 * All visibility helpers accept a null view and do nothing for it. GONE drops the view from
 * layout, while INVISIBLE keeps its space.
 */
fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Walks the ContextWrapper chain through baseContext until it meets an Activity. For example, a
 * ContextThemeWrapper around an Activity is unwrapped in one step. Returns null once a non-wrapper
 * context is reached, as happens for an Application context.
 */
fun Context.getActivityFromContext(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        when (context) {
            is Activity -> {
                return context
            }
            else -> {
                context = context.baseContext
            }
        }
    }
    return null
}

/**
 * Same walk, but it stops only at an AppCompatActivity, so a plain Activity is unwrapped past and
 * the result becomes null.
 */
fun Context.getCompatActivityFromContext(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        when (context) {
            is AppCompatActivity -> {
                return context
            }
            else -> {
                context = context.baseContext
            }
        }
    }
    return null
}

/**
 * Starts from the view's context, so views inflated with a themed or wrapped context still find
 * their activity.
 */
fun View.getCompatActivityFromView(): AppCompatActivity? {
    var context: Context = this.context
    while (context is ContextWrapper) {
        when (context) {
            is AppCompatActivity -> {
                return context
            }
            else -> {
                context = context.baseContext
            }
        }
    }
    return null
}

/**
 * The url may be null and is handed to Glide unchanged.
 */
fun ImageView.loadImageUrl(url: String?) = Glide.with(this.context).load(url).into(this)


/**
 * When every permission is already granted, it requests at once, passing allGranted to yes or
 * doNotAskAgain to no. Otherwise it first shows a dialog with the hint, and the request starts
 * only when the dialog's negative button is pressed.
 */
fun AppCompatActivity.requestPermission(permission: Array<String>,
                                        hint: String,
                                        yes: (Boolean) -> Unit,
                                        no: (Boolean) -> Unit) {
    if (XXPermissions.isGranted(this, permission)) {
        XXPermissions.with(this)
                .permission(permission)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        yes(allGranted)
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        no(doNotAskAgain)
                    }
                })
    } else {
        // Explain why the permission is needed before asking for it
        CircleDialog.Builder()
                .setTitle("提示")
                .setText(hint)
                .setNegative("我知道了") { view ->
                    XXPermissions.with(this)
                            .permission(permission)
                            .request(YesNoPermissionCallback(yes, no))
                    true
                }
                .show(supportFragmentManager)
    }
}

/**
 * Passes both the caller's block and the new holder to RequestRunner on Dispatchers.IO. The result
 * checks, callbacks and toast then run back in lifecycleScope's context.
 */
fun <T> AppCompatActivity.request(dsl: suspend HttpRequestDsl<T>.() -> Unit) {
    lifecycleScope.launch {
        val requestDsl = HttpRequestDsl<T>()
        try {
            val result =
                    withContext(Dispatchers.IO, RequestRunner(dsl, requestDsl))
            if (result.surcess()) {
                requestDsl.onSuccess?.invoke(result.data)
            } else {
                // Code 0 becomes LoginException, and any other failure becomes RuntimeException
                // carrying the server message. Both are thrown inside the try, so they reach the
                // same catch as errors from the call itself.
                if (result.code == 0) {
                    throw LoginException(result.msg);
                }
                throw RuntimeException(result.msg)
            }
        } catch (e: Exception) {
            // ExceptionHandler gets the first chance. Only when it returns false does the error go
            // to onError, or to a toast of its message when no onError was set.
            if (!ExceptionHandler.handle(e)) {
                requestDsl.onError?.invoke(e) ?: Toaster.show(e.message)
            }
        }
    }
}

fun <T> Fragment.request(dsl: suspend HttpRequestDsl<T>.() -> Unit) {
    // Uses the view lifecycle, so the work ends with the fragment's view. viewLifecycleOwner
    // throws if the view does not exist when this is called.
    viewLifecycleOwner.lifecycleScope.launch {
        val requestDsl = HttpRequestDsl<T>()
        try {
            // Unlike the activity version, the caller's block runs here before the switch to IO,
            // and PreparedRequestResponse receives only the filled holder.
            dsl(requestDsl)
            val result =
                    withContext(Dispatchers.IO, PreparedRequestResponse(requestDsl))
            if (result.surcess()) {
                requestDsl.onSuccess?.invoke(result.data)
            } else {
                if (result.code == 0) {
                    throw LoginException(result.msg);
                }
                throw RuntimeException(result.msg)
            }
        } catch (e: Exception) {
            if (!ExceptionHandler.handle(e)) {
                requestDsl.onError?.invoke(e) ?: Toaster.show(e.message)
            }
        }
    }
}

fun <T> BaseActivity.requestList(dsl: suspend HttpRequestListDsl<T>.() -> Unit) {
    lifecycleScope.launch {
        val requestDsl = HttpRequestListDsl<T>()
        try {
            val result =
                    withContext(Dispatchers.IO, ListRequestRunner(dsl, requestDsl))
            if (result.isOk) {
                // total is stored before onSuccess so the callback can read it from the holder.
                requestDsl.total = result.data.total
                requestDsl.onSuccess?.invoke(result.data.rows)
            } else {
                if (result.code == 0) {
                    throw LoginException(result.msg);
                }
                throw RuntimeException(result.msg)
            }
        } catch (e: Exception) {
            if (!ExceptionHandler.handle(e)) {
                requestDsl.onError?.invoke(e) ?: Toaster.show(e.message)
            }
        }
    }
}

fun <T> BaseFragment.requestList(dsl: suspend HttpRequestListDsl<T>.() -> Unit) {
    // Launches in BaseFragment's lifecycleScope, not in the viewLifecycleOwner scope used by
    // Fragment.request.
    lifecycleScope.launch {
        val requestDsl = HttpRequestListDsl<T>()
        try {
            val result =
                    withContext(Dispatchers.IO, ListRequestRunner(dsl, requestDsl))
            if (result.isOk) {
                requestDsl.total = result.data.total
                requestDsl.onSuccess?.invoke(result.data.rows)
            } else {
                if (result.code == 0) {
                    throw LoginException(result.msg);
                }
                throw RuntimeException(result.msg)
            }
        } catch (e: Exception) {
            if (!ExceptionHandler.handle(e)) {
                requestDsl.onError?.invoke(e) ?: Toaster.show(e.message)
            }
        }
    }
}

fun View.getActivityFromView(): Activity? {
    var context: Context = this.context
    while (context is ContextWrapper) {
        when (context) {
            is Activity -> {
                return context
            }
            else -> {
                context = context.baseContext
            }
        }
    }
    return null
}


/**
 * Catches Exception only, so Errors still propagate. Because the function is inline, a return
 * inside block returns from the calling function.
 */
inline fun ktTry(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Uses the decor view's window token, so it works whichever view holds focus. Flag 0 adds no extra
 * hide conditions.
 */
fun Activity.hideSoftKeyboard() {
    val inputMethodManager = this
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager
            .hideSoftInputFromWindow(window.decorView.windowToken, 0)
}
