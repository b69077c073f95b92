/*
 * Shows an update prompt built from an UpdateTO and drives its single button through download,
 * cancel, install and launch states. Each click listener swaps button1's label and listener
 * through setButton1, and currentBtnType records the last state chosen so a failed launch can fall
 * back to it. Downloads go through the shared FileDownloader, keyed by the update's URL, into a
 * save path computed once in the constructor.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsabex.DalsaBex;
import com.dalsabex.data.UpdateTO;
import com.dalsabex.download.DownloadFile;
import com.dalsabex.download.FileDownloader;
import com.dalsabex.download.IDownloadListener;
import com.dalsabex.utils.Utils;

/**
 * 版本更新对话框
 */
public class UpdateDialog extends BaseDialog {

	private FileDownloader fileDownloader;
	/**
	 * The same object is passed to every startDownload call, so the resume state a task writes
	 * into it (fileSize, restartDownload) carries over to retries.
	 */
	private DownloadFile downloadFile;
	private UpdateTO updateInfo;

	private static final String START_NOW = "立即打开";
	private static final String INSTALL_NOW = "立即安装";
	private static final String DOWNLOAD_NOW = "立即更新";
	private static final String DOWNLOADING = "已下载%d%%,点击取消";
	private static final String DOWNLOAD_FAIL = "下载失败，点击重试";

	/**
	 * Only DOWNLOAD_NOW, INSTALL_NOW or DOWNLOAD_FAIL are ever stored here, never START_NOW or a
	 * progress label.
	 */
	private String currentBtnType = DOWNLOAD_NOW;

	public UpdateDialog(Context context, UpdateTO updateInfo) {
		super(context);
		try {
			this.updateInfo = updateInfo;
			fileDownloader = FileDownloader.getInstance();
			downloadFile = new DownloadFile();
			downloadFile.downloadUrl = updateInfo.getDownloadUrl();
			downloadFile.savePath = fileDownloader
					.getDownloadFilePath(downloadFile.downloadUrl);

			// The back key cannot dismiss the dialog.
			setCancelable(false);
			setTitle("更新提醒");
			setContent(updateInfo.getUpdateMsg());
			String selfPackage = DalsaBex.getInstance().getApplication()
					.getPackageName();
			// The app is launched directly only when the update names another package that is
			// already installed; an update to this app itself, or an empty package name, goes to
			// download.
			if (!TextUtils.isEmpty(updateInfo.getPackageName())
					&& !updateInfo.getPackageName().equals(selfPackage)
					&& Utils.isAppInstalled(context, updateInfo.getPackageName())) {
				setButton1(START_NOW, startAppListener);
			} else {
				setButton1(DOWNLOAD_NOW, downloadListener);
				currentBtnType = DOWNLOAD_NOW;
			}

			// For example, version name 2.1 with code 21 shows as "2.1(21)".
			setExtra1(String.format("%s(%d)", updateInfo.getVersionName(),
					updateInfo.getVersionCode()));
			setExtra2(updateInfo.getPackageSize() + "MB");
			// With one button in use, line1 is hidden and button1 is stretched to fill the row.
			line1.setVisibility(View.GONE);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button1.getLayoutParams();
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the target package is now installed, this tries to launch it and falls back to
	 * INSTALL_NOW when that fails; otherwise it hands the saved file to the installer again.
	 */
	final View.OnClickListener installListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!TextUtils.isEmpty(updateInfo.getPackageName())
					&& !updateInfo.getPackageName().equals(DalsaBex.getInstance().getApplication().getPackageName())
					&& Utils.isAppInstalled(context, updateInfo.getPackageName())) {
				setButton1(START_NOW, startAppListener);
				boolean bOpen = Utils.openApp(context, updateInfo.getPackageName());
				if (!bOpen) {
					setButton1(INSTALL_NOW, installListener);
					currentBtnType = INSTALL_NOW;
				}
			} else {
				Utils.installApk(v.getContext(), downloadFile.savePath);
			}
		}
	};

	final View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The task stops before its next read and reports ERROR_DOWNLOAD_CANCEL, which also
			// resets the button below.
			fileDownloader.cancelDownload(downloadFile.downloadUrl);

			setButton1(DOWNLOAD_NOW, downloadListener);
			currentBtnType = DOWNLOAD_NOW;
		}
	};

	final View.OnClickListener startAppListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean bOpen = Utils.openApp(context, updateInfo.getPackageName());
			// 打开失败可能用户将其卸载，需要重新下载安装
			if (!bOpen) {
				// Since currentBtnType never holds START_NOW, this restores the last download or
				// install state; DOWNLOAD_FAIL falls to the final branch.
				if (currentBtnType.equals(DOWNLOAD_NOW)) {
					setButton1(DOWNLOAD_NOW, downloadListener);
					currentBtnType = DOWNLOAD_NOW;
				} else if (currentBtnType.equals(INSTALL_NOW)) {
					setButton1(INSTALL_NOW, installListener);
					currentBtnType = INSTALL_NOW;
				} else {
					setButton1(DOWNLOAD_NOW, downloadListener);
					currentBtnType = DOWNLOAD_NOW;
				}
			}
		}
	};

	final View.OnClickListener downloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each click starts a new task for the same DownloadFile, so a partial file left by a
			// cancel or failure is resumed.
			fileDownloader.startDownload(downloadFile, new IDownloadListener() {

				@Override
				public void onProgressUpdate(long current, long total) {
					// For example, 512000 of 2048000 bytes gives 25, shown as 25%.
					int progress = (int) (current * 100f / total);
					setButton1(String.format(DOWNLOADING, progress),
							cancelListener);
				}

				@Override
				public void onDownloadSuccess(String localPath) {
					// The installer opens at once, and INSTALL_NOW stays available to open it
					// again.
					Utils.installApk(getContext(), localPath);
					setButton1(INSTALL_NOW, installListener);
					currentBtnType = INSTALL_NOW;
				}

				@Override
				public void onDownloadError(int errorCode) {
					// A user cancel goes back to plain DOWNLOAD_NOW; any other error shows
					// DOWNLOAD_FAIL but keeps the download listener for a retry.
					if (errorCode == DownloadFile.ERROR_DOWNLOAD_CANCEL) {
						setButton1(DOWNLOAD_NOW, downloadListener);
						currentBtnType = DOWNLOAD_NOW;
					} else {
						setButton1(DOWNLOAD_FAIL, downloadListener);
						currentBtnType = DOWNLOAD_FAIL;
					}

				}
			});
		};
	};

}
