// Stands in for fingerprintidentify's entry class (com.wei.android.lib.fingerprintidentify.a_2),
// which no registry serves. The app calls it by the obfuscated names a_2, a(...), b(), c(); they
// are kept as called. It hands on to the framework's FingerprintManager.
package com.wei.android.lib.fingerprintidentify;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Checks a fingerprint with the device's sensor, allowing a given number of failed tries.
 */
@SuppressWarnings("deprecation")
public class a_2 {
    private final FingerprintManager manager;
    private CancellationSignal cancellation;

    public a_2(Activity activity) {
        manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE) : null;
    }

    /** The device has a fingerprint sensor. */
    public boolean b() {
        return manager != null && manager.isHardwareDetected();
    }

    /** At least one fingerprint is enrolled. */
    public boolean c() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * Starts listening on the sensor; after maxAvailableTimes failed tries the check stops.
     */
    public void a(final int maxAvailableTimes, final com.wei.android.lib.fingerprintidentify.b.a_2.b callback) {
        a();
        final CancellationSignal signal = new CancellationSignal();
        cancellation = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            private int failed;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellation = null;
                callback.a();
            }

            @Override
            public void onAuthenticationFailed() {
                failed++;
                if (failed >= maxAvailableTimes) {
                    a();
                    callback.a(true);
                } else {
                    callback.a(maxAvailableTimes - failed);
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
                    callback.b();
                } else {
                    callback.a(locked);
                }
            }
        }, null);
    }

    /** Stops listening, if it still does. */
    public void a() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
