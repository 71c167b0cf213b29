/*
 * Fills ProductDetails from a goods_info reply. A code other than "200" toasts the server's
 * message; otherwise name, formatted price, picture and HTML description are set, and
 * contentLayout becomes visible only once every field has been read. A JSONException at any step
 * stops the filling and toasts a bad-reply message instead, leaving contentLayout's visibility as
 * it was.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * goods_info's reply fills ProductDetails: name, price, picture and the description in the web
 * view; the - button stays off while one piece is chosen.
 */
public class ProductInfoCallback extends RequestCallBack<String> {
	private final ProductDetails details;

	public ProductInfoCallback(ProductDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject reply = new JSONObject(responseInfo.result);
			if (!"200".equals(reply.getString("code"))) {
				ToastUtil.show(details, reply.getString("message"));
				return;
			}
			JSONObject data = reply.getJSONObject("data");
			details.nameText.setText(data.getString("name"));
			details.priceText.setText(details.getString(R.string.mall_price, data.getString("price")));
			// ImageLoader fetches the picture URL in the background, so it may show after the
			// text.
			ImageLoader.getInstance().displayImage(data.getString("pic"), details.productImage);
			// Kept on details as well as loaded below.
			details.description = data.getString("content");
			// The description is HTML text, loaded as data rather than fetched from a URL.
			details.webView.loadDataWithBaseURL(null, details.description, "text/html", "UTF-8", null);
			// Same rule as QuantityWatcher: minus responds only above one, so a quantity of 1
			// turns it off and 2 turns it on.
			details.decreaseButton.setClickable(details.quantity > 1);
			details.contentLayout.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			ToastUtil.show(details, details.getString(R.string.mall_bad_reply));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(details, details.getString(R.string.mall_net_error));
	}
}
