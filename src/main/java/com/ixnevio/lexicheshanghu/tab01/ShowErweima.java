/*
 * Shows one image full-screen in a title-less activity and closes when the background is tapped.
 * The image location arrives as the "erweima_path" string extra and is loaded through the shared
 * ImageLoader instance, cached in memory and on disk.
 */
package com.ixnevio.lexicheshanghu.tab01;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevio.lexicheshanghu.R;

public class ShowErweima extends Activity {

	private LinearLayout erweima_bg;
	private ImageView erweima_img;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title window feature is requested before super.onCreate and setContentView,
		// because window features can only be requested before any content is added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showerweima);

		erweima_bg = (LinearLayout) this.findViewById(R.id.erweima_bg);
		erweima_img = (ImageView) findViewById(R.id.tab01_ima);

		// RGB_565 stores 2 bytes per pixel instead of 4, so a 1000×1000 image takes about 2 MB
		// rather than 4 MB, at the cost of the alpha channel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		Intent intent = getIntent();
		ImageLoader.getInstance().displayImage(
				intent.getStringExtra("erweima_path"), erweima_img, options);
		
		// The background layout acts as a tap-to-close area, so any tap on it ends this activity.
		erweima_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
