/*
 * Reads the ShopClubBean from the "shopweb" extra, shows its title, loads its url in the page's
 * web view, and closes when back is pressed.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;

/**
 * Shows the shop-club article that Tab03Fragment hands over as the "shopweb" extra.
 */
public class ShopClubWeb extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopclub_web);
		ShopClubBean shopweb = (ShopClubBean) getIntent().getSerializableExtra("shopweb");
		((TextView) findViewById(R.id.shopweb_title)).setText(shopweb.getTitle());
		WebView wv = (WebView) findViewById(R.id.shopweb_wv);
		// A plain WebViewClient keeps followed links inside this web view rather than handing them
		// to a browser.
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(shopweb.getUrl());
		((Button) findViewById(R.id.shopweb_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish returns to the screen that started this one.
				finish();
			}
		});
	}
}
