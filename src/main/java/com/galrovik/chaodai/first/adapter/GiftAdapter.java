/*
 * Binds each Gift to a row of the activity page's claim list and shows its content parsed as HTML.
 * Rows are reused: a new row is inflated and its Holder injected once, then kept as the view tag
 * for later binds.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Gift;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 活动页的领取信息列表
 */
public class GiftAdapter extends CommonAdapter<Gift> {

	public GiftAdapter(Context context, List<Gift> list) {
		super(context, list);
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.first_gift, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Gift gift = list.get(position);
		// The + "" turns a null content into the text "null" instead of passing null to
		// Html.fromHtml.
		holder.first_gift_text.setText(Html.fromHtml(gift.getContent() + ""));
		return convertView;
	}

	public class Holder {
		@ViewInject(R.id.first_gift_text)
		private TextView first_gift_text;
	}
}
