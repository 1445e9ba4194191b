/*
 * Binds each Album to a grid cell showing its cover picture, title and price, and reuses cells
 * through a Holder kept in the view tag. The cover URL is UrlPath.zj_sptp_find followed by the
 * album's cover1 value, loaded asynchronously by Universal Image Loader.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Album;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 流行潮品宫格：封面、标题、价格。点击由所在页面处理(getItemAtPosition 取 Album)
 */
public class TideProductAdapter extends CommonAdapter<Album> {

	public TideProductAdapter(Context context, List<Album> list) {
		super(context, list);
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tide_product_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Album album = list.get(position);
		// A null title shows as "null" because of the + "" concatenation.
		holder.beauty_title.setText(Html.fromHtml(album.getTitle() + ""));
		// The price is shown as given with only a prefix, so a price of 99 displays as "￥99".
		holder.beauty_prise.setText("￥" + album.getPrice());
		loadImge(UrlPath.zj_sptp_find + album.getCover1(), holder.beauty_img);
		return convertView;
	}

	private void loadImge(String url, ImageView imageView) {
		// Passes img_default_ver to the application's display options. The call returns before the
		// image arrives.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_ver));
	}

	public class Holder {
		@ViewInject(R.id.beauty_img)
		private ImageView beauty_img;
		@ViewInject(R.id.beauty_title)
		private TextView beauty_title;
		@ViewInject(R.id.beauty_prise)
		private TextView beauty_prise;
	}
}
