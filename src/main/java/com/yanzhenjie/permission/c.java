// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.Manifest;

/**
 * Permission groups, by the obfuscated names the app calls.
 */
public final class c {
    /** Storage: reading and writing files on external storage. */
    public static final String[] i = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private c() {
    }
}
