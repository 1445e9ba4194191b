/*
 * Binds each BuySelect in the list inherited from CommonAdapter to a buyer_recomm_adapter row.
 * Each row has a title whose text size depends on its length, and an image that opens
 * RecommendListActivity for that item when tapped. Rows are recycled through an ItemHolder stored
 * as the view's tag, and images load asynchronously through the shared ImageLoader.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.BuySelect;
import com.galrovik.chaodai.found.RecommendListActivity;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class BuyerRecommAdapter extends CommonAdapter<BuySelect> {

	public BuyerRecommAdapter(Context mContext, List<BuySelect> list) {
		super(mContext, list);

	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A new row is inflated and its holder injected only once; recycled rows reuse the tagged
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.buyer_recomm_adapter, null);
			holder = new ItemHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// Declared final so the click listener opens the item bound at this position.
		final BuySelect buy = list.get(position);
		String title = buy.getName();
		// Length is measured on the raw string, markup included, so a 20-character title gets size
		// 15. The result of Html.fromHtml is turned into a plain String, so only its text is
		// shown, without styling.
		if (title.length() <= 18) {
			holder.buyer_radpter_atitle.setTextSize(19);
			holder.buyer_radpter_atitle.setText(""+Html.fromHtml(title));
		} else {
			holder.buyer_radpter_atitle.setTextSize(15);
			holder.buyer_radpter_atitle.setText(""+Html.fromHtml(title));
		}
		loadImge(UrlPath.findImg+list.get(position).getImage(), holder.buyer_radpter_aimg);

		holder.buyer_radpter_aimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(mContext, RecommendListActivity.class);
				it.putExtra("id", buy.getId());
				mContext.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * 加载图片
	 */
	private void loadImge(String url, ImageView iv) {
		// Uses img_default_hor as the placeholder through the app's display options; the listener
		// only calls through to the default behaviour.
		ImageLoader.getInstance().displayImage(url, iv,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	private class ItemHolder {
		@ViewInject(R.id.buyer_radpter_aimg)
		private ImageView buyer_radpter_aimg;
		@ViewInject(R.id.buyer_radpter_atitle)
		private TextView buyer_radpter_atitle;
	}
}
