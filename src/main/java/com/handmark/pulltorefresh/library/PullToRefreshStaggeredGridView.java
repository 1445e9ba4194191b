package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.galrovik.chaodai.widget.staggeredgrid.StaggeredGridView;

/**
 * Pull-to-refresh around the app's own StaggeredGridView (the library has no such class): it can
 * be pulled when the grid is scrolled to its top (or to its end), and hands the adapter and the
 * load-more listener on to the grid.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

	public PullToRefreshStaggeredGridView(Context context) {
		super(context);
	}

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
		StaggeredGridView gridView = new StaggeredGridView(context, attrs);
		gridView.setId(R.id.gridview);
		return gridView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !mRefreshableView.canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !mRefreshableView.canScrollVertically(1);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnLoadmoreListener(StaggeredGridView.OnLoadmoreListener listener) {
		mRefreshableView.setOnLoadmoreListener(listener);
	}
}
