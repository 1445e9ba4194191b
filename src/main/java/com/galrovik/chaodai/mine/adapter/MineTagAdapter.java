/*
 * Shows each tag the user found as a row with the tag name and up to three preview images, taken
 * from the first three entries of its image list. Unused slots become INVISIBLE rather than GONE,
 * so the row keeps room for all three slots. Tapping any of the three image views opens
 * TagActivity with the same lab_id. The Holder2 stored in the view tag lets recycled rows skip
 * view lookups.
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
import com.galrovik.chaodai.base.HotLabelDetail;
import com.galrovik.chaodai.base.HotLabelImage;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/** 我发现的标签适配器
 *
 */
public class MineTagAdapter extends CommonAdapter<HotLabelDetail>{

	public MineTagAdapter(Context context, List<HotLabelDetail> list) {
		super(context, list);
	}
	
	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	public static class Holder2{
		@ViewInject(R.id.mine_tag_a_title) private TextView mine_tag_a_title;
		@ViewInject(R.id.mine_tag_a_img1) private ImageView mine_tag_a_img1;
		@ViewInject(R.id.mine_tag_a_img2) private ImageView mine_tag_a_img2;
		@ViewInject(R.id.mine_tag_a_img3) private ImageView mine_tag_a_img3;
	}
	
	@Override
	public View getConvertView(final int position, View convertView, ViewGroup parent) {
		Holder2 holder = null;
		if(convertView == null){
			holder = new Holder2();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_tag_adapter, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder2) convertView.getTag();
		}
		
		// Final so the click listeners below capture this entry at bind time.
		final HotLabelDetail hotLabelImage = list.get(position);
		
		holder.mine_tag_a_title.setText(hotLabelImage.getLab_name()+"");
		List<HotLabelImage> image = hotLabelImage.getImage();
		// Example with two images: slots 1 and 2 load images 0 and 1, and slot 3 becomes
		// INVISIBLE; with five images, only the first three are used.
		if(image != null && !image.isEmpty()){
			loadImge(UrlPath.findImg + image.get(0).getPath1(),holder.mine_tag_a_img1);
			holder.mine_tag_a_img1.setVisibility(View.VISIBLE);
			loadImge(UrlPath.findImg + image.get(0).getPath1(),holder.mine_tag_a_img1);
			
			// Each extra slot is set VISIBLE before loading because a recycled row may have hidden
			// it for a shorter image list.
			if(image.size() > 1){
				holder.mine_tag_a_img2.setVisibility(View.VISIBLE);
				loadImge(UrlPath.findImg + image.get(1).getPath1(),holder.mine_tag_a_img2);
				if(image.size() > 2){
					holder.mine_tag_a_img3.setVisibility(View.VISIBLE);
					loadImge(UrlPath.findImg + image.get(2).getPath1(),holder.mine_tag_a_img3);
				}else{
					holder.mine_tag_a_img3.setVisibility(View.INVISIBLE);
				}
			}else{// <=1
				holder.mine_tag_a_img2.setVisibility(View.INVISIBLE);
				holder.mine_tag_a_img3.setVisibility(View.INVISIBLE);
			}
		}else{
			// With no images, the pending load on slot 1 is cancelled and its drawable cleared, so
			// a picture from the row this view last showed does not appear; slot 1 stays VISIBLE
			// as an empty box.
			ImageLoader.getInstance().cancelDisplayTask(holder.mine_tag_a_img1);
			holder.mine_tag_a_img1.setImageDrawable(null);
			holder.mine_tag_a_img1.setVisibility(View.VISIBLE);
			holder.mine_tag_a_img2.setVisibility(View.INVISIBLE);
			holder.mine_tag_a_img3.setVisibility(View.INVISIBLE);
		}
		
		
		holder.mine_tag_a_img1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TagActivity.class);
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}
		});
		
		holder.mine_tag_a_img2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TagActivity.class);
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}
		});
		
		holder.mine_tag_a_img3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TagActivity.class);
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Replaces the backing list and returns it; rows bound afterwards read the new list.
	 */
	public List<HotLabelDetail> bindData(List<HotLabelDetail> list){
		this.list = list;
		return list;
	}
	/**
	 * Every slot uses img_default_ver as its placeholder through getOptions.
	 */
	private void loadImge(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(R.drawable.img_default_ver), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
		});
	}

}
