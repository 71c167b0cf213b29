package com.ixnevio.lexicheshanghu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;

/** Pictures as the backend takes them: base64 text. */
public class ImageUtils {

	public static String encodeImage(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	/** The picture file at path, decoded at the smallest power-of-two step that fits in width x height. */
	public static Bitmap loadScaledImage(String path, float width, float height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > width || options.outHeight / sample > height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
