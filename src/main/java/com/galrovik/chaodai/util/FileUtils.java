package com.galrovik.chaodai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture files.
 */
public class FileUtils {

	/** The picture at path, or null when it cannot be decoded. */
	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
