/*
 * Carries one download's URL, target path, size and resume flag, plus the error codes
 * onDownloadError receives.
 */
package com.dalsabex.download;

public class DownloadFile {
	
	public static final int ERROR_LACK_SPACE = 0x01;
	public static final int ERROR_DOWNLOAD_FAIL = 0x02;
	public static final int ERROR_REQUEST_FAIL = 0x03;
	public static final int ERROR_DOWNLOAD_CANCEL = 0x04;

	public String downloadUrl;
	public String savePath;
	public long fileSize;
	public boolean restartDownload;

}
