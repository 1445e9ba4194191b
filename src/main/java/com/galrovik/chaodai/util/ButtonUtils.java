package com.galrovik.chaodai.util;

/**
 * Guard against a second tap that follows the last accepted one too soon.
 */
public class ButtonUtils {

	private static long lastClickTime;

	/** True when less than 500 ms passed since the last accepted tap; otherwise records this tap. */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
