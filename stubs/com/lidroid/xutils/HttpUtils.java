// Stand-in for xUtils 2's HttpUtils, which no registry serves: the send forms the app calls,
// done over HttpURLConnection on a worker thread, with callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpUtils {
	private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();
	private static final Map<String, Long> CACHE_UNTIL = new ConcurrentHashMap<String, Long>();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final int timeout;
	private long cacheExpiry = 60 * 1000;

	public HttpUtils() {
		this(15 * 1000);
	}

	public HttpUtils(int connTimeout) {
		timeout = connTimeout;
	}

	/** How long a GET reply is reused for the same URL, in milliseconds. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		cacheExpiry = expiry;
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns void and starts a new thread for every request, where xUtils 2 returns an
	 * HttpHandler that can cancel the request and runs it on its own thread pool; onStart and
	 * onLoading are never called.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final String body = params == null ? "" : params.encode();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String result = fetch(method, url, body);
					MAIN.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>((T) result));
						}
					});
				} catch (final Exception e) {
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}, "HttpUtils").start();
	}

	private String fetch(HttpMethod method, String url, String body) throws Exception {
		Long until = CACHE_UNTIL.get(url);
		if (method == HttpMethod.GET && until != null && until > System.currentTimeMillis()) {
			return CACHE.get(url);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod(method.name());
		if (method == HttpMethod.POST) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		int status = conn.getResponseCode();
		if (status >= 300) {
			throw new HttpException(status + " " + conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		String result = bytes.toString("UTF-8");
		if (method == HttpMethod.GET && cacheExpiry > 0) {
			CACHE.put(url, result);
			CACHE_UNTIL.put(url, System.currentTimeMillis() + cacheExpiry);
		}
		return result;
	}
}
