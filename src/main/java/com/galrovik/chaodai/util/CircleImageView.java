/*
 * ImageView that clips its drawing to a circle centred in the view, with a radius of half the
 * smaller side.
 */
package com.galrovik.chaodai.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: the image is drawn inside the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	private Path mPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		mPath.reset();
		// For example, a 200x120 view gets centre (100, 60) and radius 60; the path is rebuilt on
		// every draw, so size changes take effect.
		mPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
