package com.galrovik.chaodai.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose header picture stretches when the list is pulled down past its top, and springs
 * back to its height when the finger lets go.
 */
public class ParallaxListView extends ListView {

	private ImageView mImageView;
	/** Height of the picture at rest, taken by setViewBounds; -1 until then. */
	private int mImageViewHeight = -1;

	public ParallaxListView(Context context) {
		super(context);
	}

	public ParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setParallaxImageView(ImageView imageView) {
		mImageView = imageView;
		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	/** Takes the resting height of the picture; call it once the list has been laid out. */
	public void setViewBounds() {
		if (mImageView != null && mImageViewHeight <= 0 && mImageView.getHeight() > 0) {
			mImageViewHeight = mImageView.getHeight();
		}
	}

	private void setImageHeight(int height) {
		mImageView.getLayoutParams().height = height;
		mImageView.requestLayout();
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// pulling down at the top stretches the picture, up to twice its height
		if (mImageViewHeight > 0 && isTouchEvent && deltaY < 0) {
			int height = Math.min(mImageView.getHeight() - deltaY / 2, mImageViewHeight * 2);
			setImageHeight(height);
			return true;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// scrolling up again while stretched gives the height back first
		if (mImageViewHeight <= 0 || getFirstVisiblePosition() != 0 || getChildCount() == 0) {
			return;
		}
		View header = getChildAt(0);
		if (header.getTop() < 0 && mImageView.getHeight() > mImageViewHeight) {
			setImageHeight(Math.max(mImageView.getHeight() + header.getTop(), mImageViewHeight));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& mImageViewHeight > 0 && mImageView.getHeight() > mImageViewHeight) {
			ValueAnimator back = ValueAnimator.ofInt(mImageView.getHeight(), mImageViewHeight);
			back.setDuration(300);
			back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setImageHeight((Integer) animation.getAnimatedValue());
				}
			});
			back.start();
		}
		return super.onTouchEvent(ev);
	}
}
