// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Receives the outcome of a permission request (obfuscated names as the app calls them).
 */
public interface d {
    /** Every permission asked for is granted. */
    void a(int requestCode, @NonNull List<String> grantPermissions);

    /** These permissions were refused. */
    void b(int requestCode, @NonNull List<String> deniedPermissions);
}
