/*
 * Shows popular tags, each row giving the tag name and up to three preview images taken from the
 * tag's image list. Data comes from CommonAdapter's list, which bindData replaces, and
 * getConvertView binds one HotLabelDetail per row. Every preview slot, an empty one included,
 * opens the tag's page with the tag's name and id.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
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

public class HotTagAdapter extends CommonAdapter<HotLabelDetail> {
	
	public HotTagAdapter(Context context, List<HotLabelDetail> list) {
		super(context, list);
	}
	
	/**
	 * Swaps in a new list reference and returns it; the view is not notified, so the caller must
	 * do that.
	 */
	public List<HotLabelDetail> bindData(List<HotLabelDetail> list) {
		this.list = list;
		return list;
	}

	public View getConvertView(int pos, View convertView, ViewGroup parent) {
		Holder2 holder ;
		final int position=pos;
		// Reused rows keep their Holder in the view tag; new rows are inflated and injected once.
		if (convertView == null) {
			holder = new Holder2();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_tag_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder2) convertView.getTag();
		}
		final HotLabelDetail hotLabelImage = list.get(position);
		// StringBuilder.append writes the text "null" when the name is missing.
		holder.hot_tag_title.setText(new StringBuilder().append(hotLabelImage.getLab_name()).toString());
		// This local list shadows the adapter's list for the rest of the method.
		final   List<HotLabelImage> list = hotLabelImage.getImage();
		// When the image list is null, the first slot is left empty (it still opens the tag) and the
		// other two are hidden. A non-null list must hold at least one image, because get(0) is
		// read without a size check.
		if(list!=null){
			// Slots beyond the available images are made INVISIBLE rather than GONE, so the row
			// keeps its three-slot layout; for example, two images show img1 and img2 and hide
			// img3.
			holder.hot_tag_img1.setVisibility(View.VISIBLE);
			loadImge(UrlPath.findImg+list.get(0).getPath1(), holder.hot_tag_img1);
			if(list.size()>1){
				holder.hot_tag_img2.setVisibility(View.VISIBLE);
				loadImge(UrlPath.findImg+list.get(1).getPath1(), holder.hot_tag_img2);
				if(list.size()>2){
					holder.hot_tag_img3.setVisibility(View.VISIBLE);
					loadImge(UrlPath.findImg+list.get(2).getPath1(), holder.hot_tag_img3);	
				}else{
					holder.hot_tag_img3.setVisibility(View.INVISIBLE);
				}
			}else{				
				holder.hot_tag_img2.setVisibility(View.INVISIBLE);
				holder.hot_tag_img3.setVisibility(View.INVISIBLE);
			}
		}else{
			// Cancels any load still pending from the row's earlier binding, so a late image
			// cannot land in the cleared slot.
			ImageLoader.getInstance().cancelDisplayTask(holder.hot_tag_img1);
			holder.hot_tag_img1.setImageDrawable(null);
			holder.hot_tag_img1.setVisibility(View.VISIBLE);
			holder.hot_tag_img2.setVisibility(View.INVISIBLE);
			holder.hot_tag_img3.setVisibility(View.INVISIBLE);
		}
		//前往标签馆
		holder.hot_tag_img1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Passes the tag name as "title" and its id as "lab_id"; the three slot listeners
				// do exactly the same thing.
				Intent intent=new Intent(mContext, TagActivity.class);
				intent.putExtra("title", hotLabelImage.getLab_name());
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}});
		holder.hot_tag_img2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, TagActivity.class);
				intent.putExtra("title", hotLabelImage.getLab_name());
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}});
		holder.hot_tag_img3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, TagActivity.class);
				intent.putExtra("title", hotLabelImage.getLab_name());
				intent.putExtra("lab_id", hotLabelImage.getId());
				mContext.startActivity(intent);
			}});
		return convertView;
	}

	/**
	 * Loads a preview from a full URL with the vertical placeholder options.
	 */
	private void loadImge(String path, ImageView ivHead) {
		ImageLoader.getInstance().displayImage(path,ivHead,
				MyApplication.getInstance().getOptions(R.drawable.img_default_ver), new SimpleImageLoadingListener(){
					   @Override
		                public void onLoadingComplete(String imageUri, View view,
		                        Bitmap loadedImage) {
		                    super.onLoadingComplete(imageUri, view, loadedImage);
		                }
				});		
	}

	/**
	 * View references for one row, filled by ViewUtils.inject.
	 */
	public static class Holder2 {
		@ViewInject(R.id.hot_tag_img1)
		private ImageView hot_tag_img1;
		@ViewInject(R.id.hot_tag_img2)
		private ImageView hot_tag_img2;
		@ViewInject(R.id.hot_tag_img3)
		private ImageView hot_tag_img3;
		@ViewInject(R.id.hot_tag_title)
		private TextView hot_tag_title; 
	}

}
