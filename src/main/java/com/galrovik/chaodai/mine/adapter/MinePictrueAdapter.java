/*
 * Shows the user's pictures as a list in which each row has an image, an optional count and a date
 * label. A row's label comes from StringUtils.compareNY on its c_time and is shown only when it
 * differs from the previous row's label, so a run of rows with the same label shows it once, on
 * the first row. Tapping the image opens BeautyDetailActivity with the picture's id.
 */
package com.galrovik.chaodai.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/** 我的照片适配器
 *
 */
public class MinePictrueAdapter extends CommonAdapter<Picture>{

	public MinePictrueAdapter(Context context, List<Picture> list) {
		super(context, list);
	}
	
	public class Holder{
		@ViewInject(R.id.mine_pictrue_day) private TextView mine_pictrue_day;
		@ViewInject(R.id.mine_pictrue_num) private TextView mine_pictrue_num;
		@ViewInject(R.id.mine_pictrue_img) private ImageView mine_pictrue_img;
	}
	
	@Override
	public View getConvertView(final int position, View convertView,ViewGroup parent) {
		Holder holder = null;
		
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_pictrue, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Loads with img_default_hor as the placeholder.
		loadImge(UrlPath.findImg + list.get(position).getPath1(),holder.mine_pictrue_img);
		
		String time = list.get(position).getC_time();
		System.out.println();
		try {
			// c_time must be a number string; a parse failure here, or for the previous row's
			// time, lands in the catch and shows "刚刚".
			long t = Long.parseLong(time);
			String nowTime = StringUtils.compareNY(t);
			// Row 0 has no previous row, so it always shows its label.
			if(position == 0){
				holder.mine_pictrue_day.setText(""+nowTime);
			}else{
				String prevTime = list.get(position - 1).getC_time();
				
				long prevT =Long.parseLong(prevTime);
				
				String prev = StringUtils.compareNY(prevT);
				
				// Example: if rows 4 and 5 have times that give the same compareNY label, row 5
				// shows empty text, and the next row with a different label shows its label again.
				if(prev.equals(nowTime)){
					holder.mine_pictrue_day.setText("");
				}else{
					holder.mine_pictrue_day.setText(""+nowTime);
				}
			}
		} catch (Exception e) {
			holder.mine_pictrue_day.setText("刚刚");
		}
		
		
		String num = list.get(position).getImgnum();
		// The count shows only when it is present and not "1": "3" shows 3, while "1" or null
		// hides the view with GONE.
		if(num != null){
			if(!num.equals("1")){
				holder.mine_pictrue_num.setVisibility(View.VISIBLE);
				holder.mine_pictrue_num.setText(num+"");
			}else{
				holder.mine_pictrue_num.setVisibility(View.GONE);
			}
		}else{
			holder.mine_pictrue_num.setVisibility(View.GONE);
		}
		
		holder.mine_pictrue_img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,BeautyDetailActivity.class);
				// Reads the id at tap time from the current list.
				intent.putExtra("id", list.get(position).getId());
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	
	private void loadImge(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
		});
	}
	
}
