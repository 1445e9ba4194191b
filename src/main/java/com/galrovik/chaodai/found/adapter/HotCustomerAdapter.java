/*
 * Binds a list of image posts to rows showing the author's avatar and name, the post picture, an
 * optional caption and a like button with its count. The adapter owns its list, which is filled
 * through addItemLast or addItemTop, and getView reads each ImageDetail by position. A tap on the
 * like area changes the row at once, writes the new state and count back into the ImageDetail so
 * later rebinds show it, and posts the change to the server. A tap on the avatar opens the
 * author's profile.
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
 * 人气达人
 */
public class HotCustomerAdapter extends BaseAdapter {
	/**
	 * Backing data, changed only by addItemLast and addItemTop; neither calls
	 * notifyDataSetChanged, so the caller must do so after changing it.
	 */
	private LinkedList<ImageDetail> list;
	private Context mContext;
    private int colorBlack;
    private int colorRed;
    /**
     * Id of the viewing user, sent as the liker in every like request.
     */
    private String uid;
    /**
     * Scratch copy of the last accepted click time; each click overwrites it from the row's
     * LastTime before the fast-click check, so it carries nothing between rows.
     */
    long last_time=0;
	public HotCustomerAdapter(Context context, String uid) {
		this.uid = uid;
		this.mContext=context;
		// Liked counts are drawn in plain red, unliked counts in the txt_color resource.
		colorRed = Color.RED;
        colorBlack = mContext.getResources().getColor(R.color.txt_color);
		this.list = new LinkedList<ImageDetail>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated, its Holder fields are filled by ViewUtils.inject from the
		// @ViewInject ids, and the Holder is stored as the tag so recycled rows skip both steps.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_customer_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
				final ImageDetail imageDetail = list.get(position);
				String content=imageDetail.getContent();
				if(TextUtils.isEmpty(content)){
					holder.h_c_adapter_titcontent.setVisibility(View.GONE);
				}else{
					holder.h_c_adapter_titcontent.setVisibility(View.VISIBLE);
					holder.h_c_adapter_titcontent.setText(content);
				}
				// Html.fromHtml decodes markup and entities in the name, and concatenating with an
				// empty string turns the result into plain text, which drops any styling.
				holder.h_c_adapter_name.setText(""+Html.fromHtml(imageDetail.getUser_name()));
				String count = imageDetail.getCount();
				// A missing count is shown as 0.
				if(TextUtils.isEmpty(count)||count.equals("0"))count="0";
				holder.h_c_adapter_count.setText(String.valueOf(count));
                String zambia = imageDetail.getZambia();
				// Null and "2" mean not liked, and any other value means liked; the model is
				// normalized to "2" or "3" so the click handler can call equals on it without
				// meeting null.
				if(zambia==null){
					holder.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
					holder.h_c_adapter_count.setTextColor(colorBlack);
					imageDetail.setZambia("2");
				}else if (zambia.equals("2")) {
					holder.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
					holder.h_c_adapter_count.setTextColor(colorBlack);
					imageDetail.setZambia("2");
				} else {
					holder.h_c_adapter_zan.setBackgroundResource(R.drawable.like4);
					holder.h_c_adapter_count.setTextColor(colorRed);
					imageDetail.setZambia("3");
				}
				// A fresh LastTime is made on every bind, so the 3-second click window starts over
				// whenever the row is rebound and is never shared with other rows.
				final LastTime lt = new LastTime();
				final Holder holderRef=holder;
                holder.h_c_adapter_zanlay.setTag(convertView);
				holder.h_c_adapter_zanlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//想根据最后一次时间来判断是不是快速点击
						last_time = lt.getLasttime();
						// A click that comes less than 3 seconds after the last accepted one stops
						// here; ignored clicks do not move the window.
						if(isFastDoubleClick(last_time,lt))return;
						int parserzan=0;
						// A count that does not parse as an integer, such as null, is treated as
						// 0.
						try{
							parserzan = Integer.parseInt(imageDetail.getCount());
						}catch(Exception e){
						}
						// A toggle within 3 seconds of the previous request for this binding is
						// ignored. Otherwise the icon, count and model change at once and a request is sent.
						if (imageDetail.getZambia().equals("2")) {	
							parserzan += 1;
							holderRef.h_c_adapter_count.setText(""+parserzan);
							holderRef.h_c_adapter_count.setTextColor(colorRed);							
							imageDetail.setZambia("3");
							imageDetail.setCount(new StringBuilder().append(parserzan).toString());
							holderRef.h_c_adapter_zan.setBackgroundResource(R.drawable.like4);
							zanTask(uid, imageDetail.getUid(), imageDetail.getId());// 发请求进行点赞
						
						} else {
							// When the count is already 0, the count stays unchanged; the like is
							// still removed.
							if (parserzan == 0) {
								// Blank text is shown instead of 0.
								holderRef.h_c_adapter_count.setText("");
								holderRef.h_c_adapter_count.setTextColor(colorBlack);
								holderRef.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
								imageDetail.setZambia("2");
								zanTask(uid, imageDetail.getUid(), imageDetail.getId());
							}else{
								parserzan -= 1;
								// A count that drops to 0 is shown blank; for example, 1 becomes
								// empty text while the model stores "0".
								if(parserzan==0){
									holderRef.h_c_adapter_count.setText("");
								}else{
									holderRef.h_c_adapter_count.setText(""+parserzan);
								}
								
								holderRef.h_c_adapter_zan.setBackgroundResource(R.drawable.like3);
								holderRef.h_c_adapter_count.setTextColor(colorBlack);
								imageDetail.setZambia("2");
								imageDetail.setCount(new StringBuilder().append(parserzan).toString());
								zanTask(uid, imageDetail.getUid(), imageDetail.getId());// 发请求进行取消点赞	
							}						
						}
					}
				});
				holder.h_c_adapter_iv.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext, MineOthersActivity.class);
						intent.putExtra("uid", imageDetail.getUid());
						mContext.startActivity(intent);
					}});
				loadImge(UrlPath.findImg+imageDetail.getPath1(),holder.h_c_adapter_img);
				String imgehead = imageDetail.getUser_image();
				if(TextUtils.isEmpty(imgehead)){
					holder.h_c_adapter_iv.setImageResource(R.drawable.img_defalut_head);
				}else{
					loadImgeHead(UrlPath.findHead+imgehead,holder.h_c_adapter_iv);
				}
		return convertView;
	}
	
	/**
	 * Returns true when less than 3000 ms have passed since last and leaves the stored time alone;
	 * otherwise it records now in lt and returns false. The first click sees last as 0, so it is
	 * accepted. Example: after a click accepted at 10000, a click at 11500 gives 1500 and is
	 * ignored, while one at 13500 gives 3500 and is accepted.
	 */
	private boolean isFastDoubleClick(long last,LastTime lt) {
        long time = System.currentTimeMillis();
        long timeD = time - last;
        if (0 < timeD && timeD < 3000) {
            return true;
        }
       lt.setLasttime(time);
        return false;
    }
	
	   //点赞
    private void zanTask(String wduid,String crid,String img_id) {
            // Posts the viewer id, the image author id and the image id; liking and unliking send
            // the same request, and nothing in it names the direction. Both callbacks are empty,
            // so the change already shown in the row stands whatever the response.
            HttpUtils httpUtils=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addBodyParameter("uid", wduid);//用户
            params.addBodyParameter("user_id", crid);//图片作者Id
            params.addBodyParameter("image_id", img_id);//图片id
            httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.dianzan, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}
					@Override
					public void onFailure(HttpException arg0, String err) {						
					}
				});
     }
    
    /**
     * Loads an avatar from a full URL, using options built with the horizontal default image; the
     * listener only calls its superclass.
     */
    private void loadImgeHead(String path,ImageView iv) {
		ImageLoader.getInstance().displayImage(path,iv,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener(){
					   @Override
		                public void onLoadingComplete(String imageUri, View view,
		                        Bitmap loadedImage) {
		                    super.onLoadingComplete(imageUri, view, loadedImage);
		                }
				});
		
	}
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
	 * Holds the time of the last accepted like click for one bound row.
	 */
	class LastTime{
		private long lasttime;
		public LastTime() {
			super();
		}
		public long getLasttime() {
			return lasttime;
		}
		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addItemLast(List<ImageDetail> datas) {
		list.addAll(datas);
	}

	/**
	 * Replaces the whole contents with datas.
	 */
	public void addItemTop(List<ImageDetail> datas) {
		list.clear();
		list.addAll(datas);
	}

	/**
	 * View references for one row, filled by ViewUtils.inject from the ids in the annotations.
	 */
	public class Holder {
		@ViewInject(R.id.h_c_adapter_iv)
		private CircleImageView h_c_adapter_iv;
		@ViewInject(R.id.h_c_adapter_img)
		private ImageView h_c_adapter_img;
		@ViewInject(R.id.h_c_adapter_count)
		private TextView h_c_adapter_count;
		@ViewInject(R.id.h_c_adapter_name)
		private TextView h_c_adapter_name;
		@ViewInject(R.id.h_c_adapter_zan)
		private ImageView h_c_adapter_zan;
		@ViewInject(R.id.h_c_adapter_zanlay)
		private RelativeLayout h_c_adapter_zanlay;
		@ViewInject(R.id.h_c_adapter_titcontent)
		private TextView h_c_adapter_titcontent;
	}
}
