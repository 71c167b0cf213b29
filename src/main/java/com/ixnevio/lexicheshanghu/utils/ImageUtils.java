package com.ixnevio.lexicheshanghu.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;

/**
 * Pictures as the backend takes them. bitmapToString and toBase64 are BaoxianAdd.bitmapToBase64
 * under other names.
 */
public class ImageUtils {

	public static String bitmapToString(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	public static String toBase64(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	/** The bitmap stretched to width x height pixels. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		Matrix matrix = new Matrix();
		matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
