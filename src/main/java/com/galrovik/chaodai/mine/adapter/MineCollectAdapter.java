/*
 * Shows collected albums as rows with a title and a cover image loaded from the album image path.
 * Each row reuses its inflated view through the Holder stored in the view tag. Tapping the cover
 * opens TipBagsActivity for album class "3" and BeautyActivity for any other class, passing the
 * album id. Nothing opens unless both the id and the class are non-empty.
 */
package com.galrovik.chaodai.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.TipBagsActivity;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/** 我的收藏适配器
 *
 */
public class MineCollectAdapter extends BaseAdapter {

	/**
	 * Held directly rather than through a base adapter; getCount, getItem and getView all read it,
	 * so a list set by bindData is what later binds see.
	 */
	private List<MainEntity> list;
	private Context mContext;
	public class Holder{
		@ViewInject(R.id.album_cadpter_atitle) private TextView album_cadpter_atitle;
		@ViewInject(R.id.album_cadpter_aimg) private ImageView album_cadpter_aimg;
	}
	public MineCollectAdapter(Context context,List<MainEntity> list) {
		this.list = list;
		this.mContext = context;
	}
	public List<MainEntity> bindData(List<MainEntity> list){
		this.list = list;
		return list;
	}
	
	/**
	 * Every cover uses img_default_ver as its placeholder through getOptions.
	 */
	private void loadImge(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(R.drawable.img_default_ver), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
		});
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when items move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.album_class_adapter, null);
			
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		final MainEntity entity = list.get(position);
		
		String title = entity.getName();
		// Titles of at most 18 chars use size 17 and longer ones use size 15, so a 20-char title
		// gets 15; the length counts raw chars, including any HTML markup, before Html.fromHtml
		// parses it.
		if(title.length() <= 18){
			holder.album_cadpter_atitle.setTextSize(17);
			// Concatenating with "" turns the parsed Spanned into a plain String, so the markup is
			// read but its styling is dropped.
			holder.album_cadpter_atitle.setText(""+Html.fromHtml(title));
		}else{
			holder.album_cadpter_atitle.setTextSize(15);
			holder.album_cadpter_atitle.setText(""+Html.fromHtml(title));
		}
		
		loadImge(UrlPath.zj_tp_find+entity.getImg(),holder.album_cadpter_aimg);
		// Stores the entity on the image view; the click listener itself uses the final entity
		// captured above.
		holder.album_cadpter_aimg.setTag(entity);
		
		holder.album_cadpter_aimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String id = entity.getId();
				String albumClass = entity.getAlbum_class();
				// Both the id and the album class must be present; a tap with either one empty
				// does nothing.
				if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(albumClass)){
					if(albumClass.equals("3")){//小贴士
						Intent intent = new Intent(mContext,TipBagsActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}else{//美容
						Intent intent = new Intent(mContext,BeautyActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}
				}
			}
		});
		
		
		return convertView;
	}

}
