package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng social's UMImage: the picture of a share, either a drawable resource or an
 * image URL. It only holds what it was given.
 */
public class UMImage {

	public final int resId;
	public final String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resId = 0;
		this.url = url;
	}
}
