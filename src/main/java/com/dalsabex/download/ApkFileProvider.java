/*
 * getUri builds a content URI from the package name and the file name only. openFile reverses this
 * by keeping the last name of the URI path and looking it up under FileDownloader's folder, which
 * it opens read-only. getType names every URI an APK. Query, insert, delete and update change
 * nothing.
 */
package com.dalsabex.download;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a downloaded APK to the installer as a content:// URI, which Android 7 and later require
 * in place of a file:// one. It reads only files in FileDownloader's folder, and writes nothing.
 */
public class ApkFileProvider extends ContentProvider {

	/**
	 * Any directories in apkPath are dropped, so /a/b/game.apk becomes game.apk under the
	 * authority of the package name plus .dalsabex.download. That authority must match the one in
	 * the provider's manifest entry.
	 */
	public static Uri getUri(Context context, String apkPath) {
		return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".dalsabex.download")
				.appendPath(new File(apkPath).getName()).build();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only the last name of the URI path is kept, so /x/game.apk gives game.apk inside the
		// download folder.
		File file = new File(FileDownloader.SDCARD_ROOT + FileDownloader.DOWNLOAD_DIR_NAME,
				new File(uri.getPath()).getName());
		// A directory and an absent file both fail here, and the exception carries the URI.
		if (!file.isFile()) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Returns the same APK type for every URI, whatever file it points to.
		return "application/vnd.android.package-archive";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
