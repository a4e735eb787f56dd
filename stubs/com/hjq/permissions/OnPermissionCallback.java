// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param allGranted whether every requested permission was granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain whether a denied permission can no longer be asked for */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
