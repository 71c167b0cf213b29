/*
 * Shows one product's detail screen. onCreate reads the product id from the launching intent and
 * the shop id from the shopinfor preferences, then fills the view fields, requests the product
 * info and binds the click handlers. The plus and minus buttons change quantity, and the buy
 * button shows that quantity in a confirmation dialog. placeOrder later sends the shop id, product
 * id and quantity to the order endpoint. Both network calls hand this activity to their callbacks,
 * which receive the reply.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

public class ProductDetails extends Activity implements View.OnClickListener {

	private Button backButton;
	private TextView titleText;
	LinearLayout contentLayout;
	ImageView productImage;
	TextView nameText;
	TextView priceText;
	Button decreaseButton;
	private Button increaseButton;
	private Button buyButton;
	private TextView countText;
	String label = "";
	String description = "";
	String note = "";
	String extra = "";
	WebView webView; 
	int quantity = 1;
	private String productId;
	private String shopId = "";
	private TextWatcher quantityWatcher = new QuantityWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
		// getExtras() returns null when the intent carries no extras, so the launcher must supply
		// a ProductId extra or this line throws; a bundle lacking only the key leaves productId
		// null.
		productId = getIntent().getExtras().getString("ProductId");
		SharedPreferences prefs = getSharedPreferences("shopinfor", 0);
		shopId = prefs.getString("shopid", "");
		// initViews has to run first, because loadProductDetails and bindListeners both
		// dereference the view fields it fills.
		initViews();
		loadProductDetails();
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		titleText.setText("商品详情");
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_center);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		productImage = (ImageView) findViewById(R.id.product_image);
		nameText = (TextView) findViewById(R.id.product_name);
		priceText = (TextView) findViewById(R.id.product_price);
		decreaseButton = (Button) findViewById(R.id.decrease_button);
		increaseButton = (Button) findViewById(R.id.increase_button);
		buyButton = (Button) findViewById(R.id.buy_button);
		countText =  (TextView)findViewById(R.id.count);
		
		webView = (WebView)findViewById(R.id.content_webview_uwesn);
		webView.removeJavascriptInterface("searchBoxJavaBredge_");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);// 支持js    
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
        webView.setWebChromeClient(new WebChromeClient());     
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true); 
        webView.getSettings().setUseWideViewPort(true); 
		webView.setVisibility(View.VISIBLE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
		// Page events go to ProductWebViewClient, which is given this activity.
		webView.setWebViewClient(new ProductWebViewClient(this));
	}

	private void loadProductDetails() {
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("id", productId);
		// The reply is handled asynchronously by ProductInfoCallback with a reference to this
		// activity; nothing here waits for it.
		HttpClient.getInstance().request("http://shopapp.example/index.php?s=/Api/Eshop/goods_info", new ProductInfoCallback(this),
				params);
	}

	private void showPurchaseDialog() {
		// The message embeds quantity as it is when buy is pressed, so later counter changes do
		// not alter a dialog that is already open.
		new AlertDialog.Builder(this).setPositiveButton("确定", new OrderConfirmListener(this))
				.setNegativeButton("取消", new OrderCancelListener(this))
				.setTitle("订单").setMessage("购买数量：" + quantity).create().show();
	}

	/**
	 * Not called inside this class. It reads quantity at call time, so the order carries whatever
	 * the counter holds when it runs, sent as a decimal string.
	 */
	protected void placeOrder() {
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("gid", shopId);
		params.a("pid", productId);
		params.a("count", quantity + "");
		HttpClient.getInstance().request("http://mall.shopapp.example/index.php?s=/Api/Eshop/add_order", new AddOrderCallback(this),
				params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.increase_button:
			quantity++;
			countText.setText(quantity+"");
			// Any increase leaves quantity at 2 or more, so the minus button is made clickable
			// again and given its enabled colours.
			decreaseButton.setClickable(true);
			decreaseButton.setBackgroundColor(getResources().getColor(R.color.decreade_button_enabled));
			decreaseButton.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.decrease_button:
			// at the lower limit the button is disabled and greyed out
			if (2 >= quantity) {
				decreaseButton.setClickable(false);
				decreaseButton.setBackgroundColor(getResources().getColor(R.color.decreade_button_bg));
				decreaseButton.setTextColor(getResources().getColor(R.color.decreade_button_color));
				// Trace: at quantity 2 the button is greyed and quantity becomes 1. At 3 the else
				// branch gives 2 and the button stays active, so the next press greys it.
				quantity--;
				countText.setText(quantity+"");
			}else {
				quantity--;
				countText.setText(quantity+"");
			}
			break;

		case R.id.buy_button:
			showPurchaseDialog();
			break;

		default:
			break;
		}
	}
	
}
