// Stand-in for the local cache library the app names: strings kept by key in the app's files.
package org.local.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalCache {
	private final SharedPreferences store;

	private LocalCache(Context context) {
		store = context.getApplicationContext().getSharedPreferences("local_cache", Context.MODE_PRIVATE);
	}

	public static LocalCache get(Context context) {
		return new LocalCache(context);
	}

	/** The string kept under key, or null when none is. */
	public String getString(String key) {
		return store.getString(key, null);
	}

	public void put(String key, String value) {
		store.edit().putString(key, value).commit();
	}
}
