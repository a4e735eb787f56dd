/*
 * Provides app-update helpers bound to one AppCompatActivity, and the same object is the download
 * callback for AppUpdater. The companion keeps a single instance: init creates it once, and
 * instance returns it, or null before init. showReDialog shows a confirm-only dialog whose button
 * starts downloading the APK from the given url with automatic install turned off. checkPermission
 * asks for storage read and write access when either one is missing.
 */
package online.dalrilor.member.utils

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.UpdateCallback
import java.io.File

/**
 * The callback overrides take no action, so download start, progress, finish and errors go no
 * further than AppUpdater.
 */
class UpdateUtils(private val context: AppCompatActivity) : UpdateCallback {
    override fun onCancel() {}
    override fun onDownloading(isDownloading: Boolean) {
    }

    override fun onStart(url: String?) {
    }

    override fun onFinish(file: File) {
    }

    override fun onProgress(progress: Long, total: Long, isChanged: Boolean) {
    }

    override fun onError(e: Exception?) {
    }

    companion object {
        /**
         * Holds the activity from the first init call; later init calls with other activities do
         * not replace it.
         */
        private var install: UpdateUtils? = null
        fun init(context: AppCompatActivity) {
            if (Companion.install == null) {
                Companion.install = UpdateUtils(context)
            }
        }

        val instance: UpdateUtils?
            get() = install
    }

    /**
     * 展示重新升级的弹出窗
     */
    private fun showReDialog(url: String) {
        val config = AppDialogConfig(context)
        // Hiding cancel leaves upgrade as the only button in the dialog.
        config.setTitle("有新版本！")
            .setContent("存在新的App版本？\n是否更新？")
            .setHideCancel(true)
            .setConfirm("升级")
            .setOnClickConfirm(View.OnClickListener {
                // 下载新版本安装包
                AppUpdater.Builder(context)
                    .setUrl(url)
                    .setInstallApk(false)
                    .build()
                    .setUpdateCallback(this@UpdateUtils)
                    .start()
                // The dialog is dismissed right after the download is started; the download itself
                // is left to AppUpdater.
                AppDialog.INSTANCE.dismissDialog();
            })
        AppDialog.INSTANCE.showDialog(context, config)
    }

    private fun checkPermission() {
        // If either permission is missing, both are requested together with request code 1, and
        // the result goes to the activity's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                context, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }
    }
}
