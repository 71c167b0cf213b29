/*
 * Sends every request as a POST through xUtils' HttpUtils, and the result goes to the given
 * callback. The shared instance holds no state: each call builds its own HttpUtils with the
 * timeout passed, and every other method ends in sendWithTimeout.
 */
package com.ixnevio.lexicheshanghu.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * A POST of the params to the URL as written; send and request are sendWithTimeout under other names.
 */
public class HttpClient {
	private static final HttpClient INSTANCE = new HttpClient();

	public static HttpClient getInstance() {
		return INSTANCE;
	}

	public void sendWithTimeout(String url, RequestCallBack<String> callBack, RequestParams params, int timeout) {
		new HttpUtils(timeout).send(HttpRequest.HttpMethod.POST, url, params, callBack);
	}

	public void send(String url, RequestCallBack<String> callBack, RequestParams params) {
		// 15 * 1000 is 15000, the timeout, in milliseconds, given to every call that passes no
		// value of its own.
		sendWithTimeout(url, callBack, params, 15 * 1000);
	}

	public void request(String url, RequestCallBack<String> callBack, RequestParams params) {
		send(url, callBack, params);
	}

	public void request(String url, RequestCallBack<String> callBack, RequestParams params, int timeout) {
		sendWithTimeout(url, callBack, params, timeout);
	}
}
