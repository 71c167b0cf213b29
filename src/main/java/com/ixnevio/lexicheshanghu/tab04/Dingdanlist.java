/*
 * Lists the shop's orders under five time tabs (all, today, seven days, this month, last month)
 * with a text search. The filter field remembers the selected tab. Each tab first looks for a
 * string in LocalCache under its own key and, on a hit, parses it with CompanyListParser into a
 * new OrderAdapter. Only on a cache miss does it send an Order/lists request, leaving the reply to
 * OrderListCallback. Search always goes to the network with the current tab's date value plus the
 * typed text. onStart reselects the all tab every time the screen becomes visible.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.local.cache.LocalCache;

public class Dingdanlist extends Activity implements View.OnClickListener {

	private LinearLayout allTab;
	private LinearLayout todayTab;
	private LinearLayout sevenDaysTab;
	private LinearLayout thisMonthTab;
	private LinearLayout lastMonthTab;
	private TextView allLabel;
	private TextView todayLabel;
	private TextView sevenDaysLabel;
	private TextView thisMonthLabel;
	private TextView lastMonthLabel;
	private ImageView allIndicator;
	private ImageView todayIndicator;
	private ImageView sevenDaysIndicator;
	private ImageView thisMonthIndicator;
	private ImageView lastMonthIndicator;

	ListView orderList;
	private Button backButton;
	private Button addButton;
	private TextView titleText;
	private TextView searchButton;
	private EditText searchInput;
	/**
	 * Replaced rather than refilled on every cache hit, and the adapter is rebuilt around the new
	 * list each time.
	 */
	List orders;
	com.ixnevio.lexicheshanghu.adapter.OrderAdapter orderAdapter;
	/**
	 * Opened once in onCreate and read for the shop id on every tab request.
	 */
	private SharedPreferences shopPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		// progressDialog, orders and cache are fields declared further down. All must be set here,
		// because onStart uses them right after onCreate.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载信息,请稍等...");
		shopPrefs = getSharedPreferences("shopinfor", 0);
		orders = new ArrayList<>();
		// This class only reads from the cache, so the strings under the dingdan keys must be
		// written elsewhere.
		cache = LocalCache.get(this);
		initViews();
		setListeners();
	}

	/**
	 * Holds all, today, 7days, thismonth or lastmonth. The search case matches these exact
	 * strings, so a new tab needs both a value here and a branch there.
	 */
	String filter = "all";

	private void setListeners() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		allTab.setOnClickListener(this);
		todayTab.setOnClickListener(this);
		sevenDaysTab.setOnClickListener(this);
		thisMonthTab.setOnClickListener(this);
		lastMonthTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}
	
	LocalCache cache;

	private void loadOrders(com.a.a.d.f params) {
		// All tab loads and searches share this endpoint and this callback; only the params
		// differ.
		HttpClient.getInstance().request("http://shopapp.example/index.php?s=/Api/Order/lists",new OrderListCallback(this),params);
	}

	ProgressDialog progressDialog;

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setBackgroundResource(R.drawable.add_order_button);
		titleText = (TextView) findViewById(R.id.tv_center);
		titleText.setText("订单列表");
		searchButton = (TextView) findViewById(R.id.search);
		searchInput = (EditText) findViewById(R.id.text_content);

		allIndicator = (ImageView) findViewById(R.id.indicator_all);
		todayIndicator = (ImageView) findViewById(R.id.indicator_today);
		sevenDaysIndicator = (ImageView) findViewById(R.id.indicator_seven_days);
		thisMonthIndicator = (ImageView) findViewById(R.id.indicator_this_month);
		lastMonthIndicator = (ImageView) findViewById(R.id.indicator_last_month);

		todayLabel = (TextView) findViewById(R.id.label_today);
		sevenDaysLabel = (TextView) findViewById(R.id.label_seven_days);
		thisMonthLabel = (TextView) findViewById(R.id.label_this_month);
		lastMonthLabel = (TextView) findViewById(R.id.label_last_month);
		allLabel = (TextView) findViewById(R.id.label_all);

		allTab = (LinearLayout) findViewById(R.id.tab_all);
		todayTab = (LinearLayout) findViewById(R.id.tab_today);
		sevenDaysTab = (LinearLayout) findViewById(R.id.tab_seven_days);
		thisMonthTab = (LinearLayout) findViewById(R.id.tab_this_month);
		lastMonthTab = (LinearLayout) findViewById(R.id.tab_last_month);

		orderList = (ListView) findViewById(R.id.orderlist);
		// Highlights the all tab at creation to match the default value of filter.
		allIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
		allLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
	}

	/**
	 * Resets every tab to the plain look. Each tab case calls this first and then highlights only
	 * its own indicator and label.
	 */
	private void resetTabColors() {
		allIndicator.setBackgroundColor(getResources().getColor(R.color.alpha_indicator));
		todayIndicator.setBackgroundColor(getResources().getColor(R.color.alpha_indicator));
		sevenDaysIndicator.setBackgroundColor(getResources().getColor(R.color.alpha_indicator));
		thisMonthIndicator.setBackgroundColor(getResources().getColor(R.color.alpha_indicator));
		lastMonthIndicator.setBackgroundColor(getResources().getColor(R.color.alpha_indicator));
		allLabel.setTextColor(getResources().getColor(R.color.white));
		todayLabel.setTextColor(getResources().getColor(R.color.white));
		sevenDaysLabel.setTextColor(getResources().getColor(R.color.white));
		thisMonthLabel.setTextColor(getResources().getColor(R.color.white));
		lastMonthLabel.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_add:
			Intent inc = new Intent(this,Huiyuandialog_dingdan.class);
			startActivity(inc);
			break;

		case R.id.tab_all:
			filter = "all";
			progressDialog.show();
			resetTabColors();
			allIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
			allLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
			
			// A null string means this tab has nothing cached, so the server is asked. The
			// progress dialog stays up, and this class does not dismiss it on that path.
			if (cache.getString("dingdanAll") == null) {
				com.a.a.d.f params = new com.a.a.d.f();
				params.a("groupid", shopPrefs.getString("shopid", ""));
				loadOrders(params);
			} else {
				// Clearing empties the list object the current adapter still holds, before orders
				// is pointed at the newly parsed list.
				orders.clear();
				orders = CompanyListParser.parseOrders(cache.getString("dingdanAll"));
				// A fresh adapter is set instead of notifying the old one, because orders now
				// references a different list.
				orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
				orderList.setAdapter(orderAdapter);
				progressDialog.dismiss();
			}
			break;

		case R.id.tab_today:
			filter = "today";
			progressDialog.show();
			resetTabColors();
			todayIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
			todayLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
			
			if (cache.getString("dingdanToday") == null) {
				com.a.a.d.f params = new com.a.a.d.f();
				params.a("groupid", shopPrefs.getString("shopid", ""));
				// The tabs differ only in their cache key and in the date value given here; the
				// all tab gives none. A cached all list is therefore never shown for today.
				params.a("date", "day");
				loadOrders(params);
			} else {
				orders.clear();
				orders = CompanyListParser.parseOrders(cache.getString("dingdanToday"));
				orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
				orderList.setAdapter(orderAdapter);
				progressDialog.dismiss();
			}
			break;

		case R.id.tab_seven_days:
			filter = "7days";
			progressDialog.show();
			resetTabColors();
			sevenDaysIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
			sevenDaysLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
			
			if (cache.getString("dingdan7Day") == null) {
				com.a.a.d.f params = new com.a.a.d.f();
				params.a("groupid", shopPrefs.getString("shopid", ""));
				params.a("date", "7d");
				loadOrders(params);
			} else {
				orders.clear();
				orders = CompanyListParser.parseOrders(cache.getString("dingdan7Day"));
				// Only this tab logs the raw cached string, at error level.
				Log.e("TAG", "缓存7day"+cache.getString("dingdan7Day"));
				orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
				orderList.setAdapter(orderAdapter);
				progressDialog.dismiss();
			}
			break;

		case R.id.tab_this_month:
			filter = "thismonth";
			progressDialog.show();
			resetTabColors();
			thisMonthIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
			thisMonthLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
			
			if (cache.getString("dingdanThismonth") == null) {
				com.a.a.d.f params = new com.a.a.d.f();
				params.a("groupid", shopPrefs.getString("shopid", ""));
				params.a("date", "thismonth");
				loadOrders(params);
			} else {
				orders.clear();
				orders = CompanyListParser.parseOrders(cache.getString("dingdanThismonth"));
				orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
				orderList.setAdapter(orderAdapter);
				progressDialog.dismiss();
			}
			
			break;

		case R.id.tab_last_month:
			filter = "lastmonth";
			progressDialog.show();
			resetTabColors();
			lastMonthIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
			lastMonthLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
			
			if (cache.getString("dingdanLastmonth") == null) {
				com.a.a.d.f params = new com.a.a.d.f();
				params.a("groupid", shopPrefs.getString("shopid", ""));
				params.a("date", "lsatmonth");
				loadOrders(params);
			} else {
				orders.clear();
				orders = CompanyListParser.parseOrders(cache.getString("dingdanLastmonth"));
				orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
				orderList.setAdapter(orderAdapter);
				progressDialog.dismiss();
			}
			
			break;

		case R.id.search:
			SharedPreferences prefs = getSharedPreferences("shopinfor", 0);
			// One params object is filled. Exactly one of the five if blocks matches, since this
			// class only ever assigns those five values to filter.
			com.a.a.d.f params = new com.a.a.d.f();
			if ("all".equals(filter)) {
				params.a("groupid", prefs.getString("shopid", ""));
				// Search skips the cache entirely, so its results always come from the server.
				params.a("all", searchInput.getText().toString());
			}
			if ("today".equals(filter)) {
				params.a("groupid", prefs.getString("shopid", ""));
				params.a("all", searchInput.getText().toString());
				params.a("date", "day");
			}
			if ("7days".equals(filter)) {
				params.a("groupid", prefs.getString("shopid", ""));
				params.a("all", searchInput.getText().toString());
				params.a("date", "7d");
			}
			if ("thismonth".equals(filter)) {
				params.a("groupid", prefs.getString("shopid", ""));
				params.a("all", searchInput.getText().toString());
				params.a("date", "thismonth");
			}
			if ("lastmonth".equals(filter)) {
				params.a("groupid", prefs.getString("shopid", ""));
				params.a("all", searchInput.getText().toString());
				params.a("date", "lsatmonth");
			}
			// No progress dialog is shown for a search, unlike the tab cases.
			loadOrders(params);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The all tab is reselected each time the activity becomes visible, so a previous tab
		// choice is lost after returning from Huiyuandialog_dingdan.
		filter = "all";
		progressDialog.show();
		resetTabColors();
		allIndicator.setBackgroundColor(getResources().getColor(R.color.text_orange_highlight));
		allLabel.setTextColor(getResources().getColor(R.color.text_orange_highlight));
		
		// Same cache-or-network logic as the tab_all case; if an all list is cached, returning
		// shows it without a request.
		if (cache.getString("dingdanAll") == null) {
			com.a.a.d.f params = new com.a.a.d.f();
			params.a("groupid", shopPrefs.getString("shopid", ""));
			loadOrders(params);
		} else {
			orders.clear();
			orders = CompanyListParser.parseOrders(cache.getString("dingdanAll"));
			orderAdapter = new com.ixnevio.lexicheshanghu.adapter.OrderAdapter(this, orders, R.layout.order_list_item);
			orderList.setAdapter(orderAdapter);
			progressDialog.dismiss();
		}
	}

}
