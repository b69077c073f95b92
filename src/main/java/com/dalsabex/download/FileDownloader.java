/*
 * Lazily created single instance that starts DownloadTasks, keeps them in a map by URL so they can
 * be cancelled, and turns a URL into an .apk path under the external storage download folder.
 */
package com.dalsabex.download;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class FileDownloader {

	static final String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	static final String DOWNLOAD_DIR_NAME = "/dalsabex/download";

	private HashMap<String, DownloadTask> mTaskMap;

	private static FileDownloader sInstance;

	private FileDownloader() {
		mTaskMap = new HashMap<String, DownloadTask>();
	}

	public static FileDownloader getInstance() {
		if (sInstance == null) {
			sInstance = new FileDownloader();
		}
		return sInstance;
	}

	public void startDownload(DownloadFile downloadFile,
			IDownloadListener listener) {
		DownloadTask task = new DownloadTask(downloadFile, listener);
		task.start();
		// A second start for the same URL replaces the entry, so only the latest task can be
		// cancelled; entries are removed only on cancel.
		mTaskMap.put(downloadFile.downloadUrl, task);
	}

	public void cancelDownload(String downloadUrl) {
		DownloadTask task = mTaskMap.get(downloadUrl);
		if (task != null) {
			task.cancelDownload();
			mTaskMap.remove(downloadUrl);
		}
	}

	public String getDownloadFilePath(String downloadUrl) {
		File destinationPath = new File(SDCARD_ROOT + DOWNLOAD_DIR_NAME);
		if (!destinationPath.exists()) {
			destinationPath.mkdirs();
		}
		// The name runs from the last slash, slash included, up to any query. For example,
		// ".../app.apk?x=1" gives "/app.apk" and ".../get?id=5" gives "/get", which becomes
		// "/get.apk".
		int start = downloadUrl.lastIndexOf("/");
		String fileName = null;
		int parameterIndex = downloadUrl.indexOf("?");
		if (parameterIndex != -1 && parameterIndex > start) {
			fileName = downloadUrl.substring(start, parameterIndex);
		} else {
			fileName = downloadUrl.substring(start);
		}

		File destinationFile;
		// The length check keeps a bare ".apk" from counting as a name.
		if (fileName.length() > 4 && fileName.endsWith(".apk")) {
			destinationFile = new File(destinationPath, fileName);
		} else {
			fileName += ".apk";
			destinationFile = new File(destinationPath, fileName);
		}

		return destinationFile.getAbsolutePath();
	}
}
