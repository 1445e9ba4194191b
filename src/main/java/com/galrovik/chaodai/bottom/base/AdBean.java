/*
 * Holds one ad: its id, a qcover value, an optional drawable resource in imgPath, and the
 * ImageView that displays the ad. An imgPath of -1 means there is no drawable, and FirstTopAdapter
 * then leaves the view's background unchanged.
 */
package com.galrovik.chaodai.bottom.base;

import android.widget.ImageView;

/**
 *  广告Bean
 * 
 *
 */
public class AdBean {
	private String id;
	private String qcover;
	private int imgPath = -1;
	private ImageView mImageView;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQcover() {
		return qcover;
	}

	public void setQcover(String qcover) {
		this.qcover = qcover;
	}

	public int getImgPath() {
		return imgPath;
	}

	public void setImgPath(int imgPath) {
		this.imgPath = imgPath;
	}

	public ImageView getmImageView() {
		return mImageView;
	}

	public void setmImageView(ImageView mImageView) {
		this.mImageView = mImageView;
	}

}
