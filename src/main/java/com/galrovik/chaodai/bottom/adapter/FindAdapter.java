/*
 * Binds each Picture of a feed list to a reused row view, showing the author, text, counts, image,
 * label chips, positioned image tags and an optional first goods link. getConvertView fills a
 * Holder through xUtils injection, loads images with Universal Image Loader, and attaches click
 * listeners that open other activities or toggle like and follow state. Like and follow taps
 * change the Picture's dz and gz strings and the row at once, then fire a POST whose answer is
 * ignored. Tag views report clicks back through onTagViewClicked, and follow changes are also
 * posted on the default EventBus.
 */
package com.galrovik.chaodai.bottom.adapter;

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

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.PictrueGood;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.base.Tag;
import com.galrovik.chaodai.bottom.base.FirstEvent;
import com.galrovik.chaodai.camera.TagViewLeft;
import com.galrovik.chaodai.camera.TagViewRight;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.ActivityUtils;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.ShareDialogUtil;
import com.galrovik.chaodai.util.StringUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindAdapter extends CommonAdapter<Picture> implements TagView.TagViewListener {

	/**
	 * Scratch copies of a row's last request time; each click reassigns them from that row's
	 * LastTime before checking, so their value between clicks never matters.
	 */
	long last_time = 0;
	long last_time2 = 0;

	/**
	 * Set only by the five-argument constructor, as are activity, uid, name and pm_width; the
	 * two-argument constructor leaves them null or zero.
	 */
	ShareDialogUtil share;

	private Activity activity;
	private float pm_width;
	private String uid;
	private String name;

	public FindAdapter(Context mContext, List<Picture> list) {
		super(mContext, list);
	}

	public FindAdapter(Context mContext, List<Picture> list,
			ShareDialogUtil share, String uid, String name) {
		super(mContext, list);
		this.share = share;
		// The context must be an Activity, or this cast throws ClassCastException; details_goods
		// and the tag views need it as an Activity.
		activity = (Activity) this.mContext;
		this.uid = uid;
		this.name = name;
		// The row's tag area is laid out as a square of this width, so tag coordinates scale by
		// it.
		pm_width = Constant.displayWidth;
	}

	@SuppressLint("NewApi")
	@Override
	public View getConvertView(final int position, View convertView,
			ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.find_adapter, null);

			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final Picture picture = list.get(position);

		// String.valueOf turns a null user name into the text null instead of throwing.
		holder.find_username.setText(Html.fromHtml(String.valueOf(picture
				.getUser_name())));

		String adress = picture.getUser_address();
		if (TextUtils.isEmpty(adress)) {
			holder.find_address.setText("");
		} else {
			holder.find_address.setText(Html.fromHtml(adress));
		}

		String content = picture.getContent();
		if (!TextUtils.isEmpty(content)) {
			holder.find_content.setVisibility(View.VISIBLE);
			holder.find_content
					.setText(Html.fromHtml(StringUtils.ToDBC(content)));
		} else {
			holder.find_content.setVisibility(View.GONE);
		}

		// A single image (or an unknown count) hides the badge; any other string is shown as it
		// stands.
		if (picture.getImgnum() == null || picture.getImgnum().equals("1")) {
			holder.find_num.setVisibility(View.GONE);

		} else {
			holder.find_num.setVisibility(View.VISIBLE);
			holder.find_num.setText(picture.getImgnum() + "");
		}

		String count = picture.getCount();

		// Zero, empty or missing counts show the placeholder text instead of a number; the comment
		// count below follows the same rule.
		if (count == null || "".equals(count) || count.equals("0")) {
			holder.find_good.setText("赞");
		} else {
			holder.find_good.setText(count + "");
		}

		String pinglunnum = picture.getCnum();
		if (TextUtils.isEmpty(pinglunnum) || pinglunnum.equals("0")) {
			holder.find_pl.setText("评论");
		} else {
			holder.find_pl.setText(pinglunnum + "");
		}

		// dz is normalised so the click handler can compare it without a null check: "2" means
		// liked, while null and every other value become "3", meaning not liked.
		String dz = picture.getDz();

		if (dz == null) {
			picture.setDz("3");
			holder.find_zan.setBackgroundResource(R.drawable.like);
			holder.find_a_zanlay
					.setBackgroundResource(R.drawable.circle_unzanplfx);
		} else {
			if (dz.equals("2")) {
				holder.find_zan.setBackgroundResource(R.drawable.like2);
				holder.find_a_zanlay
						.setBackgroundResource(R.drawable.circle_zanplfx);
				picture.setDz("2");
			} else {
				holder.find_zan.setBackgroundResource(R.drawable.like);
				holder.find_a_zanlay
						.setBackgroundResource(R.drawable.circle_unzanplfx);
				picture.setDz("3");
			}
		}

		String urlHead = picture.getUser_image();

		if (TextUtils.isEmpty(urlHead)) {
			holder.find_iv.setImageResource(R.drawable.img_defalut_head);
		} else {
			loadImgeHead(UrlPath.findHead + urlHead, holder.find_iv);
		}

		loadImge(UrlPath.findImg + picture.getPath1(), holder.find_img);

		// A fresh LastTime per bind starts at 0, so the first tap on a newly bound row always
		// passes the 3 s check.
		LastTime lt = new LastTime();
		final Holder holder1 = holder;
		holder.find_a_zanlay.setTag(convertView);
		holder.find_a_zanlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				last_time = lt.getLasttime();
				if (isFastDoubleClick(last_time, lt)) {
					return;
				}
				// A missing or non-numeric count parses as 0, so liking it shows 1.
				int parserzan = 0;
				try {
					parserzan = Integer.parseInt(picture.getCount());
				} catch (Exception e) {

				}

				// 点赞操作
				if (picture.getDz().equals("3")) {
					// 点赞
					parserzan++;
					holder1.find_good.setText(parserzan + "");

					picture.setDz("2");
					picture.setCount(parserzan + "");
					holder1.find_zan.setBackgroundResource(R.drawable.like2);
					holder1.find_a_zanlay
							.setBackgroundResource(R.drawable.circle_zanplfx);
					// Taps within 3 s of the last request are ignored above, so the icon, count
					// and dz flip only when a request goes out.
					// The same request is sent for like and unlike; it carries no direction,
					// only the viewer, the author and the image.
					zanTask(uid, picture.getUid(), picture.getId());
				} else {
					// 取消点赞
					if (parserzan > 0) {
						// Unliking never goes below 0; from 1 it reaches 0 and the placeholder
						// text returns instead of a number.
						parserzan--;
					}
					if (parserzan == 0) {
						holder1.find_good.setText("赞");
					} else {
						holder1.find_good.setText(parserzan + "");
					}
					holder1.find_zan.setBackgroundResource(R.drawable.like);
					holder1.find_a_zanlay
							.setBackgroundResource(R.drawable.circle_unzanplfx);
					picture.setDz("3");
					picture.setCount(parserzan + "");
					zanTask(uid, picture.getUid(), picture.getId());
				}
			}
		});

		holder.find_fx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing needs the picture id; without one the tap does nothing.
				String lid = picture.getId();
				if (!TextUtils.isEmpty(lid)) {
					share.showShareDialog(activity, lid, name,
							picture.getPath1());
				}
			}
		});

		String gz = picture.getGz();
		// gz is normalised like dz, but here null counts as followed: null or "2" shows the
		// followed icon, anything else becomes "3".
		if (gz == null || gz.equals("2")) {
			holder.tugz.setBackgroundResource(R.drawable.ceoncerned_s);
			picture.setGz("2");
		} else {
			holder.tugz.setBackgroundResource(R.drawable.concerns_s);
			picture.setGz("3");
		}

		LastTime2 lt2 = new LastTime2();
		holder.tugz.setTag(convertView);
		holder.tugz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same 3 s throttle as the like button, kept separately in LastTime2, so like and
				// follow taps do not block each other.
				last_time2 = lt2.getLasttime();
				if (isFastDoubleClick2(last_time2, lt2)) {
					return;
				}
				// 2取消关注，3点击关注
				if (picture.getGz().equals("3")) {
					// 关注
					holder1.tugz.setBackgroundResource(R.drawable.ceoncerned_s);
					picture.setGz("2");
					// Arguments go author first, viewer second, and the same request is sent for
					// follow and unfollow; only the EventBus message differs.
					gzTask(picture.getUid(), uid);
					EventBus.getDefault().post(new FirstEvent("加"));
				} else {
					// 取消关注
					holder1.tugz.setBackgroundResource(R.drawable.concerns_s);
					picture.setGz("3");
					gzTask(picture.getUid(), uid);
					EventBus.getDefault().post(new FirstEvent("减"));
				}
			}
		});

		List<Tag> label = picture.getLabels();

		// A null label list hides the chip row, but an empty list still shows it, just with no
		// chips.
		if (label == null) {
			holder.find_scroll.setTag(convertView);
			holder.find_scroll.removeAllViews();
			holder.find_scroll.setVisibility(View.GONE);
		} else {
			holder.find_scroll.setTag(convertView);
			holder.find_scroll.setVisibility(View.VISIBLE);
			initTag(label, holder.find_scroll);
		}
		List<TagInfo> tagInfoList = picture.getLabimg();

		// Old tag views are removed here because recycled rows would otherwise keep the previous
		// picture's tags.
		if (tagInfoList == null || tagInfoList.size() == 0) {

			holder.find_tag_layout.setTag(convertView);
			holder.find_tag_layout.removeAllViews();

		} else {
			holder.find_tag_layout.setTag(convertView);
			initListViews(holder.find_tag_layout, tagInfoList);
		}

		holder.find_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);
				intent.putExtra("uid", picture.getUid());
				mContext.startActivity(intent);
			}
		});

		// Only the first goods entry is shown and opened; later entries are ignored.
		final List<PictrueGood> goodlist = picture.getLurl();
		if (goodlist == null || goodlist.size() == 0) {

			holder.find_good_lay.setVisibility(View.GONE);

		} else {

			holder.find_good_lay.setVisibility(View.VISIBLE);
			holder.find_good_price.setText(String.valueOf(new StringBuilder("￥")
					.append(goodlist.get(0).getPrice()).toString()));
			holder.find_good_text.setText(Html.fromHtml(goodlist.get(0)
					.getGname()));

			String gclass = goodlist.get(0).getGclass();

			String iurl = goodlist.get(0).getIurl();

			// Without an image URL a fixed badge is chosen from gclass, with empty or "taobao"
			// picking the first drawable and any other value the second.
			if (TextUtils.isEmpty(iurl)) {
				if (TextUtils.isEmpty(gclass) || gclass.equals("taobao")) {
					holder.pre_url_con_img
							.setImageResource(R.drawable.img_goods_tb);
				} else {
					holder.pre_url_con_img
							.setImageResource(R.drawable.img_goods_tm);
				}
			} else {
				loadImgeHead(iurl, holder.pre_url_con_img);

			}

			holder.find_good_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					details_goods(goodlist.get(0).getUrl_id());
				}
			});

		}
		// Tapping the image and tapping the comment count both open the detail screen with the
		// picture id.
		holder.find_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String picture_id = picture.getId();
				Intent intentDetails = new Intent(mContext,
						BeautyDetailActivity.class);
				intentDetails.putExtra("id", picture_id);
				mContext.startActivity(intentDetails);
			}
		});

		holder.find_pl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String picture_id = picture.getId();
				Intent intentDetails = new Intent(mContext,
						BeautyDetailActivity.class);
				intentDetails.putExtra("id", picture_id);
				mContext.startActivity(intentDetails);
			}
		});

		return convertView;
	}

	/**
	 * Opens the goods item inside the Alibaba trade SDK's native detail page; the success and
	 * failure callbacks do nothing, so this adapter never learns the outcome.
	 */
	private void details_goods(String goods_id) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exp = new HashMap<String, String>();

		// 设置详情页底部的工具条按钮展现样式和回调(可选)
		exp.put("itemDetailViewType", "taobaoNative");
		ItemDetailPage itemDetailPage = new ItemDetailPage(goods_id, exp);
		tradeService.show(itemDetailPage, null, activity, null,
				new TradeProcessCallback() {
					@Override
					public void onPaySuccess(TradeResult tradeResult) {
					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}

	/**
	 * xUtils' ViewUtils.inject fills these fields by the ids in their annotations; the holder is
	 * kept as the row's tag so recycled rows skip that lookup.
	 */
	public static class Holder {

		@ViewInject(R.id.find_iv)
		private CircleImageView find_iv;

		@ViewInject(R.id.find_username)
		private TextView find_username;

		@ViewInject(R.id.find_address)
		private TextView find_address;

		@ViewInject(R.id.find_content)
		private TextView find_content;

		@ViewInject(R.id.find_img)
		private ImageView find_img;

		@ViewInject(R.id.find_scroll)
		private TagListView find_scroll;

		@ViewInject(R.id.find_tag_layout)
		private RelativeLayout find_tag_layout;

		@ViewInject(R.id.find_good_lay)
		private RelativeLayout find_good_lay;

		@ViewInject(R.id.find_good_delete)
		private ImageView find_good_delete;

		@ViewInject(R.id.find_num)
		private TextView find_num;

		@ViewInject(R.id.pre_url_con_img)
		private ImageView pre_url_con_img;

		@ViewInject(R.id.find_good_price)
		private TextView find_good_price;

		@ViewInject(R.id.find_good_text)
		private TextView find_good_text;

		@ViewInject(R.id.find_zan)
		private ImageView find_zan;

		@ViewInject(R.id.find_good)
		private TextView find_good;

		@ViewInject(R.id.find_pl)
		private TextView find_pl;

		@ViewInject(R.id.find_fx)
		private TextView find_fx;

		@ViewInject(R.id.find_a_zanlay)
		private RelativeLayout find_a_zanlay;

		@ViewInject(R.id.tugz)
		private ImageView tugz;

	}

	/**
	 * Returns true, without updating the stored time, when the gap since the last accepted tap is
	 * between 0 and 3000 ms; otherwise records now and returns false. Example: a tap at 10 000 ms
	 * after one accepted at 8 000 ms gives 2 000 and is dropped, and one at 11 500 ms gives 3 500
	 * and is accepted.
	 */
	private boolean isFastDoubleClick(long last_time, LastTime lt) {
		long time = System.currentTimeMillis();
		long timeD = time - last_time;
		if (0 < timeD && timeD < 3000) {
			return true;
		}
		lt.setLasttime(time);
		return false;
	}

	/**
	 * Same rule as isFastDoubleClick, but it records into a LastTime2 for the follow button.
	 */
	private boolean isFastDoubleClick2(long last_time2, LastTime2 lt) {
		long time = System.currentTimeMillis();
		long timeD = time - last_time2;
		if (0 < timeD && timeD < 3000) {
			return true;
		}
		lt.setLasttime(time);
		return false;
	}

	/**
	 * Holds the time of the last accepted like tap for one binding of one row; a row rebinding
	 * gets a new instance, which restarts at 0.
	 */
	class LastTime {

		/**
		 * @return the lasttime
		 */
		public long getLasttime() {
			return lasttime;
		}

		/**
		 * @param lasttime
		 *            the lasttime to set
		 */
		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}

		private long lasttime;

	}

	class LastTime2 {

		/**
		 * @return the lasttime
		 */
		public long getLasttime() {
			return lasttime;
		}

		/**
		 * @param lasttime
		 *            the lasttime to set
		 */
		public void setLasttime(long lasttime) {
			this.lasttime = lasttime;
		}

		private long lasttime;

	}

	/**
	 * Marks every label checked and turns its HTML name into plain text before handing the list to
	 * the chip view; the Tag objects are changed in place, so the picture's labels keep the
	 * converted names.
	 */
	private void initTag(List<Tag> label, TagListView att_pictrue_scroll) {

		att_pictrue_scroll.removeAllViews();

		List<Tag> label2 = new ArrayList<Tag>();

		for (Tag tag : label) {
			tag.setChecked(true);

			// The lid is written back unchanged; only the name is transformed.
			tag.setLid(tag.getLid());
			tag.setLname("" + Html.fromHtml(tag.getLname()));
			label2.add(tag);
		}

		att_pictrue_scroll.setTags(label2);
		att_pictrue_scroll.setOnTagClickListener(new TagListView.OnTagClickListener() {

			@Override
			public void onTagClick(
					com.galrovik.chaodai.widget.comm.TagView clicktagView, Tag tag) {
				Intent intentbq1 = new Intent(mContext, TagActivity.class);
				intentbq1.putExtra("lab_id", tag.getLid());
				mContext.startActivity(intentbq1);
			}
		});

	}

	/**
	 * xaxis and yaxis are fractions of the square image side, and both are multiplied by pm_width.
	 * Left tags place their anchor 15 scaled pixels left of and above the point; right tags anchor
	 * from the right edge instead. Example: width 1080, scale 3, xaxis 0.5 gives pointX 540, so a
	 * left tag gets leftMargin 540 - 45 = 495 and a right tag gets rightMargin 1080 - 540 - 45 =
	 * 495.
	 */
	private void initListViews(final RelativeLayout mImageRootLayout,
			List<TagInfo> tagInfoList) {

		mImageRootLayout.removeAllViews();
		List<TagView> tagViews = new ArrayList<TagView>();

		// FrameLayout parameters are used, so the tag layout is expected to sit in a FrameLayout
		// parent.
		mImageRootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) pm_width,
				(int) pm_width));
		TagView tagView = null;
		for (TagInfo tagInfo : tagInfoList) {

			double pointX = tagInfo.xaxis * pm_width;
			double pointY = tagInfo.yaxis * pm_width;
			// A tag whose x or y works out to exactly 0 is not placed; an empty layout is added in
			// its place and the loop moves on.
			if (pointX != 0 && pointY != 0) {
				if (TextUtils.isEmpty(tagInfo.direct)
						|| tagInfo.direct.equals("left")) {
					tagView = new TagViewLeft(activity, null, tagInfo.lclass);
					tagInfo.leftMargin = (int) (pointX - 15 * Constant.scale);
					tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
					tagInfo.rightMargin = 0;
					tagInfo.bottomMargin = 0;
				} else if (!tagInfo.direct.equals("left")) {
					tagView = new TagViewRight(activity, null, tagInfo.lclass);
					tagInfo.leftMargin = 0;
					tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
					tagInfo.rightMargin = (int) (pm_width - (int) pointX - (int) (15 * Constant.scale));
					tagInfo.bottomMargin = 0;
				}

			} else {
				tagView = new TagViewLeft(mContext, null, tagInfo.lclass);
				RelativeLayout rl = new RelativeLayout(mContext);
				mImageRootLayout.addView(rl, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));

				tagViews.clear();
				tagView.clearAnim();
				continue;
			}

			tagView.setData(tagInfo);
			// Registers this adapter so taps on any placed tag reach onTagViewClicked.
			tagView.setTagViewListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
					tagInfo.rightMargin, tagInfo.bottomMargin);
			mImageRootLayout.addView(tagView, params);

			tagViews.add(tagView);
		}
	}

	@Override
	public void onTagViewClicked(View tagView, TagInfo tagInfo) {
		String clas = tagInfo.lclass;
		// Tags with an empty class or class "dz" ignore taps; all others open the tag page with
		// their lid.
		if (TextUtils.isEmpty(clas) || clas.equals("dz")) {

		} else {
			Intent intentbq1 = new Intent(mContext, TagActivity.class);
			intentbq1.putExtra("lab_id", tagInfo.lid);
			mContext.startActivity(intentbq1);
		}
	}

	/**
	 * Loads the main picture with the horizontal placeholder, then resizes the view to the first
	 * two values ActivityUtils computes from the bitmap and keeps it below find_img_text.
	 */
	private void loadImge(String urlImg, final ImageView imageView) {

		ImageLoader.getInstance().displayImage(urlImg, imageView,
				MyApplication.getInstance()
						.getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);

						float[] cons = ActivityUtils.getBitmapConfiguration(
								loadedImage, imageView, 1);

						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								(int) cons[0], (int) cons[1]);
						layoutParams.addRule(RelativeLayout.BELOW,
								R.id.find_img_text);
						imageView.setLayoutParams(layoutParams);

					}
				});

	}

	// 头像
	private void loadImgeHead(String url, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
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

	// 点赞
	private void zanTask(String wduid, String crid, String img_id) {
		RequestParams params = new RequestParams();

		params.addBodyParameter("uid", wduid);
		params.addBodyParameter("user_id", crid);
		params.addBodyParameter("image_id", img_id);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.dianzan, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}

	// 关注
	private void gzTask(String cruid, String wduid) {
		RequestParams params = new RequestParams();

		params.addBodyParameter("user_id", wduid);
		params.addBodyParameter("attention_id", cruid);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.guanzhu, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}

}
