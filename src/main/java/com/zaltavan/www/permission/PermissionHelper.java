package com.zaltavan.www.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.c;
import com.yanzhenjie.permission.d;

import java.util.List;

public class PermissionHelper {
    public static void requestPermission(Context context, final PermissionCallback callback){
        // Requests the permission group c.i and forwards both library outcomes unchanged to the
        // caller's callback.
        com.yanzhenjie.permission.a_2.a(context)
                .a(c.i)
                .a(new d() {
                    @Override
                    public void a(int requestCode, @NonNull List<String> grantedPermissions) {
                        callback.onGranted(requestCode, grantedPermissions);
                    }

                    @Override
                    public void b(int requestCode, @NonNull List<String> deniedPermissions) {
                        callback.onDenied(requestCode, deniedPermissions);
                    }
                }).a();
    }
}
