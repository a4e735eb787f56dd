/*
 * Sets up app-wide libraries once per process in onCreate: a crash screen, MMKV storage, toasts,
 * Bugly crash reporting, and Umeng with WeChat sharing. MultiDex is installed earlier, in
 * attachBaseContext. The companion object holds shared mutable state for the invitation code,
 * share flags, current user and background flag. Its init block registers the default
 * SmartRefreshLayout header and footer builders when the class is loaded, before any refresh
 * layout is built.
 */
package online.dalrilor.member.base

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.multidex.MultiDex

import cat.ereza.customactivityoncrash.CustomActivityOnCrash

import com.hjq.toast.Toaster
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import online.dalrilor.member.R
import online.dalrilor.member.bean.UserBean
import online.dalrilor.member.constans.ConfigMsg

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        //异常捕获库
        CustomActivityOnCrash.install(this)
        //mmkv初始化
        MMKV.initialize(this)
        //Toast初始化
        Toaster.init(this)

        //bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)

        //开启日志
        UMConfigure.setLogEnabled(true)
        //初始化并设置Key
        UMConfigure.preInit(this, ConfigMsg.UM_APP_KEY, "android")
        //友盟分享设置
        PlatformConfig.setWeixin(ConfigMsg.WX_KEY, ConfigMsg.WX_SCRICPT)
        PlatformConfig.setWXFileProvider("online.dalrilor.member.fileprovider")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so classes in secondary dex files can already be
        // loaded when the libraries above start.
        MultiDex.install(this)
    }

    companion object {
        var invitationCode: String? = null


        var isShare = false

        var userBean: UserBean? = null

        var shareUserId: String? = "0"

        var appInBack = false

        private const val TAG = "MyApplication"

        /**
         * Runs when MyApplication is first loaded, which happens before any screen creates a
         * SmartRefreshLayout.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
                layout.setEnableLoadMore(false)
                // Besides building the header, this creator changes the layout itself: it turns
                // load-more off and sets the primary colors on every layout that uses the default
                // header.
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white) //全局设置主题颜色
                val header = ClassicsHeader(context)
                header.setAccentColor(Color.parseColor("#222222"))
                return@setDefaultRefreshHeaderCreator header
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
                //指定为经典Footer
                val footer = ClassicsFooter(context)
                // The footer uses 20 for its icon size and the same accent color as the header.
                footer.setDrawableSize(20f)
                footer.setAccentColor(Color.parseColor("#222222"))
                return@setDefaultRefreshFooterCreator footer
            }
        }
    }
}
