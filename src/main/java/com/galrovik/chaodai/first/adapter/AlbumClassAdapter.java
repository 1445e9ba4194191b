/*
 * Binds a list of MainEntity items to rows, each with a title and an image. Rows are reused
 * through a holder kept in the view's tag, which ViewUtils fills from the annotated ids. The text
 * size of the title depends on its length, and the image comes from UrlPath.zj_tp_find plus the
 * entity's image name.
 */
package com.galrovik.chaodai.first.adapter;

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
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class AlbumClassAdapter extends CommonAdapter<MainEntity>{
	public AlbumClassAdapter(Context context, List<MainEntity> list) {
		super(context, list);
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		ImageItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.album_class_adapter , null);
			holder = new ImageItemHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageItemHolder) convertView.getTag();
		}
		String title=list.get(position).getName();
		// The length is taken from the raw string before HTML is parsed, so tags count:
		// "<b>Spring</b>" is 13 characters and gets size 17.
		if(title.length()<=18)
		{
			holder.first_atitle.setTextSize(17);
			// Prepending "" turns the parsed Spanned into a plain String, so tags are removed and
			// any styling is lost.
			holder.first_atitle.setText(""+Html.fromHtml(title));
		}else{
			holder.first_atitle.setTextSize(15);
			holder.first_atitle.setText(""+Html.fromHtml(title));
		}
		loadImge(UrlPath.zj_tp_find+list.get(position).getImg(), holder.imgItem);
		return convertView;
	
	}

	private class ImageItemHolder {
		@ViewInject(R.id.album_cadpter_aimg)
		private ImageView imgItem;
		@ViewInject(R.id.album_cadpter_atitle)
		private TextView first_atitle;
	}
	private void loadImge(String url, ImageView iv) {
		// The listener only calls the parent method, so loading behaves as with the default
		// options, with img_default_hor shown while loading.
		ImageLoader.getInstance().displayImage(url, iv, MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		});
	}
}
