/*
 * Adapter for a list of ImageDetail posts kept in a LinkedList: addItemTop replaces its contents,
 * addItemLast appends, and neither notifies the view. getView binds each row's caption, author
 * name and avatar, post image and like state, and attaches listeners. Tapping the avatar or the
 * name opens MineOthersActivity for the poster. Tapping the like area flips the local like state
 * and count, then calls zanTask. A per-binding LastTime checked by isFastDoubleClick requires
 * accepted like taps to be at least three seconds apart, and the like reply is never read.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.CircleImageView;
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

import java.util.LinkedList;
import java.util.List;

/**
 *管家精选adapter
 */
public class BuyerSelectAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The like count is drawn in red when liked and in the txt_color resource otherwise.
	 */
	private int colorRed, colorBlack;
	private LinkedList<ImageDetail> list;
	private String uid;
	/**
	 * Shared by all rows; each tap copies the tapped row's LastTime into it before the check.
	 */
	long last_time = 0;
	/**
	 * uid is the current user, sent as uid in every like request.
	 */
	public BuyerSelectAdapter(Context context, String uid) {
		this.mContext = context;
		this.uid = uid;
		colorRed = Color.RED;
		colorBlack = mContext.getResources().getColor(R.color.txt_color);
		list = new LinkedList<ImageDetail>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold = null;
		if (convertView == null) {
			hold = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hot_customer_adapter, null);
			ViewUtils.inject(hold, convertView);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		// Declared final so every listener below acts on this item.
		final ImageDetail imageDetail = list.get(position);
		String content = imageDetail.getContent();
		// Null or empty content hides the caption with GONE, so it takes no space.
		if (TextUtils.isEmpty(content)) {
			hold.h_c_adapter_titcontent.setVisibility(View.GONE);
		} else {
			hold.h_c_adapter_titcontent.setVisibility(View.VISIBLE);
			hold.h_c_adapter_titcontent.setText(content);
		}
		hold.h_c_adapter_name.setText(""+Html.fromHtml(imageDetail.getUser_name()));
		// A null or empty count is shown as 0.
		String dianzan = imageDetail.getCount();
		if (TextUtils.isEmpty(dianzan) || dianzan.equals("0")) {
			dianzan = "0";
		}
		hold.h_c_adapter_count.setText(String.valueOf(dianzan));
		String dz = imageDetail.getDz();// 3为没点赞，其他为已点赞
		// dz is normalised: null or "3" becomes "3" (not liked) and any other value becomes "2"
		// (liked). The click handler can then call getDz().equals("3") without a null check.
		if (dz == null) {
			hold.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
			hold.h_c_adapter_count.setTextColor(colorBlack);
			imageDetail.setDz("3");
		} else {
			if (dz.equals("3")) {
				hold.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
				hold.h_c_adapter_count.setTextColor(colorBlack);
				imageDetail.setDz("3");
			} else {
				hold.h_c_adapter_zan.setBackgroundResource(R.drawable.like4);
				hold.h_c_adapter_count.setTextColor(colorRed);
				imageDetail.setDz("2");
			}
		}
		// A fresh LastTime is created for each binding, so the three-second limit covers only this
		// binding; a recycled row starts again from 0.
		final LastTime lt = new LastTime();
		final Holder holder1 = hold;
		hold.h_c_adapter_zanlay.setTag(convertView);
		hold.h_c_adapter_zanlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				last_time = lt.getLasttime();
				if (isFastDoubleClick(last_time, lt)) {
					return;
				}
				// An unparsable or missing count is treated as 0.
				int parserzan =0;
				try {
					parserzan = Integer.parseInt(imageDetail.getCount());
				} catch (Exception e) {
					parserzan = 0;
				}
				// 点赞
				if (imageDetail.getDz().equals("3")) {
					// Not liked to liked: a count of "5" becomes 6, with red text, the like4 icon
					// and dz set to "2".
					parserzan++;
					// 红心
					holder1.h_c_adapter_count.setText("" + parserzan);
					holder1.h_c_adapter_count.setTextColor(colorRed);
					imageDetail.setDz("2");
					imageDetail.setCount(parserzan+"");
					holder1.h_c_adapter_zan
							.setBackgroundResource(R.drawable.like4);
					// A click within 3000 ms of the last sent request is ignored, so the count,
					// icon and server stay in step. Like and unlike post to the same endpoint with
					// the same parameters.
					zanTask(uid, imageDetail.getUid(), imageDetail.getId());
				} else {
					// Liked but with a count of 0: the count stays 0 and the row flips to not
					// liked. The stored count is left as it is, and the request is still sent.
					if (parserzan == 0) {
						holder1.h_c_adapter_count.setText("0");
						holder1.h_c_adapter_count.setTextColor(colorBlack);
						holder1.h_c_adapter_zan
								.setBackgroundResource(R.drawable.like3);
						imageDetail.setDz("3");
						zanTask(uid, imageDetail.getUid(), imageDetail.getId());
					} else {
						// Liked to not liked: a count of 5 becomes 4, with black text, the like3
						// icon and dz set to "3".
						parserzan--;
						if (parserzan == 0) {
							holder1.h_c_adapter_count.setText("0");
							holder1.h_c_adapter_count.setTextColor(colorBlack);
						} else {
							holder1.h_c_adapter_count.setText("" + parserzan);
							holder1.h_c_adapter_count.setTextColor(colorBlack);
						}
						holder1.h_c_adapter_zan
								.setBackgroundResource(R.drawable.like3);
						imageDetail.setDz("3");
						imageDetail.setCount(parserzan+"");
						zanTask(uid, imageDetail.getUid(),
								imageDetail.getId());
					}
				}
			}
		});
		// The avatar and the name both open the poster's profile by the poster's uid.
		hold.h_c_adapter_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(mContext, MineOthersActivity.class);
				it.putExtra("uid", imageDetail.getUid());
				mContext.startActivity(it);
			}
		});
		hold.h_c_adapter_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(mContext, MineOthersActivity.class);
				it.putExtra("uid", imageDetail.getUid());
				mContext.startActivity(it);
			}
		});
		// 载入图片
		loadImge(UrlPath.findImg + imageDetail.getPath1(), hold.h_c_adapter_img);
		String imgehead = imageDetail.getUser_image();
		if (TextUtils.isEmpty(imgehead)) {
			hold.h_c_adapter_iv
					.setImageResource(R.drawable.img_defalut_head);
		} else {
			loadImgeHead(UrlPath.findHead + imgehead,
					hold.h_c_adapter_iv);
		}
		return convertView;
	}
	/**
	 * Time of the last accepted like tap for one binding. It starts at 0, so the first tap always
	 * passes.
	 */
	class LastTime{
		private long lasttime;

		public long getLasttime() {
			return lasttime;
		}

		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}
	}
	/**
	 * Returns true, meaning the tap is ignored, when 0 < now - last_time < 3000, and records now
	 * only when the tap is accepted. For example, after a tap accepted at 10000 ms, a tap at 12000
	 * (gap 2000) is ignored and a tap at 13500 (gap 3500) is accepted and becomes the new stamp. A
	 * gap of zero or less is accepted.
	 */
	private boolean isFastDoubleClick(long last_time,LastTime lt) {
		long time = System.currentTimeMillis();  
	    long timeD = time - last_time;  
	    if ( 0 < timeD && timeD < 3000) {  
	        return true;  
	    }  
	    lt.setLasttime(time);
	    return false;  
	}  

	public class Holder {
		@ViewInject(R.id.h_c_adapter_img)
		private ImageView h_c_adapter_img;
		@ViewInject(R.id.h_c_adapter_zan)
		private ImageView h_c_adapter_zan;
		@ViewInject(R.id.h_c_adapter_iv)
		private CircleImageView h_c_adapter_iv;
		@ViewInject(R.id.h_c_adapter_titcontent)
		private TextView h_c_adapter_titcontent;
		@ViewInject(R.id.h_c_adapter_count)
		private TextView h_c_adapter_count;
		@ViewInject(R.id.h_c_adapter_name)
		private TextView h_c_adapter_name;
		@ViewInject(R.id.h_c_adapter_zanlay)
		private RelativeLayout h_c_adapter_zanlay;
	}

	/**
	 * 点赞
	 */
	private void zanTask(String wduid, String crid, String img_id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", wduid);
		params.addBodyParameter("user_id", crid);
		params.addBodyParameter("image_id", img_id);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, UrlPath.dianzan,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}
				});
	}

	/**
	 * 加载图片
	 */
	private void loadImgeHead(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv,
				MyApplication.getInstance()
						.getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	/**
	 * 加载图片
	 */
	private void loadImge(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv,
				MyApplication.getInstance().getOptions(R.drawable.img_default_ver),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Appends a page of items; call notifyDataSetChanged afterwards for the change to show.
	 */
	public void addItemLast(List<ImageDetail> datas) {
		list.addAll(datas);
	}

	/**
	 * Replaces all items with datas, as for a refresh, and also does not notify the view.
	 */
	public void addItemTop(List<ImageDetail> datas) {
		this.list.clear();
		list.addAll(datas);
	}

}
