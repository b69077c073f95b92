package com.dalsabex.download;

public interface IDownloadListener {
	void onProgressUpdate(long current, long total);
	void onDonwloadSuccess(String localPath);
	void onDownloadError(int errorCode);
}
