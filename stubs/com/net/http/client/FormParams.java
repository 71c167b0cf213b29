// Stand-in: xUtils' RequestParams under another name, with add(k, v) for addBodyParameter.
package com.net.http.client;

import com.lidroid.xutils.http.RequestParams;

public class FormParams extends RequestParams {
	public void add(String name, String value) {
		addBodyParameter(name, value);
	}
}
