/*
 * Shows one tag's page: a header with the tag's cover image, counts and follow button above a
 * pull-to-refresh list of posts, plus a photo flow that runs from album pick through crop and edit
 * to EditPhotoActivity. initView wires the views, then fetches the header through contentTask and
 * the first page through task(1). onRefresh and onLoadMore call task in mode 1 or 2, sharing
 * pageNo. The photo flow chains takeAndPictrue, openTuEditTurnAndCut and
 * onTuEditTurnAndCutFragmentEdited, which applies a watermark decoded in initView and launches
 * EditPhotoActivity for result 1022. EventBus is registered in initView and unregistered in
 * onDestroy.
 */
package com.galrovik.chaodai.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.base.TagFans;
import com.galrovik.chaodai.bottom.base.SecondtEvent;
import com.galrovik.chaodai.camera.CustomMultipleFragment;
import com.galrovik.chaodai.camera.EditPhotoActivity;
import com.galrovik.chaodai.camera.bean.CameraContentInterface;
import com.galrovik.chaodai.camera.bean.CameraContentInterface2;
import com.galrovik.chaodai.camera.util.CalculateUtils;
import com.galrovik.chaodai.camera.util.DensityUtil;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.adapter.HotCustomerAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareAllUtil;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.refresh.PLA_AdapterView;
import com.galrovik.chaodai.widget.refresh.XListView;
import com.galrovik.chaodai.util.FileUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuFragmentActivity;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * The activity is its own delegate for three callbacks: the crop fragment reports to
 * onTuEditTurnAndCutFragmentEdited, the header's follow button reaches onClick, and the list's
 * pull gestures reach onRefresh and onLoadMore.
 */
public class TagActivity extends TuFragmentActivity implements TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate,
		View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Filled by ViewUtils.inject in initView, so it is null until that call has run.
	 */
	@ViewInject(R.id.tag_gridview)
	private XListView mPullRefreshGridView;

	private MyApplication app;
	/**
	 * The same instance is passed to pushTask in initView and removeTask in onDestroy, so it must
	 * not be replaced in between.
	 */
	WeakReference<Activity> mContextWR;

	/**
	 * Starts empty, so initView always requests the first page; the rows on screen are held by the
	 * adapter, not here.
	 */
	private List<ImageDetail> list = new ArrayList<ImageDetail>();

	private String page;
	/**
	 * Page size, sent as "num" with every list request.
	 */
	private String num = "10";
	/**
	 * Next page to request; it advances only after a page with items arrives, so 1 becomes 2 after
	 * the first successful load.
	 */
	private int pageNo = 1;

	private HotCustomerAdapter adapter;
	/**
	 * Tag id from the launching intent's "lab_id" extra; sent as "lid" in header, list and follow
	 * requests and passed to the share dialog.
	 */
	private String lab_id;

	private ImageView tag_first;
	private TextView tag_pictrue, tag_fans, tag_attent;

	@ViewInject(R.id.tag_top_back)
	private ImageView tag_top_back;

	@ViewInject(R.id.tag_top_text)
	private TextView tag_top_text;

	@ViewInject(R.id.tag_top_right)
	private ImageView tag_top_right;

	@ViewInject(R.id.tag_takephoto)
	private ImageView tag_takephoto;
	/**
	 * Created in takeAndPictrue and used by openTuEditTurnAndCut when there is no previous
	 * fragment, so the album must be opened before cropping.
	 */
	TuSdkHelperComponent componentHelper;

	ShareAllUtil shareDialog;
	/**
	 * Cover path from the header reply, reused as the share image; it stays null until
	 * contentTask's reply arrives.
	 */
	private String url_image;
	private String uid, name;

	/**
	 * Follow state: "2" shows as followed, while onClick treats "3" as not followed. It stays "3"
	 * until the header reply supplies the real value.
	 */
	private String sfgz = "3";

	@Override
	protected void initActivity() {
		super.initActivity();
		setRootView(R.layout.activity_tag, 0);
	}

	@Override
	protected void initView() {
		// Injection must run before any use of the annotated views, including the addHeaderView
		// call below.
		ViewUtils.inject(this);
		// Pairs with unregister in onDestroy; the onEventMainThread methods receive events only
		// between those calls.
		EventBus.getDefault().register(this);
		uid = PreferenceUtils.getPrefString(this, "id", "");
		name = PreferenceUtils.getPrefString(this, "name", "");

		app = MyApplication.myApplication;
		mContextWR = new WeakReference(this);
		app.pushTask(mContextWR);

		// 页面初始化
		lab_id = getIntent().getStringExtra("lab_id");
		// 分享
		shareDialog = new ShareAllUtil(TagActivity.this,
				"http://www.app.example/album.php/goods/labelbrief/lid/", UrlPath.findImg);

		// Inflated without a parent and added as a list header, so the counts and follow button
		// scroll with the posts.
		View mView = LayoutInflater.from(this).inflate(R.layout.tag_head, null);
		mPullRefreshGridView.addHeaderView(mView);
		inithead(mView);

		mPullRefreshGridView.setPullLoadEnable(true);
		mPullRefreshGridView.setXListViewListener(this);

		// The adapter must exist before task runs, because task's onSuccess adds rows to it.
		adapter = new HotCustomerAdapter(this, uid);
		mPullRefreshGridView.setAdapter(adapter);

		// 任务
		contentTask();
		if (list.size() == 0) {
			task(1);
		}
		// Kept as text; onTuEditTurnAndCutFragmentEdited parses it into an index into inwater2,
		// with "1" when the preference is absent.
		waterisNum = PreferenceUtils.getPrefString(this, "waterMark", "1");
		AssetManager am = getAssets();
		// If one open fails, the streams after it in this block stay null and reach the decodes
		// below as null.
		try {
			is0 = am.open("watermarker" + File.separator + "s_wm_en_no.png");
			is1 = am.open("watermarker" + File.separator + "s_wm_en_01.png");
			is2 = am.open("watermarker" + File.separator + "s_wm_en_02.png");
			is3 = am.open("watermarker" + File.separator + "s_wm_en_03.png");
			is4 = am.open("watermarker" + File.separator + "s_wm_en_04.png");
			is5 = am.open("watermarker" + File.separator + "s_wm_en_05.png");
			is7 = am.open("watermarker" + File.separator + "s_wm_en_07.png");
			is8 = am.open("watermarker" + File.separator + "s_wm_en_08.png");
			is9 = am.open("watermarker" + File.separator + "s_wm_en_09.png");
			is10 = am.open("watermarker" + File.separator + "s_wm_en_10.png");
			is11 = am.open("watermarker" + File.separator + "s_wm_en_11.png");
			is12 = am.open("watermarker" + File.separator + "s_wm_en_12.png");
			is13 = am.open("watermarker" + File.separator + "s_wm_en_13.png");
			is14 = am.open("watermarker" + File.separator + "s_wm_en_14.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		watermark0 = BitmapFactory.decodeStream(is0);
		watermark1 = BitmapFactory.decodeStream(is1);
		watermark2 = BitmapFactory.decodeStream(is2);
		watermark3 = BitmapFactory.decodeStream(is3);
		watermark4 = BitmapFactory.decodeStream(is4);
		watermark5 = BitmapFactory.decodeStream(is5);
		watermark7 = BitmapFactory.decodeStream(is7);
		watermark8 = BitmapFactory.decodeStream(is8);
		watermark9 = BitmapFactory.decodeStream(is9);
		watermark10 = BitmapFactory.decodeStream(is10);
		watermark11 = BitmapFactory.decodeStream(is11);
		watermark12 = BitmapFactory.decodeStream(is12);
		watermark13 = BitmapFactory.decodeStream(is13);
		watermark14 = BitmapFactory.decodeStream(is14);
		// The streams are closed only after all fourteen decodes, which read from them.
		FileUtils.closeStreams(is0, is1, is2, is3, is4, is5, is7, is8, is9, is10, is11, is12,
				is13, is14);

		// Reorders the decoded watermarks so the saved number picks one by position: index 0 is
		// watermark0, index 1 is watermark5 and index 2 is watermark4, across 14 entries (indexes
		// 0 to 13).
		inwater2 = new Bitmap[] { watermark0, watermark5, watermark4, watermark7, watermark3,
				watermark1, watermark2, watermark9, watermark14, watermark8, watermark11,
				watermark13, watermark10, watermark12 };
		mPullRefreshGridView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {

				// Positions 0 and 1 are skipped, so header rows, including the tag_head view, are
				// never cast to ImageDetail; other rows open BeautyDetailActivity with the post
				// id.
				if (position != 0 && position != 1) {
					ImageDetail mImageDetail = (ImageDetail) parent.getItemAtPosition(position);
					Intent intent = new Intent(TagActivity.this, BeautyDetailActivity.class);
					intent.putExtra("id", mImageDetail.getId());
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * The header widgets live in the inflated tag_head view, not the injected layout, so they are
	 * looked up here; only the follow button gets a listener, and it routes to onClick.
	 */
	private void inithead(View view) {
		tag_first = (ImageView) view.findViewById(R.id.tag_first);
		tag_pictrue = (TextView) view.findViewById(R.id.tag_pictrue);
		tag_fans = (TextView) view.findViewById(R.id.tag_fans);
		tag_attent = (TextView) view.findViewById(R.id.tag_attent);

		tag_attent.setOnClickListener(this);

	}

	/**
	 * Fetches the tag header for this tag id and the stored user id; content handles the reply.
	 */
	private void contentTask() {
		RequestParams params = new RequestParams();

		params.addBodyParameter("lid", lab_id);
		params.addBodyParameter("uid", uid);

		content(params, UrlPath.tagThreeDetail);
	}

	/*
	 * 关注标签
	 */
	private void attenLabeltTask() {
		// The same request is sent whichever way onClick flipped the button. Success posts a
		// SecondtEvent for subscribers, while failure only shows a toast, so the button keeps its
		// new look.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("lid", lab_id);
		params.addBodyParameter("uid", uid);
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.attenlabel, params,
				new RequestCallBack<String>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						EventBus.getDefault().post(new SecondtEvent("更新tag"));
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(TagActivity.this, "关注失败");
					}
				});
	}

	/**
	 * Also receives the SecondtEvent this activity posts after a follow request, and ignores it.
	 */
	public void onEventMainThread(SecondtEvent ce) {
	}

	/**
	 * Only a "status" of "1" updates the header; any other status, or a reply that fails to parse,
	 * leaves it unchanged.
	 */
	private void content(RequestParams params, String tagThreeDetail) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, tagThreeDetail, params,
				new RequestCallBack<String>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject obj = null;
						try {
							obj = new JSONObject(responseInfo.result);

							if (obj.getString("status").equals("1")) {

								TagFans mImageDetail = new TagFans();
								String[] a = null;
								// "data" may be an array or a single value; if getArray throws,
								// the raw value is wrapped in a one-element array, so a[0] works
								// either way.
								try {
									a = JsonDealTool.getArray(JsonDealTool.getOnedata(
											responseInfo.result, "data"));
								} catch (JSONException e) {
									a = new String[] { (JsonDealTool.getOnedata(responseInfo.result,
											"data")) };
								}
								String data2 = a[0];
								mImageDetail = JsonDealTool.json2Bean(data2, TagFans.class);
								// The reply's gz becomes the follow state: "2" applies the
								// followed style, and any other value only resets the label text.
								sfgz = mImageDetail.getGz();

								if (sfgz.equals("2")) {
									tag_attent.setText("已关注");
									tag_attent.setBackgroundResource(R.drawable.yiguanzhu_drawable);
									tag_attent.setTextColor(getResources().getColor(
											R.color.all_gay));
								} else {
									tag_attent.setText("关注");
								}
								// Appending "" turns the counts into text; a null value would show
								// as "null".
								tag_fans.setText(mImageDetail.getBrowse_count() + "");
								tag_pictrue.setText(mImageDetail.getLab_num() + "");
								tag_top_text.setText(mImageDetail.getLab_name() + "");
								url_image = mImageDetail.getPath1();
								// The cover loads only when a path came back, prefixed with
								// UrlPath.findImg to form the full address.
								if (!TextUtils.isEmpty(url_image)) {
									loadImge(UrlPath.findImg + url_image, tag_first);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(TagActivity.this, "获取数据失败");
					}
				});
	}

	/**
	 * Mode 1 prepends with addItemTop and stops the refresh indicator; mode 2 appends with
	 * addItemLast and stops load-more. For example, after two successful loads pageNo is 3, so the
	 * next call sends page=3 and num=10.
	 */
	private void task(final int mType) {
		RequestParams params = new RequestParams();
		page = pageNo + "";
		params.addBodyParameter("lid", lab_id);
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.tagThreeHot, params,
				new RequestCallBack<String>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject obj = null;
						List<ImageDetail> listimage = new ArrayList<ImageDetail>();
						try {
							obj = new JSONObject(responseInfo.result);

							if (obj.getString("status").equals("1")) {
								List<ImageDetail> list2 = new ArrayList<ImageDetail>();
								ImageDetail mImageDetail;
								String[] a = null;
								try {
									a = JsonDealTool.getArray(JsonDealTool.getOnedata(
											responseInfo.result, "data"));
								} catch (JSONException e) {
									a = new String[] { (JsonDealTool.getOnedata(responseInfo.result,
											"data")) };
								}
								// Each array element is parsed into one ImageDetail, in reply
								// order.
								for (int i = 0; i < a.length; i++) {
									String data2 = a[i];
									mImageDetail = JsonDealTool.json2Bean(data2, ImageDetail.class);

									list2.add(mImageDetail);
								}
								listimage.addAll(list2);
								// An empty page, or a null last item, stops both indicators and
								// returns early; pageNo does not advance, so the next load-more
								// asks for the same page again.
								if (listimage.size() == 0
										|| listimage.get(listimage.size() - 1) == null) {
									mPullRefreshGridView.stopRefresh();
									mPullRefreshGridView.stopLoadMore();
									return;
								}
								if (mType == 1) {
									adapter.addItemTop(listimage);
									adapter.notifyDataSetChanged();
									mPullRefreshGridView.stopRefresh();
								} else if (mType == 2) {
									mPullRefreshGridView.stopLoadMore();
									adapter.addItemLast(listimage);
									adapter.notifyDataSetChanged();
								}
								// Reached only after rows were added, so the next request moves on
								// by one page.
								pageNo++;
							} else {
								// For a status other than "1", only the load-more indicator is
								// stopped here.
								mPullRefreshGridView.stopLoadMore();
								return;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Both indicators are stopped because this path does not check which mode
						// started the request.
						mPullRefreshGridView.stopRefresh();
						mPullRefreshGridView.stopLoadMore();
						ToastUtil.TextToast(TagActivity.this, "获取数据失败");
					}
				});
	}

	/**
	 * ViewUtils.inject binds these three ids to this method; the follow button uses onClick
	 * instead.
	 */
	@OnClick({ R.id.tag_top_back, R.id.tag_top_right, R.id.tag_takephoto })
	public void onClicks(View paramView) {
		switch (paramView.getId()) {
		case R.id.tag_top_back:
			finish();
			break;
		case R.id.tag_top_right:
			String tag_string = getResources().getString(R.string.share_title_pic);
			// The share description is built from the user name stored at login.
			String desc_m = name + "向您分享了一个标签页";
			shareDialog.showShareDialog(TagActivity.this, lab_id, tag_string, url_image, desc_m);
			break;
		case R.id.tag_takephoto:
			takeAndPictrue();

			break;
		}
	}

	/**
	 * Opens the album picker; its completion passes the last fragment to openTuEditTurnAndCut,
	 * which uses it to place the crop screen.
	 */
	private void takeAndPictrue() {

		if (TagActivity.this != null) {
			this.componentHelper = new TuSdkHelperComponent(TagActivity.this);
			// 设置组件选项
			TuAlbumMultipleComponent comp = TuSdkGeeV1.albumMultipleCommponent(TagActivity.this,
					new TuSdkComponent.TuSdkComponentDelegate() {

						@Override
						public void onComponentFinished(TuSdkResult result, Error error,
								TuFragment lastFragment) {
							TLog.d("onAlbumCommponentReaded: %s | %s", result, error);

							openTuEditTurnAndCut(result, error, lastFragment);

						}
					});

			// Photos taken from inside the picker are saved to the album rather than to a temp
			// file.
			comp.componentOption().cameraOption().setSaveToTemp(false);
			comp.componentOption().cameraOption().setSaveToAlbum(true);

			// Auto-dismiss is off, so the picker stays open when it finishes and the crop fragment
			// can be pushed onto it.
			comp.setAutoDismissWhenCompleted(false).showComponent();
		}
	}

	/**
	 * 打开图片编辑页面
	 */
	private void openTuEditTurnAndCut(TuSdkResult result, Error error, TuFragment lastFragment) {
		// A cancelled or failed pick (null result or any error) ends the flow without cropping.
		if (result == null || error != null)
			return;
		TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();
		option.setRootViewLayoutId(R.layout.cut_fragment);
		// The crop output is fixed at 640 by 640.
		option.setCutSize(new TuSdkSize(640, 640));
		option.setAutoRemoveTemp(true);
		// 如果需要旋转和裁剪功能的定制，可以使用TuEditTurnAndCutFragment ，否则请使用 TuEditCutFragment
		// 实例化底层Fragment操作
		TuEditTurnAndCutFragment fragment = option.fragment();
		fragment.setImageSqlInfo(result.imageSqlInfo);
		// 处理组件回掉
		fragment.setDelegate(this);
		// 推入Fragment 执行
		if (lastFragment == null) {
			this.componentHelper.presentModalNavigationActivity(fragment);
		} else {
			lastFragment.pushFragment(fragment);
		}
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// 1022 is the request code used to launch EditPhotoActivity; with result 2020 the page is
		// rebuilt from page 1, with the header and first page reloaded. Any other result goes to
		// the share SDK's SSO handler for that request code, if one exists.
		if (paramInt1 == 1022 && paramInt2 == 2020) {
			pageNo = 1;
			list.clear();
			list = new ArrayList<ImageDetail>();
			// A fresh adapter drops the old rows, so task(1) fills an empty list instead of
			// prepending to old posts.
			adapter = new HotCustomerAdapter(this, uid);
			mPullRefreshGridView.setAdapter(adapter);
			contentTask();
			task(1);
		} else {
			UMSsoHandler ssoHandler = shareDialog.mController.getConfig().getSsoHandler(paramInt1);

			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(paramInt1, paramInt2, paramIntent);
			}
		}
	}

	private void loadImge(String url, ImageView img_photo) {
		// Shows R.drawable.img_default_hor, through the application's shared display options,
		// while the image loads.
		ImageLoader.getInstance().displayImage(url, img_photo,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);

					}
				});
	}

	@Override
	protected void onDestroy() {
		// Undoes the two registrations made in initView.
		app.removeTask(mContextWR);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The image handed to the editor: either the cropped image or a watermarked copy. The edit
	 * delegate reads its size, so it must be set before showComponent.
	 */
	private Bitmap bt;
	/**
	 * Asset streams used only inside initView, where they are opened and closed.
	 */
	InputStream is10;
	InputStream is11;
	InputStream is12;
	InputStream is13;
	InputStream is14;
	InputStream is9;
	InputStream is8;
	InputStream is7;
	InputStream is5;
	InputStream is4;
	InputStream is3;
	InputStream is2;
	InputStream is1;
	InputStream is0;
	private Bitmap watermark0;
	private Bitmap watermark1;
	private Bitmap watermark10;
	private Bitmap watermark11;
	private Bitmap watermark12;
	private Bitmap watermark13;
	private Bitmap watermark14;
	private Bitmap watermark2;
	private Bitmap watermark3;
	private Bitmap watermark4;
	private Bitmap watermark5;
	private Bitmap watermark7;
	private Bitmap watermark8;
	private Bitmap watermark9;
	/**
	 * Raw "waterMark" preference text; parsed only when an edit starts.
	 */
	private String waterisNum;
	/**
	 * Watermark bitmaps in the order that waterisNum indexes.
	 */
	private Bitmap[] inwater2;

	/**
	 * Crop fragment errors are ignored; a failed crop opens nothing.
	 */
	@Override
	public void onComponentError(TuFragment paramTuFragment, TuSdkResult paramTuSdkResult,
			Error paramError) {

	}

	@Override
	public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment,
			TuSdkResult paramTuSdkResult) {
		// 重置裁剪资源在栈中原始位置
		if (!fragment.isShowResultPreview()) {
			fragment.hubDismissRightNow();
			fragment.dismissActivityWithAnim();
		}

		// A null result means there is no cropped image, so the editor is not shown.
		if (paramTuSdkResult != null) {
			TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
				// 组件执行完成或者发生错误时，会触发该委托
				@Override
				public void onComponentFinished(TuSdkResult result, Error error,
						final TuFragment lastFragment) {
					if (result != null) {
						// A new TagList is created for each finished edit before the "一级准备" event
						// is posted, so the CameraContentInterface2 handler has an object to write
						// tags into.
						taglist = new TagList();
						EventBus.getDefault().post(new CameraContentInterface("一级准备"));
						StringBuffer sb = new StringBuffer();
						// Builds JSON text of bt's size with the values quoted: a 640 by 640
						// bitmap gives {"iwidth":"640","iheight":"640"}.
						sb.append("{\"iwidth\":\"" + bt.getWidth() + "\"");
						sb.append(",\"iheight\":\"" + bt.getHeight() + "\"}");
						String width_height = sb.toString();
						String tag_name = tag_top_text.getText().toString();
						Intent intent = new Intent(TagActivity.this, EditPhotoActivity.class);
						// The fragment is stored on the shared application object, since a
						// fragment cannot travel in the intent extras.
						TagActivity.this.app.setLastFragment(lastFragment);
						intent.putExtra("path", result.imageSqlInfo.path);
                        intent.putExtra("tag_name",tag_name);
                        // This stays null unless a CameraContentInterface2 event arrived after
                        // taglist was created.
                        intent.putExtra("tag_list",taglist.getTag_list());
						intent.putExtra("width_height", width_height);
						// onActivityResult checks for 1022 to know that this editor has returned.
						startActivityForResult(intent, 1022);
					}
				}

			};
			TuEditComponent component = TuSdkGeeV1.editCommponent(this, delegate);
			component.componentOption().editCuterOption().setRatioTypeList(null);

			TuEditFilterOption op = component.componentOption().editFilterOption();
			// The editor's entry screen is replaced by CustomMultipleFragment with the
			// edit_entry_fragment layout.
			component.componentOption().editEntryOption()
					.setComponentClazz(CustomMultipleFragment.class);
			component.componentOption().editEntryOption()
					.setRootViewLayoutId(R.layout.edit_entry_fragment);

			// 关闭历史使用过的滤镜
			op.setEnableFiltersHistory(false);
			// 关闭线上滤镜查看功能
			op.setEnableOnlineFilter(false);
			// The filter picker offers only these names, in this order, with history and online
			// filters turned off.
			String[] g = { "Noir", "SkinPink", "SkinJelly", "SkinPowder", "Leica", "Morning",
					"Abao", "Thick", "Lomo", "Clear", "Artistic", "Cheerful", "Lightup", "Instant",
					"WinterSunshine", "SummerSunshine" };
			op.setFilterGroup(Arrays.asList(g));

			try {
				// "0" gives the plain crop, and "3" gives inwater2[3] (watermark7) drawn with 6dp
				// converted to pixels. A non-number, or a value outside 0 to 13, throws and falls
				// back to the plain image.
				int nums = Integer.parseInt(waterisNum);
				if (nums == 0) {
					bt = paramTuSdkResult.image;
				} else {
					bt = CalculateUtils.bitmap(paramTuSdkResult.image, inwater2[nums],
							DensityUtil.dip2px(this, 6.0F));
				}

			} catch (Exception e) {
				bt = paramTuSdkResult.image;
			}

			// bt has been set above, so the delegate's bt.getWidth call has an image to read.
			component.setImage(bt).setAutoDismissWhenCompleted(false).showComponent();
		}
	}

	@Override
	public boolean onTuEditTurnAndCutFragmentEditedAsync(
			TuEditTurnAndCutFragment paramTuEditTurnAndCutFragment, TuSdkResult paramTuSdkResult) {
		return false;
	}

	/* 照片标签 */
	class TagList {
		/**
		 * Tag text from CameraContentInterface2, read by the edit delegate as the "tag_list"
		 * extra.
		 */
		private String tag_list;

		public String getTag_list() {
			return tag_list;
		}

		public void setTag_list(String tag_list) {
			this.tag_list = tag_list;
		}

	}

	/**
	 * Null until the first edit finishes; replaced with a new object on each later one.
	 */
	private TagList taglist;

	/**
	 * Expects taglist to exist, which holds only after the edit delegate has run at least once.
	 */
	public void onEventMainThread(CameraContentInterface2 ce) {
		taglist.setTag_list(ce.getTags());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs Umeng session tracking with the matching onPause call.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// 关注标签
		switch (v.getId()) {
		case R.id.tag_attent:
			// Any non-null state other than "3" switches to not followed ("3"); "3" or null
			// switches to followed ("2"). The label changes before the server answers.
			if (sfgz != null && !sfgz.equals("3")) {
				tag_attent.setText("关注");
				tag_attent.setBackgroundResource(R.anim.photo_add_btn);
				tag_attent.setTextColor(getResources().getColor(R.color.xhs_text));
				sfgz = "3";
				attenLabeltTask();
			} else {
				tag_attent.setText("已关注");
				tag_attent.setBackgroundResource(R.drawable.yiguanzhu_drawable);
				tag_attent.setTextColor(getResources().getColor(R.color.all_gay));
				sfgz = "2";
				attenLabeltTask();
			}

			break;
		}

	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1 and prepends the results via addItemTop.
		pageNo = 1;
		task(1);
	}

	@Override
	public void onLoadMore() {
		// Uses the current pageNo unchanged; task advances it only on a successful page.
		task(2);
	}
}
