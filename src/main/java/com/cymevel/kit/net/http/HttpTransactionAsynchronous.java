package com.cymevel.kit.net.http;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * A GET on its own thread. The callback hears the request properties, the response headers and
 * then the code and body, or one exception; every call comes on this thread.
 */
public class HttpTransactionAsynchronous extends Thread {

	private Context mContext;

	private String mUrl;

	private IHttpDebugCallback mCallback;

	public HttpTransactionAsynchronous(Context context, String url, IHttpDebugCallback callback) {
		mContext = context;
		mUrl = url;
		mCallback = callback;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = HttpTransaction.open(mUrl);
			// Request properties can only be read before the connection is made.
			mCallback.onRequestHeader(conn.getRequestProperties());
			int code = conn.getResponseCode();
			mCallback.onResponseHeader(conn.getHeaderFields());
			mCallback.onCompleted(code, HttpTransaction.readBody(conn));
		} catch (Exception e) {
			mCallback.onException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
