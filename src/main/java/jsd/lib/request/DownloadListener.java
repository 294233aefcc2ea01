/*
 * Callbacks for a file download: completion with the file, progress along with the file size, or
 * failure with its exception.
 */
package jsd.lib.request;

import java.io.File;

public interface DownloadListener {
	void onDownloaded(File file);

	void onProgress(float progress, long fileSize);

	void onFailure(Exception e);
}
