// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.source.ContextSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet (through {@link PermissionActivity}) and
 * tells the callback, an object implementing {@link PermissionListener}, whether all were granted.
 */
class PermissionRequestImpl implements PermissionRequest {
    /**
     * This counter is shared by all requests and only goes up, so each start() gets its own key
     * into PermissionActivity.LISTENERS.
     */
    private static int nextRequestCode = 1;

    private final ContextSource source;
    /**
     * The list is empty until permissions() is called, so a request with nothing set finds nothing
     * missing and reports success at once.
     */
    private String[] permissions = new String[0];
    private PermissionListener callback;

    PermissionRequestImpl(ContextSource source) {
        this.source = source;
    }

    @NonNull
    @Override
    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest with(Object object) {
        // The object must be a PermissionListener, or this cast throws. It must also be set before
        // start(), which calls it.
        callback = (PermissionListener) object;
        return this;
    }

    @Override
    public void start() {
        // A code is used up even when nothing is missing, so an immediate success also carries a
        // fresh code.
        final int requestCode = nextRequestCode++;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!source.isGranted(permission)) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no activity opens and the callback runs
        // synchronously inside start().
        if (missing.isEmpty()) {
            callback.onSucceed(requestCode, Arrays.asList(permissions));
            return;
        }
        // The listener is registered before the activity starts, so it is waiting when the result
        // comes back under the same code.
        PermissionActivity.LISTENERS.put(requestCode, new PermissionActivity.ResultListener() {
            @Override
            public void onResult(List<String> denied) {
                if (denied.isEmpty()) {
                    // Success always reports the full requested list, not only the newly granted
                    // permissions.
                    callback.onSucceed(requestCode, Arrays.asList(permissions));
                } else {
                    callback.onFailed(requestCode, denied);
                }
            }
        });
        // Only the permissions not yet granted are sent to the activity to ask for.
        Intent intent = new Intent(source.getContext(), PermissionActivity.class)
                .putExtra(PermissionActivity.KEY_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(PermissionActivity.KEY_REQUEST_CODE, requestCode);
        source.startActivity(intent);
    }
}
