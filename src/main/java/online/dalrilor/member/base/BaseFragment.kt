/*
 * Gives fragments the same navigation, loading overlay and toast helpers as BaseActivity, all tied
 * to the hosting activity through requireActivity.
 */
package online.dalrilor.member.base

import android.content.Intent
import android.os.Bundle

import com.bigkoo.svprogresshud.SVProgressHUD
import com.hjq.toast.Toaster

import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFragment : SupportFragment() {
    private val svProgressHUD: SVProgressHUD by lazy {
        // Lazy creation matters because requireActivity throws when the fragment is not attached;
        // the overlay is built only on first use, while attached.
        SVProgressHUD(requireActivity())
    }

    /**
     * 页面跳转
     *
     * @param cls      目标页面
     * @param bundle   携带的数据参数
     * @param isFinish 是否关闭当前页面
     */
    fun gotoActivity(cls: Class<*>, bundle: Bundle = Bundle(), isFinish: Boolean = false) {
        val intent = Intent(requireActivity(), cls)
        // Extras are always attached; the bundle here cannot be null, unlike the activity version.
        intent.putExtras(bundle)
        startActivity(intent)
        if (isFinish) {
            // isFinish closes the whole host activity, not just this fragment.
            requireActivity().finish()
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
        Toaster.show(message)
    }


}
