/*
 * Reads app settings from the "config" preference file through PreferenceUtil.
 */
package jsd.lib.util;

import android.content.Context;

/**
 * 应用配置：联网模式与服务器地址，保存在偏好文件 "config"
 */
public class ConfigUtils {
	public static final String PREFS = "config";

	/** 是否联网（默认联网） */
	public static boolean isOnline(Context context) {
		// Only the exact text "false" means offline; any other value counts as online.
		return !"false".equals(PreferenceUtil.getString(context, PREFS, "online"));
	}

	/** 服务器地址，未设置时为 defaultServer */
	public static String getServer(Context context, String defaultServer) {
		String server = PreferenceUtil.getString(context, PREFS, "server");
		// The stored text "null" selects defaultServer.
		return "null".equals(server) ? defaultServer : server;
	}
}
