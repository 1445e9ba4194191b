/*
 * Binds each ImageDetail in the list to a recycled row that shows the poster's name and avatar,
 * the image, a like count and a like icon. The like state is kept on the ImageDetail itself as "2"
 * (not liked) or "3" (liked). A click flips that state and the count in place, repaints the row,
 * then posts through zanTask. A LastTime made on each bind holds the last accepted click, and
 * isFastDoubleClick uses it to drop like clicks that come within three seconds of it.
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
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.util.STGVImageView;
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

public class TheyAdapter extends CommonAdapter<ImageDetail> {

	/**
	 * Set from the row's LastTime on each like click and shared by all rows.
	 */
	long last_time = 0;
	private Context context;
	LayoutInflater inflate;
	
	/**
	 * Sent as the "uid" body parameter of every like request; the two-argument constructor leaves
	 * it null.
	 */
	private String uid;
	public TheyAdapter(Context context, List<ImageDetail> list) {
		super(context, list);
		this.context = context;
		inflate=LayoutInflater.from(context);
	}
	
	public TheyAdapter(Context context, List<ImageDetail> list,String uid) {
		super(context, list);
		this.context = context;
		
		inflate=LayoutInflater.from(context);
		
		this.uid=uid;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view carries its Holder in its tag, so each row is inflated and injected only
		// once.
		Holder holder = null;
		if(convertView == null) {

			holder = new Holder();
			convertView=inflate.inflate(R.layout.they_adapter, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
			
		}
		else {
			holder = (Holder) convertView.getTag();
		}
		final ImageDetail imageDetail = list.get(position);
		
		holder.they_adapter_name.setText(imageDetail.getUser_name()+"");//用户名
		
		String head=imageDetail.getUser_image();
		if(TextUtils.isEmpty(head)){
			holder.they_adapter_iv.setImageResource(R.drawable.img_defalut_head);//头像
		}else{
			loadImge(UrlPath.findHead+head, holder.they_adapter_iv);
		}
		
		// Both sizes are cleared on every bind, recycled views included, before this row's image
		// is requested.
		holder.they_adapter_image.mHeight = 0;
		holder.they_adapter_image.mWidth = 0;
		
		ImageLoader.getInstance().displayImage(UrlPath.findImg+imageDetail.getPath1(), holder.they_adapter_image, MyApplication.getInstance().getOptions(R.drawable.img_default_ver), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				
			}
		});
		
		
		// A null, empty or "0" count shows as blank text, so "0" shows nothing and "12" shows 12.
		String count=imageDetail.getCount();
		if(count==null || "".equals(count) || count.equals("0")){
			holder.they_adapter_count.setText("");
		}else{
			holder.they_adapter_count.setText(""+count);
		}
		// Normalises the flag: null or "2" becomes "2" with the empty icon, and any other value
		// becomes "3" with the filled icon, so the click handler only meets these two values.
		String dz=imageDetail.getZambia();
		if(dz==null){
			imageDetail.setZambia("2");//没有赞
			holder.they_adapter_zan.setBackgroundResource(R.drawable.like);
		}else if(dz.equals("2")){//没有赞
			holder.they_adapter_zan.setBackgroundResource(R.drawable.like);
			imageDetail.setZambia("2");//没有赞
		}else{
			holder.they_adapter_zan.setBackgroundResource(R.drawable.like2);
			imageDetail.setZambia("3");//有赞
		}
		
		/**
		 * 上一次点击的时间
		 */
		final LastTime lt = new LastTime();
		final Holder holder1 =holder;

		
		/**
		 * 点赞
		 */
		holder.they_adapter_zanlay.setTag(convertView);
		holder.they_adapter_zanlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// lt starts at 0 on every bind, so the first click gives a huge gap and is
				// accepted; only accepted clicks update its time.
				last_time = lt.getLasttime();
				if(isFastDoubleClick(last_time, lt)){
					return;
				}
				
				// A null or unparsable count leaves this at 0.
				int parserzan = 0;
				
				try {
					parserzan = Integer.parseInt(imageDetail.getCount());
				} catch (Exception e) {
				}
				
				// Not liked: the count goes up by one, so "5" becomes 6, the flag becomes "3" and
				// the filled icon shows before the request is posted.
				if(imageDetail.getZambia().equals("2")){
					parserzan++;
					holder1.they_adapter_count.setText(""+parserzan);
					imageDetail.setZambia("3");//有赞
					imageDetail.setCount(parserzan+"");
					holder1.they_adapter_zan.setBackgroundResource(R.drawable.like2);					

					
					// The same request goes out for liking and unliking, with this adapter's uid,
					// the poster's uid and the image id.
					zanTask(uid, imageDetail.getUid(), imageDetail.getId());
				}else{
					// Liked with a count of 0 or an unparsable count: the count is stored as "0"
					// and shown blank, and the flag returns to "2".
					if(parserzan==0){
						holder1.they_adapter_count.setText("");
						holder1.they_adapter_zan.setBackgroundResource(R.drawable.like);
						imageDetail.setZambia("2");//没有赞
						imageDetail.setCount("0");
						zanTask(uid, imageDetail.getUid(), imageDetail.getId());
					}else{
						// Liked with a positive count: "1" drops to 0 and shows blank, and "4"
						// drops to 3.
						parserzan--;
						if(parserzan==0){
							holder1.they_adapter_count.setText("");
						}else{
							holder1.they_adapter_count.setText(""+parserzan);
						}
						holder1.they_adapter_zan.setBackgroundResource(R.drawable.like);
					
						imageDetail.setZambia("2");//没有赞
						imageDetail.setCount(parserzan+"");
					
						zanTask(uid, imageDetail.getUid(), imageDetail.getId());
					}
					
				}

				
			}
		});
		
		/**
		 * 头像
		 */
		holder.they_adapter_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the poster's profile, with their uid in the "uid" extra.
				Intent intent = new Intent(mContext,MineOthersActivity.class);
				intent.putExtra("uid", imageDetail.getUid());
				context.startActivity(intent);
			}
		});
		
		/**
		 * 图片
		 */
		holder.they_adapter_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the image detail, with its id in the "id" extra.
				Intent intent = new Intent(mContext,BeautyDetailActivity.class);
				intent.putExtra("id", imageDetail.getId());
				mContext.startActivity(intent);
			}
		});
				
		return convertView;
	}
	
	public static class Holder{
		@ViewInject(R.id.they_adapter_iv)
		private CircleImageView they_adapter_iv;
		
		@ViewInject(R.id.they_adapter_name)
		private TextView they_adapter_name;
		
		@ViewInject(R.id.they_adapter_image)
		private STGVImageView they_adapter_image;
		
		@ViewInject(R.id.they_adapter_count)
		private TextView they_adapter_count;
		
		@ViewInject(R.id.they_adapter_zan)
		private ImageView they_adapter_zan;
		
		@ViewInject(R.id.they_adapter_zanlay)
		private RelativeLayout they_adapter_zanlay;
	}
	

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
	 * A click counts as a double click when it comes more than 0 and under 3000 ms after
	 * lastClickTime. A click 1500 ms later returns true and stores nothing. A click 3000 ms or
	 * more later, or one where the clock went back, stores the current time in lt and returns
	 * false.
	 */
	private boolean isFastDoubleClick(long lastClickTime,LastTime lt) {
        long time = System.currentTimeMillis();   
        boolean flag = false;
        long timeD = time - lastClickTime;   
        if (0 < timeD && timeD < 3000) {   
        	flag = true;
        } else {
        	lt.setLasttime(time);
        	flag = false;
		}
        return flag;   
    }

	/**
	 * 点赞 
	 */
	private void zanTask(String wduid,String crid,String img_id) {
		// Posts the three ids to the like endpoint; the row was already repainted by the click,
		// and neither callback changes it.
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("uid", wduid);
		params.addBodyParameter("user_id", crid);
		params.addBodyParameter("image_id", img_id);
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				UrlPath.dianzan,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
							try {
								JSONObject jsonObject=new JSONObject(arg0.result);
								if(jsonObject.getString("status").equals("1")){
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
				});

	}
	/**
	 * Shows the image at the URL in the view, passing the default head drawable to the app's
	 * display options.
	 */
	private void loadImge(String imageUrl, ImageView imageView){

		ImageLoader.getInstance().displayImage(imageUrl, imageView, MyApplication.getInstance().getOptions(R.drawable.img_defalut_head), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		}
		);
	}
	
}
