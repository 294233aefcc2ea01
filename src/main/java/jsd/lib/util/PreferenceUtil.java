/*
 * Reads and writes keyed values in private SharedPreferences files chosen per call by name. Writes
 * use apply(), so the disk write happens in the background, but a later read in the same process
 * already sees the value.
 */
package jsd.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置：每个文件名一个 SharedPreferences，未保存的字符串读作 "null"
 */
public class PreferenceUtil {
	public static final String PREFS_NAME = "jsd_prefs";

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String name, String key) {
		// An unsaved flag reads as false.
		return prefs(context, name).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String name, String key, boolean value) {
		prefs(context, name).edit().putBoolean(key, value).apply();
	}

	public static String getString(Context context, String name, String key) {
		// The default is the four-letter string "null", not a null reference, so callers test for
		// that text.
		return prefs(context, name).getString(key, "null");
	}

	public static String getValue(Context context, String name, String key) {
		return getString(context, name, key);
	}

	public static void save(Context context, String name, String key, String value) {
		prefs(context, name).edit().putString(key, value).apply();
	}
}
