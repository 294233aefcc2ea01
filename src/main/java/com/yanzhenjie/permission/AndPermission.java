// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * The request builder the app calls: with(context), then permission(permissions),
 * callback(listener) and start(). It drives a {@link PermissionRequest} from
 * {@link PermissionRequestFactory}.
 */
public class AndPermission {
    private final PermissionRequest request;

    private AndPermission(PermissionRequest request) {
        this.request = request;
    }

    /**
     * Each call builds a new request, so one builder serves exactly one request.
     */
    public static AndPermission with(Context context) {
        return new AndPermission(PermissionRequestFactory.create(context));
    }

    public AndPermission permission(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    /**
     * A callback must be set before start(), which calls it even when nothing needs asking.
     */
    public AndPermission callback(PermissionListener callback) {
        request.with(callback);
        return this;
    }

    public void start() {
        request.start();
    }
}
