/*
 * Keeps navigation in the description's web view: each followed URL is loaded into
 * details.webView.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links in a product's description open inside ProductDetails' web view.
 */
public class ProductWebViewClient extends WebViewClient {
	private final ProductDetails details;

	public ProductWebViewClient(ProductDetails details) {
		this.details = details;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		details.webView.loadUrl(url);
		// True tells the WebView the URL is already handled, so it does not load it a second time.
		return true;
	}
}
