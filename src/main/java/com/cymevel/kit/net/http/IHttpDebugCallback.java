package com.cymevel.kit.net.http;

import java.util.List;
import java.util.Map;

/**
 * Receives the steps of one HttpTransactionAsynchronous, on its own thread.
 */
public interface IHttpDebugCallback {
	void onException(Exception exception);

	void onCompleted(int responseCode, byte[] data);

	void onRequestHeader(Map<String, List<String>> requestProperties);

	void onResponseHeader(Map<String, List<String>> responseProperties);
}
