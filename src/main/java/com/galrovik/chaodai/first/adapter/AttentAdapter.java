/*
 * Binds User rows that show a name, an avatar and a follow toggle. Tapping the toggle flips the
 * row's gz flag and icon, then posts a follow request through gzTask. A tap within 3 seconds of
 * the last accepted one is ignored. Tapping the avatar opens MineOthersActivity for that user.
 */
package com.galrovik.chaodai.first.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentAdapter extends CommonAdapter<User> {

	public AttentAdapter(Context context, List<User> list) {
		super(context, list);
	}
	private String uid;
	/**
	 * This uid is sent by gzTask as "user_id"; with the two-argument constructor it stays unset.
	 */
	public AttentAdapter(Context context, List<User> list,String uid) {
		super(context, list);
		this.uid = uid;
	}
	
	public static class Holder {
		@ViewInject(R.id.attent_adapter_account_logo)
		private CircleImageView attent_adapter_account_logo;
		@ViewInject(R.id.attent_adapter_attention)
		private RelativeLayout attent_adapter_attention;
		@ViewInject(R.id.attent_adapter_attention_img)
		private ImageView attent_adapter_attention_img;
		@ViewInject(R.id.attent_adapter_name)
		private TextView attent_adapter_name;
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.atttent_adapter,null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final User user = list.get(position);
		holder.attent_adapter_name.setText(""+Html.fromHtml(user.getUser_name()));
		// A gz of "2" shows the followed icon, and any other non-empty value shows the follow
		// icon.
		String tpzf = user.getGz();
		if(tpzf!=null&&!TextUtils.isEmpty(tpzf)){
			if(tpzf.equals("2"))holder.attent_adapter_attention_img.setBackgroundResource(R.drawable.ceoncerned_s);
			else holder.attent_adapter_attention_img.setBackgroundResource(R.drawable.concerns_s);
		}else{
			// A missing gz is stored as "3", so the click handler can compare it with "2" without
			// a null check.
			user.setGz("3");
			holder.attent_adapter_attention_img.setBackgroundResource(R.drawable.concerns_s);
		}
		if (user.getUser_image() == null) {
			// Cancelling first stops a pending load that began for the earlier user of this
			// recycled row from painting over the default head.
			ImageLoader.getInstance().cancelDisplayTask(holder.attent_adapter_account_logo);
			holder.attent_adapter_account_logo.setImageDrawable(null);
			holder.attent_adapter_account_logo.setBackgroundResource(R.drawable.img_defalut_head);
		}else loadImge(UrlPath.findHead+user.getUser_image(), holder.attent_adapter_account_logo);
		// A new LastTime is made each time the row is bound, so rebinding a row resets its
		// 3-second window.
		final LastTime lt = new LastTime();
		holder.attent_adapter_attention_img.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The icon and gz flip, and the request is sent, only when
				// isFastDoubleClick allows the tap.
				last_time = lt.getLasttime();
				if(isFastDoubleClick(last_time,lt)) return;
				if(user.getGz().equals("2")){
					holder.attent_adapter_attention_img.setBackgroundResource(R.drawable.concerns_s);
					user.setGz("3");
					gzTask(user.getUid(),uid);
				}else{
					holder.attent_adapter_attention_img.setBackgroundResource(R.drawable.ceoncerned_s);
					user.setGz("2");
					gzTask(user.getUid(),uid);
				}
			}
		});
		holder.attent_adapter_account_logo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MineOthersActivity.class);
				intent.putExtra("uid", user.getUid());
				mContext.startActivity(intent);
			}
			
		});
		return convertView;
	}
	/**
	 * Shared by all rows, but it only carries the time of the current row's LastTime into
	 * isFastDoubleClick.
	 */
	long last_time = 0;
	class LastTime {
		private long lasttime;
		public long getLasttime() {
			return lasttime;
		}
		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}
	}
	/**
	 * It returns true when under 3000 ms have passed since the last accepted tap. Otherwise it
	 * records the current time and returns false. For example, the first tap sees lasttime 0 and
	 * is accepted at time t; a tap at t+1200 is ignored, and one at t+3500 is accepted.
	 */
	private boolean isFastDoubleClick(long last_time,LastTime lt) {
	    long time = System.currentTimeMillis();
	    long timeD = time - last_time;
	    if (0 < timeD && timeD < 3000) {
	        return true;
	    }else{
	    	lt.setLasttime(time);
	    }
	    return false;
	}
	/**
	 * 关注
	 */
	private void gzTask(String cruid,String wduid) {
		// The row's user goes in as "attention_id" and the adapter's uid as "user_id"; the same
		// request is sent both to follow and to unfollow.
		RequestParams params = new RequestParams();
		String url = UrlPath.guanzhu;
		params.addBodyParameter("user_id", wduid);
		params.addBodyParameter("attention_id", cruid);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// The status comparison result is discarded, so the icon and gz already
					// changed in the click handler stay as they are whatever the server replies.
					new JSONObject(responseInfo.result).getString("status").equals("1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A failed request is ignored and the toggled icon is not reverted.
			@Override
			public void onFailure(HttpException e, String msg) {
			}
		});
	}
	private void loadImge(String url, ImageView iv) {
		// Uses img_defalut_head as the placeholder; the listener adds nothing beyond the parent
		// method.
		ImageLoader.getInstance().displayImage(url, iv, MyApplication.getInstance().getOptions(R.drawable.img_defalut_head), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		});
	}
}
