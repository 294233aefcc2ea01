/*
 * Wraps an AndPermission request for the storage permission group behind the app's own
 * PermissionCallback.
 */
package com.zaltavan.www.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class PermissionHelper {
    /**
     * The callback is used in both branches with no null check, so a null callback throws when a
     * result arrives. The request only begins when start is called at the end of the chain.
     */
    public static void requestPermission(Context context, final PermissionCallback callback){
        // Requests the permission group Permission.STORAGE and forwards both library outcomes
        // unchanged to the caller's callback.
        AndPermission.with(context)
                .permission(Permission.STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        callback.onGranted(requestCode, grantedPermissions);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        callback.onDenied(requestCode, deniedPermissions);
                    }
                }).start();
    }
}
