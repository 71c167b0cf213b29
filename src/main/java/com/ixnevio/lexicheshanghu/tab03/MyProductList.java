/*
 * Shows the shop's mall orders in a pull-to-refresh list and sends order actions to the mall
 * backend. onCreate reads the shop id from preferences, binds the views, sets the refresh labels
 * and loads page 1; every request sends that id as gid. cancelOrder and deleteOrder take an order
 * id, while loadOrders and refreshOrders send the same page and count and differ only in the
 * callback that gets the reply.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.List;

/**
 * @class MyProductList 乐商城 我的商品列表
 * @extends Activity
 * @implements android.view.View.OnClickListener
 *
 */
public class MyProductList extends Activity implements View.OnClickListener {
	private TextView titleText;
	private Button backButton;
	private TextView headerBar;
	PullToRefreshListView orderListView;
	/**
	 * Replaced in onCreate before any request is made; an empty value is sent if no shop id is
	 * stored.
	 */
	private String shopId = "";
	List orders;
	OrderAdapter orderAdapter;//to show order list
	/**
	 * Page sent by loadOrders and refreshOrders; nothing in this class changes it, so both ask for
	 * page 1.
	 */
	int page = 1;
	
	/**
	 * Cancels one order by id; the int is sent as its decimal string, so 42 becomes "42".
	 */
	final void cancelOrder(int orderId){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("gid", shopId);
		params.a("id", orderId+"");
		HttpClient.getInstance().send("http://mall.backend.example/index.php?s=/Api/Eshop/quxiao_order", new CancelOrderCallback(this), params);
	}
	
	private void setupRefreshLabels(){
		ILoadingLayout startLabels = orderListView.getLoadingLayoutProxy();
		startLabels.setPullLabel("正在刷新");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开刷新");
		ILoadingLayout endLabels = orderListView.getLoadingLayoutProxy();
		endLabels.setPullLabel("正在刷新");
		endLabels.setRefreshingLabel("正在刷新");
		endLabels.setReleaseLabel("松开刷新");
	}
	
	/**
	 * Deletes one order by id, with the same parameters as cancelOrder but a different endpoint
	 * and callback.
	 */
	final void deleteOrder(int orderId){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("gid", shopId);
		params.a("id", orderId+"");
		HttpClient.getInstance().send("http://mall.backend.example/index.php?s=/Api/Eshop/del_order", new DeleteOrderCallback(this), params);
	}
	
	final void loadOrders(){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("gid", shopId);
		params.a("page", page+"");
		// Six orders per request.
		params.a("count", "6");
		HttpClient.getInstance().send("http://mall.backend.example/index.php?s=/Api/Eshop/show_order", new OrderListCallback(this), params);
	}
	
	private void setupListeners(){
		titleText.setText("我的订单");
		backButton.setOnClickListener(this);
		orderListView.setOnRefreshListener(new OrderRefreshListener(this));
	}
	
	
	private void findViews(){
		titleText = (TextView) this.findViewById(R.id.title_text);
		backButton = (Button) this.findViewById(R.id.back_button);
		headerBar = (TextView) this.findViewById(R.id.top_bar);
		// Drawable alpha runs from 0 to 255, so 50 leaves the bar background about 20 percent
		// opaque.
		headerBar.getBackground().setAlpha(50);
		orderListView = (PullToRefreshListView) this.findViewById(R.id.order_lists);
	}
	
	/**
	 * Sends the same request as loadOrders; only the callback differs, so the two replies go to
	 * separate handlers.
	 */
	protected void refreshOrders(){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("gid", shopId);
		params.a("page", page+"");
		params.a("count", "6");
		HttpClient.getInstance().send("http://mall.backend.example/index.php?s=/Api/Eshop/show_order", new RefreshOrdersCallback(this), params);
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_list_layout);
		// Read before loadOrders so that the first request carries the shop id.
		shopId = this.getSharedPreferences("shopinfor", 
			   		 					   Context.MODE_PRIVATE)
			   		.getString("shopid", "");
		this.findViews();
		this.setupListeners();
		this.setupRefreshLabels();
		this.loadOrders();
	}
}
