// Part of the stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves;
// written from the app's callers (PermissionHelper, PermissionRequestFactory).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent screen that asks the system for permissions and hands the answer to the
 * waiting request, then closes.
 */
public final class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    static final String KEY_PERMISSIONS = "permissions";
    static final String KEY_REQUEST_CODE = "requestCode";
    /**
     * Pending listeners are keyed by request code. They are static so the result, arriving in this
     * screen, can reach the request that started it.
     */
    static final SparseArray<ResultListener> LISTENERS = new SparseArray<>();

    interface ResultListener {
        void onResult(List<String> denied);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks only on first creation, so a recreated screen does not ask a second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS),
                    getIntent().getIntExtra(KEY_REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = LISTENERS.get(requestCode);
        // The entry is removed before anything else, so each listener runs at most once for its
        // code.
        LISTENERS.remove(requestCode);
        finish();
        if (listener == null) {
            return;
        }
        // An interrupted request comes back with no results: then nothing was granted.
        String[] asked = permissions.length > 0 ? permissions : getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            // A permission with no matching result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        listener.onResult(denied);
    }
}
