/*
 * Null-tolerant wrapper over Bitmap.recycle, so callers may free a bitmap without checking it
 * first.
 */
package com.zenlara.application;

import android.graphics.Bitmap;

public class BitmapRecycled {

	/**
	 * Frees the bitmap's pixels; null and already recycled bitmaps are left alone.
	 */
	public static void recycled(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
