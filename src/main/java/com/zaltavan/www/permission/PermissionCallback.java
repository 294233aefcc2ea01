/*
 * Receives a permission request's outcome: its request code and either the granted or the denied
 * permissions.
 */
package com.zaltavan.www.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {
    void onGranted(int requestCode, @NonNull List<String> grantedPermissions);

    void onDenied(int requestCode, @NonNull List<String> deniedPermissions);
}
