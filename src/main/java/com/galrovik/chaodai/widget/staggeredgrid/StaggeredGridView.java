/*
 * Lays out adapter item views in columns plus an optional full-width footer, and scrolls them
 * itself by drag and fling. fillViews rebuilds the children whenever the adapter, the footer or
 * the data changes. onMeasure then places them through ItemColumns and records mContentHeight,
 * which bounds scrolling and the scroll bar. Touch goes from onInterceptTouchEvent and
 * onTouchEvent into scrollToY or the Scroller, and computeScroll feeds the edge glows that draw
 * paints. mLoadingMore is set when the listener is asked for more, and cleared again by setAdapter
 * and by every data change.
 */
package com.galrovik.chaodai.widget.staggeredgrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.widget.ItemColumns;

/**
 * 瀑布流: shows the adapter's items in columns (column_count_portrait / column_count_landscape), each
 * item going to the column that ends highest, item_margin apart and inside the grid_padding*, with
 * the footer view under the longest column. When the user scrolls the footer into sight it asks
 * the OnLoadmoreListener for more, once until the adapter's data changes.
 */
public class StaggeredGridView extends ViewGroup {

	public interface OnLoadmoreListener {
		void onLoadmore();
	}

	private ListAdapter mAdapter;
	/**
	 * Both callbacks clear mLoadingMore, so the listener can be asked again the next time the
	 * footer comes into sight, and then rebuild the children.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mLoadingMore = false;
			fillViews();
		}

		@Override
		public void onInvalidated() {
			mLoadingMore = false;
			fillViews();
		}
	};
	private OnLoadmoreListener mLoadmoreListener;
	/** Set when the listener has been asked for more; cleared when the data changes. */
	private boolean mLoadingMore = false;

	private View mFooterView;
	/** The item views and where onMeasure puts each child, by child index. */
	private final ItemColumns mItems = new ItemColumns();

	private final int mColCountPortrait;
	private final int mColCountLandscape;
	private final int mItemMargin;
	private final int mGridPaddingLeft;
	private final int mGridPaddingRight;
	private final int mGridPaddingTop;
	private final int mGridPaddingBottom;
	/**
	 * Total height from the last onMeasure, paddings included. Until the first measure it is 0, so
	 * getMaxScrollY is 0 and no scrolling is possible.
	 */
	private int mContentHeight;

	private final Scroller mScroller;
	private final EdgeEffect mTopEdge;
	private final EdgeEffect mBottomEdge;
	/**
	 * Obtained on the first touch event of a gesture and recycled by endTouch, so it only holds
	 * the moves of one gesture.
	 */
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	/**
	 * mDownY is where the finger went down and is used for the slop test. mLastY is the previous
	 * move and is used for the scroll delta.
	 */
	private float mDownY;
	private float mLastY;
	/**
	 * Shared by onInterceptTouchEvent and onTouchEvent: once true, the gesture scrolls the grid
	 * instead of reaching the children.
	 */
	private boolean mIsBeingDragged = false;

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
		// Without the attributes, 2 columns in portrait and 3 in landscape.
		mColCountPortrait = a.getInteger(R.styleable.StaggeredGridView_column_count_portrait, 2);
		mColCountLandscape = a.getInteger(R.styleable.StaggeredGridView_column_count_landscape, 3);
		mItemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_item_margin, 0);
		mGridPaddingLeft = a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingLeft, 0);
		mGridPaddingRight = a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingRight, 0);
		mGridPaddingTop = a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingTop, 0);
		mGridPaddingBottom = a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingBottom, 0);
		a.recycle();

		mScroller = new Scroller(context);
		mTopEdge = new EdgeEffect(context);
		mBottomEdge = new EdgeEffect(context);
		// A ViewGroup that will not draw may have draw() skipped by the framework, and then the
		// edge glows painted there would never show.
		setWillNotDraw(false);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnLoadmoreListener(OnLoadmoreListener listener) {
		mLoadmoreListener = listener;
	}

	/** The view shown under the items, across the whole width. */
	public void setFooterView(View footerView) {
		mFooterView = footerView;
		fillViews();
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * A null adapter is accepted. The observer moves from the old adapter to the new one, a
	 * running fling stops and the grid returns to the top before refilling.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mItems.clearItems();
		mLoadingMore = false;
		mScroller.abortAnimation();
		scrollTo(0, 0);
		fillViews();
	}

	/**
	 * Children in order: one view per item (the views of the last fill are handed back to the
	 * adapter to reuse), then the footer.
	 */
	private void fillViews() {
		// Removing and adding "in layout" requests no layout per child, so the single
		// requestLayout and invalidate at the end trigger the new measure and draw.
		removeAllViewsInLayout();
		for (View child : mItems.fillItems(mAdapter, this)) {
			addChild(child);
		}
		if (mFooterView != null) {
			addChild(mFooterView);
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Keeps layout params the child already carries. Otherwise it gets MATCH_PARENT by
	 * WRAP_CONTENT.
	 */
	private void addChild(View child) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = generateDefaultLayoutParams();
		}
		addViewInLayout(child, -1, params, true);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: width 720, no view padding, grid padding 16 on each side, item_margin 8, 2
		// columns gives left 16, innerWidth 688 and columnWidth (688 - 8) / 2 = 340.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columns = ItemColumns.getColumnCount(this, mColCountPortrait, mColCountLandscape);
		int left = getPaddingLeft() + mGridPaddingLeft;
		int innerWidth = Math.max(0, width - left - getPaddingRight() - mGridPaddingRight);
		int columnWidth = Math.max(0, innerWidth - mItemMargin * (columns - 1)) / columns;
		mItems.setChildCount(getChildCount());
		int items = mItems.getItemCount();
		int y = mItems.placeColumns(this, 0, items, columns, left, columnWidth, mItemMargin,
				getPaddingTop() + mGridPaddingTop);
		if (mFooterView != null) {
			// The footer is appended after the item views, so its child index is the item count.
			// It is placed at the y that placeColumns returned, across the whole inner width.
			y = mItems.placeRow(this, items, left, y, innerWidth);
		}
		mContentHeight = y + mGridPaddingBottom + getPaddingBottom();
		// The width is always the spec's size. resolveSize lets an EXACTLY or AT_MOST height spec
		// fix or cap the content height.
		setMeasuredDimension(width, resolveSize(mContentHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mItems.layout(this);
		// When a relayout shrinks the content, a scroll position past the new end is pulled back,
		// but not in the middle of a drag or a fling.
		if (!mIsBeingDragged && mScroller.isFinished() && getScrollY() > getMaxScrollY()) {
			scrollTo(0, getMaxScrollY());
		}
	}

	private int getMaxScrollY() {
		// Example: content 2000 and view 800 give 1200. Content shorter than the view gives 0.
		return Math.max(0, mContentHeight - getHeight());
	}

	@Override
	protected int computeVerticalScrollRange() {
		// At least the view's height, so content that fits shows a full scroll bar.
		return Math.max(mContentHeight, getHeight());
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return getScrollY();
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getHeight();
	}

	/** Scrolls as the user moves the grid, and asks for more once the footer comes into sight. */
	private void scrollToY(int y) {
		scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), y)));
		// With no visible footer the test compares against mContentHeight. After the clamp that
		// can only pass when the content is shorter than the view, e.g. content 500 and view 800
		// give 0 + 800 > 500.
		int footerTop = mFooterView == null || mFooterView.getVisibility() == GONE ? mContentHeight
				: mFooterView.getTop();
		// Only scrolling reaches this check. Example: footer top 1900 and view 800 ask once
		// scrollY passes 1100.
		if (mLoadmoreListener != null && !mLoadingMore && mItems.getItemCount() > 0
				&& getScrollY() + getHeight() > footerTop) {
			// Set before the call, so the listener is not asked again while it runs. A data
			// change, even from inside the listener, clears it.
			mLoadingMore = true;
			mLoadmoreListener.onLoadmore();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			scrollToY(y);
			// The fling runs with unlimited bounds and scrollToY clamps each frame. Reaching an
			// end that the fling's final position also lies on or beyond means it has hit the top
			// or the bottom.
			if ((y <= 0 && mScroller.getFinalY() <= 0
					|| y >= getMaxScrollY() && mScroller.getFinalY() >= getMaxScrollY())
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// the fling ran into an end: the edge glows with the speed it still had
				EdgeEffect edge = y <= 0 ? mTopEdge : mBottomEdge;
				edge.onAbsorb(Math.abs((int) ScrollerCompatIcs.getCurrVelocity(mScroller)));
				mScroller.abortAnimation();
			}
			// Frames keep coming until computeScrollOffset reports the fling finished or it is
			// aborted above.
			postInvalidateOnAnimation();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		boolean more = false;
		if (!mTopEdge.isFinished()) {
			int restore = canvas.save();
			// The canvas is in content coordinates, so shifting by scrollY puts the glow at the
			// visible top.
			canvas.translate(0, getScrollY());
			mTopEdge.setSize(getWidth(), getHeight());
			more |= mTopEdge.draw(canvas);
			canvas.restoreToCount(restore);
		}
		if (!mBottomEdge.isFinished()) {
			int restore = canvas.save();
			// Rotating 180° about (width, 0) and then shifting by -width maps (x, y) to (width -
			// x, scrollY + height - y). The glow is flipped to grow upward from the visible
			// bottom.
			canvas.translate(-getWidth(), getScrollY() + getHeight());
			canvas.rotate(180, getWidth(), 0);
			mBottomEdge.setSize(getWidth(), getHeight());
			more |= mBottomEdge.draw(canvas);
			canvas.restoreToCount(restore);
		}
		// EdgeEffect.draw returns true while its glow still animates, so another frame is
		// requested.
		if (more) {
			postInvalidateOnAnimation();
		}
	}

	private void startDrag(float y) {
		mIsBeingDragged = true;
		// Starting from the y where the slop was crossed keeps the slop distance out of the first
		// scroll delta.
		mLastY = y;
		if (getParent() != null) {
			// Stops a parent, such as a pull-to-refresh wrapper, from taking the gesture once the
			// grid scrolls.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			// A touch during a fling takes the gesture at once and stops the fling. A touch at
			// rest leaves taps to the children until the slop is crossed.
			mIsBeingDragged = !mScroller.isFinished();
			mScroller.abortAnimation();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				startDrag(ev.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		// Returning true takes the rest of the gesture from the children and sends it to
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Also reached when no child took the down event, so the down handling is repeated here.
		// Returning true keeps every later event of the gesture.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = y;
			if (!mScroller.isFinished()) {
				mIsBeingDragged = true;
				mScroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && Math.abs(y - mDownY) > mTouchSlop) {
				startDrag(y);
			}
			if (mIsBeingDragged) {
				// A finger moving up gives a positive delta and scrolls further into the content.
				// Example: 300 then 280 scrolls 20 px down.
				int delta = (int) (mLastY - y);
				mLastY = y;
				scrollToY(getScrollY() + delta);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				// Pixels per second, capped at the system maximum. The finger's velocity is
				// negated because content moves opposite to the finger.
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				int velocityY = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocityY) > mMinimumVelocity) {
					mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					postInvalidateOnAnimation();
				}
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			endTouch();
			break;
		}
		return true;
	}

	/**
	 * Called on both up and cancel, so a tracker never outlives its gesture.
	 */
	private void endTouch() {
		mIsBeingDragged = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
