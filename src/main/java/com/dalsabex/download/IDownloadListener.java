/*
 * Callbacks a DownloadTask makes from its own thread during a download.
 */
package com.dalsabex.download;

public interface IDownloadListener {
	void onProgressUpdate(long current, long total);
	void onDownloadSuccess(String localPath);
	void onDownloadError(int errorCode);
}
