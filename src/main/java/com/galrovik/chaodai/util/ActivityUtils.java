package com.galrovik.chaodai.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Display size of a loaded picture.
 */
public class ActivityUtils {

	/**
	 * {width, height} for showing bmp in iv: the screen width times scale, and the height that
	 * keeps the bitmap's aspect ratio. For example a 640x480 bitmap on a 1080px-wide screen with
	 * scale 1 gives {1080, 810}.
	 */
	public static float[] getBitmapConfiguration(Bitmap bmp, ImageView iv, float scale) {
		float width = iv.getContext().getResources().getDisplayMetrics().widthPixels * scale;
		float height = width * bmp.getHeight() / bmp.getWidth();
		return new float[] { width, height };
	}
}
