/*
 * Full-screen viewer for one licence image whose location arrives as the "imagepath" extra. It
 * loads the image through the shared ImageLoader with memory and disk caching and closes when its
 * background layout is tapped.
 */
package com.ixnevio.lexicheshanghu.tab02;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevio.lexicheshanghu.R;

public class ShowLisence extends Activity {

	private LinearLayout lisence_bg;
	/**
	 * The field name matches the class name, so inside this class ShowLisence refers to this
	 * ImageView whenever it is used as an expression.
	 */
	private ImageView ShowLisence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature is requested before super.onCreate, because it must come before any
		// content is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showlisence);
		lisence_bg = (LinearLayout) findViewById(R.id.lisence_bg);
		ShowLisence = (ImageView) findViewById(R.id.lisence);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// A missing extra yields a null URI, which is passed to ImageLoader unchanged.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imagepath"), ShowLisence, options);
		
		// Any tap on the background closes the viewer and returns to BaoxianHuiyuan.
		lisence_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
