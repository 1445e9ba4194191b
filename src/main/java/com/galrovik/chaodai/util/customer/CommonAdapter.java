package com.galrovik.chaodai.util.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list and grid adapters: one row per element of list, built by getConvertView.
 * Subclasses may replace list and then call notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> list;

	public CommonAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * The element itself, so parent.getItemAtPosition(position) can be cast to T.
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getConvertView(position, convertView, parent);
	}

	public abstract View getConvertView(int position, View convertView, ViewGroup parent);
}
