package com.yanzhenjie.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.source.ContextSource;

public class PermissionRequestFactory {

    /**
     * Create a PermissionRequest object.
     *
     * @param context context.
     *
     * @return {@link PermissionRequest}.
     */
    @NonNull
    public static PermissionRequest create(@NonNull Context context) {
        // Wraps the context in a ContextSource so the request implementation works against a
        // source, not a raw Context.
        return new PermissionRequestImpl(new ContextSource(context));
    }
}
