/*
 * Opens ProductDetails for a tapped cell of Mall's goods grid, passing that product's id as the
 * "ProductId" extra.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevio.lexicheshanghu.bean.GoodsBean;

/**
 * A product tapped in Mall's grid opens its ProductDetails.
 */
public class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	private final Mall mall;

	public GoodsItemClickListener(Mall mall) {
		this.mall = mall;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the grid's adapter, which GoodsListCallback.show fills from
		// goodsList with GoodsBean objects, so the cast matches.
		GoodsBean goods = (GoodsBean) parent.getItemAtPosition(position);
		mall.startActivity(new Intent(mall, ProductDetails.class).putExtra("ProductId", goods.getId()));
	}
}
