package com.galrovik.chaodai.util.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab indicator of a ViewPager: a line along the bottom, one tab wide, that follows the pages as
 * they scroll.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

	private int mTabCount;
	private int mPosition;
	private float mPositionOffset;
	private Paint mPaint = new Paint();

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/** Number of tabs the width is divided into. */
	public void setCount(int count) {
		mTabCount = count;
		invalidate();
	}

	/** Moves the line to tab position plus positionOffset (0..1) of the next one. */
	public void scroll(int position, float positionOffset) {
		mPosition = position;
		mPositionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mTabCount == 0) {
			return;
		}
		float tabWidth = getWidth() / (float) mTabCount;
		float left = tabWidth * (mPosition + mPositionOffset);
		float y = getHeight() - mPaint.getStrokeWidth() / 2;
		canvas.drawLine(left, y, left + tabWidth, y, mPaint);
	}
}
