/*
 * Fills each row of a saved-items list with the author's avatar and name, the item title and a
 * relative time from StringUtils.compareTime. Rows reuse inflated views through a ViewHolder kept
 * in the view's tag, and bindData swaps in a new list.
 */
package com.galrovik.chaodai.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 收藏Adapter
 *
 */
public class CollectAdapter extends CommonAdapter<Picture> {
	
	public CollectAdapter(Context context, List<Picture> list) {
		super(context, list);
	}

	/**
	 * Replaces the backing list reference and returns it; no notify call is made here.
	 */
	public List<Picture> bindData(List<Picture> list) {
		this.list = list;
		return list;
	}
	@Override
	public View getConvertView(int position, View convertView,ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.collect_mine_adapter, null);
			// Finds the four @ViewInject views once per inflated layout; recycled views read the
			// holder back from the tag.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Picture picture = list.get(position);
		String time = picture.getC_time();
		// A missing c_time shows "刚刚" ("just now") without calling compareTime.
		if(time == null ){
			holder.topic_c_time.setText("刚刚");
		}else{
			// A time that compareTime cannot read shows no text.
			try {
				holder.topic_c_time.setText(StringUtils.compareTime(time)+"");
			} catch (Exception e) {
				holder.topic_c_time.setText("");
			}
		}
		holder.topic_c_name.setText(picture.getUser_name());
		// Appending "" shows a null title as the text "null".
		holder.topic_c_content.setText(picture.getTitle()+"");
		// The avatar URL is UrlPath.findHead plus the image name, loaded with img_defalut_head as
		// the placeholder options.
		loadImge(UrlPath.findHead + picture.getUser_image(),holder.topic_c_account_logo);
		return convertView;
	}
	private void loadImge(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,MyApplication.getInstance().getOptions(R.drawable.img_defalut_head),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}
	public static class ViewHolder {
		@ViewInject(R.id.topic_c_content)
		private TextView topic_c_content;
		@ViewInject(R.id.topic_c_name)
		private TextView topic_c_name;
		@ViewInject(R.id.topic_c_time)
		private TextView topic_c_time;
		@ViewInject(R.id.topic_c_account_logo)
		private CircleImageView topic_c_account_logo;
	}
	
}
