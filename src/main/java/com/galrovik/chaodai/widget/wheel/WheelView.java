/*
 * A vertical LinearLayout that shows three rows, the previous, current and next item, built fresh
 * from the adapter each time the current item changes. The neighbouring rows are faded. On touch
 * up the finger's travel is turned into whole rows to move, or a tap in the top or bottom row
 * moves one item. setCurrentItem clamps the index, rebuilds the rows, then tells each changing
 * listener the old and new index.
 */
package com.galrovik.chaodai.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel picker that OnWheelChangedListener and the wheel adapters are written for (layout
 * wheel_adress). It shows the item before, the current item and the item after; a tap on the
 * upper or lower part, or a drag, turns the wheel by one item per row height and tells the
 * changing listeners.
 */
public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 3;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private float downY;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		currentItem = 0;
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Example: with 5 items, 7 becomes 4 and -2 becomes 0. An unchanged index neither rebuilds
		// nor notifies.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		// Iterates a copy, so a listener may add listeners while being told.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		// Before the first item and after the last item the adapter's empty item fills the row. A
		// null view becomes a blank View, so there are always three rows.
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this)
					: viewAdapter.getEmptyItem(null, this);
			if (item == null) {
				item = new View(getContext());
			}
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			// Height 0 with weight 1 splits the height into three equal rows.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			// Taking the down event is what makes the up event arrive here.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int row = Math.max(1, getHeight() / VISIBLE_ITEMS);
			// Example: height 300 gives a row of 100. A down at 250 and an up at 90 give 160 / 100
			// = 1.6, rounded to 2, so two items later.
			int steps = Math.round((downY - event.getY()) / row);
			if (steps == 0) {
				// Example with row 100: a tap above 100 goes back one, a tap below 200 goes
				// forward one, and a tap in the middle row gives 0 and changes nothing.
				steps = event.getY() < row ? -1 : event.getY() > getHeight() - row ? 1 : 0;
			}
			setCurrentItem(currentItem + steps);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
