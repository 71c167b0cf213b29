/*
 * Reports the device's current network type, read from ConnectivityManager.
 */
package com.ixnevio.lexicheshanghu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on. */
public class NetWorkState {

	/** The active network's ConnectivityManager type, or -1 when there is no connection. */
	public int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is active but not yet connected also gives -1, so callers can test for -1
		// alone.
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
