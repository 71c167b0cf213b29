// Stand-in under an obfuscated name: xUtils' RequestParams, with a(k, v) for addBodyParameter.
package com.a.a.d;

import com.lidroid.xutils.http.RequestParams;

public class f extends RequestParams {
	public void a(String name, String value) {
		addBodyParameter(name, value);
	}
}
