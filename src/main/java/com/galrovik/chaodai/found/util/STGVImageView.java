package com.galrovik.chaodai.found.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Cell picture of the staggered grid. It fills the width of its column and takes the height that
 * keeps the picture's proportions: from mWidth/mHeight when the adapter knows the picture's size,
 * otherwise (both 0) from the drawable it shows.
 */
public class STGVImageView extends ImageView {

	public int mWidth = 0;
	public int mHeight = 0;

	public STGVImageView(Context context) {
		super(context);
	}

	public STGVImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public STGVImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int w = mWidth;
		int h = mHeight;
		Drawable d = getDrawable();
		if ((w <= 0 || h <= 0) && d != null) {
			w = d.getIntrinsicWidth();
			h = d.getIntrinsicHeight();
		}
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || w <= 0 || h <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(width, width * h / w);
	}
}
