/*
 * Fills each row of a blocked-user list with an avatar, a name and an on/off switch image. Tapping
 * the switch flips that row's uid in sflh, redraws the image and posts the current user's uid and
 * the row's uid to UrlPath.mineAddcBlack; both directions post the same two values. Tapping the
 * avatar opens MineOthersActivity for that row's uid. sflh lives in the adapter, so the switch
 * state outlives recycled row views and is read back on every bind.
 */
package com.galrovik.chaodai.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListAdapter extends CommonAdapter<User> {
	/**
	 * The uids of the rows whose switch is off (unblocked). Each tap flips its own row only.
	 */
	private Set<String> sflh = new HashSet<String>();
	/**
	 * The current user's id, posted as "uid"; only the three-argument constructor sets it, so the
	 * two-argument one leaves it null.
	 */
	private String uid;

	public BlackListAdapter(Context context, List<User> list) {
		super(context, list);
	}
	public BlackListAdapter(Context context, List<User> list,String uid) {
		super(context, list);
		this.uid = uid;
	}
	@Override
	public View getConvertView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.black_list_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The avatar URL is UrlPath.findHead followed by the stored image name.
		loadImge(UrlPath.findHead+ list.get(position).getUser_image(),holder.bl_adapter_logo);
		// Appending "" turns a null name into the text "null" rather than passing null.
		holder.bl_adapter_name.setText(list.get(position).getUser_name()+"");
		final Holder clickHolder=holder;
		final String buid = list.get(position).getUid();
		// Redrawn from sflh on every bind because the view may be recycled from another row; a
		// view last showing uid "3" as off shows on when bound to uid "7" that is not in the set.
		holder.bl_adapter_switch.setBackground(mContext.getResources().getDrawable(sflh.contains(buid) ? R.drawable.img_switch_off : R.drawable.img_switch_on));
		holder.bl_adapter_switch.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Set.add returns false when the uid is already present, which picks the
				// direction: the first tap adds it and shows off, the second removes it and shows
				// on.
				if(sflh.add(buid)){
					clickHolder.bl_adapter_switch.setBackground(mContext.getResources().getDrawable(R.drawable.img_switch_off));
				}else{
					sflh.remove(buid);
					clickHolder.bl_adapter_switch.setBackground(mContext.getResources().getDrawable(R.drawable.img_switch_on));
				}
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				params.addBodyParameter("buid", list.get(position).getUid());
				find_attent(params, UrlPath.mineAddcBlack);
			}
		});
		holder.bl_adapter_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);
				intent.putExtra("uid", list.get(position).getUid());
				mContext.startActivity(intent);
			}
		});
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
	/**
	 * Only swaps the list reference and returns it; this method makes no notify call, so
	 * refreshing the view is left to the caller.
	 */
	public List<User> bindData(List<User> list) {
		this.list = list;
		return list;
	}
	public class Holder {
		@ViewInject(R.id.bl_adapter_logo)
		private CircleImageView bl_adapter_logo;
		@ViewInject(R.id.bl_adapter_name)
		private TextView bl_adapter_name;
		@ViewInject(R.id.bl_adapter_switch)
		private ImageView bl_adapter_switch;
	}
	/**
	 * The switch image is flipped before this request and neither callback touches it, so it keeps
	 * the new state whatever the server answers.
	 */
	private void find_attent(RequestParams params,String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// A body that is not JSON or lacks "status" throws JSONException,
							// which is only printed.
							jsonObject.getString("status").equals("1");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
