package com.galrovik.chaodai.camera.util;

import android.graphics.Paint;

/**
 * Text measuring for placing photo tags.
 */
public class NormalUtils {

	/**
	 * Width in px of text drawn at textSize px.
	 */
	public static float GetTextWidth(String text, float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return paint.measureText(text);
	}

}
