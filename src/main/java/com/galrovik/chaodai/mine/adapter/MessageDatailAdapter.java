/*
 * Binds each Praise in the list to a message row showing who acted, whether the row is a like or a
 * comment, the sender's head image, either a picture or a topic title, and a relative time. The
 * like or comment choice is fixed once by the type passed to the constructor. Rows reuse inflated
 * views through the Holder kept in the view tag, so values left by an earlier row stay unless this
 * bind overwrites them. Tapping the head opens MineOthersActivity for that user, and tapping the
 * picture opens BeautyDetailActivity for that image.
 */
package com.galrovik.chaodai.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Praise;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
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

/** 消息适配。
 *
 */
public class MessageDatailAdapter  extends CommonAdapter<Praise>{
	/**
	 * Set once per adapter: "1" labels every row as a like, and any other value labels it as a
	 * comment.
	 */
	private String type;
	public MessageDatailAdapter(Context context, List<Praise> list, String type) {
		super(context, list);
		this.type = type;
	}
	
	public MessageDatailAdapter(Context context, List<Praise> list) {
		super(context, list);
	}
	public class Holder{
		@ViewInject(R.id.message_detail_head) private CircleImageView message_detail_head;
		@ViewInject(R.id.message_detail_name) private TextView message_detail_name;
		@ViewInject(R.id.message_detail_pl) private TextView message_detail_pl;
		@ViewInject(R.id.message_detail_titlename) private TextView message_detail_titlename;
		@ViewInject(R.id.message_detail_pictrue) private ImageView message_detail_pictrue;
		@ViewInject(R.id.message_detail_time) private TextView message_detail_time;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getConvertView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		
		// A new row is inflated only when the list has no view to recycle; otherwise the Holder
		// stored by setTag on first inflate is read back.
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.message_detail_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		//用户名
		holder.message_detail_name.setText(list.get(position).getUser_name() + "");
		if(type.equals("1")){
			holder.message_detail_pl.setText("赞了你");
		}else{
			holder.message_detail_pl.setText("评论了你");
		}
		//用户头像
		if(list.get(position).getUser_image() != null && !TextUtils.isEmpty(list.get(position).getUser_image())){
			loadImge(UrlPath.findHead + list.get(position).getUser_image(),holder.message_detail_head, R.drawable.img_defalut_head);
		}else{
			holder.message_detail_head.setBackgroundResource(R.drawable.img_defalut_head);
			// Cancelling the display task stops a load started for an earlier row on this recycled
			// view from replacing the default head after it is set.
			ImageLoader.getInstance().cancelDisplayTask(holder.message_detail_head);
			holder.message_detail_head.setImageResource(R.drawable.img_defalut_head);
		}
		//判断是图片还是主题
		String ztype = list.get(position).getZtype();
		// "image" shows the picture and hides the title, and "topic" does the opposite; both
		// setVisibility calls are needed because a recycled row may come from the other kind.
		if(ztype.equals("image")){
			//设置图片
			holder.message_detail_pictrue.setVisibility(View.VISIBLE);
			holder.message_detail_titlename.setVisibility(View.GONE);
			loadImge(UrlPath.findImg + list.get(position).getPath1(),holder.message_detail_pictrue, R.drawable.img_default_ver);
		}else if(ztype.equals("topic")){
			holder.message_detail_pictrue.setVisibility(View.GONE);
			holder.message_detail_titlename.setVisibility(View.VISIBLE);
			holder.message_detail_titlename.setText(list.get(position).getTitle() + "");
		}
		//时间
		String time = list.get(position).getC_time();
		// A null c_time reads "刚刚". A time that compareTime cannot read shows no text, so one
		// bad time string does not stop the row from binding.
		if(time == null){
			holder.message_detail_time.setText("刚刚");
		}else{
			try {
				holder.message_detail_time.setText(StringUtils.compareTime(time)+"");
			} catch (Exception e) {
				holder.message_detail_time.setText("");
			}
		}
		//点击头像
		holder.message_detail_head.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);
				intent.putExtra("uid", list.get(position).getUser_id());
				mContext.startActivity(intent);
			}
		});
		
		holder.message_detail_pictrue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, BeautyDetailActivity.class);
				intent.putExtra("id", list.get(position).getImage_id());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Replaces the list the rows read from and returns the same reference.
	 */
	public List<Praise> bindData(List<Praise> list){
		this.list = list;
		return list;
	}

	/**
	 * img_id is the placeholder handed to getOptions; the listener only forwards to the base class
	 * and adds no behaviour.
	 */
	private void loadImge(String url, ImageView imageView,int img_id) {
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(img_id), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
		});
	}

}
