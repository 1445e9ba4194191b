package com.galrovik.chaodai.widget;

import android.content.res.Configuration;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the two column views (refresh.XListView and staggeredgrid.StaggeredGridView) share: the
 * adapter's item views, kept from one fill to the next for the adapter to reuse, and where each
 * child of the view goes, by child index: a row across the width, or an item in the column that
 * ends highest. The view measures in onMeasure through placeRow / placeColumns and lays its
 * children out in onLayout through layout.
 */
public final class ItemColumns {

	private final ArrayList<View> mItemViews = new ArrayList<View>();
	private final ArrayList<Integer> mItemTypes = new ArrayList<Integer>();
	private int[] mChildLefts = new int[0];
	private int[] mChildTops = new int[0];

	/** Forgets the item views, so that the next fill hands none back to the adapter. */
	public void clearItems() {
		mItemViews.clear();
		mItemTypes.clear();
	}

	public int getItemCount() {
		return mItemViews.size();
	}

	/**
	 * One view per item of the adapter (none without an adapter); the view of the last fill at the
	 * same position is handed back to the adapter to reuse where its view type is the same.
	 */
	public ArrayList<View> fillItems(ListAdapter adapter, ViewGroup parent) {
		ArrayList<View> oldViews = new ArrayList<View>(mItemViews);
		ArrayList<Integer> oldTypes = new ArrayList<Integer>(mItemTypes);
		clearItems();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			int type = adapter.getItemViewType(i);
			View convertView = null;
			if (type >= 0 && i < oldViews.size() && oldTypes.get(i) == type) {
				convertView = oldViews.get(i);
			}
			View child = adapter.getView(i, convertView, parent);
			mItemViews.add(child);
			mItemTypes.add(type);
		}
		return new ArrayList<View>(mItemViews);
	}

	/** The number of columns for the screen's orientation, at least one. */
	public static int getColumnCount(View view, int portrait, int landscape) {
		boolean isLandscape = view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		return Math.max(1, isLandscape ? landscape : portrait);
	}

	/** Makes room for the places of this many children; call before placing them. */
	public void setChildCount(int count) {
		if (mChildTops.length < count) {
			mChildLefts = new int[count];
			mChildTops = new int[count];
		}
	}

	public void place(int index, int left, int top) {
		mChildLefts[index] = left;
		mChildTops[index] = top;
	}

	/**
	 * Puts the child at this index at (left, y), measured as wide as width, and returns the y under
	 * it (y itself when the child is gone).
	 */
	public int placeRow(ViewGroup parent, int index, int left, int y, int width) {
		place(index, left, y);
		View child = parent.getChildAt(index);
		if (child.getVisibility() == View.GONE) {
			return y;
		}
		measure(child, width);
		return y + child.getMeasuredHeight();
	}

	/**
	 * Puts the children from index first up to end in columns columnWidth wide and margin apart, the
	 * first at left, all starting at top: each goes to the column that ends highest, and margin
	 * under it the column goes on. Returns the bottom of the longest column (top at the least).
	 */
	public int placeColumns(ViewGroup parent, int first, int end, int columns, int left, int columnWidth,
			int margin, int top) {
		int[] columnBottoms = new int[columns];
		Arrays.fill(columnBottoms, top);
		for (int i = first; i < end; i++) {
			View child = parent.getChildAt(i);
			int column = 0;
			for (int c = 1; c < columns; c++) {
				if (columnBottoms[c] < columnBottoms[column]) {
					column = c;
				}
			}
			place(i, left + column * (columnWidth + margin), columnBottoms[column]);
			if (child.getVisibility() != View.GONE) {
				measure(child, columnWidth);
				columnBottoms[column] += child.getMeasuredHeight() + margin;
			}
		}
		int y = top;
		for (int bottom : columnBottoms) {
			y = Math.max(y, bottom);
		}
		return y;
	}

	/** Measures the child this wide, and as high as its layout params say or as it likes. */
	public static void measure(View child, int width) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		int heightSpec = params != null && params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height,
				MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	/** Lays each child that is not gone out where it was placed, at its measured size. */
	public void layout(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(mChildLefts[i], mChildTops[i], mChildLefts[i] + child.getMeasuredWidth(),
						mChildTops[i] + child.getMeasuredHeight());
			}
		}
	}
}
