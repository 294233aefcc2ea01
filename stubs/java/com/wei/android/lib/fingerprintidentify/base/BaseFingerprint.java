// Stands in for the listener holder of fingerprintidentify
// (com.wei.android.lib.fingerprintidentify.base.BaseFingerprint), which no registry serves.
package com.wei.android.lib.fingerprintidentify.base;

/**
 * Holds the listener type of a fingerprint check.
 */
public final class BaseFingerprint {
    private BaseFingerprint() {
    }

    /**
     * What the caller is told while a fingerprint check runs. The meanings are the ones the
     * caller (GesturesPwYanZhengActivity) acts on.
     */
    public interface FingerprintIdentifyListener {
        /** Matched: the check succeeded. */
        void onSucceed();

        /** Not matched; the number is the attempts still left. */
        void onNotMatch(int availableTimes);

        /**
         * The check ended without a match: true when the attempts ran out or the sensor locked
         * after tries, false on any other sensor error.
         */
        void onFailed(boolean isDeviceLocked);

        /** The check could not start: the sensor was locked before any try. */
        void onStartFailedByDeviceLocked();
    }
}
