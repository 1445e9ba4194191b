/*
 * Builds and publishes a post of up to nine photos. The first edited photo arrives through the
 * Intent, and more are added through the TuSdk album, crop, edit and TwoEditPhotoActivity chain.
 * Photo state lives in the parallel lists bmp, drr, json_list_content, w_h_list and goodList, and
 * bitmaps and tag JSON are also mirrored into PhotoPreviewActivity's static bitmap and jsonList,
 * so every add or delete must touch each list at the same index. initView must run first: it
 * injects views, seeds the lists, decodes the watermarks and requests the class list that fills
 * class_id. sendPictrue uploads image one to obtain a post id, sendOhters uploads the rest under
 * that id, and finis closes the screen and starts the chosen share.
 */
package com.galrovik.chaodai.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.BuySelect;
import com.galrovik.chaodai.base.PictrueGood;
import com.galrovik.chaodai.base.Tag;
import com.galrovik.chaodai.camera.adapter.ListAdapter;
import com.galrovik.chaodai.camera.bean.CameraContentInterface;
import com.galrovik.chaodai.camera.bean.CameraContentInterface2;
import com.galrovik.chaodai.camera.util.CalculateUtils;
import com.galrovik.chaodai.camera.util.DensityUtil;
import com.galrovik.chaodai.first.util.NoScrollGridView;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.Constants;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.comm.TagListView;
import com.galrovik.chaodai.widget.comm.TagView;
import com.galrovik.chaodai.util.FileUtils;
import com.galrovik.chaodai.util.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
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
 * 发布
 *
 */
public class SendPictrueActivity extends TuFragmentActivity implements AdapterView.OnItemClickListener,TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {

	/**
	 * Broadcast action sent by finis after a successful upload, with the extra "data" set to
	 * "update success"; any receiver listening for this action is told to refresh.
	 */
	public static final String action = "demo.broadcast.action";
	/**
	 * Rebuilt by gridviewInit each time the photo list changes, so the cell count and the grid
	 * width stay in step with bmp.
	 */
	private GridAdapter adapter;
	@ViewInject(R.id.send_gridview)
	private GridView gridview;
	/**
	 * Pixel size of R.dimen.dp, read in initView; gridviewInit multiplies it by 9.4 to get each
	 * column's width.
	 */
	private float dp;
	/**
	 * Decoded photos in display order; getView shows these and onDestroy recycles them. Index i
	 * here, in drr, json_list_content, w_h_list and goodList describes the same photo.
	 */
	public List<Bitmap> bmp = new ArrayList<Bitmap>();
	/**
	 * File paths of the photos; sendPictrue posts drr.get(0) as the main upload and sendOhters
	 * posts entries 1 to 8 with numbers "2" to "9".
	 */
	public List<String> drr = new ArrayList<String>();
	/**
	 * Per-photo tag JSON as received from the tagging screens; json_servers turns each entry into
	 * one element of the label1 array, with "[]" replaced by a placeholder object.
	 */
	public List<String> json_list_content = new ArrayList<String>();
	/**
	 * Per-photo size JSON such as {"iwidth":"640","iheight":"640"}, built from the watermarked
	 * bitmap bt; kg joins the entries into the isize array.
	 */
	public List<String> w_h_list = new ArrayList<String>();
	@ViewInject(R.id.send_back)
	private ImageView send_back;
	@ViewInject(R.id.send_content)
	private TextView send_content;
	@ViewInject(R.id.send_tag2)
	private ImageView send_tag2;
	private String uid;
	@ViewInject(R.id.send_pictrue_scroll)
	private TagListView send_pictrue_scroll;
	/**
	 * Text tags shown in send_pictrue_scroll and sent as label2; the tag button refuses to open
	 * AddTagActivity once this holds 10 entries.
	 */
	private List<String> tag_titles = new ArrayList<String>();;// 标签名称集合
	/**
	 * Tag objects backing the tag view, kept in step with tag_titles by setUpData,
	 * onActivityResult and removeBq.
	 */
	private List<Tag> mTags = new ArrayList<Tag>();
	@ViewInject(R.id.send_wechat)
	private ImageView send_wechat;
	@ViewInject(R.id.send_sina)
	private ImageView send_sina;
	@ViewInject(R.id.send_qzone)
	private ImageView send_qzone;
	private MyApplication app;
	/**
	 * Photo count captured when sendPictrue starts, so the upload callback chooses how many extra
	 * images to post from the count at send time.
	 */
	private int pathsize;
	/**
	 * Set from the "data" field of a successful sendOhters response, and returned by sendOhters.
	 */
	private String pic_id;
	/**
	 * bt is the cropped image after the optional watermark, the bitmap handed to the edit
	 * component, whose size becomes width_height. bm is the first photo decoded in initView.
	 */
	private Bitmap bt, bm;
	InputStream is0, is1, is2, is3, is4, is5, is7, is8, is9, is10, is11, is12,
			is13, is14;
	private Bitmap watermark0, watermark1, watermark2, watermark3, watermark4,
			watermark5, watermark7, watermark8, watermark9, watermark10,
			watermark11, watermark12, watermark13, watermark14;
	/**
	 * Value of the waterMark preference, default "1"; parsed to an int and used as an index into
	 * inwater2, where 0 means no watermark.
	 */
	private String waterisNum;
	/**
	 * Watermark bitmaps in the order the waterMark preference indexes them. Position 1 holds
	 * watermark5, position 2 holds watermark4, and so on as listed in initView.
	 */
	private Bitmap[] inwater2;
	/**
	 * Selected post class. It stays null until the class list loads and a row is selected, and it
	 * is set to "17" when the class request fails or returns a status other than "1". sendPictrue
	 * refuses to post while it is empty.
	 */
	private String class_id;
	/*******************添加标签*****************/
	private TagList taglist;
	/**
	 * Umeng social controller shared by the three share paths, qqZone, circle and uOauth.
	 */
	public final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Weak handle registered with MyApplication's task list in initView and removed in onDestroy,
	 * so the application does not hold this activity strongly.
	 */
	WeakReference<Activity> mContextWR;
	/*** 加载等待 */
	private CustomProgressDialog progressDialog = null;
	@ViewInject(R.id.send_tag1)
	private TextView send_tag1;
	@ViewInject(R.id.send_edit)
	private EditText send_edit;
	/**
	 * Chosen share target: "" for none, "1" WeChat Moments, "2" Sina Weibo, "3" QZone. The three
	 * share buttons act as a toggle group, and finis reads this value to choose the share.
	 */
	private String fxnr = "";
	/*****班级****/
	@ViewInject(R.id.send_pictrue_classid)
	private NoScrollGridView send_pictrue_classid;
	
    /**
     * Static counter shared with other classes. In the code shown, remoTaoTmall lowers it when a
     * photo with link data is deleted, and onDestroy resets it to 0.
     */
    public static int ttnum=0;
    /**
     * Link data per photo, parallel to bmp. getTaoTmallList joins the entries unquoted into the
     * lurls array.
     */
    private List<String> goodList = new ArrayList<String>();
   /**
    * Link data for the first photo, taken from the Intent and added as goodList's first entry.
    */
   private String taoneturl;
    /**
     * Tag passed in by the launching screen. It is shown as the first tag and cannot be removed
     * through the tag click handler.
     */
    private String tag_name;
    /**
     * Tag JSON for the first photo; it is stored in json_list_content and in
     * PhotoPreviewActivity.jsonList.
     */
    private String tagInfoListStr;
	@Override
	protected void initActivity() {
		super.initActivity();
		// The layout must be set here, before initView, because ViewUtils.inject in initView looks
		// up the views by id in this layout.
		this.setRootView(R.layout.activity_send_pictrue, 0);
	}
	@Override
	protected void initView() {
		// Injection has to come first: every @ViewInject field is null until this runs.
		ViewUtils.inject(this);
		Intent intent = getIntent();
		String path = intent.getStringExtra("path");
		tagInfoListStr = intent.getStringExtra("tagInfoList");
		tag_name = intent.getStringExtra("tag_name");
		taoneturl = intent.getStringExtra("taoneturl");
		// Added even when the file below is missing, which leaves goodList one entry longer than
		// bmp in that case.
		goodList.add(taoneturl);
		String width_height = intent.getStringExtra("width_height");
		File file = new File(path);
		// The first photo is added to all lists only when its file exists. PhotoPreviewActivity's
		// static lists get the same bitmap and JSON, so the preview screen indexes photos the same
		// way as this grid.
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(path);
			PhotoPreviewActivity.bitmap.add(bm);
			PhotoPreviewActivity.jsonList.add(tagInfoListStr);
			bmp.add(bm);
			drr.add(path);
			json_list_content.add(tagInfoListStr);
			w_h_list.add(width_height);
		}
		app = (MyApplication) getApplication();
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		EventBus.getDefault().register(this);
		// This dialog stays up until the class request in taskClass succeeds or fails; each of its
		// paths calls stopProgressDialog.
		startProgressDialog("加载中");
		dp = getResources().getDimension(R.dimen.dp);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridviewInit();
		uid = PreferenceUtils.getPrefString(this, "id", "");
		color_text = getResources().getColor(R.color.send_tag_color);
		color_yellow = getResources().getColor(R.color.bg_yellow);
		if (TextUtils.isEmpty(tag_name)) {
			send_pictrue_scroll.setVisibility(View.GONE);
		} else {
			send_pictrue_scroll.setVisibility(View.VISIBLE);
			tag_titles.add(tag_name);
			setUpData();
		}
		// setTags is called even when the tag view is hidden, so later additions in
		// onActivityResult extend the same mTags list.
		send_pictrue_scroll.setTags(mTags);
		// 删除标签
		send_pictrue_scroll
				.setOnTagClickListener(new TagListView.OnTagClickListener() {

					@Override
					public void onTagClick(TagView tagView, final Tag tag) {
						// With no fixed tag, any tag may be removed. Otherwise the tag whose name
						// equals tag_name is skipped, so the tag passed in by the caller always
						// stays.
						if (TextUtils.isEmpty(tag_name)) {
							removeBq(tag);
						} else {
							if (!tag.getLname().equals(tag_name)) {
								removeBq(tag);
							}
						}

					}
				});

		// 订阅的水印
		waterisNum = PreferenceUtils.getPrefString(this, "waterMark", "1");
		AssetManager am = getAssets();
		// All fourteen streams are opened in one try block, so an IOException leaves that stream
		// and every later one unopened.
		try {
			is0 = am.open("watermarker/s_wm_en_no.png");
			is1 = am.open("watermarker/s_wm_en_01.png");
			is2 = am.open("watermarker/s_wm_en_02.png");
			is3 = am.open("watermarker/s_wm_en_03.png");
			is4 = am.open("watermarker/s_wm_en_04.png");
			is5 = am.open("watermarker/s_wm_en_05.png");
			is7 = am.open("watermarker/s_wm_en_07.png");
			is8 = am.open("watermarker/s_wm_en_08.png");
			is9 = am.open("watermarker/s_wm_en_09.png");
			is10 = am.open("watermarker/s_wm_en_10.png");
			is11 = am.open("watermarker/s_wm_en_11.png");
			is12 = am.open("watermarker/s_wm_en_12.png");
			is13 = am.open("watermarker/s_wm_en_13.png");
			is14 = am.open("watermarker/s_wm_en_14.png");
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
		// The streams are only needed for decoding, so they are closed right after the bitmaps are
		// built.
		FileUtils.closeStreams(is0, is1, is2, is3, is4, is5, is7, is8, is9, is10, is11,
				is12, is13, is14);
		inwater2 = new Bitmap[] { watermark0, watermark5, watermark4,
				watermark7, watermark3, watermark1, watermark2, watermark9,
				watermark14, watermark8, watermark11, watermark13, watermark10,
				watermark12 };
		// Runs last so the loading dialog started above covers the class request.
		taskClass();
	}
	
	
	/**
	 * Requests the first page of up to 20 classes. On success getHeadClass fills the class grid.
	 * On a non-"1" status, a JSON error or a network failure, class_id falls back to "17" so
	 * posting can still proceed.
	 */
	private void taskClass(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", "1");
		params.addBodyParameter("num", "20");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.mjxfl, params,
				new RequestCallBack<String>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						List<BuySelect> listbuy=new ArrayList<BuySelect>();
						try {
							JSONObject demoObject = new JSONObject(
									responseInfo.result);
							String status = demoObject.getString("status");
							if (status.equals("1")) {
								String[] arr;
								// "data" may hold an array or a single object. getArray throws
								// JSONException on the single-object form, and the fallback wraps
								// that one item in a one-element array.
								try {
									String allDemoItem = JsonDealTool
											.getOnedata(responseInfo.result,
													"data");
									arr = JsonDealTool.getArray(allDemoItem);
								} catch (JSONException e2) {
									String demitem = JsonDealTool.getOnedata(
											responseInfo.result, "data");
									arr = new String[] { demitem };
								}
								for (int i = 0; i < arr.length; i++) {
									String item = arr[i];
									BuySelect demodel = JsonDealTool.json2Bean(item,
											BuySelect.class);
									listbuy.add(demodel);
								}
								getHeadClass(listbuy);
								
							} else {
							   stopProgressDialog();
							   class_id="17";
							}
						} catch (JSONException e) {
							e.printStackTrace();
							class_id="17";
							stopProgressDialog();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						class_id="17";
					}
				});
	}
	private SelectClassAdapter selectAdapter;
	/**
	 * Dismisses the loading dialog and binds the classes. An empty or null list leaves the class
	 * grid without an adapter and class_id unset, so sendPictrue will then ask the user to choose
	 * a class.
	 */
	private void getHeadClass(List<BuySelect> listbuy) {/* 设置顶部数据 */
		stopProgressDialog();
		if (listbuy != null && listbuy.size() != 0) {
			selectAdapter = new SelectClassAdapter(this, listbuy);
			send_pictrue_classid.setAdapter(selectAdapter);
			send_pictrue_classid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							  // Selection toggles in the adapter, which also rewrites class_id
							  // from the row left selected.
							  selectAdapter.changeState(position);
						}
					});
		}
	}

	
	/**
	 * Asks for confirmation before removing the tag. On confirm the tag leaves the view, mTags and
	 * tag_titles together, and tag_titles drops its first entry with the same name. Cancel does
	 * nothing.
	 */
	private void removeBq(final Tag tag) {
		new AlertDialog.Builder(this).setTitle("要删除此标签吗")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
									send_pictrue_scroll.removeTag(tag);
									mTags.remove(tag);
									tag_titles.remove(tag.getLname());
							}
					})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).show();
	}

	/**
	 * Turns every title in tag_titles into a checked Tag. initView calls it once, when tag_titles
	 * holds only tag_name.
	 */
	private void setUpData() {
		for (int i = 0; i < tag_titles.size(); i++) {
			Tag tag = new Tag();
			tag.setChecked(true);
			tag.setLname(tag_titles.get(i));
			mTags.add(tag);
		}
	}

	/**
	 * A new adapter is created on every call, so each change to bmp redraws the whole grid. There
	 * is one cell per photo plus an add cell while fewer than 9 photos exist. With 9 photos the
	 * count stays at 9 and no add cell is shown.
	 */
	public void gridviewInit() {
		adapter = new GridAdapter(this);
		// The selected position is stored on the adapter, but getView does not read it.
		adapter.setSelectedPosition(0);
		int size = 0;
		if (bmp.size() < 9) {
			size = bmp.size() + 1;
		} else {
			size = bmp.size();
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		// Width is the cell count times the column width. For example, 3 images give 4 cells; with
		// dp at 10dp each cell is 94dp wide and the row is 376dp.
		int width = size * ((int) (dp * 9.4F));
		params.width = width;
		gridview.setLayoutParams(params);
		gridview.setColumnWidth((int) (dp * 9.4F));
		gridview.setStretchMode(GridView.NO_STRETCH);
		// One row with as many columns as cells; the grid is made wide enough for all of them
		// instead of wrapping.
		gridview.setNumColumns(size);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);
	}

	/**
	 * Colors read in initView from the send_tag_color and bg_yellow resources.
	 */
	int color_text, color_yellow;
  /**
   * Takes the link data of a photo being deleted and wraps it in brackets so one object or several
   * comma-separated objects parse as an array. When the first object has a non-empty lurl, ttnum
   * drops by the object count; for example, two linked items lower it by 2. JSON errors are
   * printed and otherwise ignored.
   */
  private void remoTaoTmall(String tagInfoListStr){
	  List<PictrueGood> tagInfoList=new ArrayList<PictrueGood>();
	  try {
		String json=  "[" + tagInfoListStr + "]";
		JSONArray infoArray = new JSONArray(json);
		for (int i = 0; i < infoArray.length(); i++) {
			JSONObject infoObject = infoArray.getJSONObject(i);
			PictrueGood tagInfo = new PictrueGood()
					.getInstance(infoObject);
			tagInfoList.add(tagInfo);
		}
		 if(!TextUtils.isEmpty(tagInfoList.get(0).getLurl())){
			 ttnum-=tagInfoList.size();
		 }
	} catch (JSONException e) {
		e.printStackTrace();
	}
  }
	/**
	 * 接收来自两点确定活动的数据
	 * 
	 * @param taglist2
	 */
	public void onEventMainThread(CameraContentInterface2 taglist2) {
		// taglist is created in the edit component's finish callback. The tag list from this event
		// is then read from it when the TwoEditPhotoActivity intent is built.
		taglist.setTag_list(taglist2.getTags());
	}

	// 拼接图片宽高
	private String kg() {
		String isize = null;
		int count = w_h_list.size();
		if (count == 1) {
			isize = "[" + w_h_list.get(0).toString() + "]";
		} else if (count == 2) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + "]";
		} else if (count == 3) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + "]";
		} else if (count == 4) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + "]";
		} else if (count == 5) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + ","
					+ w_h_list.get(4).toString() + "]";
		} else if (count == 6) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + ","
					+ w_h_list.get(4).toString() + ","
					+ w_h_list.get(5).toString() + "]";
		} else if (count == 7) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + ","
					+ w_h_list.get(4).toString() + ","
					+ w_h_list.get(5).toString() + ","
					+ w_h_list.get(6).toString() + "]";
		} else if (count == 8) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + ","
					+ w_h_list.get(4).toString() + ","
					+ w_h_list.get(5).toString() + ","
					+ w_h_list.get(6).toString() + ","
					+ w_h_list.get(7).toString() + "]";
		} else if (count == 9) {
			isize = "[" + w_h_list.get(0).toString() + ","
					+ w_h_list.get(1).toString() + ","
					+ w_h_list.get(2).toString() + ","
					+ w_h_list.get(3).toString() + ","
					+ w_h_list.get(4).toString() + ","
					+ w_h_list.get(5).toString() + ","
					+ w_h_list.get(6).toString() + ","
					+ w_h_list.get(7).toString() + ","
					+ w_h_list.get(8).toString() + "]";
		}
		return isize;
	}

    @OnClick({ R.id.send_back,R.id.send_sina,R.id.send_qzone, R.id.send_wechat,R.id.send_content, R.id.send_tag2 })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.send_back:
			showConfirmDialog();
			break;
		case R.id.send_content:
			sendPictrue();
			break;
		case R.id.send_tag2:
			// The limit is checked before launching, so at most 10 text tags can be collected; the
			// result comes back in onActivityResult under request code 1007.
			if (tag_titles.size() >= 10) {
				ToastUtil.TextToast(SendPictrueActivity.this, "最多添加10个文字标签");
			} else {
				Intent intent2 = new Intent(SendPictrueActivity.this,
						AddTagActivity.class);
				intent2.putExtra("name", "请添加标签");
				startActivityForResult(intent2, 1007);
			}
			break;
		// Each share button works the same way. Tapping the current choice clears fxnr and resets
		// its icon; tapping another sets fxnr and resets the other two icons, so at most one
		// target is highlighted.
		case R.id.send_wechat:
			if (fxnr == null) {
				send_sina.setBackground(getResources().getDrawable(
						R.drawable.img_sendwb1));
				send_qzone.setBackground(getResources().getDrawable(
						R.drawable.img_sendqq1));
				send_wechat.setBackground(getResources().getDrawable(
						R.drawable.img_sendwx2));
				fxnr = "1";
			} else {
				if (fxnr.equals("1")) {
					fxnr = "";
					send_wechat.setBackground(getResources().getDrawable(
							R.drawable.img_sendwx1));
				} else {
					send_sina.setBackground(getResources().getDrawable(
							R.drawable.img_sendwb1));
					send_qzone.setBackground(getResources().getDrawable(
							R.drawable.img_sendqq1));
					send_wechat.setBackground(getResources().getDrawable(
							R.drawable.img_sendwx2));
					fxnr = "1";
				}
			}
			break;
		case R.id.send_sina:
			if (fxnr == null) {
				send_sina.setBackground(getResources().getDrawable(
						R.drawable.img_sendwb2));
				send_qzone.setBackground(getResources().getDrawable(
						R.drawable.img_sendqq1));
				send_wechat.setBackground(getResources().getDrawable(
						R.drawable.img_sendwx1));
				fxnr = "2";
			} else {
				if (fxnr.equals("2")) {
					send_sina.setBackground(getResources().getDrawable(
							R.drawable.img_sendwb1));
					fxnr = "";
				} else {
					send_sina.setBackground(getResources().getDrawable(
							R.drawable.img_sendwb2));
					send_qzone.setBackground(getResources().getDrawable(
							R.drawable.img_sendqq1));
					send_wechat.setBackground(getResources().getDrawable(
							R.drawable.img_sendwx1));
					fxnr = "2";
				}
			}
			break;
		case R.id.send_qzone:
			if (fxnr == null) {
				send_sina.setBackground(getResources().getDrawable(
						R.drawable.img_sendwb1));
				send_qzone.setBackground(getResources().getDrawable(
						R.drawable.img_sendqq2));
				send_wechat.setBackground(getResources().getDrawable(
						R.drawable.img_sendwx1));
				fxnr = "3";
			} else {
				if (fxnr.equals("3")) {
					send_qzone.setBackground(getResources().getDrawable(
							R.drawable.img_sendqq1));
					fxnr = "";
				} else {
					send_sina.setBackground(getResources().getDrawable(
							R.drawable.img_sendwb1));
					send_qzone.setBackground(getResources().getDrawable(
							R.drawable.img_sendqq2));
					send_wechat.setBackground(getResources().getDrawable(
							R.drawable.img_sendwx1));
					fxnr = "3";
				}
			}
			break;
		}

	}

	private void showConfirmDialog() {// 提示用户确定退出回退按钮
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle("提示");
		localBuilder.setMessage("确定退出编辑");
		localBuilder.setPositiveButton("退出",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						finish();
					}
				});
		localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		localBuilder.create().show();
	}

	/**
	 * Validates, then posts the whole post description with the first image. It needs at least one
	 * photo and a non-empty class_id. While the request runs, the send button is made unclickable;
	 * every failure path makes it clickable again.
	 */
	private void sendPictrue() {
		if (bmp.size() < 1) {
			Toast.makeText(getApplicationContext(), "至少需要一张图片", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (TextUtils.isEmpty(class_id)) {
				Toast.makeText(this, "请选择图片类别", 0).show();
			} else {
				startProgressDialog("发布中...");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus returns the focused view, and the keyboard is hidden through
				// that view's window token.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				String content = send_edit.getText().toString().trim();
				String server_label1 = json_servers();
				String isize = kg();

				pathsize = drr.size();
				String server_label2 = null;
				// Builds label2 as a JSON string array with each title escaped; for example, tags
				// x and y give ["x","y"]. With no tags it stays null and the parameter is left
				// out.
				if (tag_titles != null && tag_titles.size() != 0) {
					int tagsnum = tag_titles.size();
					int tags2 = tagsnum - 1;
					StringBuffer sb = new StringBuffer();
					sb.append("[\"");
					for (int i = 0; i < tagsnum; i++) {
						sb.append(StringUtils.jsonEscape(tag_titles.get(i)));
						if (tags2 != i) {
							sb.append("\",\"");
						}
					}
					sb.append("\"]");
					server_label2 = sb.toString();
				}
				String taoTmall = getTaoTmallList();
				send_content.setClickable(false);
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				params.addBodyParameter("content", content);
				params.addBodyParameter("class_id", class_id);
				params.addBodyParameter("imgnum", pathsize + "");
				params.addBodyParameter("isize", isize);
				params.addBodyParameter("label1", server_label1);
				if (!TextUtils.isEmpty(server_label2)) {
					params.addBodyParameter("label2", server_label2);
				}
				if (!TextUtils.isEmpty(taoTmall)) {
					params.addBodyParameter("lurls", taoTmall);
				}
				// The file is sent under a part name made from its path with slashes removed, so
				// each image in a post gets a distinct part name.
				params.addBodyParameter(drr.get(0).replace("/", ""), new File(
						drr.get(0)));
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, UrlPath.releasePhoto,
						params, new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								JSONObject demoObject;
								try {
									demoObject = new JSONObject(
											responseInfo.result);
									String status = demoObject.getString("status");
									// On status "1", data holds the new post id. Images 2 to
									// pathsize are then posted through sendOhters with numbers "2"
									// upward. finis runs right after those requests are queued,
									// without waiting for their callbacks.
									if (status.equals("1")) {
										String lid = demoObject
												.getString("data");
										if (pathsize == 1) {
											finis();
										} else if (pathsize == 2) {
											sendOhters(lid, "2", drr.get(1));
											finis();
										} else if (pathsize == 3) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											finis();
										} else if (pathsize == 4) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											finis();
										} else if (pathsize == 5) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											sendOhters(lid, "5", drr.get(4));
											finis();
										} else if (pathsize == 6) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											sendOhters(lid, "5", drr.get(4));
											sendOhters(lid, "6", drr.get(5));
											finis();
										} else if (pathsize == 7) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											sendOhters(lid, "5", drr.get(4));
											sendOhters(lid, "6", drr.get(5));
											sendOhters(lid, "7", drr.get(6));
											finis();
										} else if (pathsize == 8) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											sendOhters(lid, "5", drr.get(4));
											sendOhters(lid, "6", drr.get(5));
											sendOhters(lid, "7", drr.get(6));
											sendOhters(lid, "8", drr.get(7));
											finis();
										} else if (pathsize == 9) {
											sendOhters(lid, "2", drr.get(1));
											sendOhters(lid, "3", drr.get(2));
											sendOhters(lid, "4", drr.get(3));
											sendOhters(lid, "5", drr.get(4));
											sendOhters(lid, "6", drr.get(5));
											sendOhters(lid, "7", drr.get(6));
											sendOhters(lid, "8", drr.get(7));
											sendOhters(lid, "9", drr.get(8));
											finis();
										}
									} else {
										stopProgressDialog();
										send_content.setClickable(true);
									}
									// These checks read data whatever the status was. Each known
									// code shows its own toast; codes 10025 and 10007 also dismiss
									// the dialog and re-enable the send button.
									if (demoObject.getString("data").equals(
											"10011")) {
										send_content.setClickable(true);
										ToastUtil
												.TextToast(
														SendPictrueActivity.this,
														"图片上传失败");
									}
									if (demoObject.getString("data").equals(
											"10025")) {
										send_content.setClickable(true);
										ToastUtil
												.TextToast(
														SendPictrueActivity.this,
														"标签上传失败");
										stopProgressDialog();
									}
									if (demoObject.getString("data").equals(
											"10007")) {
										ToastUtil
												.TextToast(
														SendPictrueActivity.this,
														"数据添加失败");
										stopProgressDialog();
										send_content.setClickable(true);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									stopProgressDialog();
									send_content.setClickable(true);
									ToastUtil.TextToast(SendPictrueActivity.this,
											"上传失败");
								}
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								stopProgressDialog();
								send_content.setClickable(true);
								ToastUtil.TextToast(SendPictrueActivity.this,
										"上传失败");
							}
						});

			}
		}
	}

	/**
	 * Returns "" for an empty list; otherwise the entries are joined in brackets with commas and
	 * not quoted. For example, two entries {"a":1} and {"b":2} give [{"a":1},{"b":2}], so each
	 * entry must already be valid JSON.
	 */
	private String getTaoTmallList() {
		if (goodList == null || goodList.size() == 0) {
			return "";
		}
		int nums = goodList.size();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < nums; i++) {
			sb.append(goodList.get(i).toString());
			if ((nums - 1) == i) {
				sb.append("]");
			}else{
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/********* 整理本地的json *************/
	private String json_servers() {
		StringBuffer json = new StringBuffer();
		List<String> list_str = new ArrayList<String>();
		for (int i = 0; i < json_list_content.size(); i++) {
			if (json_list_content.get(i).equals("[]")) {
				StringBuffer sb = new StringBuffer();
				sb.append("[{");
				sb.append("\"direct\":\"");
				sb.append("");
				sb.append("\",");
				sb.append("\"yaxis\":\"");
				sb.append("");
				sb.append("\",");
				sb.append("\"lname\":\"");
				sb.append("");
				sb.append("\",");
				sb.append("\"lclass\":\"");
				sb.append("");
				sb.append("\",");
				sb.append("\"xaxis\":\"");
				sb.append("");
				sb.append("\"");
				sb.append("}");
				sb.append("]");
				json.append(sb.toString());
				StringBuffer jsonobject = new StringBuffer();
				jsonobject.append(sb.toString());
				String content = jsonobject.toString();
				list_str.add(content);
			} else {
				StringBuffer jsonobject = new StringBuffer();
				jsonobject.append(json_list_content.get(i));
				String content = jsonobject.toString();
				list_str.add(content);
			}
		}
		String server_label = "";
		int list_size = list_str.size();
		switch (list_size) {
		case 1:
			server_label = "[" + list_str.get(0).toString() + "]";
			break;
		case 2:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + "]";
			break;
		case 3:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + "]";
			break;
		case 4:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + "]";
			break;
		case 5:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + ","
					+ list_str.get(4).toString() + "]";
			break;
		case 6:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + ","
					+ list_str.get(4).toString() + ","
					+ list_str.get(5).toString() + "]";
			break;
		case 7:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + ","
					+ list_str.get(4).toString() + ","
					+ list_str.get(5).toString() + ","
					+ list_str.get(6).toString() + "]";
			break;
		case 8:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + ","
					+ list_str.get(4).toString() + ","
					+ list_str.get(5).toString() + ","
					+ list_str.get(6).toString() + ","
					+ list_str.get(7).toString() + "]";
			break;

		case 9:
			server_label = "[" + list_str.get(0).toString() + ","
					+ list_str.get(1).toString() + ","
					+ list_str.get(2).toString() + ","
					+ list_str.get(3).toString() + ","
					+ list_str.get(4).toString() + ","
					+ list_str.get(5).toString() + ","
					+ list_str.get(6).toString() + ","
					+ list_str.get(7).toString() + ","
					+ list_str.get(8).toString() + "]";
			break;
		}

		return server_label;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 添加标签
		super.onActivityResult(requestCode, resultCode, data);
		// A result from AddTagActivity appends one checked tag and shows the tag view, which
		// initView hides when no tag_name was given.
		if (requestCode == 1007 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				send_pictrue_scroll.setVisibility(View.VISIBLE);
				String name = bundle.getString("tag_name");
				String str = new StringBuilder(String.valueOf(bundle.getString("tag_name")))
						.toString();
				tag_titles.add(str);
				Tag tag = new Tag();
				tag.setChecked(true);
				tag.setLname(tag_titles.get(tag_titles.size() - 1));
				mTags.add(tag);
				send_pictrue_scroll.setTags(mTags);
			}
		}
		// A result from TwoEditPhotoActivity adds one finished photo. The bitmap, path, tag JSON,
		// link data and size are appended to every parallel list and to PhotoPreviewActivity's
		// static lists at the same index, and the grid is rebuilt.
		if (requestCode == 1011 && resultCode == 2011) {
			Bundle data2 = data.getExtras();
			if (data2 != null) {
				String path2 = data2.getString("path");
				String jsonlist = data2.getString("tagInfoList");
				String width_height = data2.getString("width_height");
				String taotmall = data2.getString("taoneturl");
				Bitmap bitmap = BitmapFactory.decodeFile(path2);
				PhotoPreviewActivity.bitmap.add(bitmap);
				PhotoPreviewActivity.jsonList.add(jsonlist);
				bmp.add(bitmap);
				drr.add(path2);
				json_list_content.add(jsonlist);
				goodList.add(taotmall);
				w_h_list.add(width_height);
				gridviewInit();
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// The add cell is always the last index, equal to bmp.size(). Any other index opens
		// PhotoPreviewActivity at that photo's position in the shared static lists.
		if (arg2 == bmp.size()) {
			String sdcardState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
				takeAndPictrue();
			} else {
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(SendPictrueActivity.this,
					PhotoPreviewActivity.class);
			intent.putExtra("ID", arg2);
			startActivity(intent);
		}
	}

	/**
	 * Starts the add-photo chain: the album result goes to openTuEditTurnAndCut. componentHelper
	 * is created here because openTuEditTurnAndCut presents through it when there is no previous
	 * fragment.
	 */
	private void takeAndPictrue() {
		if (this != null) {
			componentHelper = new TuSdkHelperComponent(this);
			TuAlbumMultipleComponent comp = TuSdkGeeV1.albumMultipleCommponent(
					this, new TuSdkComponent.TuSdkComponentDelegate() {

						@Override
						public void onComponentFinished(TuSdkResult result,
								Error error, TuFragment lastFragment) {
							TLog.d("onAlbumCommponentReaded: %s | %s", result,
									error);
							openTuEditTurnAndCut(result, error, lastFragment);
						}
					});

			// Camera shots from this component are saved to the album and not to a temporary
			// location.
			comp.componentOption().cameraOption().setSaveToTemp(false);
			comp.componentOption().cameraOption().setSaveToAlbum(true);

			// The component stays open after completion so later steps can push fragments on top
			// of it.
			comp.setAutoDismissWhenCompleted(false).showComponent();
		}
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < bmp.size(); i++) {
			bmp.get(i).recycle();
		}
		for (int i = 0; i < PhotoPreviewActivity.bitmap.size(); i++) {
			PhotoPreviewActivity.bitmap.get(i).recycle();
		}
		PhotoPreviewActivity.bitmap.clear();// 在编辑两点标签的时候，当退出编辑时，清除未编辑好的图片
		PhotoPreviewActivity.jsonList.clear();
		bmp.clear();
		drr.clear();
		w_h_list.clear();
		json_list_content.clear();
		ttnum=0;
		stopProgressDialog();
		app.removeTask(mContextWR);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 适配器
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater listContainer;
		/**
		 * Stored through setShape and read through isShape; getView does not use it.
		 */
		private boolean shape;
		private int selectedPosition = -1;

		public GridAdapter(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		@Override
		public int getCount() {
			// For example, 3 photos give 4 cells, the fourth being the add cell, while 9 photos
			// give exactly 9 cells.
			return bmp.size() < 9 ? bmp.size() + 1 : bmp.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final int sign;
			// The position is copied into a final local so the delete listener removes the index
			// this cell was bound for.
			sign = position;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bt = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The add cell shows the plus image and hides the delete button.
			if (position == bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.post_new_plus));
				holder.bt.setVisibility(View.GONE);
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}

			} else {
				holder.image.setImageBitmap(bmp.get(position));
				// Deleting removes the same index from each list. bmp, drr, json_list_content,
				// w_h_list and goodList are parallel, and uploads, tags, sizes and links are matched
				// by position. The bitmap is recycled before removal, so it must not be displayed
				// again.
				holder.bt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						PhotoPreviewActivity.bitmap.remove(sign);
						PhotoPreviewActivity.jsonList.remove(sign);
						bmp.get(sign).recycle();
						bmp.remove(sign);
						drr.remove(sign);
						json_list_content.remove(sign);
						w_h_list.remove(sign);
						 remoTaoTmall(goodList.get(sign));
						goodList.remove(sign);
						gridviewInit();
					}
				});
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button bt;
		}
	}

	@Override
	public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult,
			Error error) {

	}

	/***
	 * 加载进度条
	 */
	private void startProgressDialog(String str) {
		// The message is set only when a dialog is created. stopProgressDialog nulls the field, so
		// each later start builds a new dialog with the new text.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage(str);
		}
		progressDialog.show();
	}

	/**
	 * 停止进度条的显示
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 结束
	private void finis() {
		stopProgressDialog();
		ToastUtil.TextToast(SendPictrueActivity.this, "图片上传成功");
		Intent intent = new Intent(action);
		intent.putExtra("data", "update success");
		sendBroadcast(intent);
		// 2020 asks a label page that started the flow to reload.
		setResult(2020);
		finish();
		send_content.setEnabled(false);
		if (!TextUtils.isEmpty(fxnr)) {
			if (fxnr.equals("1")) {
				circle();
			} else if (fxnr.equals("2")) {
				UMShareOauth();
			} else if (fxnr.equals("3")) {
				qqZone();
			}
		}
	}

	// qq空间分享
	private void qqZone() {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				SendPictrueActivity.this, Constants.qq_appid,
				Constants.qq_AppSecret);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTargetUrl(getResources().getString(R.string.share_net));
		qzone.setTitle(getResources().getString(R.string.share_title_pic));
		qzone.setShareImage(new UMImage(SendPictrueActivity.this,
				R.drawable.img_compny_logo));
		mController.setShareMedia(qzone);
		mController.postShare(SendPictrueActivity.this, SHARE_MEDIA.QZONE,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
					}
				});
	}

	// 微信朋友圈分享
	private void circle() {
		UMWXHandler wxCircleHandler = new UMWXHandler(SendPictrueActivity.this,
				Constants.weixin_appid, Constants.weixin_AppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(getResources().getString(
				R.string.share_title_pic));
		circleMedia.setShareImage(new UMImage(SendPictrueActivity.this,
				R.drawable.img_compny_logo));
		circleMedia.setTargetUrl(getResources()
				.getString(R.string.share_net));
		mController.setShareMedia(circleMedia);
		mController.postShare(SendPictrueActivity.this,
				SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
					}
				});

	}

	// 新浪授权
	private void UMShareOauth() {
		boolean sfsq = OauthHelper.isAuthenticated(SendPictrueActivity.this,
				SHARE_MEDIA.SINA);
		if (sfsq) {
			uOauth();
		} else {
			mController.doOauthVerify(SendPictrueActivity.this, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onComplete(Bundle arg0, SHARE_MEDIA arg1) {
							uOauth();

						}

						@Override
						public void onError(SocializeException arg0,
								SHARE_MEDIA arg1) {

							Toast.makeText(SendPictrueActivity.this, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onStart(SHARE_MEDIA arg0) {
						}

						@Override
						public void onCancel(SHARE_MEDIA arg0) {

						}
					});
		}
	}

	/**
	 * The Sina share text is the share title followed directly by the share link, with no
	 * separator.
	 */
	private void uOauth() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.setShareContent(new StringBuilder(getResources()
				.getString(R.string.share_title_pic)).append(
				getResources().getString(R.string.share_net)).toString());
		mController.directShare(SendPictrueActivity.this, SHARE_MEDIA.SINA,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
					}
				});
	}

	/**
	 * Posts one additional image under post id lid, with num as its position ("2" to "9"). It
	 * returns the current value of pic_id; the response sets pic_id later, on its callback.
	 */
	private String sendOhters(String lid, String num, String url) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("lid", lid);
		params.addBodyParameter("num", num);
		params.addBodyParameter(url.replace("/", ""), new File(url));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.releasePhotoTwo, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						JSONObject demoObject;
						try {
							demoObject = new JSONObject(responseInfo.result);
							String status = demoObject.getString("status");
							if (status.equals("1")) {
								pic_id = demoObject.getString("data");
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil
								.TextToast(SendPictrueActivity.this, "图片上传失败");
					}
				});
		return pic_id;

	}

	TuSdkHelperComponent componentHelper;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 0 is KeyEvent.ACTION_DOWN, so the dialog opens on the key press and not again on
		// release; the press is consumed, so the release does not close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == 0)) {
			showConfirmDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTuEditTurnAndCutFragmentEditedAsync(
			TuEditTurnAndCutFragment arg0, TuSdkResult arg1) {
		return false;
	}

	@Override
	public void onTuEditTurnAndCutFragmentEdited(
			TuEditTurnAndCutFragment fragment, TuSdkResult result) {
		// When the cut fragment shows no result preview, the loading indicator and the fragment's
		// activity are closed here before the edit component opens.
		if (!fragment.isShowResultPreview()) {
			fragment.hubDismissRightNow();
			fragment.dismissActivityWithAnim();
		}
		if (result != null) {
			// 进入两点标签编辑界面,标签可移动
			TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {

				@Override
				public void onComponentFinished(TuSdkResult result, Error error,
						TuFragment lastFragment) {
					if (result != null) {
						// A new TagList is created for each edited photo, and the posted event
						// starts the tag exchange that onEventMainThread answers.
						taglist = new TagList();
						EventBus.getDefault().post(new CameraContentInterface("一级准备"));
						StringBuffer sb = new StringBuffer();
						sb.append("{\"iwidth\":\"");
						// The size sent on is that of bt, the image given to the edit component;
						// for example, a 640 by 640 crop gives {"iwidth":"640","iheight":"640"}.
						sb.append(bt.getWidth());
						sb.append("\",\"iheight\":\"");
						sb.append(bt.getHeight());
						sb.append("\"}");
						String width_height = sb.toString();
						Intent intent = new Intent(SendPictrueActivity.this,
								TwoEditPhotoActivity.class);
						// The last fragment is stored on the application object before
						// TwoEditPhotoActivity starts.
						app.setLastFragment(lastFragment);
						intent.putExtra("tag_list", taglist.getTag_list());
						intent.putExtra("width_height", width_height);
						intent.putExtra("path", result.imageSqlInfo.path);
						// Request code 1011 pairs with result code 2011 in onActivityResult, which
						// adds the photo to the lists.
						startActivityForResult(intent, 1011);
					}

				}
			};
			// 自定义编辑界面 包括自定义功能组件
			TuEditComponent component = TuSdkGeeV1.editCommponent(this, delegate);
			// 设定可以选择的裁剪的类型 设置为null时 隐藏裁剪按钮
			component.componentOption().editCuterOption().setRatioTypeList(null);
			// 设定相关滤镜的相关设置
			TuEditFilterOption op = component.componentOption().editFilterOption();
			op.setEnableFiltersHistory(false);// 禁用滤镜历史缓存
			op.setEnableOnlineFilter(false);// 禁用在线滤镜
			String[] filters = { "Noir", "SkinPink", "SkinJelly", "SkinPowder", "Leica", "Morning", "Abao", "Thick",
					"Lomo", "Clear", "Artistic", "Cheerful", "Lightup", "Instant", "WinterSunshine",
					"SummerSunshine" };
			op.setFilterGroup(Arrays.asList(filters));// 设定显示的滤镜组
			// The edit entry screen uses CustomMultipleFragment with the edit_entry_fragment
			// layout.
			component.componentOption().editEntryOption().setComponentClazz(CustomMultipleFragment.class);
			component.componentOption().editEntryOption().setRootViewLayoutId(R.layout.edit_entry_fragment);
			try {
				// For example, the default preference "1" selects inwater2[1], which is
				// watermark5. A value that does not parse, or that falls outside 0 to 13, throws,
				// and the catch uses the image without a watermark.
				int nums = Integer.parseInt(waterisNum);
				// 不添加水印
				if (nums == 0) {
					bt = result.image;
				} else {
					// The watermark is combined with the image through CalculateUtils.bitmap,
					// which is also given 6dp converted to pixels.
					bt = CalculateUtils.bitmap(result.image, inwater2[nums],
							DensityUtil.dip2px(SendPictrueActivity.this, 6.0F));
				}
			} catch (Exception e) {
				bt = result.image;
			}
			component.setImage(bt).setAutoDismissWhenCompleted(false)
					.showComponent();
		}

	}

	// 跳转裁剪
	private void openTuEditTurnAndCut(TuSdkResult result, Error error,
			TuFragment lastFragment) {
		// A null result or any error ends the chain here, so no photo is added.
		if (result == null || error != null)
			return;
		// 组件选项设置
		TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();
		option.setRootViewLayoutId(R.layout.cut_fragment);
		option.setCutSize(new TuSdkSize(640, 640));
		option.setAutoRemoveTemp(true);
		// 初始化控制器
		TuEditTurnAndCutFragment fragment = option.fragment();
		fragment.setImageSqlInfo(result.imageSqlInfo);
		fragment.setDelegate(this);
		// Without a previous fragment the cropper is shown as a new modal navigation activity
		// through componentHelper. Otherwise it is pushed onto the album's fragment stack.
		if (lastFragment == null) {
			componentHelper.presentModalNavigationActivity(fragment);
		} else {
			lastFragment.pushFragment(fragment);
		}
	}

	/** 两点标签表情 */
	class TagList {
		private String tag_list;

		public String getTag_list() {
			return tag_list;
		}

		public void setTag_list(String tag_list) {
			this.tag_list = tag_list;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics records this screen's resume and pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**班级*****************************************************************/
	class SelectClassAdapter extends ListAdapter {

		class demodelHolder extends ViewHolder {
			private TextView tv_demodel;
			private BuySelect demodel;
		}

		/**
		 * Index of the last tapped row; -1 until the first tap, so the first tap has nothing to
		 * clear.
		 */
		private int lastPosition = -1;
		private Activity activity;
		private LayoutInflater inflater;
		private List<BuySelect> demodels;
		/**
		 * One flag per class, filled with false in the constructor, so its size matches demodels.
		 */
		private Vector<Boolean> vector = new Vector<Boolean>();
		private int pos;

		public SelectClassAdapter(Activity activity, List<BuySelect> demodels) {
			super(activity);
			this.activity = activity;
			this.demodels = demodels;
			this.inflater = LayoutInflater.from(activity);
			for (int i = 0; i < demodels.size(); i++) {
				vector.add(false);
			}
		}

		@Override
		protected ViewHolder createViewHolder(View root) {
			demodelHolder hold = new demodelHolder();
			hold.tv_demodel = (TextView) root.findViewById(R.id.tv_demodel);
			return hold;
		}

		@Override
		protected void fillView(View root, Object item, ViewHolder holder,
				int position) {
			demodelHolder hold = (demodelHolder) holder;
			hold.demodel = demodels.get(position);
			// Rows with an empty name keep whatever text the reused view already shows.
			if (!"".equals(demodels.get(position).getName())) {
				hold.tv_demodel.setText(demodels.get(position).getName());
			}

			// A selected row is highlighted and also writes its id to the activity's class_id.
			// This rendering step, not the tap itself, sets the chosen class.
			if (vector.elementAt(position)) {
				hold.tv_demodel.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.bg_selected));
				class_id = hold.demodel.getId();
			} else {
				hold.tv_demodel.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.bg_default));
			}
		}

		@Override
		protected int getItemViewId() {
			return R.layout.class_item_select;
		}

		@Override
		public int getCount() {
			return demodels.size();
		}

		/**
		 * Clears the previous selection and toggles the tapped row. For example, tapping row 2
		 * selects it; tapping row 5 then clears row 2 and selects row 5; tapping row 5 again
		 * deselects it, and class_id stays null.
		 */
		public void changeState(int position) {
			if (lastPosition != -1 && lastPosition != position)
				vector.setElementAt(false, lastPosition);
			vector.setElementAt(!vector.elementAt(position), position);
			// fillView sets class_id again from the row that stays selected, if any.
			class_id = null;
			lastPosition = position;
			notifyDataSetChanged();
		}
		
	}
}
