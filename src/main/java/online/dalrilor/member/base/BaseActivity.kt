/*
 * Provides a shared base for screens. On creation it hides the title bar, registers the activity
 * with AppManager and applies a dark-font status bar, and it closes itself when a launcher start
 * lands in a task that already exists. On destroy it hides the soft keyboard and unregisters from
 * AppManager, so the two AppManager calls pair across the lifecycle. Subclasses call its helpers
 * for navigation, a title bar, a lazily built loading overlay and toasts.
 */
package online.dalrilor.member.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.widget.TextView

import com.bigkoo.svprogresshud.SVProgressHUD
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster

import me.yokeyword.fragmentation.SupportActivity

import online.dalrilor.member.R
import online.dalrilor.member.kotlin.FunctionUtils
import online.dalrilor.member.utils.AppManager

abstract class BaseActivity : SupportActivity() {
    /**
     * Built on first use, so screens that never show progress never create the overlay;
     * showProgress and stopProgress share this one instance.
     */
    private val svProgressHUD: SVProgressHUD by lazy {
        SVProgressHUD(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any setContentView, because window features cannot be requested once
        // content is added; subclasses set content only after super.onCreate returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        AppManager.getAppManager().addActivity(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        if (!isTaskRoot) {//任务已存在时再次从桌面启动，关闭这个多余的实例
            val intent = intent
            if (intent != null) {
                val action = intent.action
                // Both the LAUNCHER category and the MAIN action must match, so normal in-app
                // starts of a non-root activity are left alone.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FunctionUtils.hideSoftKeyboard(this)
        AppManager.getAppManager().removeActivity(this)
    }

    /**
     * 页面跳转
     *
     * @param cls      目标页面
     * @param bundle   携带的数据参数
     * @param isFinish 是否关闭当前页面
     */
    fun gotoActivity(cls: Class<*>, bundle: Bundle? = Bundle(), isFinish: Boolean = false) {
        val intent = Intent(this, cls)
        // A null bundle sends no extras; by default an empty Bundle is attached.
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
        // finish runs after startActivity, so the next screen is already requested when this one
        // closes.
        if (isFinish) {
            finish()
        }
    }

    /**
     * 设置标题
     *
     * @param title  标题名称
     * @param isFinish  true关闭当页面
     */
    fun setTitleBar(title: CharSequence?, isFinish: Boolean = true) {
        // Requires the current layout to contain a TextView with id title; with the default
        // isFinish of true, tapping the title closes the page.
        findViewById<TextView>(R.id.title).apply {
            text = title
            if (isFinish) setOnClickListener { finish() }
        }
    }

    /**
     * 显示加载层
     */
    fun showProgress() {
        svProgressHUD.showWithStatus("加载中...", SVProgressHUD.SVProgressHUDMaskType.BlackCancel)
    }

    /**
     * 停止加载
     */
    fun stopProgress() {
        // The isShowing check means stopProgress does nothing when no overlay is up, so it can be
        // called at the end of every request.
        if (svProgressHUD.isShowing) svProgressHUD.dismiss()
    }

    /**
     * 请求结束
     */
    fun onRequestEnd() {
    }

    /**
     * 显示简单的提示
     */
    fun showToast(message: String?) {
        // Null or empty messages return early, so no blank toast appears.
        if (TextUtils.isEmpty(message))return
        Toaster.show(message)
    }



}
