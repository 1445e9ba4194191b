/*
 * Builds each list row from a MainEntity: a title sized by its length, a thumbnail loaded through
 * ImageLoader, and a marker image that is hidden when the entry's id is already stored in the
 * MySqlHelper table. Each getConvertView call first purges stored rows by the
 * StringUtils.getThirtyDays() cutoff and then re-reads the table, so the marker follows the
 * current contents. onRead records a number, and the row whose position plus two equals it is
 * inserted into the table and has its marker hidden.
 */
package com.galrovik.chaodai.bottom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.db.MySqlHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class FirstAdapter extends CommonAdapter<MainEntity> {
	private MySqlHelper sql = new MySqlHelper(mContext);
	/**
	 * Set only by onRead and compared against position + 2. It is 0 until onRead is called, and no
	 * row matches 0 because position + 2 is at least 2.
	 */
	private int selectID;

	public FirstAdapter(Context mContext, List<MainEntity> mTbList) {
		super(mContext, mTbList);
	}

	@Override
	public View getConvertView(final int position, View convertView,
			ViewGroup parent) {
		ImageItemHolder imageHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.first_adapter, null);
			imageHolder = new ImageItemHolder();
			ViewUtils.inject(imageHolder, convertView);
			convertView.setTag(imageHolder);
		} else {
			imageHolder = (ImageItemHolder) convertView.getTag();
		}

		sql.clearDayData(StringUtils.getThirtyDays());

		List<MainEntity> sql_list = sql.selectImgTbData();
		if (sql_list != null && sql_list.size() != 0) {
			initRead(sql_list, imageHolder.first_new_img,
					list.get(position).getId());
		}

		String title = list.get(position).getName();
		// Titles of up to 18 characters get 17sp text and longer ones get 15sp, so a 20-character
		// title gets 15. Prefixing an empty string turns the Html.fromHtml result into a plain
		// String, which parses the markup but drops its styling.
		if (title.length() <= 18) {
			imageHolder.first_atitle.setTextSize(17);
			imageHolder.first_atitle.setText("" + Html.fromHtml(title));
		} else {
			imageHolder.first_atitle.setTextSize(15);
			imageHolder.first_atitle.setText("" + Html.fromHtml(title));
		}
		loadImge(UrlPath.zj_tp_find + list.get(position).getImg(),
				imageHolder.imgItem);
		// 在新调到详情时插数据
		if (position + 2 == selectID) {

			sql.insertImgTbData(list.get(position).getId(), "1",
					StringUtils.nowDay());
			imageHolder.first_new_img.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ImageItemHolder {

		@ViewInject(R.id.first_new_img)
		private ImageView first_new_img;
		@ViewInject(R.id.first_atitle)
		private TextView first_atitle;
		@ViewInject(R.id.first_aimg)
		private ImageView imgItem;
	}

	// init read state
	private void initRead(List<MainEntity> sql_list, ImageView imageView,
			String mId) {
		// The marker is shown first so a recycled row does not keep an earlier row's hidden state.
		// The loop then hides it if any stored entry has the id mId.
		imageView.setVisibility(View.VISIBLE);
		for (int i = 0; i < sql_list.size(); i++) {
			if (sql_list.get(i).getId().equals(mId)) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	public void onRead(int position) {
		selectID = position;
	}

	/**
	 * 加载小图
	 * 
	 * @param imageView
	 */
	private void loadImge(String urlStr, ImageView imageView) {
		ImageLoader.getInstance().displayImage(urlStr, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						super.onLoadingComplete(arg0, arg1, arg2);
					}
				});
	}

}
