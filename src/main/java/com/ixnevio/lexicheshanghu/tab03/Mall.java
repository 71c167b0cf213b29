/*
 * Shows the mall's goods in a two-column pull-to-refresh grid. onCreate binds the views, registers
 * the back, my-orders, refresh and item listeners, sets the pull labels and requests the first
 * goods. Requests go to the goods_lists endpoint with a page number and page size, and the replies
 * go to GoodsListCallback or GoodsPageCallback with this activity, which shares goodsList,
 * goodsAdapter and page with them.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.GoodsAdapter;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @class Mall 乐商城 Activity
 * @extends Activity
 * @implements View.OnClickListener
 *
 */
public class Mall extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button myOrdersButton;
	private TextView titleText;
	PullToRefreshGridView goodsGrid;
	GoodsAdapter goodsAdapter;
	List goodsList;
	/**
	 * Page counter starting at 1; the load methods here never change it.
	 */
	int page = 1;
	
	/**
	 * Initial load: always page 1 with 8 items, whatever page holds.
	 */
	final void loadGoods(){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("p", "1");
		params.a("pl", "8");
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Eshop/goods_lists", 
						 new GoodsListCallback(this), 
						 params);
	}
	
	/**
	 * Loads the given page at 4 items per page, fewer than the 8 of the first load, and sends the
	 * reply to a separate callback.
	 */
	final void loadGoodsPage(int thePage){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("p", ""+thePage);
		params.a("pl", "4");
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Eshop/goods_lists", 
						 new GoodsPageCallback(this), 
						 params);
	}
	
	private void setupListeners(){
		backButton.setOnClickListener(this);
		myOrdersButton.setOnClickListener(this);
		titleText.setText("乐商城");
		goodsGrid.setOnRefreshListener(new GoodsRefreshListener(this));
		goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
	}
	
	
	private void findViews(){
		backButton = (Button) this.findViewById(R.id.mall_back_button);
		myOrdersButton = (Button) this.findViewById(R.id.my_order_button);
		titleText = (TextView) this.findViewById(R.id.mall_title_text);
		goodsGrid = (PullToRefreshGridView) this.findViewById(R.id.goods_grid);
		// The column count must be set on the inner GridView, which getRefreshableView returns.
		goodsGrid.getRefreshableView().setNumColumns(2);
	}
	
	/**
	 * Sets the pull, refreshing and release texts shown while the grid is pulled.
	 */
	private void setupRefreshLabels(){
		ILoadingLayout startLabels = goodsGrid.getLoadingLayoutProxy();
		startLabels.setPullLabel("正在刷新");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开刷新");
		ILoadingLayout endLabels = goodsGrid.getLoadingLayoutProxy();
		endLabels.setPullLabel("正在刷新");
		endLabels.setRefreshingLabel("正在刷新");
		endLabels.setReleaseLabel("松开刷新");
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.mall_back_button:
			this.finish();
			break;
		case R.id.my_order_button:
			this.startActivity(new Intent(this, MyProductList.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shop_mall);
		// Created before loadGoods, so goodsList is never null once the request is sent.
		this.goodsList = new ArrayList<>();
		this.findViews();
		this.setupListeners();
		this.setupRefreshLabels();
		this.loadGoods();
	}
}
