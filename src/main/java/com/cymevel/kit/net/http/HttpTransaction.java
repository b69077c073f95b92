package com.cymevel.kit.net.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blocking GET. getData must run off the UI thread; failures are thrown to the caller.
 */
public class HttpTransaction {

	static final int TIMEOUT = 15000;

	protected Context mContext;

	protected String mUrl;

	public HttpTransaction(Context context, String url) {
		mContext = context;
		mUrl = url;
	}

	public byte[] getData() throws IOException {
		HttpURLConnection conn = open(mUrl);
		try {
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("GET");
		return conn;
	}

	// A status of 400 or more makes getInputStream throw, so only a successful body is returned.
	static byte[] readBody(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
