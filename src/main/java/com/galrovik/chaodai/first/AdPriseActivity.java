/*
 * Shows the detail screen of a zero-cost product application campaign and gates applying on a
 * social share. onCreate reads the user id and campaign id, then inttask posts them to the server;
 * a status "1" reply fills the title, applicant count, text, gift list, image carousel and time
 * range, and sets the sfcy and bncy flags. Tapping submit checks those flags and opens a
 * three-option share sheet for Sina Weibo, WeChat Moments or QZone. Each share path opens
 * SubmitPhoneActivity with request code 1100 when the share returns code 200, and onActivityResult
 * marks the campaign as applied when result 2100 comes back.
 */
package com.galrovik.chaodai.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.AImage;
import com.galrovik.chaodai.base.AdPrise;
import com.galrovik.chaodai.base.Gift;
import com.galrovik.chaodai.first.adapter.GiftAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareDialog4Util;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.Constants;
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
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0元申领潮品活动详情
 */
@ContentView(value = R.layout.activity_ad_prise)
public class AdPriseActivity extends Activity {

	@ViewInject(value = R.id.ad_top_back)
	private ImageView ad_top_back;
	@ViewInject(value = R.id.ad_top_right)
	private ImageView ad_top_right;
	@ViewInject(value = R.id.ad_title)// 主标题
	private TextView ad_title;
	@ViewInject(value = R.id.ad_applay_num)// 申请领取次数
	private TextView ad_applay_num;
	@ViewInject(value = R.id.ad_content)// 文字介绍
	private TextView ad_content;
	@ViewInject(value = R.id.ad_submit)// 提交申请
	private TextView ad_submit;
	@ViewInject(value = R.id.ad_active_time)// 活动时间
	private TextView ad_active_time;
	@ViewInject(value = R.id.ad_list)
	private ListView ad_list;
	@ViewInject(value = R.id.text_bb)
	private TextView text_bb;


	/**
	 * Campaign id from the launching intent; it is sent as "qid", used in every share link and
	 * passed on to SubmitPhoneActivity.
	 */
	private String id;
	private String uid;
	/**
	 * Path of the first carousel picture, reused as the share image; it stays null when the reply
	 * has no pictures.
	 */
	private String urlImage;
	private String title;
	/**
	 * Applicant count as the server sent it, kept so onActivityResult can show it plus one.
	 */
	private String sq_num;
	/**
	 * Participation flag from the server; only "2" is treated as already applied. Until the reply
	 * arrives this default lets a submit tap open the share sheet.
	 */
	private String sfcy = "3";//初始值
	/**
	 * Seconds left until the campaign ends, as computed by couclate; a negative value sets bncy.
	 */
	private long jstime;
	/**
	 * Set once the campaign has ended; it is checked before sfcy, so an ended campaign always
	 * shows the ended toast.
	 */
	private boolean bncy=false;
	
	/**
	 * One social service instance shared by all three share paths; each path replaces its share
	 * content or media before posting.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * 集合存地址
	 */
	private List<String> images = new ArrayList<String>();
	/**
	 * 页码指示点
	 */
	private ImageView[] tips;
	/**
	 * 当前页
	 */
	private int currentPage = 0;
	/**
	 * Only assigned when the reply has pictures.
	 */
	private ViewPager viewPager;
	/**
	 * 礼品展示适配器
	 */
	private GiftAdapter adapter;
	/**
	 * 分享
	 */
	ShareDialog4Util share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any injected field is used, since it fills every @ViewInject view and
		// wires the @OnClick handler.
		ViewUtils.inject(this); // 注入view和事件
		// Falls back to an empty string when no user id is stored, and that empty value is still
		// sent to the server.
		uid = PreferenceUtils.getPrefString(this, "id", "");
		id = getIntent().getStringExtra("id");// 活动id
		// The gift list and its label stay hidden unless gift() receives a non-empty list.
		ad_list.setVisibility(View.GONE);//礼品隐藏
		text_bb.setVisibility(View.GONE);
		share = new ShareDialog4Util(this);
		// Starts the asynchronous load; the screen shows layout defaults until onSuccess runs.
		inttask();
		// 分享
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	/**
	 * 数据请求
	 */
	@SuppressWarnings("deprecation")
	private void inttask() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);// 用户id
		params.addBodyParameter("qid", id);// 活动id
		HttpUtils http = new HttpUtils();
		// The callback runs after the request finishes, so fields set there (title, sfcy, bncy,
		// urlImage) may still be defaults if the user taps first.
		http.send(HttpRequest.HttpMethod.POST, UrlPath.syqianggo, params,
				new RequestCallBack<String>() {

					@SuppressLint("ResourceAsColor")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AdPrise info = new AdPrise();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// Any status other than "1" leaves the screen unfilled; a missing key
							// throws JSONException, which the outer catch only logs.
							if (jsonObject.getString("status").equals("1")) {
								String content = jsonObject.getString("data");
								info = JsonDealTool.json2Bean(
										content, AdPrise.class);
								title = info.getQname();
								ad_title.setText(title);// 标题
								sq_num = info.getUsernum();
								ad_applay_num.setText("申请潮品：" + sq_num + "人");
								ad_content.setText(info.getContent());
								sfcy = info.getCy();
								// "2" shows the greyed "already applied" style; every other value,
								// including null from the bean, gets the active style. A null here
								// throws NullPointerException, which neither catch handles.
								if (sfcy.equals("2")) {
									ad_submit.setText("已申请");
									ad_submit
											.setBackgroundResource(R.drawable.yiguanzhu_drawable);
									ad_submit.setTextColor(getResources()
											.getColor(R.color.all_gay));
								} else {
									ad_submit
											.setBackgroundResource(R.anim.photo_add_btn);
									ad_submit.setTextColor(getResources()
											.getColor(R.color.xhs_text));
								}
								String jstime2 = info.getDwtime();
								// 活动在期间
								try {
									// A non-numeric end time is swallowed by the inner catch,
									// leaving bncy false so submitting stays enabled.
									long sjian = Long.parseLong(jstime2);

									jstime = couclate(
											StringUtils.compareDate2(sjian),
											StringUtils.nowTime());
									// couclate returns 0 when it cannot parse either string, so an
									// unparsable time is treated as not ended.
									if (jstime < 0) {
										ad_submit.setText("活动已结束");
										ad_submit.setBackgroundResource(R.drawable.yiguanzhu_drawable);
										ad_submit.setTextColor(getResources()
												.getColor(R.color.all_gay));
										bncy=true;
									} 
								} catch (Exception e) {
								}

								// The first picture becomes the share image; with no pictures
								// circle() and qqZone() fall back to the bundled logo.
								List<AImage> ai= info.getPic();
								if (ai!=null&&ai.size()!=0) {
									urlImage = ai.get(0).getImage();
								}
								
								// 礼品
								gift(info.getUserlist());
								// 轮播展示图
								giftImage(info.getPic());
								// 活动时间
								String timm = new StringBuilder()
										.append(StringUtils
												.compareNY2(Long
														.parseLong(info
																.getUptime())))
										.append("-")
										.append(StringUtils
												.compareNY2(Long.parseLong(jstime2)))
										.toString();
								ad_active_time.setText("活动时间:" + timm);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * 轮播图,轮播广告
	 * 
	 * @param homeEntity
	 */
	private void giftImage(List<AImage> homeEntity) {
		// With no pictures the pager gets no adapter and no dots are added. images is only filled
		// here, and inttask runs once from onCreate, so it is not appended twice.
		if (homeEntity != null && homeEntity.size() != 0) {
			viewPager = (ViewPager) findViewById(R.id.ad_viewpager1);
			LinearLayout tipsBox = (LinearLayout) findViewById(R.id.ad_tipsBox);// 圆点标题列表
			for (int i = 0; i < homeEntity.size(); i++) {
				images.add(homeEntity.get(i).getImage());
			}
			// One dot per picture, in the same order as the pager pages, so tips[i] matches page
			// i.
			tips = new ImageView[images.size()];
			for (int i = 0; i < tips.length; i++) {
				ImageView img = new ImageView(this);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						10, 10);
				img.setLayoutParams(layoutParams);
				tips[i] = img;
				// Page 0 is shown first, so only the first dot starts highlighted, matching
				// currentPage = 0.
				if (i == 0) {
					img.setBackgroundResource(R.drawable.img_find_point_cur);
				} else {
					img.setBackgroundResource(R.drawable.img_find_point);
				}
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				layoutParams2.leftMargin = 5;
				layoutParams2.rightMargin = 5;
				// addView applies these wrap-content params with 5-pixel side margins in place of
				// those set on the view above.
				tipsBox.addView(img, layoutParams2);
			}

			PagerAdapter adapter = new PagerAdapter() {

				@Override
				public int getCount() {
					return images.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
					// Pages are rebuilt in instantiateItem, so a page scrolled out is simply
					// detached.
					container.removeView((View) object);
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					ImageView im = new ImageView(AdPriseActivity.this);
					im.setScaleType(ScaleType.FIT_XY);
					// Stored picture paths are relative and are prefixed with the image base path
					// before loading.
					loadImgeHead(UrlPath.findfirstlb + images.get(position), im);
					container.addView(im);
					return im;
				}
			};
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int position) {
					// currentPage holds the dot lit last, so only that one is reset. Example:
					// moving from page 0 to page 2 dims tips[0], sets currentPage to 2 and lights
					// tips[2].
					tips[currentPage]
							.setBackgroundResource(R.drawable.img_find_point);
					currentPage = position;
					tips[position]
							.setBackgroundResource(R.drawable.img_find_point_cur);
				}
			});
		}
	}
	private void loadImgeHead(String url, ImageView imageView) {
		// Loads asynchronously into the given view with a placeholder from the shared options; the
		// listener adds nothing beyond the default.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});

	}
	/**
	 * 礼品
	 * 
	 * @param glist
	 */
	private void gift(List<Gift> glist) {
		// A null or empty list leaves the gift section hidden, as set in onCreate.
		if (glist != null && glist.size() != 0) {
			ad_list.setVisibility(View.VISIBLE);//显示礼品
			text_bb.setVisibility(View.VISIBLE);
			adapter = new GiftAdapter(this, glist);
			ad_list.setAdapter(adapter);

		}
	}

	/**
	 * 相差的两个时间，单位为秒，负数说明活动已结束
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	private long couclate(String str1, String str2) {
		// Stays 0 if either string fails to parse, so the caller reads a parse failure as "not
		// ended".
		long day = 0l;
		// Both inputs must match this exact pattern, with a 24-hour clock.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = df.parse(str1);
			Date d2 = df.parse(str2);
			long diff = d1.getTime() - d2.getTime();
			// Integer division truncates toward zero. Example: str1 90 seconds after str2 gives
			// 90000 ms, so 90; 500 ms in the past gives 0 and still counts as running, while 1500
			// ms in the past gives -1.
			day = diff / 1000;// 秒
		} catch (Exception e) {
		}
		return day;

	}

	@OnClick({ R.id.ad_top_back, R.id.ad_top_right, R.id.ad_submit })
	public void Click(View v) {

		switch (v.getId()) {
		case R.id.ad_top_back:
			finish();
			break;
		// Plain sharing through the helper dialog; unlike the submit path it does not lead to the
		// phone page.
		case R.id.ad_top_right://分享
			share.showShareDialog(this,id,"【0元体验潮品】"+title,urlImage,"动动手指，0元潮品随手得，你还在等什么？");
			break;
		case R.id.ad_submit:
			// The ended check comes first, so an ended campaign shows the ended toast even if the
			// user already applied.
			if (bncy) {
				ToastUtil.TextToast(this, "抢购活动已结束");
			} else {
				// An empty or null sfcy falls to the "already participated" toast, as does "2".
				if (!TextUtils.isEmpty(sfcy)&&!sfcy.equals("2")) {
					showApplyShareDialog();
				} else {
					ToastUtil.TextToast(this, "已参与过,每个活动只能参与一次");
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 点击立即申请，弹出分享，分享才能提交申请
	 */
	private void showApplyShareDialog() {
		showShareDialog();
	}

	/**
	 *  只支持微博分享，微信朋友圈，qq空间
	 */
	private void showShareDialog() {
		final Dialog dialog;
		View view = LayoutInflater.from(this).inflate(R.layout.share_gift,null);
		TextView share_weibo = (TextView) view.findViewById(R.id.share_weibo2);
		TextView share_wxcircle = (TextView) view.findViewById(R.id.share_wxcircle2);
		TextView share_qzone = (TextView) view.findViewById(R.id.share_qzone2);
		// A bottom-sheet style dialog built from share_gift; each option dismisses it before
		// starting its share.
		dialog = new Dialog(AdPriseActivity.this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsets the window by the full screen height, pushing the sheet to the bottom edge, with
		// full width and content height.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// 点击分享微博事件
		share_weibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UMShareOauth();// 新浪分享
			}
		});
		// 点击分享微信朋友圈事件
		share_wxcircle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 调用微信分享
				circle();
			}
		});
		// 点击Qzone
		share_qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				qqZone();
			}
		});
	}

	/**
	 * Receives both SSO authorization results and the phone page's result, so the SSO handoff runs
	 * first for every request code.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// 1100 is the code every share path uses to open SubmitPhoneActivity; only result 2100
		// marks the campaign as applied.
		if (requestCode == 1100 && resultCode == 2100) {
			ad_submit.setBackgroundResource(R.drawable.yiguanzhu_drawable);
			ad_submit.setTextColor(getResources().getColor(R.color.all_gay));
			ad_submit.setText("已申请");
			// Setting "2" makes later submit taps show the "already participated" toast.
			sfcy = "2";
			try {
				// Shows the count plus one without changing sq_num. Example: "12" shows 13. A null
				// or non-numeric count leaves the label unchanged.
				int nums = Integer.parseInt(sq_num);
				nums += 1;
				ad_applay_num.setText("申请潮品：" + nums + "人");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 分享新浪微博
	 */
	private void UMShareOauth() {
		// Already-authorized users go straight to uOauth; others authorize first, and only
		// onComplete continues to the share, while an error shows a toast.
		boolean sfsq = OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA);
		if (sfsq) {
			uOauth();
		} else {
			mController.doOauthVerify(AdPriseActivity.this, SHARE_MEDIA.SINA,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA platform) {

						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							Toast.makeText(AdPriseActivity.this, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(Bundle value,
								SHARE_MEDIA platform) {
							uOauth();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
						}
					});
		}
	}

	/**
	 * 微博授权后分享，分享成功后跳转提交手机号页面
	 */
	private void uOauth() {
		String turl = "http://www.app.example/Album.php/Qgoods/qindex/qid/"
				+ id;
		// Weibo gets plain text, so the link is appended directly after the title.
		mController.setShareContent("【0元体验潮品】" + title+ turl);
		mController.directShare(AdPriseActivity.this,
				SHARE_MEDIA.SINA, new SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						// Only code 200 counts as success; any other code does nothing, and the
						// user stays on this screen without applying.
						if (eCode == 200) {
							Toast.makeText(AdPriseActivity.this, "分享成功",
									Toast.LENGTH_SHORT).show();
							Intent newIntent = new Intent(
									AdPriseActivity.this,
									SubmitPhoneActivity.class);
							newIntent.putExtra("id", id);
							// The request code 1100 ties this launch to the applied-state update
							// in onActivityResult.
							startActivityForResult(newIntent, 1100);
						}
					}
				});
	}

	/**
	 * 分享微信朋友圈
	 */
	private void circle() {
		UMWXHandler wxCircleHandler = new UMWXHandler(AdPriseActivity.this,
				Constants.weixin_appid, Constants.weixin_AppSecret);
		// Registers the WeChat handler aimed at Moments rather than chats; it is registered again
		// on each call.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("动动手指，0元潮品随手得，你还在等什么？");
		circleMedia.setTitle("【0元体验潮品】" + title);
		// Uses the bundled logo when the campaign has no picture, otherwise the first picture's
		// full path.
		if (TextUtils.isEmpty(urlImage)) {
			circleMedia.setShareImage(new UMImage(this,R.drawable.share_logo));
		} else {
			circleMedia.setShareImage(new UMImage(this,UrlPath.findfirstlb+ urlImage));
		}
		circleMedia.setTargetUrl("http://www.app.example/Album.php/Qgoods/qindex/qid/"
						+ id);
		mController.setShareMedia(circleMedia);
		// Success handling matches the Weibo path: code 200 opens the phone page with request code
		// 1100.
		mController.postShare(AdPriseActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
				new SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						if (eCode == 200) {
							Toast.makeText(AdPriseActivity.this, "分享成功.",
									Toast.LENGTH_SHORT).show();
							Intent newIntent = new Intent(
									AdPriseActivity.this,
									SubmitPhoneActivity.class);
							newIntent.putExtra("id", id);
							startActivityForResult(newIntent, 1100);
						}
					}
				});
	}

	/**
	 * qq空间分享
	 */
	private void qqZone() {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				Constants.qq_appid, Constants.qq_AppSecret);
		// Registers the QZone handler on each call before posting.
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("动动手指，0元潮品随手得，你还在等什么？");
		qzone.setTargetUrl("http://www.app.example/Album.php/Qgoods/qindex/qid/"
				+ id);
		qzone.setTitle("【0元体验潮品】" + title);
		if (TextUtils.isEmpty(urlImage)) {
			qzone.setShareImage(new UMImage(this,R.drawable.share_logo));
		} else {
			qzone.setShareImage(new UMImage(this,UrlPath.findfirstlb+ urlImage));
		}
		// Replaces any media set by an earlier share, since the same controller serves every path.
		mController.setShareMedia(qzone);
		mController.postShare(AdPriseActivity.this, SHARE_MEDIA.QZONE,
				new SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						if (eCode == 200) {
							Toast.makeText(AdPriseActivity.this, "分享成功.",
									Toast.LENGTH_SHORT).show();
							Intent newIntent = new Intent(
									AdPriseActivity.this,
									SubmitPhoneActivity.class);
							newIntent.putExtra("id", id);
							startActivityForResult(newIntent, 1100);
						}
					}
				});
	}

	/**
	 * 对象被销毁的时候， 一定要调用controller的cleanListeners()方法 删除所有的回调监听器
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the listeners held by the shared social config so the callbacks above stop firing
		// once this screen is gone.
		mController.getConfig().cleanListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session covers exactly the time this screen is
		// visible.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
