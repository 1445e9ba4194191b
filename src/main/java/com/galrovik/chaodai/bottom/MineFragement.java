/*
 * Shows the signed-in user's profile page. On view creation it reads the stored user id, builds a
 * three-page ViewPager of picture, tag and collection fragments, and posts that id to a profile
 * endpoint whose first record fills the header and is copied into preferences. Tapping the header
 * background opens a bottom dialog; choosing to change it opens the TuSdk album and then the
 * turn-and-cut editor, whose edited bitmap is written as a JPEG on a worker thread and then shown
 * and uploaded from a main-thread handler. EventBus is registered in onCreate and unregistered in
 * onDestroy, and its main-thread handlers patch header values in place.
 */
package com.galrovik.chaodai.bottom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.bottom.base.FirstEvent;
import com.galrovik.chaodai.bottom.base.FourthEvent;
import com.galrovik.chaodai.bottom.base.SecondtEvent;
import com.galrovik.chaodai.bottom.base.ThreeEvent;
import com.galrovik.chaodai.first.GoodsPreviewActivity;
import com.galrovik.chaodai.found.adapter.FragmentAdapter;
import com.galrovik.chaodai.mine.FansActivity;
import com.galrovik.chaodai.mine.FindFriendActivity;
import com.galrovik.chaodai.mine.base.Mine;
import com.galrovik.chaodai.mine.base.UserMsg;
import com.galrovik.chaodai.mine.fragment.CollectionFragment;
import com.galrovik.chaodai.mine.fragment.PictrueFragment;
import com.galrovik.chaodai.mine.fragment.TagFragment;
import com.galrovik.chaodai.mine.setup.SetUpActivity;
import com.galrovik.chaodai.mine.util.ReceivePictrue;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.SimpleViewPagerIndicator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * Receives refresh requests through ReceivePictrue.setUpdatePictrue and the edited crop result as
 * the TuSdk turn-and-cut delegate set in openTuEditTurnAndCut.
 */
public class MineFragement extends Fragment implements
		ReceivePictrue,TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate{

	/**
	 * The header fields are filled by ViewUtils.inject in onCreateView, so they are null until
	 * that call has run.
	 */
	@ViewInject(R.id.head_user_name)
	private TextView head_user_name;

	@ViewInject(R.id.head_user_profesion)
	private TextView head_user_profesion;
	@ViewInject(R.id.head_user_hpnum)
	private TextView head_user_hpnum;
	@ViewInject(R.id.head_img_head)
	private CircleImageView head_img_head;

	@ViewInject(R.id.head_uc_addfrend)
	private ImageView head_uc_addfrend;
	@ViewInject(R.id.head_uc_set)
	private ImageView head_uc_set;
	@ViewInject(R.id.head_bg)
	private ImageView head_bg;

	@ViewInject(R.id.head_circle1)
	private RelativeLayout head_circle1;
	@ViewInject(R.id.head_fans_rela)
	private RelativeLayout head_fans_rela;
	@ViewInject(R.id.head_bz_rela)
	private RelativeLayout head_bz_rela;

	@ViewInject(R.id.head_btm_bg)
	private ImageView head_btm_bg;

	@ViewInject(R.id.head_gz_num)
	private TextView head_gz_num;
	@ViewInject(R.id.head_fans_num)
	private TextView head_fans_num;
	@ViewInject(R.id.head_bz_num)
	private TextView head_bz_num;
	@ViewInject(R.id.head_uc_xx_num)
	private TextView head_uc_xx_num;

	/**
	 * Looked up by id in onCreateView rather than injected, like mIndicator.
	 */
	private ViewPager mViewPager;

	/**
	 * Root view inflated in onCreateView and returned to the framework.
	 */
	View view;

	/**
	 * Edited bitmap shared by onTuEditTurnAndCutFragmentEdited, the save thread and
	 * messageHandler.
	 */
	private Bitmap btmp;
	private SimpleViewPagerIndicator mIndicator;
	/**
	 * Stored user id, empty string when none is saved; sent in the profile request, the background
	 * upload and the FansActivity extras.
	 */
	private String uid;
	/**
	 * Path of the most recently saved JPEG, set by saveFile; messageHandler uploads only when it
	 * is non-null.
	 */
	private String urls;

	private Dialog dialog;
	/**
	 * Context captured in onCreate and used for dialogs, toasts, preferences and intents.
	 */
	private Activity activitys;

	/** 接口返回数据 */
	private List<Mine> list = new ArrayList<Mine>();

	/**
	 * Index 0, 1 and 2 match pager positions 0, 1 and 2 (picture, tag, collection); linearLayouts
	 * holds the tab rows in the same order.
	 */
	private ImageView[] images;
	private LinearLayout[] linearLayouts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_mine, null);
		// Injection must follow inflation and precede any use of the annotated fields; it also
		// binds the @OnClick method.
		ViewUtils.inject(this, view);
		// 指示条
		mIndicator = (SimpleViewPagerIndicator) view
				.findViewById(R.id.id_stickynavlayout_indicator);
		// 页面滑动
		mViewPager = (ViewPager) view
				.findViewById(R.id.id_stickynavlayout_viewpager);

		uid = PreferenceUtils.getPrefString(getActivity(), "id", "");
		// Three matches the three fragments added in initFragment.
		mIndicator.setCount(3);

		linearLayouts = new LinearLayout[3];
		linearLayouts[0] = (LinearLayout) view.findViewById(R.id.head_uc_ln1);
		linearLayouts[1] = (LinearLayout) view.findViewById(R.id.head_uc_ln3);
		linearLayouts[2] = (LinearLayout) view.findViewById(R.id.head_uc_ln4);

		images = new ImageView[3];
		images[0] = (ImageView) view.findViewById(R.id.head_uc_img1);
		images[1] = (ImageView) view.findViewById(R.id.head_uc_img3);
		images[2] = (ImageView) view.findViewById(R.id.head_uc_img4);
		// Page 0 is the starting item, so only its icon starts pressed.
		images[0].setImageResource(R.drawable.img_mine_pictrue_press);

		// initView shows the cached hpnum at once, initFragment sets up the pager, and initData's
		// reply later overwrites the header with fresh values.
		initView();
		initFragment();
		initData();

		return view;
	}

	/** 初始化收藏和晒图个数 */
	private void initView() {
		// Value cached by the last successful profile reply, so it appears before the network
		// answers.
		String hpnum = PreferenceUtils.getPrefString(getActivity(), "hpnum", "");
		if (!TextUtils.isEmpty(hpnum)) {

			head_user_hpnum.setText(hpnum);
		}

	}

	/** 初始化ViewPager和Fragment */
	private void initFragment() {
		// The add order fixes the pager positions and must stay in step with images and the
		// head_uc_ln click cases.
		List<Fragment> totalFragment = new ArrayList<Fragment>();
		totalFragment.add(new PictrueFragment());
		totalFragment.add(new TagFragment());
		totalFragment.add(new CollectionFragment());
		// The child fragment manager is used because these pages live inside this fragment.
		mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(),
				totalFragment));
		mViewPager.setCurrentItem(0);

		// Each selection resets all icons and then presses the one for the new position; swiping
		// to 1 gives picture unpressed, tag pressed, collection unpressed.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				resetlaybg();
				if (position == 0) {
					images[0]
							.setImageResource(R.drawable.img_mine_pictrue_press);
					images[1]
							.setImageResource(R.drawable.img_mine_tag_unpress);
					images[2]
							.setImageResource(R.drawable.img_mine_collection_unpress);
				} else if (position == 1) {
					images[0]
							.setImageResource(R.drawable.img_mine_pictrue_unpress);
					images[1].setImageResource(R.drawable.img_mine_tag_press);
					images[2]
							.setImageResource(R.drawable.img_mine_collection_unpress);
				} else if (position == 2) {
					images[0]
							.setImageResource(R.drawable.img_mine_pictrue_unpress);
					images[1]
							.setImageResource(R.drawable.img_mine_tag_unpress);
					images[2]
							.setImageResource(R.drawable.img_mine_collection_press);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The fractional offset lets the indicator follow the drag; halfway from page 0 to
				// 1 calls scroll(0, 0.5).
				mIndicator.scroll(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/** 初始化数据 */
	private void initData() {

		// The same stored id fills both uid and buid.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("buid", uid);
		initTak(params, UrlPath.mineInit);

	}

	/** 根据自己ID获取 */
	private void initTak(RequestParams params, String uclist) {
		// Posts the params to the given URL; only a reply with status "1" changes the header and
		// preferences, other statuses do nothing.
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, uclist, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								List<Mine> pictures = new ArrayList<Mine>();
								String[] datas;
								// When getArray throws JSONException, the whole data value is
								// wrapped as a one-element array, so both reply shapes end up in
								// datas.
								try {
									datas = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													responseInfo.result, "data"));
								} catch (JSONException e) {
									datas = new String[] { JsonDealTool
											.getOnedata(responseInfo.result,
													"data") };
								}
								for (int i = 0; i < datas.length; i++) {
									String s = datas[i];
									Mine info = JsonDealTool.json2Bean(s,
											Mine.class);
									pictures.add(info);
								}
								list.clear();
								list.addAll(pictures);

								// list is cleared first, so get(0) reads the record of this reply.
								// An empty data array throws here, and only JSONException is caught.
								String gzNum = list.get(0).getPay_attention()
										+ "";
								if (gzNum == null || "".equals(gzNum)) {
									gzNum = "0";
								}

								// A non-empty background name is loaded from findMineBg plus the
								// name; otherwise the default user background is set.
								String bgimg = list.get(0).getUser_bimage();
								if (bgimg != null
										&& !TextUtils.isEmpty(bgimg)) {
									loadImgebg(UrlPath.findMineBg + bgimg,
											head_bg);

								} else {
									head_bg.setBackgroundResource(R.drawable.img_bg_user);
								}

								head_gz_num.setText(gzNum);

								String fsNum = list.get(0).getBe_attention()
										+ "";
								if (fsNum == null || "".equals(fsNum)) {
									fsNum = "0";
								}
								head_fans_num.setText(fsNum);

								String bzNum = list.get(0).getBe_zambia() + "";
								if (bzNum == null || "".equals(bzNum)) {
									bzNum = "0";
								}
								head_bz_num.setText(bzNum);

								// A null head name shows the default head; otherwise the image is
								// loaded and the bare name is stored under profile_image_url,
								// which the avatar tap reads later.
								String headimg = list.get(0).getUser_image();
								if (headimg == null) {
									head_img_head
											.setBackgroundResource(R.drawable.img_defalut_head);
								} else {
									loadImgeHead(UrlPath.findHead + headimg,
											head_img_head);
									PreferenceUtils.setPrefString(activitys,
											"profile_image_url", headimg);
								}

								// Html.fromHtml renders markup in the name on screen, while
								// preferences keep the raw text.
								head_user_name.setText(Html.fromHtml(list.get(0)
										.getUser_name()));

								PreferenceUtils
										.setPrefString(
												activitys,
												"name",
												list.get(0).getUser_name() + "");

								String sex = list.get(0).getUser_sex();

								// A missing sex is stored as "未选择" so the preference always holds
								// a value after a successful reply.
								if (sex == null || TextUtils.isEmpty(sex)) {
									sex = "未选择";
								}
								PreferenceUtils.setPrefString(activitys, "sex",
										sex);

								String ps = list.get(0).getUser_ps();
								if (ps != null) {

									head_user_profesion.setText(Html
											.fromHtml(ps));
									PreferenceUtils.setPrefString(activitys,
											"signature", ps);
								}

								// Cached so the next initView can show it before the reply
								// arrives.
								String hpnum = list.get(0).getHpnum() + "";
								PreferenceUtils.setPrefString(activitys,
										"hpnum", hpnum);
								if (!TextUtils.isEmpty(hpnum)) {

									head_user_hpnum.setText(hpnum);
								}

								// Address and occupation are stored only when present, so earlier
								// stored values survive a null.
								String useraddress = list.get(0)
										.getUser_address();

								if (useraddress != null) {

									PreferenceUtils.setPrefString(activitys,
											"city", useraddress);
								}

								String occur = list.get(0).getUser_occup();

								if (occur != null) {
									PreferenceUtils.setPrefString(activitys,
											"professional", occur);
								}

							}

						} catch (JSONException e) {
							// A parse failure only prints the trace; the header keeps its previous
							// values.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Network failure shows a toast and leaves the header unchanged.
						ToastUtil.TextToast(activitys, "获取数据失败");
					}
				});

	}

	@OnClick({ 2131296901, 2131296904, 2131296917, 2131296919, 2131296921,
			2131296908, 2131296911, 2131296899, 2131296914, 2131296902 })
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.head_uc_set:
			// 设置
			Intent intent = new Intent(getActivity(), SetUpActivity.class);
			// The settings and fans screens get FLAG_ACTIVITY_NEW_TASK; the find-friend screen
			// does not.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.head_uc_addfrend:
			// 找好友
			Intent findfriend = new Intent(getActivity(),
					FindFriendActivity.class);
			startActivity(findfriend);
			break;
		case R.id.head_bg:
			// An empty uid is re-read from preferences in case an id was stored after the view was
			// created; the dialog opens only when an id exists, otherwise the tap does nothing.
			if (TextUtils.isEmpty(uid)) {
				uid = PreferenceUtils.getPrefString(getActivity(), "id", "");
				if (TextUtils.isEmpty(uid)) {

				} else {
					longClick();
				}
			} else {
				longClick();
			}
			break;
		case R.id.head_img_head:
			// The preview opens only when a head image name was cached by the profile reply; with
			// none the tap does nothing.
			String head_imgs = PreferenceUtils.getPrefString(getActivity(),
					"profile_image_url", "");

			ArrayList<String> url_list = new ArrayList<String>();
			if(!TextUtils.isEmpty(head_imgs)){
				url_list.add(UrlPath.findHead + head_imgs);
				intentActive(0, url_list);
			}
		
			break;
		case R.id.head_fans_rela:

			IntentFans("粉丝");
			break;
		case R.id.head_circle1:
			IntentFans("关注");
			break;
		case R.id.head_bz_rela:
			IntentFans("被赞");
			break;
		// Tab taps reset the icons, switch the page and press the chosen icon; when the page
		// changes, onPageSelected sets the same icons again.
		case R.id.head_uc_ln1:

			resetlaybg();
			mViewPager.setCurrentItem(0);
			images[0].setImageResource(R.drawable.img_mine_pictrue_press);
			break;

		case R.id.head_uc_ln3:
			resetlaybg();
			mViewPager.setCurrentItem(1);
			images[1].setImageResource(R.drawable.img_mine_tag_press);
			break;
		case R.id.head_uc_ln4:
			resetlaybg();
			mViewPager.setCurrentItem(2);
			images[2].setImageResource(R.drawable.img_mine_collection_press);
			break;

		}

	}

	/**
	 * Builds the bottom sheet from the add_login_utils layout, relabelling its first button to
	 * change the background.
	 */
	private void longClick() {
		View v = LayoutInflater.from(activitys).inflate(
				R.layout.add_login_utils, null);

		Button login_add = (Button) v.findViewById(R.id.login_add);
		Button login_cancel = (Button) v.findViewById(R.id.login_cancel);

		dialog = new Dialog(activitys, R.style.transparentFrameWindowStyle);
		login_add.setText("更换背景图片");
		dialog.setContentView(v, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// The y offset is set to the full display height and width to match parent, which places
		// the sheet along the bottom edge.
		wl.y = activitys.getWindowManager().getDefaultDisplay().getHeight();

		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Applies the edited attributes to the dialog's window.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		login_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed before the album opens so it is not left behind it.
				dialog.dismiss();
				changeBg();
			}
		});
		login_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Opens the TuSdk album; the picked result goes straight to openTuEditTurnAndCut.
	 */
	private void changeBg() {
		// 打开系统相册
		TuSdkComponent component = TuSdkGeeV1.albumCommponent(activitys,
				new TuSdkComponent.TuSdkComponentDelegate() {

					@Override
					public void onComponentFinished(TuSdkResult result,
							Error error, TuFragment lastFragment) {
						openTuEditTurnAndCut(result, error, lastFragment);
					}
				});
		component.showComponent();

	}

	/**
	 * 更换背景图片
	 */
	private void uploadMethod(RequestParams params, String uploadHost) {
		// 初始化组件
		HttpUtils http = new HttpUtils();

		// 发送请求
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Mine user = new Mine();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							if (jsonObject.getString("status").equals("1")) {

								String[] datas;
								try {

									datas = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													responseInfo.result, "data"));
								} catch (JSONException e) {
									datas = new String[] { JsonDealTool
											.getOnedata(responseInfo.result,
													"data") };
								}
								String s = datas[0];

								user = JsonDealTool.json2Bean(s, Mine.class);

								// Stores the full URL (findMineBg plus name), unlike
								// profile_image_url, which holds only the name.
								PreferenceUtils.setPrefString(activitys,
										"bg_image_url", UrlPath.findMineBg
												+ user.getUser_bimage());

								ToastUtil.TextToast(activitys, "更换背景成功");

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// An upload failure shows a message. The locally cropped image stays on head_bg.
					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.TextToast(activitys, "更换背景失败");
					}

				});

	}

	/**
	 * TuSdk TuFragment框架
	 * 
	 * @param result
	 *            照片数据
	 * @param error
	 *            错误
	 * @param lastFragment
	 *            上一个fragment
	 */
	private void openTuEditTurnAndCut(TuSdkResult result, Error error,
			TuFragment lastFragment) {
		// A cancelled pick or an error returns with no editor shown.
		if (result == null || error != null)
			return;

		// 组件选项
		TuEditTurnAndCutOption editOption = new TuEditTurnAndCutOption();
		// 设置样式
		editOption.setRootViewLayoutId(R.layout.cut_fragment);
		// The crop is a fixed 640 by 640 square.
		editOption.setCutSize(new TuSdkSize(640, 640));
		// 设置自动移除临时文件
		editOption.setAutoRemoveTemp(true);
		// 关闭结果预览
		editOption.setShowResultPreview(false);

		// 获取组件控制器
		TuEditTurnAndCutFragment fragment = editOption.fragment();

		// Tells the editor which album picture to open.
		fragment.setImageSqlInfo(result.imageSqlInfo);

		// 设置回调委托
		fragment.setDelegate(this);

		// 显示视图
		if (lastFragment != null)
			lastFragment.pushFragment(fragment);

	}

	/**
	 * 跳转到粉丝/关注列表
	 */
	private void IntentFans(String name) {
		// The label ("粉丝", "关注" or "被赞") goes in the "name" extra with uid and the fixed sfgz "1"
		// and black "3" values.
		Intent intent = new Intent(activitys, FansActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("name", name);
		intent.putExtra("uid", uid);
		intent.putExtra("sfgz", "1");
		intent.putExtra("black", "3");
		startActivity(intent);
	}

	/**
	 * 重置
	 */
	public void resetlaybg() {

		// Sets all three icons unpressed; every caller then presses one.
		images[0].setImageResource(R.drawable.img_mine_pictrue_unpress);
		images[1].setImageResource(R.drawable.img_mine_tag_unpress);
		images[2].setImageResource(R.drawable.img_mine_collection_unpress);
	}

	/**
	 * Loads the head image with options built around the default head drawable, which the options
	 * are given as their fallback; the listener only calls super.
	 */
	private void loadImgeHead(String url, ImageView imageView) {

		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(
						R.drawable.img_defalut_head),
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	@Override
	public void setUpdatePictrue(String content) {
		// Resets the icons to page 0 and rebuilds the pager with new fragment instances, and
		// initFragment also moves it back to item 0.
		images[0].setImageResource(R.drawable.img_mine_pictrue_press);
		images[1].setImageResource(R.drawable.img_mine_tag_unpress);
		images[2].setImageResource(R.drawable.img_mine_collection_unpress);
		initFragment();
	}

	/**
	 * Same as loadImgeHead but with the default user background as fallback.
	 */
	private void loadImgebg(String url, ImageView imageView) {

		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_bg_user),
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	@Override
	public void onTuEditTurnAndCutFragmentEdited(
			TuEditTurnAndCutFragment fragment,
			TuSdkResult result) {
		// With the result preview off, the editor's hub and activity are closed so control returns
		// to this screen.
		if (!fragment.isShowResultPreview()) {
			fragment.hubDismissRightNow();
			fragment.dismissActivityWithAnim();
		}

		TLog.d("onTuEditTurnAndCutFragmentEdited: %s", result);

		TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();
		option.setSaveToAlbum(false);

		// Kept in a field so the save thread and the handler can reach it.
		btmp = result.image;

		// The file write runs off the main thread; the result comes back through messageHandler.
		new Thread(saveFileRunnable).start();

	}

	/**
	 * Built once at class load from the external storage root plus "/chaodai/".
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/chaodai/";

	/**
	 * Written by the save thread and read by messageHandler to decide whether to show and upload.
	 */
	private String mSaveMessage;

	private String mFileName;

	/**
	 * File names are "cd", fourteen digits of year through second, and ".jpg", so two saves in the
	 * same second share one name.
	 */
	private Runnable saveFileRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String date = format.format(new Date());
				mFileName = "cd" + date + ".jpg";
				// 写文件
				saveFile(btmp, mFileName);
				mSaveMessage = "图片处理成功！";

			} catch (IOException e) {
				mSaveMessage = "图片处理失败！";
				e.printStackTrace();
			}
			// A message is sent on success and on failure; the handler acts only on success.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * handleMessage runs there and may touch head_bg.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mSaveMessage.contains("成功")) {
				// The local bitmap is shown at once, before the upload answers.
				head_bg.setImageBitmap(btmp);

				if (urls != null) {
					RequestParams params = new RequestParams();
					params.addBodyParameter("uid", uid);
					File files = new File(urls);
					// The saved file goes in the "a" part next to uid.
					params.addBodyParameter("a", files);
					uploadMethod(params, UrlPath.minebgimage);
				}
			}
		}
	};

	/**
	 * mkdir creates only the last folder level; the bitmap is written as JPEG at quality 80, and
	 * finally closes the stream even when compress throws.
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(ALBUM_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File myCaptureFile = new File(ALBUM_PATH + fileName);
		urls = ALBUM_PATH + fileName;
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	@Override
	public boolean onTuEditTurnAndCutFragmentEditedAsync(
			TuEditTurnAndCutFragment fragment,
			TuSdkResult result) {
		TLog.d("onTuEditTurnAndCutFragmentEditedAsync: %s", result);

		// 返回值是否接管处理回调结果，true: 接管处理， false: 由TUSdk自动处理
		return false;
	}

	/**
	 * Component errors are only logged.
	 */
	@Override
	public void onComponentError(TuFragment fragment,
			TuSdkResult result, Error error) {
		// 组件发生错误时会回调该方法
		TLog.d("onComponentError: fragment - %s, result - %s, error - %s",
				fragment, result, error);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here pairs with unregister in onDestroy, so the event handlers run only
		// between these two calls.
		EventBus.getDefault().register(this);
		activitys = getActivity();
	}

	/**
	 * A message containing "加" adds one to the shown follow count, any other subtracts one; "12"
	 * becomes 13 or 11, and non-numeric text is left as is because the parse exception is
	 * swallowed.
	 */
	public void onEventMainThread(FirstEvent event) {
		String gzNum = head_gz_num.getText().toString();
		if (!TextUtils.isEmpty(gzNum)) {
			try {
				int gz_num = 0;
				if (event.getMsg().contains("加")) {
					gz_num = Integer.parseInt(gzNum) + 1;
				} else {
					gz_num = Integer.parseInt(gzNum) - 1;
				}
				head_gz_num.setText(gz_num + "");
			} catch (Exception e) {
			}
		}
	}

	public void onEventMainThread(SecondtEvent event) {

		// Relays the event as a ThreeEvent carrying "更新" to all ThreeEvent subscribers, including
		// this class's empty handler.
		EventBus.getDefault().post(new ThreeEvent("更新"));

	}

	public void onEventMainThread(ThreeEvent event) {
	}

	public void onEventMainThread(FourthEvent event) {

	}

	/**
	 * Each non-empty field replaces its header value and empty ones leave it unchanged; the name
	 * is set as plain text here, without Html.fromHtml.
	 */
	public void onEventMainThread(UserMsg event) {

		String names = event.getName();
		String fashionname = event.getFashion_name();
		String imgHeads = event.getImg_head();

		if (!TextUtils.isEmpty(names)) {
			head_user_name.setText(names);
		}
		if (!TextUtils.isEmpty(fashionname)) {
			head_user_profesion.setText(fashionname);
		}
		if (!TextUtils.isEmpty(imgHeads)) {
			loadImgeHead(UrlPath.findHead + imgHeads, head_img_head);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 查看大图
	 */
	private void intentActive(int page_num, ArrayList<String> url_list) {
		Intent intent = new Intent(activitys, GoodsPreviewActivity.class);
		intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_URLS, url_list);
		intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_INDEX, page_num);
		startActivity(intent);
	}
}
