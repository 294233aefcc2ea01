package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

/**
 * Builder-style request: set permissions and a target object, then call start.
 */
public interface PermissionRequest {

    /**
     * Set authority group.
     *
     * @param permissions use {@link android.Manifest.permission}.
     */
    @NonNull
    PermissionRequest permissions(String... permissions);

    /**
     * Set the object that implements the request permission.
     *
     * @param object instance object.
     */
    PermissionRequest with(Object object);

    /**
     * Start request permission.
     */
    void start();
}
