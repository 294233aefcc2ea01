/*
 * Writes to the Android log under one shared tag, and each message goes through String.valueOf, so
 * a null prints as "null" instead of throwing.
 */
package jsd.lib.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
	private static final String TAG = "jsd";

	public static void log(Object message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void logMessage(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void logException(Exception e) {
		// Passing e as the throwable adds its stack trace to the entry.
		Log.e(TAG, String.valueOf(e), e);
	}
}
