/*
 * Debounces taps across the whole process. Any click on the same view id within 1000 ms of the
 * last accepted click is reported as a fast double click. The state lives in the companion and is
 * shared by every caller.
 */
package online.dalrilor.member.utils

import android.view.View

class FastClickUtils {
    companion object {
        private var mLastClickTime: Long = 0
        private var mLastClickViewId = 0
        fun isFastDoubleClick(v: View): Boolean {
            val clickViewId = v.id
            val time = System.currentTimeMillis()
            val timeD = time - mLastClickTime
            // Example: clicks on one id at 0 and 800 ms give true, and at 1200 ms give false. abs
            // also treats a clock set back by under a second as a double click.
            if (Math.abs(timeD) < 1000 && clickViewId == mLastClickViewId) {
                return true
            }
            // Only accepted clicks move the reference, so rejected taps do not extend the window.
            // A click on a different id is always accepted.
            mLastClickTime = time
            mLastClickViewId = clickViewId
            return false
        }

    }
}
