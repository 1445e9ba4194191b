/*
 * Lists tags found by a search, one row per HotLabel, showing its name and its image count
 * followed by " 张图片". Rows are recycled through the Holder stored in each view's tag, and bindData
 * replaces the list reference.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.HotLabel;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 标签搜索
 */
public class SearchAdapter2 extends CommonAdapter<HotLabel> {
	public SearchAdapter2(Context context, List<HotLabel> listgroups) {
		super(context,listgroups);
	}
	public List<HotLabel> bindData(List<HotLabel> list) {
		this.list = list;
		return this.list;
	}

	@Override
	public View getConvertView(int pos, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_adapter2, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}	
		final int position=pos;	
		// Concatenation with "" turns a null name or count into the text "null".
		holder.search_a_text1.setText(""+list.get(position).getLab_name());
		holder.search_a_text2.setText(""+list.get(position).getLab_num()+" 张图片");
		return convertView;
	}
	public static class Holder {
		@ViewInject(R.id.search_a_text1)
		private TextView search_a_text1; 
		@ViewInject(R.id.search_a_text2)
		private TextView search_a_text2;
	}
}
