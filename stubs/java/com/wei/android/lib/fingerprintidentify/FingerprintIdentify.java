// Stands in for fingerprintidentify's entry class FingerprintIdentify, which no registry serves.
// It hands on to the framework's FingerprintManager.
package com.wei.android.lib.fingerprintidentify;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Checks a fingerprint with the device's sensor, allowing a given number of failed tries.
 */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final FingerprintManager manager;
    private CancellationSignal cancellation;

    public FingerprintIdentify(Activity activity) {
        manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE) : null;
    }

    /** The device has a fingerprint sensor. */
    public boolean isHardwareEnable() {
        return manager != null && manager.isHardwareDetected();
    }

    /** At least one fingerprint is enrolled. */
    public boolean isRegisteredFingerprint() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * Starts listening on the sensor; after maxAvailableTimes failed tries the check stops.
     */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.FingerprintIdentifyListener callback) {
        cancelIdentify();
        final CancellationSignal signal = new CancellationSignal();
        cancellation = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            private int failed;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellation = null;
                callback.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                failed++;
                if (failed >= maxAvailableTimes) {
                    cancelIdentify();
                    callback.onFailed(true);
                } else {
                    callback.onNotMatch(maxAvailableTimes - failed);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal.isCanceled()) {
                    return;
                }
                cancellation = null;
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                if (locked && failed == 0) {
                    callback.onStartFailedByDeviceLocked();
                } else {
                    callback.onFailed(locked);
                }
            }
        }, null);
    }

    /** Stops listening, if it still does. */
    public void cancelIdentify() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
