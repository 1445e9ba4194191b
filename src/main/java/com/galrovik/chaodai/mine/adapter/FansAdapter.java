/*
 * Fills each row of a fans or follow list with an HTML-rendered name, an avatar and a follow
 * button image. The button image comes from the row's gz value: "2" shows the followed image and
 * any other value the not-followed one. A tap flips gz between "2" and "3" on the User object,
 * swaps the image and posts the current user's id and the row's uid to UrlPath.guanzhu; the reply
 * does not change the row. The adapter-wide sfgz hides the button on every row when it is "2".
 */
package com.galrovik.chaodai.mine.adapter;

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
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.ButtonUtils;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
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

public class FansAdapter extends CommonAdapter<User> {
	/**
	 * Button visibility for all rows: "2" hides it, while null, empty or any other value shows it.
	 */
	private String sfgz;
	/**
	 * The current user's id from the "id" preference, posted as user_id; the two-argument
	 * constructor leaves it null.
	 */
	private String uid;
	private String type = "1";

	public FansAdapter(Context context, List<User> list) {
		super(context, list);
	}
	public FansAdapter(Context context, List<User> list,String type,String sfgz) {
		super(context, list);
		this.type = type;
		this.uid = PreferenceUtils.getPrefString(mContext, "id", "");
		this.sfgz = sfgz;
	}
	@SuppressLint("NewApi")
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fans_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The listeners capture this User, and setGz changes the model itself, so a re-bound row
		// shows the state from the last tap.
		final User user = list.get(position);
		// A null or empty gz is set to "3" here and shows the not-followed image.
		String tpzf = user.getGz();
		if(tpzf ==null || TextUtils.isEmpty(tpzf)){
			// Writing "3" back into the model means the click handler's getGz().equals never runs
			// on null.
			user.setGz("3");
			holder.fans_adapter_attent_text.setBackgroundResource(R.drawable.concerns_s);
		}else{
			// Only the exact string "2" counts as followed; "1" or "3" both draw concerns_s.
			if(tpzf.equals("2")){
				holder.fans_adapter_attent_text.setBackgroundResource(R.drawable.ceoncerned_s);
			}else{
				holder.fans_adapter_attent_text.setBackgroundResource(R.drawable.concerns_s);
			}
		}
		// Html.fromHtml renders markup or entities in the name; a null name becomes "null" first.
		holder.fans_adapter_name.setText(Html.fromHtml(list.get(position).getUser_name()+""));
		String imghead=list.get(position).getUser_image();
		// A null or empty image name skips the network load and shows the default head directly.
		if(TextUtils.isEmpty(imghead)){  
			holder.fans_adapter_account_logo.setImageResource(R.drawable.img_defalut_head);
		}else{
			  loadImge(UrlPath.findHead+imghead,holder.fans_adapter_account_logo);
		}
		final Holder clickHolder = holder;
		holder.fans_adapter_attent_text.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Both branches send the same two ids with no follow or unfollow flag. A tap that
				// isFastDoubleClick reports is ignored and neither flips the image nor sends a
				// request.
				if(ButtonUtils.isFastDoubleClick()){
					return;
				}
				// gz "2" becomes "3" with concerns_s drawn; any other value becomes "2" with
				// ceoncerned_s drawn.
				boolean b = user.getGz().equals("2");
				if(b) { //取关
					clickHolder.fans_adapter_attent_text.setBackgroundResource(R.drawable.concerns_s);
					user.setGz("3");
					// The row's uid goes in as cruid, posted as attention_id, and the current
					// user's id as wduid, posted as user_id.
					gzTask(user.getUid(),uid);
				} else {//关注
					clickHolder.fans_adapter_attent_text.setBackgroundResource(R.drawable.ceoncerned_s);
					user.setGz("2");
					gzTask(user.getUid(),uid);
				}
			}
		});
		holder.fans_adapter_account_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);
				intent.putExtra("uid", user.getUid());
				mContext.startActivity(intent);
			}
		});
		// Set on every bind because a recycled view keeps its last visibility; sfgz is the same
		// for all rows, so all show the button or all hide it.
		if(TextUtils.isEmpty(sfgz)){
			holder.fans_adapter_attent_text.setVisibility(View.VISIBLE);
		}else if(sfgz.equals("2")){
			holder.fans_adapter_attent_text.setVisibility(View.GONE);
		}else {
			holder.fans_adapter_attent_text.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	/**
	 * Only the server is told; neither callback updates gz or the image, so a failed request
	 * leaves the flipped state shown.
	 */
	private void gzTask(String cruid, String wduid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", wduid);
		params.addBodyParameter("attention_id", cruid);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.guanzhu, params,
			new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						jsonObject.getString("status").equals("1");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
				}
		});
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
	
	/**
	 * Swaps the list reference and returns it, with no notify call of its own.
	 */
	public List<User> bindData(List<User> list) {
		this.list = list;
		return list;
	}
	public class Holder {
		@ViewInject(R.id.fans_adapter_account_logo)
		private CircleImageView fans_adapter_account_logo;
		@ViewInject(R.id.fans_adapter_name)
		private TextView fans_adapter_name;
		@ViewInject(R.id.fans_adapter_attent_text)
		private ImageView fans_adapter_attent_text;
	}

	
}
