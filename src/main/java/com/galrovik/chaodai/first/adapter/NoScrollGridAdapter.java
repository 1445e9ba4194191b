/*
 * Renders each CommentTwo as one reply line, "name 回复 target :content". Both names are colored red
 * with spans. The target name is fixed for the adapter and given in the constructor; the
 * one-name-less constructor leaves it null.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.CommentTwo;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NoScrollGridAdapter extends CommonAdapter<CommentTwo> {
	private String name;
	public NoScrollGridAdapter(Context context, List<CommentTwo> list) {
		super(context, list);
		
	}
	public NoScrollGridAdapter(Context context, List<CommentTwo> list,String name) {
		super(context,list);
		this.name = name;
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_content_two, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else {
			holder = (Holder)convertView.getTag();
		}
		// A null name is concatenated as the text "null", which has 4 characters, so its length is
		// taken as 4 to keep the spans aligned.
		String name1 = list.get(position).getUser_name();
		int len1 = 0;
		int len2 = 0;
		if (name1 == null) {
			len1 = 4;
		}else {
			len1 = name1.length();
		}
		if (name == null) {
			len2 = 4;
		}else {
			len2 = name.length();
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(name1+"\r回复\r"+name+"\r:"+list.get(position).getContent());
		ForegroundColorSpan redColor = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan redColor2 = new ForegroundColorSpan(Color.RED);
		builder.setSpan(redColor, 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The separator "\r回复\r" is 4 characters, so the second name starts at 4+len1; for example
		// "Ann" gives the span 7 to 7+len2.
		builder.setSpan(redColor2, 4+len1, 4+len1+len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.group.setText(builder);
		return convertView;
	}
	public class Holder{
		@ViewInject(R.id.comment_content_text4)
		public TextView group;
	}

}
