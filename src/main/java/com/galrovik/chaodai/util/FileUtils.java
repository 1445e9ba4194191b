package com.galrovik.chaodai.util;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture files and the streams that read them.
 */
public class FileUtils {

	/** The picture at path, or null when it cannot be decoded. */
	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** Closes each stream that is not null; a failure to close is only logged. */
	public static void closeStreams(InputStream... streams) {
		for (InputStream s : streams) {
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
