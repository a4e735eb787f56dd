package online.dalrilor.member.utils

import android.app.Activity
import android.content.Intent

import java.util.Stack

import online.dalrilor.member.ui.main.MainActivity

/**
 * Activity栈管理
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 关闭所有页面
     */
    fun finishAllActivity() {
        for (activity in activityStack.toList()) {
            activity.finish()
        }
    }

    /**
     * 回到主页（关闭主页之上的页面）
     */
    fun goHome() {
        val top = getTopActivity()
        val intent = Intent(top, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        top.startActivity(intent)
    }

    companion object {
        private val instance by lazy { AppManager() }

        fun getAppManager(): AppManager = instance

        /**
         * 当前显示的页面
         */
        fun getTopActivity(): Activity = instance.activityStack.lastElement()
    }
}
