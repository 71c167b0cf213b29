/*
 * Gives the tests direct HTTP access to the backend on localhost and a way to pump Robolectric's
 * main looper while the app's worker threads wait for replies. call is the single transport and
 * list and object parse its reply as JSON; reset restores the seed data and the shopinfor login;
 * waitFor and settle run the looper until a condition holds or the app's HttpUtils threads have
 * ended.
 */
package com.ixnevio.lexicheshanghu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The tests' access to the backend stand-in and to the main looper while replies arrive. */
public final class Backend {
	private Backend() {
	}

	/** Calls the stand-in: a GET of path, or a POST of a form body when one is given. */
	public static String call(String path, String formBody) {
		try {
			// Every path is relative to localhost, so tests pass routes such as /stub/reset.
			HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost" + path).openConnection();
			if (formBody != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(formBody.getBytes("UTF-8"));
				out.close();
			}
			// Status 400 and above reads the error stream, so a failing route still returns its
			// body as text instead of throwing.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream; the loop also stops on a read of 0.
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			// Any I/O failure fails the test with its cause attached.
			throw new AssertionError("backend stand-in not reachable: " + e, e);
		}
	}

	public static JSONArray list(String path) throws Exception {
		return new JSONArray(call(path, null));
	}

	public static JSONObject object(String path, String formBody) throws Exception {
		return new JSONObject(call(path, formBody));
	}

	/** The stand-in back at its seed, and the shop of the seed logged in when loggedIn. */
	public static void reset(boolean loggedIn) {
		call("/stub/reset", null);
		Context context = RuntimeEnvironment.getApplication();
		// The login is cleared even when loggedIn is true, so no key from an earlier test
		// survives; only shopid 1 and company are written back.
		context.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).edit().clear().commit();
		if (loggedIn) {
			context.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).edit().putString("shopid", "1")
					.putString("company", "Demo Car Service").commit();
		}
	}

	/**
	 * After a test: waits for the requests it started, so that none reaches the stand-in or the
	 * main looper in the next test, and runs their replies here.
	 */
	public static void settle() {
		waitFor(() -> {
			// Done only when no live thread is named HttpUtils, the name the app's request threads
			// carry.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().equals("HttpUtils")) {
					return false;
				}
			}
			return true;
		});
		// A last idle handles replies that the final threads posted before ending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as replies arrive from worker threads. */
	public static void waitFor(Callable<Boolean> condition) {
		// 15-second limit; each round idles the looper, checks the condition, then sleeps 20 ms so
		// worker threads can post.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// An exception thrown by the condition itself fails the test at once.
			throw new AssertionError(e);
		}
		fail("the screen did not change in time");
	}
}
