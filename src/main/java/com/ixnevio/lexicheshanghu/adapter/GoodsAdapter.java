/*
 * Binds a GoodsBean to a grid cell. The name is shown as is, the price goes through the mall_price
 * format string, and the picture is loaded from its URL by the shared ImageLoader.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.GoodsBean;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One grid cell per product of the mall: its picture, name and price.
 */
public class GoodsAdapter extends CommonAdapter<GoodsBean> {

	public GoodsAdapter(Context context, List<GoodsBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, GoodsBean t) {
		holder.setText(R.id.goods_name, t.getName());
		holder.setText(R.id.goods_price, mContext.getString(R.string.mall_price, t.getPrice()));
		// No display options are passed, so the loader's defaults apply here, unlike the cached
		// RGB_565 options the home tab uses.
		ImageLoader.getInstance().displayImage(t.getPic(), (ImageView) holder.getView(R.id.goods_image));
	}
}
