/*
 * Downloads one DownloadFile over HTTP on its own thread, appending to an existing partial file
 * through a Range request when the server answers 206. Progress, success and errors are reported
 * to the listener from run(), and cancelDownload sets a volatile flag that the read loop checks
 * before each chunk.
 */
package com.dalsabex.download;

import android.os.Environment;

import com.dalsabex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends Thread {
	
	private DownloadFile mDownloadFile;
	private IDownloadListener mListener;
	/**
	 * Bytes on disk plus bytes written this run; compared with fileSize to decide success.
	 */
	private long mCurrentLength;
	private HttpURLConnection conn;
	private FileOutputStream fos;
	private String mVolumePath;
	
	/**
	 * Volatile so a flag set from another thread is seen by the read loop.
	 */
	public volatile boolean isCancel = false;
	
	public DownloadTask(DownloadFile downloadFile, IDownloadListener listener) {
		mDownloadFile = downloadFile;
		mListener = listener;
		
		mCurrentLength = 0;
		
		mVolumePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	@Override
	public void run() {
		try {
			URL url = new URL(mDownloadFile.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			
			File saveFile = new File(mDownloadFile.savePath);
			if (saveFile.exists()) {
				long fileLength = saveFile.length();
				// A file is kept for resume only if it is non-empty and not longer than the known
				// size; an unknown size (below 0) also keeps it. With 300 bytes on disk and
				// fileSize 1000 it resumes at 300; on a first run fileSize is 0, so any leftover
				// file is deleted.
				if (fileLength != 0 && (mDownloadFile.fileSize < 0 || fileLength <= mDownloadFile.fileSize)) {
					mDownloadFile.restartDownload = true;
					mCurrentLength = saveFile.length();
				} else {
					mCurrentLength = 0;
					mDownloadFile.restartDownload = false;
					saveFile.delete();
				}
			}

			// The whole file is already present, so success is reported without sending the
			// request.
			if (mDownloadFile.fileSize > 0 && mCurrentLength == mDownloadFile.fileSize) {
				if (mListener != null) {
					mListener.onDownloadSuccess(mDownloadFile.savePath);
				}
				return;
			}
			
			if (mDownloadFile.restartDownload && mCurrentLength != 0) {
				// For example, 300 bytes on disk sends "bytes=300-".
				conn.addRequestProperty("Range", "bytes="+ mCurrentLength +"-");
			}
			
			int code = conn.getResponseCode();
			// A 206 answer is accepted only when a Range was requested.
			if (code == HttpURLConnection.HTTP_OK || (code == HttpURLConnection.HTTP_PARTIAL && mDownloadFile.restartDownload)) {
				if (code == HttpURLConnection.HTTP_OK && mDownloadFile.restartDownload) {
					// The server ignored the Range header and sends the whole file, so the file starts over.
					mDownloadFile.restartDownload = false;
					mCurrentLength = 0;
				}
				long totalLength = conn.getContentLength();
				if (totalLength < 0) {
					// No length was given (a chunked answer, say): the size is known when the body ends.
					mDownloadFile.fileSize = -1;
				} else if (mDownloadFile.restartDownload ) {
					// A 206 length counts only the remaining bytes: 300 on disk plus 700 sent
					// gives 1000.
					mDownloadFile.fileSize = mCurrentLength + totalLength;
				} else {
					mDownloadFile.fileSize = totalLength;
				}
				
				// Free space is checked against this response's length, not the full file.
				if (Utils.hasAvailableStorage(mVolumePath, totalLength)) {
					// Appends when resuming, otherwise truncates.
					fos = new FileOutputStream(mDownloadFile.savePath, mDownloadFile.restartDownload);
					int len = -1;
					InputStream in = conn.getInputStream();
					byte[] buffer = new byte[4096];
					while (true) {
						if (isCancel) {
							if (mListener != null) {
								mListener.onDownloadError(DownloadFile.ERROR_DOWNLOAD_CANCEL);
							}
							break;
						}
						len = in.read(buffer);
						if (len == -1) {
							// With an unknown size, the bytes received become the size, so the
							// download counts as complete; a short body with a known size reports
							// ERROR_DOWNLOAD_FAIL and keeps the partial file for a later resume.
							if (mDownloadFile.fileSize < 0) {
								mDownloadFile.fileSize = mCurrentLength;
							}
							if (mListener != null) {
								if (mCurrentLength == mDownloadFile.fileSize) {
									mListener.onDownloadSuccess(mDownloadFile.savePath);
								} else {
									mListener.onDownloadError(DownloadFile.ERROR_DOWNLOAD_FAIL);
								}
							}
							break;
						}
						fos.write(buffer, 0, len);
						mCurrentLength += len;
						if (mListener != null) {
							// total is -1 when the server gave no length.
							mListener.onProgressUpdate(mCurrentLength, mDownloadFile.fileSize);
						}
					}
				} else {
					if (mListener != null) {
						mListener.onDownloadError(DownloadFile.ERROR_LACK_SPACE);
					}
				}
			} else {
				if (mListener != null) {
					mListener.onDownloadError(DownloadFile.ERROR_REQUEST_FAIL);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.onDownloadError(DownloadFile.ERROR_DOWNLOAD_FAIL);
			}
		} finally {
			// Runs on every path, including cancel and the early return, closing the file and the
			// connection.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fos = null;
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	public void cancelDownload() {
		isCancel = true;
	}

}
