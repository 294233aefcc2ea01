// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.Manifest;

/**
 * Permission groups.
 */
public final class Permission {
    /** Storage: reading and writing files on external storage. */
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This class only holds constants and is not meant to be created.
     */
    private Permission() {
    }
}
