/*
 * Fills each shop-club row from a ShopClubBean: title and description as text, and the slpic
 * picture through the shared ImageLoader.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/**
 * One row per shop-club article: its small picture, title and description.
 */
public class ShopClubAdapter extends CommonAdapter<ShopClubBean> {

	public ShopClubAdapter(Context context, List<ShopClubBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, ShopClubBean t) {
		holder.setText(R.id.title, t.getTitle());
		holder.setText(R.id.text, t.getDescription());
		// slpic, not pic, is the picture shown; displayImage loads it in the background, so it may
		// appear after the row's text.
		ImageLoader.getInstance().displayImage(t.getSlpic(), (ImageView) holder.getView(R.id.tab03_image));
	}
}
