// Stand-in under an obfuscated name: LocalCache, with a(Context) for get and a(key) for getString.
package org.a.a;

import android.content.Context;

import org.local.cache.LocalCache;

public class a extends LocalCache {
	private a(Context context) {
		super(context);
	}

	public static a a(Context context) {
		return new a(context);
	}

	public String a(String key) {
		return getString(key);
	}
}
