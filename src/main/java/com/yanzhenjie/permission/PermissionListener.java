// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionListener {
    /** Every permission asked for is granted. */
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    /** These permissions were refused. */
    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
