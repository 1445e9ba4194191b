package com.galrovik.chaodai.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of the Pinterest-like adapter views: a ViewGroup that shows the items of an Adapter and
 * reports a tap on one of them to its OnItemClickListener.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ViewGroup {

	/**
	 * Called when an item of the view has been tapped.
	 */
	public interface OnItemClickListener {
		/**
		 * @param parent the view where the tap happened
		 * @param view the tapped item view
		 * @param position position of the view in the list, headers counted
		 * @param id row id of the item
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** Tells the listener, if there is one, that the item at this position was tapped. */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	/** The adapter's item at this position, or null where the adapter has none. */
	public Object getItemAtPosition(int position) {
		T adapter = getAdapter();
		return (adapter == null || position < 0 || position >= adapter.getCount()) ? null : adapter
				.getItem(position);
	}
}
