package com.ixnevio.lexicheshanghu.utils;

import android.graphics.Bitmap;

import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;

/** Pictures as the backend takes them. */
public class ImageUtils {

	/** The bitmap as base64 JPEG text: BaoxianAdd.bitmapToBase64 under the name other screens call. */
	public static String bitmapToString(Bitmap bitmap) {
		return BaoxianAdd.bitmapToBase64(bitmap);
	}
}
