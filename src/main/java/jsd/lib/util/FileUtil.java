/*
 * Resolves the app's download and picture directories, creating each before returning its absolute
 * path, and closes streams by logging a close failure instead of throwing it.
 */
package jsd.lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 文件与目录
 */
public class FileUtil {

	/** 下载目录 */
	public static String getDownloadDir(Context context) {
		// This is null when external storage is unavailable, so the fallback is a download folder
		// under internal storage.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		mkdirs(dir);
		return dir.getAbsolutePath();
	}

	/** 相册目录 */
	public static String getPictureDir() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		mkdirs(dir);
		return dir.getAbsolutePath();
	}

	public static void mkdirs(File dir) {
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
	}

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LogUtil.logException(e);
			}
		}
	}
}
