package com.galrovik.chaodai.camera.util;

import android.content.Context;

/**
 * dp to px conversion with the screen's density.
 */
public class DensityUtil {

	/**
	 * Rounds to the nearest pixel; for example 6 dp at density 3 gives 18 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
