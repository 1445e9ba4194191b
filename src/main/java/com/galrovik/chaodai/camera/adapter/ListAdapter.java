/*
 * Base for BaseAdapter lists that recycle rows: getView inflates a new row only when the list
 * passes no view to reuse and asks the subclass for that row's holder once. On every call it hands
 * the row, its holder, getItem's result and the position to fillView.
 */
package com.galrovik.chaodai.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：子类给出行布局(getItemViewId)、创建行的 ViewHolder(createViewHolder)
 * 并填充数据(fillView)；行布局只加载一次，ViewHolder 存在行的 tag 里。
 */
public abstract class ListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;

	public ListAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public Object getItem(int position) {
		// Always null unless a subclass overrides it, so fillView's item argument is null by
		// default and subclasses must look up their data by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(getItemViewId(), null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		fillView(convertView, getItem(position), holder, position);
		return convertView;
	}

	/** 行布局 */
	protected abstract int getItemViewId();

	/** 找出行里的控件 */
	protected abstract ViewHolder createViewHolder(View root);

	/** 填充一行 */
	protected abstract void fillView(View root, Object item, ViewHolder holder, int position);

	public static class ViewHolder {
	}
}
