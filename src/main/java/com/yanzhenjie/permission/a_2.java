// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * The request builder the app calls by obfuscated names: a(context), then a(permissions),
 * a(callback) and a() to start. It drives a {@link PermissionRequest} from
 * {@link PermissionRequestFactory}.
 */
public class a_2 {
    private final PermissionRequest request;

    private a_2(PermissionRequest request) {
        this.request = request;
    }

    public static a_2 a(Context context) {
        return new a_2(PermissionRequestFactory.create(context));
    }

    public a_2 a(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    public a_2 a(d callback) {
        request.with(callback);
        return this;
    }

    public void a() {
        request.start();
    }
}
