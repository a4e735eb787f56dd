/*
 * Passes permission results to two lambdas: yes gets whether every requested permission was
 * granted, no gets whether asking again was refused; the permission lists are dropped.
 */
package online.dalrilor.member.kotlin

import com.hjq.permissions.OnPermissionCallback

/**
 * 权限回调
 */
class YesNoPermissionCallback internal constructor(
    private val yes: (all: Boolean) -> Unit,
    private val no: (never: Boolean) -> Unit
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        yes(allGranted)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        no(doNotAskAgain)
    }
}
