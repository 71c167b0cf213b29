/*
 * Scales and decodes bitmaps for sending; its three base64 methods all hand off to
 * BaoxianAdd.bitmapToBase64.
 */
package com.ixnevio.lexicheshanghu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;

/**
 * Pictures as the backend takes them: base64 text. bitmapToString, toBase64 and encodeImage are
 * BaoxianAdd.bitmapToBase64 under other names.
 */
public class ImageUtils {

	public static String bitmapToString(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	public static String toBase64(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	public static String encodeImage(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}

	/** The bitmap stretched to width x height pixels. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		Matrix matrix = new Matrix();
		// Each axis gets its own factor, so the aspect ratio is not kept: 200x100 into 100x100
		// scales by 0.5 across and 1 down.
		matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The picture file at path, decoded at the smallest power-of-two step that fits in width x height. */
	public static Bitmap loadScaledImage(String path, float width, float height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the size is read and no pixels are decoded; for a file
		// that cannot be read, outWidth is -1, so the loop leaves sample at 1.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample only doubles; for example, 4000x3000 into 1000x1000 goes through 1 and 2 and
		// stops at 4, where 1000x750 fits.
		while (options.outWidth / sample > width || options.outHeight / sample > height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
