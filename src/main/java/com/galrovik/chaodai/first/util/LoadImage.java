package com.galrovik.chaodai.first.util;

import android.widget.ImageView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 加载图片
 */
public class LoadImage {

	// 加头像, with the default head shown while loading or on failure
	public static void loadImgeHead(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head));
	}
}
