package com.galrovik.chaodai.camera.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Puts the chosen watermark on an edited picture.
 */
public class CalculateUtils {

	/**
	 * Returns a copy of src with watermark drawn in its bottom-right corner, padding px in from
	 * both edges. src and watermark are left as they are.
	 */
	public static Bitmap bitmap(Bitmap src, Bitmap watermark, int padding) {
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(src, 0, 0, null);
		cv.drawBitmap(watermark, w - watermark.getWidth() - padding,
				h - watermark.getHeight() - padding, null);
		return newb;
	}

}
