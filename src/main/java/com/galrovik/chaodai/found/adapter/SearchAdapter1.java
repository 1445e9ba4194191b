/*
 * Lists users found by a search, reusing the attention row layout with its follow control hidden.
 * Each row shows the user's name, a number in parentheses and an avatar, and tapping the avatar
 * opens that user's profile. Data is CommonAdapter's list, which bindData replaces.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 用户搜索
 */
public class SearchAdapter1 extends CommonAdapter<ImageDetail> {
	public SearchAdapter1(Context context, List<ImageDetail> list) {
		super(context,list);	
	}
	/**
	 * Replaces the list reference without notifying the view.
	 */
	public List<ImageDetail> bindData(List<ImageDetail> list) {
		this.list = list;
		return this.list;
	}
	@Override
	public View getConvertView(int pos, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.atttent_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}	
		final int position=pos;
		// The follow control from the shared layout is hidden on every bind, recycled rows
		// included.
		holder.attent_adapter_attention.setVisibility(View.GONE);
		holder.attent_adapter_name.setText(new StringBuilder().append(list.get(position).getUser_name()).toString());
		// Shown as "(n)"; a null value becomes "(null)".
		holder.attent_adapter_hpnum.setText("("+list.get(position).getHpnum()+")");
		// A null or empty avatar path cancels any load left from the recycled row and shows the
		// default head instead.
		if(list.get(position).getUser_image()!=null&&!TextUtils.isEmpty(list.get(position).getUser_image())){			
			loadImge(UrlPath.findHead+list.get(position).getUser_image(),holder.attent_adapter_account_logo);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.attent_adapter_account_logo);
			holder.attent_adapter_account_logo.setImageResource(R.drawable.img_defalut_head);
		}
		holder.attent_adapter_account_logo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, MineOthersActivity.class);
				// The uid is read from list at tap time, so it follows whatever list bindData has
				// set by then.
				intent.putExtra("uid", list.get(position).getUid());
				mContext.startActivity(intent);
			}});
		return convertView;
	}
	   //加载用户头像
    private void loadImge(String path, ImageView ivHead) {
		// Avatar loads use the default head as their placeholder.
		ImageLoader.getInstance().displayImage(path,ivHead,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head), new SimpleImageLoadingListener(){
					   @Override
		                public void onLoadingComplete(String imageUri, View view,
		                        Bitmap loadedImage) {
		                    super.onLoadingComplete(imageUri, view, loadedImage);
		                }
				});		
	}
	public static class Holder {
		@ViewInject(R.id.attent_adapter_account_logo)
		private CircleImageView attent_adapter_account_logo; 
		@ViewInject(R.id.attent_adapter_name)
		private TextView attent_adapter_name;
		@ViewInject(R.id.attent_adapter_hpnum)
		private TextView attent_adapter_hpnum; 
		@ViewInject(R.id.attent_adapter_attention)
		private RelativeLayout attent_adapter_attention;
	}
}
