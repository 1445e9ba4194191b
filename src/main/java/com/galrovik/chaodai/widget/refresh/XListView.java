package com.galrovik.chaodai.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.OverScroller;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.widget.ItemColumns;

import java.util.ArrayList;

/**
 * 瀑布流列表: shows the adapter's items in columns (plaColumnNumber, two by default), each item going
 * to the column that ends highest, under the header views. Pulled down past its top it refreshes
 * (IXListViewListener.onRefresh, until stopRefresh); with setPullLoadEnable(true) it shows a footer,
 * and pulled up past its end, or by a tap on the footer, it loads more (onLoadMore, until
 * stopLoadMore).
 * <p>Positions count the list's own refresh header as 0, then the added header views, then the
 * adapter's items.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int SCROLL_DURATION = 400;
	/** How far (dp) the list must be pulled past its end to load more. */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};
	private IXListViewListener mListViewListener;

	private final LinearLayout mHeaderView;
	private final TextView mHeaderText;
	private final ProgressBar mHeaderProgress;
	private int mHeaderState = -1;
	private final ArrayList<View> mHeaderViews = new ArrayList<View>();
	/** The item views and where onMeasure puts each child, by child index (= position). */
	private final ItemColumns mItems = new ItemColumns();
	private final LinearLayout mFooterView;
	private final TextView mFooterText;
	private final ProgressBar mFooterProgress;
	private int mFooterState = -1;

	private boolean mPullRefreshing = false;
	private boolean mPullLoadEnable = false;
	private boolean mPullLoading = false;

	private final int mColumnNumber;
	private final int mLandscapeColumnNumber;
	private final int mColumnPaddingLeft;
	private final int mColumnPaddingRight;
	private int mContentHeight;

	private final OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	private final int mPullLoadDelta;
	private float mDownY;
	private float mLastY;
	private boolean mIsBeingDragged = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		mColumnNumber = a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, 2);
		mLandscapeColumnNumber = a.getInt(R.styleable.PinterestLikeAdapterView_plaLandscapeColumnNumber,
				mColumnNumber);
		mColumnPaddingLeft = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingLeft, 0);
		mColumnPaddingRight = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingRight, 0);
		a.recycle();

		mScroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		float density = getResources().getDisplayMetrics().density;
		mPullLoadDelta = (int) (PULL_LOAD_MORE_DELTA * density);

		mHeaderView = newStateView(context, (int) (60 * density));
		mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
		mHeaderText = (TextView) mHeaderView.getChildAt(1);
		setHeaderState(STATE_NORMAL);
		mFooterView = newStateView(context, (int) (50 * density));
		mFooterProgress = (ProgressBar) mFooterView.getChildAt(0);
		mFooterText = (TextView) mFooterView.getChildAt(1);
		setFooterState(STATE_NORMAL);
		mFooterView.setVisibility(GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		fillViews();
	}

	/** A row with a spinner and a line of text, for the refresh header and the load-more footer. */
	private static LinearLayout newStateView(Context context, int height) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER);
		view.setMinimumHeight(height);
		view.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setPadding(height / 6, 0, 0, 0);
		view.addView(text);
		return view;
	}

	private void setHeaderState(int state) {
		if (state == mHeaderState) {
			return;
		}
		mHeaderState = state;
		mHeaderProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		mHeaderText.setText(state == STATE_LOADING ? R.string.pull_to_refresh_refreshing_label
				: state == STATE_READY ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
	}

	private void setFooterState(int state) {
		if (state == mFooterState) {
			return;
		}
		mFooterState = state;
		mFooterProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		mFooterText.setText(state == STATE_LOADING ? R.string.pull_to_refresh_refreshing_label
				: state == STATE_READY ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** Shows or hides the load-more footer; loading more works only while it is shown. */
	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Ends the refresh that pulling down started: the header slides away. */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			if (!mIsBeingDragged) {
				springBack();
			}
		}
	}

	/** Ends the loading of more items: the footer shows its hint again. */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mPullLoadEnable || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	public void addHeaderView(View v) {
		mHeaderViews.add(v);
		fillViews();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mItems.clearItems();
		mScroller.abortAnimation();
		scrollTo(0, 0);
		fillViews();
	}

	/** The adapter's item at this position; the headers before the items have none. */
	@Override
	public Object getItemAtPosition(int position) {
		return super.getItemAtPosition(position - 1 - mHeaderViews.size());
	}

	/**
	 * Puts the children in position order: refresh header, header views, one view per item (the
	 * views of the last fill are handed back to the adapter to reuse), footer.
	 */
	private void fillViews() {
		removeAllViewsInLayout();
		addChild(mHeaderView);
		for (View header : mHeaderViews) {
			addChild(header);
		}
		for (View child : mItems.fillItems(mAdapter, this)) {
			addChild(child);
		}
		addChild(mFooterView);
		requestLayout();
		invalidate();
	}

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
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		int columns = ItemColumns.getColumnCount(this, mColumnNumber, mLandscapeColumnNumber);
		int columnWidth = Math.max(0, innerWidth - mColumnPaddingLeft - mColumnPaddingRight) / columns;
		int count = getChildCount();
		mItems.setChildCount(count);
		int firstItem = 1 + mHeaderViews.size();
		int footer = count - 1;

		// the refresh header sits above the content and shows when the list is pulled down
		ItemColumns.measure(mHeaderView, innerWidth);
		mItems.place(0, getPaddingLeft(), getPaddingTop() - mHeaderView.getMeasuredHeight());
		int y = getPaddingTop();
		for (int i = 1; i < firstItem; i++) {
			y = mItems.placeRow(this, i, getPaddingLeft(), y, innerWidth);
		}
		// the columns sit side by side, with no space between them
		y = mItems.placeColumns(this, firstItem, footer, columns, getPaddingLeft() + mColumnPaddingLeft,
				columnWidth, 0, y);
		y = mItems.placeRow(this, footer, getPaddingLeft(), y, innerWidth);
		mContentHeight = y + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(mContentHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mItems.layout(this);
		if (!mIsBeingDragged && mScroller.isFinished()) {
			int scrollY = clampScrollY(getScrollY());
			if (scrollY != getScrollY()) {
				scrollTo(0, scrollY);
			}
		}
	}

	private int getMinScrollY() {
		return mPullRefreshing ? -mHeaderView.getHeight() : 0;
	}

	private int getMaxScrollY() {
		return Math.max(0, mContentHeight - getHeight());
	}

	private int clampScrollY(int scrollY) {
		return Math.max(getMinScrollY(), Math.min(getMaxScrollY(), scrollY));
	}

	private void springBack() {
		int scrollY = getScrollY();
		mScroller.startScroll(0, scrollY, 0, clampScrollY(scrollY) - scrollY, SCROLL_DURATION);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	private void startDrag(float y) {
		mIsBeingDragged = true;
		mLastY = y;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			// a touch during a fling stops it and goes on scrolling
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
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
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
				int delta = (int) (mLastY - y);
				mLastY = y;
				int scrollY = getScrollY();
				if (scrollY < getMinScrollY() || scrollY > getMaxScrollY()) {
					// past either end the list follows the finger by half
					delta /= 2;
				}
				scrollTo(0, scrollY + delta);
				updatePullStates();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				release((int) mVelocityTracker.getYVelocity());
			} else {
				performTap(ev);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				release(0);
			}
			endTouch();
			break;
		}
		return true;
	}

	private void endTouch() {
		mIsBeingDragged = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** Header and footer tell whether letting go now will refresh or load more. */
	private void updatePullStates() {
		int scrollY = getScrollY();
		if (!mPullRefreshing) {
			setHeaderState(-scrollY > mHeaderView.getHeight() ? STATE_READY : STATE_NORMAL);
		}
		if (mPullLoadEnable && !mPullLoading) {
			setFooterState(scrollY - getMaxScrollY() > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
		}
	}

	private void release(int velocityY) {
		int scrollY = getScrollY();
		if (!mPullRefreshing && -scrollY > mHeaderView.getHeight()) {
			startRefresh();
		} else if (mPullLoadEnable && !mPullLoading && scrollY - getMaxScrollY() > mPullLoadDelta) {
			startLoadMore();
		} else {
			updatePullStates();
		}
		if (scrollY < getMinScrollY() || scrollY > getMaxScrollY()) {
			springBack();
		} else if (Math.abs(velocityY) > mMinimumVelocity) {
			mScroller.fling(0, scrollY, 0, -velocityY, 0, 0, getMinScrollY(), getMaxScrollY());
			postInvalidateOnAnimation();
		}
	}

	/** A tap on a header view or an item that did not take the tap itself is an item click. */
	private void performTap(MotionEvent ev) {
		int x = (int) ev.getX() + getScrollX();
		int y = (int) ev.getY() + getScrollY();
		int firstItem = 1 + mHeaderViews.size();
		for (int i = 1; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
					&& y >= child.getTop() && y < child.getBottom()) {
				long id = i >= firstItem ? mAdapter.getItemId(i - firstItem) : -1;
				performItemClick(child, i, id);
				return;
			}
		}
	}
}
