package com.galrovik.chaodai.widget.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the picture grids (two to nine pictures) whose height follows its width, so every
 * cell of a grid is a square of the width the row gives it.
 */
public class ImageViewWithHeight extends ImageView {

	public ImageViewWithHeight(Context context) {
		super(context);
	}

	public ImageViewWithHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewWithHeight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		setMeasuredDimension(width, width);
	}
}
