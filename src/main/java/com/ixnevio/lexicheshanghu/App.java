/*
 * Runs ImageLoader's one-time init with the library's default configuration when the application
 * starts, so later displayImage calls on the singleton find it configured.
 */
package com.ixnevio.lexicheshanghu;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader that the screens use, once for the whole app.
 */
public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
