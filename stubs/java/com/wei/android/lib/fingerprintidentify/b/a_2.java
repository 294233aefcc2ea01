// Stands in for the callback holder of fingerprintidentify
// (com.wei.android.lib.fingerprintidentify.b.a_2), which no registry serves. The app calls it by
// the obfuscated names a_2, b, a(...), b(); they are kept as called.
package com.wei.android.lib.fingerprintidentify.b;

/**
 * Holds the listener type of a fingerprint check.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * What the caller is told while a fingerprint check runs. The meanings are the ones the
     * caller (GesturesPwYanZhengActivity) acts on.
     */
    public interface b {
        /** Matched: the check succeeded. */
        void a();

        /** Not matched; the number is the attempts still left. */
        void a(int availableTimes);

        /**
         * The check ended without a match: true when the attempts ran out or the sensor locked
         * after tries, false on any other sensor error.
         */
        void a(boolean isDeviceLocked);

        /** The check could not start: the sensor was locked before any try. */
        void b();
    }
}
