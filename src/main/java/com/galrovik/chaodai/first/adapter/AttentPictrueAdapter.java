/*
 * Binds each Picture of a feed to a recycled row: poster avatar and name, address, like and
 * comment counts, a strip of text labels, the main image, and labels pinned at points on a square
 * overlay. Like and follow taps update the row and the Picture at once, then post to the server
 * through xUtils HttpUtils, and neither reply changes the row afterwards. A follow tap also posts
 * a FirstEvent of "加" or "减" on the default EventBus. Like and follow taps are each debounced for
 * three seconds per binding, through a LastTime or LastTime2 holder captured by the listener.
 * Avatar, image, comment, label and pinned-label taps open other activities with ids taken from
 * the Picture.
 */
package com.galrovik.chaodai.first.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.base.Tag;
import com.galrovik.chaodai.bottom.base.FirstEvent;
import com.galrovik.chaodai.camera.TagViewLeft;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.ActivityUtils;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.ShareDialogUtil;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.comm.TagListView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TagViewListener so each pinned tag view built in initListViews reports its clicks to
 * onTagViewClicked.
 */
public class AttentPictrueAdapter extends CommonAdapter<Picture> implements TagView.TagViewListener {
	
	/**
	 * Both fields are overwritten from the row's LastTime or LastTime2 just before each check, so
	 * they carry no state from one row to another.
	 */
	long last_time = 0;//赞
	long last_time2 = 0;//关注
	
	private Activity activity;
	private float pm_width;
	private ShareDialogUtil shareDialog;
	
	private String uid;//用户id
	private String name;
	
	public AttentPictrueAdapter(Context context, List<Picture> list) {
		super(context, list);
	}

	/**
	 * The context is cast to Activity, so it must be one. getConvertView uses activity, pm_width
	 * and shareDialog, and only this constructor sets them. pm_width is read once here from
	 * Constant.displayWidth.
	 */
	public AttentPictrueAdapter(Context context,List<Picture> list, String userid, String name) {
		super(context, list);
		uid = userid;
		this.name = name;
		
		activity = (Activity) mContext;
		pm_width = Constant.displayWidth;
		
		shareDialog = new ShareDialogUtil(activity);
	}

	/**
	 * NewApi is suppressed for View.setBackground, which sets the like button's background below.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// The Holder is built and its views injected only when a new row is inflated. A recycled
		// row reuses the Holder in its tag, so each branch below must reset any state the previous
		// item left.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.attent_pictrue_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		final Picture picture = list.get(position);
		holder.attent_pictrue_a_username.setText(String.valueOf(picture.getUser_name()));//昵称
		loadImgeHead(UrlPath.findHead + picture.getUser_image(), holder.attent_pictrue_a_iv);
		
		String count = picture.getCount();//赞数
		// A null, empty or "0" count shows the word 赞 and is stored back as "0", so the click
		// handler can parse it; for example, null becomes "0".
		if(count != null && !"".equals(count) && !count.equals("0")){
			holder.beauty_good.setText(count+"");
			picture.setCount(count);
		} else {
			picture.setCount("0");
			holder.beauty_good.setText("赞");
		}
		
		String adres = picture.getUser_address();//地址
		if(TextUtils.isEmpty(adres)) {
			holder.attent_pictrue_a_address.setText("");
		} else {
			holder.attent_pictrue_a_address.setText(String.valueOf(adres));
		}

		String plnum = picture.getCnum();//评论数
		if(plnum != null && !plnum.equals("0")){
			holder.attent_pictrue_a_pl.setText(plnum+"");
		} else {
			holder.attent_pictrue_a_pl.setText("评论");
		}

		// With no labels the strip is emptied and hidden, so a recycled row does not keep showing
		// the previous item's tags.
		List<Tag> label = picture.getLabels();
		if (label == null) {
			holder.att_pictrue_scroll.setTag(convertView);
			holder.att_pictrue_scroll.removeAllViews();
			holder.att_pictrue_scroll.setVisibility(View.GONE);
		} else {
			holder.att_pictrue_scroll.setTag(convertView);
			holder.att_pictrue_scroll.setVisibility(View.VISIBLE);
			initTag(label, holder.att_pictrue_scroll);
		}

		// Only "2" counts as liked. Null or any other value is stored back as "3", so the click
		// handler sees just those two values.
		String dz = picture.getDz();//点赞
		if(dz == null) {
			holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like);
			holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_unzanplfx));
			picture.setDz("3");
		} else if(dz.equals("2")){
			holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like2);
			holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_zanplfx));
			picture.setDz("2");
		} else {
			holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like);
			holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_unzanplfx));
			picture.setDz("3");
		}

		loadImge(UrlPath.findImg+picture.getPath1(), holder.attent_pictrue_a_img);
		
		// A new LastTime is made on every bind, so rebinding a row resets its debounce window.
		final LastTime lt = new LastTime();
		holder.attent_pictrue_a_zanlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				last_time = lt.getLasttime();
				if(isFastDoubleClick(last_time, lt)) {
					return;
				}
				// An unparsable count leaves parserzan at 0.
				int parserzan = 0;
				try {
					parserzan = Integer.parseInt(picture.getCount());
				} catch (Exception e) {}

				// "2" means liked and "3" means not liked. A click inside the debounce window is
				// ignored entirely; otherwise the icon and count change right away.
				if(picture.getDz().equals("3")) {
					parserzan++;
			    	holder.beauty_good.setText(parserzan + "");
			    	holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_zanplfx));
			    	picture.setDz("2");
			    	picture.setCount(parserzan + "");
					holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like2);
					// Liking and unliking both call zanTask with the same arguments, and the
					// request carries no direction.
					zanTask(uid, picture.getUid(), picture.getId());
				} else {
			    	// When the row is liked but the count is 0, the row flips to not liked and the
			    	// stored count is left unchanged.
			    	if(parserzan == 0) {
			    		holder.beauty_good.setText("赞");
						holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like);
						holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_unzanplfx));
			    		picture.setDz("3");
						zanTask(uid, picture.getUid(), picture.getId());
			    	} else {
						// Example: liked with count "5" gives 4, which is shown and stored as "4".
						// With count "1" the value reaches 0, so the word 赞 is shown and "0" is
						// stored.
						parserzan--;
						if(parserzan == 0) {
							holder.beauty_good.setText("赞");
						} else {
							holder.beauty_good.setText(parserzan + "");
							holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_unzanplfx));
						}
						holder.attent_pictrue_a_zan.setBackgroundResource(R.drawable.like);
						holder.attent_pictrue_a_zanlay.setBackground(activity.getResources().getDrawable(R.drawable.circle_unzanplfx));
			    		picture.setDz("3");
			    		picture.setCount(parserzan + "");
						zanTask(uid, picture.getUid(), picture.getId());
			    	}
				}
			}
		});
		
		// Sharing is offered only when the picture has an id. The title passed is the name given
		// to the constructor.
		holder.attent_pictrue_a_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String lid = picture.getId();
				if(!TextUtils.isEmpty(lid)) {
					shareDialog.showShareDialog(activity, lid, name, picture.getPath1());
				}
			}
		});
		
		// Null is treated as followed and stored as "2". Any value other than "2" shows the
		// not-followed icon and keeps its value.
		String gz = picture.getGz();//关注
		if(gz == null || gz.equals("2")){
			holder.attent_pictrue_a_tugz.setBackgroundResource(R.drawable.ceoncerned_s);
			picture.setGz("2");
		} else {
			holder.attent_pictrue_a_tugz.setBackgroundResource(R.drawable.concerns_s);
		}
		
		final LastTime2 lt2 = new LastTime2();
		holder.attent_pictrue_a_tugz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				last_time2 = lt2.getLasttime();
				if(isFastDoubleClick2(last_time2, lt2)) {
					return;
				}
				// Only "3" leads to following. Any other value, including one shown as not
				// followed at bind, takes the unfollow branch and posts "减".
				if(picture.getGz().equals("3")) {
					holder.attent_pictrue_a_tugz.setBackgroundResource(R.drawable.ceoncerned_s);
					picture.setGz("2");
					// gzTask is called the same way in both branches, with the picture owner first
					// and the current user second.
					gzTask(picture.getUid(), uid);
					EventBus.getDefault().post(new FirstEvent("加"));
				} else {
					holder.attent_pictrue_a_tugz.setBackgroundResource(R.drawable.concerns_s);
					picture.setGz("3");
					gzTask(picture.getUid(), uid);
					EventBus.getDefault().post(new FirstEvent("减"));
				}
			}
		});
		
		holder.attent_pictrue_a_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);//用户首页
				intent.putExtra("uid", picture.getUid());
				mContext.startActivity(intent);
			}
		});
		
		// The image and the comment count both open the detail screen with the picture id.
		holder.attent_pictrue_a_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BeautyDetailActivity.class);
				intent.putExtra("id", picture.getId());
				mContext.startActivity(intent);
			}
		});
		
		holder.attent_pictrue_a_pl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BeautyDetailActivity.class);
				intent.putExtra("id", picture.getId());
				mContext.startActivity(intent);
			}
		});
		
		/*自定义控件*/
		List<TagInfo> tagInfoList = picture.getLabimg();
		// With no pinned labels the overlay is emptied, so a recycled row does not keep the
		// previous item's tags.
		if (tagInfoList != null  && tagInfoList.size() != 0) {
			holder.attent_pictrue_a_play.setTag(convertView);
			initListViews(holder.attent_pictrue_a_play, tagInfoList);
		} else {
			holder.attent_pictrue_a_play.setTag(convertView);
			holder.attent_pictrue_a_play.removeAllViews();
		}
		
		return convertView;
	}

	private void initTag(List<Tag> label, TagListView att_pictrue_scroll) {
		// The Tag objects are changed in place. After binding, the Picture's own labels are marked
		// checked and hold the plain-text form of their names.
		att_pictrue_scroll.removeAllViews();

		List<Tag> label_lb = new ArrayList<>();
		for (Tag tag : label) {
			tag.setChecked(true);
			tag.setLid(tag.getLid());
			// Html.fromHtml turns markup and entities in the name into plain text, and appending
			// "" makes it a String.
			tag.setLname(Html.fromHtml(tag.getLname()) + "");
			label_lb.add(tag);
		}
		att_pictrue_scroll.setTags(label_lb);

		/**标签监听 开始*/
		att_pictrue_scroll.setOnTagClickListener(new TagListView.OnTagClickListener() {
			@Override
			public void onTagClick(com.galrovik.chaodai.widget.comm.TagView view, Tag tag) {
				Intent intentbq1 = new Intent(mContext, TagActivity.class);
				intentbq1.putExtra("lab_id", tag.getLid());
				mContext.startActivity(intentbq1);
			}
		});
		/**标签监听 结束*/
	}
	
	/**
	 * Holds the time of the last accepted like tap for one row binding; LastTime2 does the same
	 * for follow taps.
	 */
	class LastTime {
		private long lasttime;

		public long getLasttime() {
			return lasttime;
		}

		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}
	}

	class LastTime2 {
		private long lasttime;

		public long getLasttime() {
			return lasttime;
		}

		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}
	}

	private boolean isFastDoubleClick(long last, LastTime lt) {
		//可根据使用场景具体调整阀值
		long two_clik = System.currentTimeMillis();
		// Reports a fast tap when it comes less than 3000 ms after the last accepted one. A gap of
		// zero or less counts as a new tap. The first tap compares against 0, so it always passes.
		long timns = two_clik - last;
		if (0 < timns && timns < 3000) {
			return true;
		}
		// Only accepted taps move the start of the window. For example, after a tap accepted at
		// 10000 ms, taps at 11500 and 12900 are both ignored, and one at 13000 passes because the
		// gap of 3000 is not under 3000.
		lt.setLasttime(two_clik);
		return false;
	}
	private boolean isFastDoubleClick2(long last, LastTime2 lt) {
		//可根据使用场景具体调整阀值
		long two_clik = System.currentTimeMillis();
		// Same rule as isFastDoubleClick, kept in a LastTime2 for follow taps.
		long timns = two_clik - last;
		if (0 < timns && timns < 3000) {
			return true;
		}
		lt.setLasttime(two_clik);
		return false;
	}
	
	//自定义控件
	private void initListViews(RelativeLayout mImageRootLayout, List<TagInfo> tagInfoList) {
		// Cleared first because the overlay layout is reused across rows.
		mImageRootLayout.removeAllViews();
		//创建贴图控件，并加入到mImageRootLayout
		List<TagView> tagViews = new ArrayList<>();
		// The overlay is made a square the width of the screen. FrameLayout params are used, so
		// the overlay expects a FrameLayout parent.
		mImageRootLayout.setLayoutParams(new FrameLayout.LayoutParams((int)pm_width,(int)pm_width));
		for (TagInfo tagInfo : tagInfoList) {
			// xaxis and yaxis are fractions of the width, and both are scaled by pm_width because
			// the overlay is square. With a width of 1080, xaxis 0.5 and yaxis 0.25 give the point
			// (540, 270).
			double pointX = tagInfo.xaxis*pm_width;//左右
			double pointY = tagInfo.yaxis*pm_width;//上下
			// A label with either coordinate exactly 0 gets an empty RelativeLayout in its place
			// instead of a tag view.
			if ( pointX != 0  &&  pointY != 0 ) {
			    TagView tagView = new TagViewLeft(mContext, null, tagInfo.lclass);
				// The tag view's top-left corner is moved 15 * Constant.scale pixels left of and
				// above the point. With a scale of 3, the point (540, 270) gives margins of 495
				// and 225.
				tagInfo.leftMargin = (int) ( pointX - 15.0f * Constant.scale);
				tagInfo.topMargin = (int) ( pointY - 15.0f * Constant.scale);
				tagInfo.rightMargin = 0;
				tagInfo.bottomMargin = 0;
				tagView.setData(tagInfo);
				tagView.setTagViewListener(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
				mImageRootLayout.addView(tagView, params);
				tagViews.add(tagView);
			} else {
				RelativeLayout rl = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				mImageRootLayout.addView(rl, par);
			}
		}
	}
	
	//标签的监听
	@Override
	public void onTagViewClicked(View view, TagInfo info) {
		// Labels with an empty class or the class "dz" do nothing. Any other label opens
		// TagActivity with its lid as lab_id.
		String clas = info.lclass;
		if(!TextUtils.isEmpty(clas)) {
			if(!clas.equals("dz")) {
				Intent intentbq1 = new Intent(mContext, TagActivity.class);
				intentbq1.putExtra("lab_id", info.lid);
				mContext.startActivity(intentbq1);
			}
		}
	}
	
	private void gzTask(String cruid, String wduid) {
		// Sends a follow change. user_id is the current user, taken from the second argument, and
		// attention_id is the picture owner, taken from the first.
		RequestParams params = new RequestParams();
	    params.addBodyParameter("user_id", wduid);
	    params.addBodyParameter("attention_id", cruid);
	    HttpUtils http = new HttpUtils(); 
		http.send(HttpRequest.HttpMethod.POST, UrlPath.guanzhu, params, new RequestCallBack<String>() {
		    @Override
		    public void onSuccess(ResponseInfo<String> responseInfo) {
		    	// The reply's status is read but not used. A reply that is not JSON, or has no
		    	// status, only prints a stack trace.
		    	JSONObject obj = null;
				try {
					obj = new JSONObject(responseInfo.result);
					obj.getString("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		    @Override
		    public void onFailure(HttpException error, String msg) {
		    }
		});
	}
	
	private void loadImge(String url, final ImageView imageView) {
		// Loads the main image with the horizontal placeholder, then resizes the view once the
		// bitmap arrives.
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// cons[0] and cons[1] become the view's width and height.
				float[] cons = ActivityUtils.getBitmapConfiguration(loadedImage, imageView,1.0f);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)cons[0], (int)cons[1]);
				// The new LayoutParams replace the old ones, so the BELOW rule on
				// attent_pictrue_a_text must be set again, or the image would lose its place under
				// that view.
				layoutParams.addRule(RelativeLayout.BELOW, R.id.attent_pictrue_a_text);
				imageView.setLayoutParams(layoutParams);
			}
		});
	}
	
	private void loadImgeHead(String url, final ImageView imageView) {
		// Loads the avatar with the default head placeholder. The listener adds nothing beyond the
		// base behaviour.
		ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions(R.drawable.img_defalut_head), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		});
	}

	private void zanTask(String wduid, String crid, String img_id) {
		// Posts to UrlPath.dianzan with uid as the current user, user_id as the picture owner and
		// image_id as the picture id. The reply is handled as in gzTask.
		RequestParams params = new RequestParams();
	    params.addBodyParameter("uid", wduid);
	    params.addBodyParameter("user_id", crid);
	    params.addBodyParameter("image_id", img_id);
	    HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.dianzan, params, new RequestCallBack<String>() {
		    @Override
		    public void onSuccess(ResponseInfo<String> responseInfo) {
		    	JSONObject obj = null;
				try {
					obj = new JSONObject(responseInfo.result);
					obj.getString("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		    @Override
		    public void onFailure(HttpException error, String msg) {
		    }
		});
	}
	
	
	public static class Holder {
		@ViewInject(R.id.attent_pictrue_a_iv)
		private CircleImageView attent_pictrue_a_iv;
		@ViewInject(R.id.att_pictrue_scroll)
		private TagListView att_pictrue_scroll;//标签
		@ViewInject(R.id.att_pic_frame1)
		private FrameLayout att_pic_frame1;
		
		@ViewInject(R.id.attent_pictrue_a_img)
		private ImageView attent_pictrue_a_img;
		@ViewInject(R.id.attent_pictrue_a_good)
		private TextView beauty_good;//点赞
		@ViewInject(R.id.attent_pictrue_a_pl)
		private TextView attent_pictrue_a_pl;//评论
		@ViewInject(R.id.attent_pictrue_a_fx)
		private TextView attent_pictrue_a_fx;//分享
		
		@ViewInject(R.id.attent_pictrue_a_num)
		private TextView attent_pictrue_a_num;
		@ViewInject(R.id.attent_pictrue_a_zan)
		private ImageView attent_pictrue_a_zan;
		@ViewInject(R.id.attent_pictrue_a_zanlay)
		private RelativeLayout attent_pictrue_a_zanlay;
		
		@ViewInject(R.id.attent_pictrue_a_play)
		private RelativeLayout attent_pictrue_a_play;//贴图
		
		@ViewInject(R.id.attent_pictrue_a_username)
		private TextView attent_pictrue_a_username;
		@ViewInject(R.id.attent_pictrue_a_address)
		private TextView attent_pictrue_a_address;
		@ViewInject(R.id.attent_pictrue_a_tugz)
		private ImageView attent_pictrue_a_tugz;
	}
}
