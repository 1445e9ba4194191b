/*
 * Shows one posted picture entry, identified by the "id" extra of the launching Intent. onCreate
 * sends three independent xUtils POST requests: the entry detail, the first page of liker avatars,
 * and the first comment page. Each one fills part of a header view or the comment ListView when
 * its answer arrives. The detail answer sets most of the shared state: author, like count and
 * liked flag, follow flag, labels, one to nine images and linked goods. Its raw text is kept in
 * result for the tag overlay and the preview screen. Later comment pages load when the list is
 * scrolled to the bottom and left idle.
 */
package com.galrovik.chaodai.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.CommentNew;
import com.galrovik.chaodai.base.ImageHead;
import com.galrovik.chaodai.base.PictrueGood;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.base.Tag;
import com.galrovik.chaodai.camera.TagViewLeft;
import com.galrovik.chaodai.camera.TagViewRight;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.first.adapter.BeautyDetailAdapter;
import com.galrovik.chaodai.first.util.CollapsibleTextView;
import com.galrovik.chaodai.first.util.LoadImage;
import com.galrovik.chaodai.found.AddContentActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.ActivityUtils;
import com.galrovik.chaodai.util.ButtonUtils;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareDialogUtil;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.TextManager;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.comm.ImageViewWithHeight;
import com.galrovik.chaodai.widget.comm.TagListView;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * xUtils sets this layout when ViewUtils.inject runs in onCreate. The same call fills every
 * ViewInject field and binds the OnClick and OnItemClick methods, so none of those fields may be
 * used before it.
 */
@ContentView(R.layout.activity_beauty_detail)
public class BeautyDetailActivity extends FragmentActivity implements TagView.TagViewListener, View.OnClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Broadcast action sent by deleteTask after the server confirms a delete, with the extra
	 * "data" set to "update success".
	 */
	public static final String action2 = "jason.broadcast.action";
	/**
	 * Injected views live in the activity layout, while the many header views further down are
	 * looked up by hand in initViewHead from the inflated header.
	 */
	@ViewInject(R.id.top_back2)
	private ImageView top_back2;
	@ViewInject(R.id.top_right2)
	private ImageView top_right2;
	@ViewInject(R.id.top_text2)
	private TextView top_text2;
	@ViewInject(R.id.beauty_detail_fx)
	private RelativeLayout beauty_detail_fx;
	@ViewInject(R.id.beauty_detail_zan)
	private ImageView beauty_detail_zan;
	@ViewInject(R.id.beauty_detail_zanlay)
	private RelativeLayout beauty_detail_zanlay;

	/**
	 * A plain ListView of comments whose position 0 is the header view added in onCreate, so the
	 * item and long-press handlers skip position 0.
	 */
	@ViewInject(R.id.b_detail_list)
	private ListView mPullRefreshListView;
	private ImageView tugz;// 关注
	private CircleImageView beauty_iv;
	private TextView beauty_username;
	private ImageView beauty_img;// 单张图片
	private TextView beauty_detail_time;
	private TagListView beauty_detail_scroll;
	private CollapsibleTextView beauty_detail_content;// 图片描述
	private LinearLayout beauty_detail_linerlay;
	/**
	 * Only the layout whose image count matches the detail's imgnum is made visible; a single
	 * image uses beauty_img instead.
	 */
	private LinearLayout beauty_two_layout, beauty_three_layout, beauty_four_layout, beauty_five_layout,
			beauty_six_layout, beauty_seven_layout, beauty_eight_layout, beauty_nine_layout;
	/**
	 * Each of these views opens the preview at a fixed index into url_list, wired in onClick.
	 */
	private ImageViewWithHeight beauty_two_img1, beauty_two_img2, beauty_three_img1, beauty_three_img2,
			beauty_three_img3, beauty_four_img1, beauty_four_img2, beauty_four_img3, beauty_four_img4,
			beauty_five_img1, beauty_five_img2, beauty_five_img3, beauty_five_img4, beauty_five_img5, beauty_six_img1,
			beauty_six_img2, beauty_six_img3, beauty_six_img4, beauty_six_img5, beauty_six_img6, beauty_seven_img1,
			beauty_seven_img2, beauty_seven_img3, beauty_seven_img4, beauty_seven_img5, beauty_seven_img6,
			beauty_seven_img7, beauty_eight_img1, beauty_eight_img2, beauty_eight_img3, beauty_eight_img4,
			beauty_eight_img5, beauty_eight_img6, beauty_eight_img7, beauty_eight_img8, beauty_nine_img1,
			beauty_nine_img2, beauty_nine_img3, beauty_nine_img4, beauty_nine_img5, beauty_nine_img6,
			beauty_nine_img7, beauty_nine_img8, beauty_nine_img9;
	private TextView reportBtn, collectBtn, beauty_pl, beauty_detail_adress;
	private Dialog dialogReport, deletedialog;
	/**
	 * app and mContextWR are paired: the weak reference is pushed to the application's task list
	 * in onCreate and removed in onDestroy.
	 */
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * page is the string form of pageNo sent by pinlun1; pic_id copies id for the comment editor;
	 * cnum and count hold the comment and like counts as strings, normalised to "0" when blank.
	 */
	private String page, user_name, pic_id, cnum, count;
	/**
	 * pictrue_userid is the author's id from the detail answer. While it is still null, the
	 * profile, comment and reply actions do nothing and the top-right menu treats the viewer as a
	 * non-owner.
	 */
	private String pictrue_userid, urlImg1, urlImg2, urlImg3, urlImg4, urlImg5, urlImg6, urlImg7, urlImg8, urlImg9;
	private View beauty_pl_view;
	View view;
	int zan;
	private CommentNew cm;
	/**
	 * The same list object is given to BeautyDetailAdapter, so code mutates it and then calls
	 * notifyDataSetChanged.
	 */
	List<CommentNew> list_comment = new ArrayList<>();
	/**
	 * Working integer for the like count inside zan_img, parsed from count on each tap.
	 */
	int parserzan;
	private ImageView beauty_detail_good_img;
	private RelativeLayout beauty_detail_tag_layout, beauty_detail_lay;
	private TextView beauty_detail_text, beauty_detail_price, beauty_detail_expand;
	private BeautyDetailAdapter beautyDetailAdapter;
	/**
	 * Full image URLs in display order; the index that intentActive passes to the preview points
	 * into this list. initImage only appends to it.
	 */
	ArrayList<String> url_list = new ArrayList<>();
	/**
	 * Raw detail response text. initImage reparses it through initTag(String) for the tag overlay,
	 * and intentActive forwards it to the preview.
	 */
	private String result;
	/**
	 * id is the entry id taken from the Intent and may be null; imgHead is the current user's
	 * avatar path, inserted at the front of the avatar grid on a like.
	 */
	private String id, imgHead;
	/**
	 * Current user's id from preferences. It defaults to an empty string rather than null, so the
	 * equals calls on it do not throw.
	 */
	private String uid;
	@ViewInject(R.id.beauty_detail_good)
	private TextView beauty_good;
	/**
	 * tagInfoList is filled by parseInfoData and read by addTagView; tagViews collects each
	 * overlay view that addTagView creates.
	 */
	private List<TagInfo> tagInfoList = new ArrayList<TagInfo>();
	private List<TagView> tagViews = new ArrayList<TagView>();
	private CustomProgressDialog progressDialog = null;
	/**
	 * Liker entries parsed by initZanbia; pic and image_uidlist are derived from it index by
	 * index.
	 */
	List<ImageHead> lcomment = new ArrayList<ImageHead>();
	private RelativeLayout beaty_detail_zanrela;
	private GridView beaty_detail_zan_gridview;
	/**
	 * Liker avatar paths drawn by GridAdapter, which holds this same list. Index i here and index
	 * i in image_uidlist describe the same liker, and zan_img keeps the two aligned.
	 */
	List<String> pic = new ArrayList<>();
	private GridAdapter adapter;
	public List<Map<String, Object>> list_map = new ArrayList<Map<String, Object>>();
	private int imageurllenth = 0;
	/**
	 * image_uidlist runs parallel to pic. imageUrls_uid is an array copy of it that is rebuilt
	 * after every change and is the copy zan_img searches.
	 */
	private List<String> image_uidlist = new ArrayList<>();
	private String[] imageUrls_uid;
	/**
	 * Liked state taken from the detail's dz field: "2" goes with the like2 drawable and "3" with
	 * like. zan_img flips it on each accepted tap.
	 */
	String sfzg;
	/**
	 * True when the last row, header included, is on screen; onScroll updates it and
	 * onScrollStateChanged reads it.
	 */
	private boolean is_divpage;
	/**
	 * Width and height strings of the first image, set only for a single-image entry and parsed by
	 * addTagView into an aspect ratio.
	 */
	private String first_width, first_height;
	/**
	 * Follow state string from the detail answer, read and rewritten by guanzhu.
	 */
	String gz;
	PopupWindow pop;

	/**
	 * Working integer for the comment count, shared by deleteAfter and onActivityResult when they
	 * rebuild the count label.
	 */
	int paserpl;
	private ImageView beauty_all_zan_more;
	// 上拉
	private int pageNo = 1;
	/**
	 * Set true when pinlun1 sends a request and false in either callback, so the scroll listener
	 * never starts a second page request while one is pending.
	 */
	private boolean isLoadingComments;
	/**
	 * Linked goods from the detail answer; initGoods shows the first one and initUrls the rest.
	 */
	private List<PictrueGood> lurls = new ArrayList<PictrueGood>();

	/**
	 * LOAD_MORE lets the scroll listener ask for the next comment page. pinlun1 switches to
	 * NO_LOAD when a page answer has a status other than "1", and nothing in the shown code
	 * switches it back.
	 */
	public enum RefreshType {
		NO_LOAD, LOAD_MORE
	}

	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	/**
	 * path1 of the entry without the image host prefix. The share button stays inactive until the
	 * detail answer sets it.
	 */
	private String url_image;
	/**
	 * Besides the share dialog, its mController is used by onActivityResult to route single
	 * sign-on results back to the sharing library.
	 */
	ShareDialogUtil shareDialog;

	/**
	 * Order matters here. Injection comes first so the injected views exist. The header is added
	 * before setAdapter, which older ListView versions require. Both adapters are bound to their
	 * lists before any request can answer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);// xutils
		id = getIntent().getStringExtra("id");
		pic_id = id;
		uid = PreferenceUtils.getPrefString(this, "id", "");
		System.out.println(id + "==============");
		user_name = PreferenceUtils.getPrefString(this, "name", "");
		imgHead = PreferenceUtils.getPrefString(this, "profile_image_url", "");
		// These Constant fields are static and shared; addTagView reads them to size the main
		// image and place tags.
		Display display = getWindowManager().getDefaultDisplay();
		Constant.displayWidth = display.getWidth();
		Constant.displayHeight = display.getHeight();
		// Screen density, used in addTagView to turn the 15-unit tag offset into pixels.
		Constant.scale = getResources().getDisplayMetrics().density;
		cm = new CommentNew();
		top_text2.setText("图片详情");
		// This local view shadows the field of the same name; it holds the photo, author row,
		// labels, avatar grid and goods section.
		View view = LayoutInflater.from(this).inflate(R.layout.beauty_detail_all, null);
		mPullRefreshListView.addHeaderView(view);
		initViewHead(view);

		beautyDetailAdapter = new BeautyDetailAdapter(BeautyDetailActivity.this, list_comment);
		mPullRefreshListView.setAdapter(beautyDetailAdapter);
		// The grid adapter holds the pic list itself, so later edits to pic appear after
		// notifyDataSetChanged.
		adapter = new GridAdapter(BeautyDetailActivity.this, pic);
		beaty_detail_zan_gridview.setAdapter(adapter);
		shareDialog = new ShareDialogUtil(this);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// With no id, only a toast is shown and nothing loads, yet the click handlers below are
		// still bound.
		if (id == null) {
			ToastUtil.TextToast(BeautyDetailActivity.this, "图片已经不存在了");
		} else {
			// The three requests run independently and may finish in any order. pinlun1 fetches
			// page 1 because pageNo starts at 1.
			initTask();
			initZanbia();
			pinlun1();

		}

		initOnClick();
	}

	/**
	 * Sets the scroll listener that drives comment paging and the avatar grid click that opens the
	 * full liker list.
	 */
	private void initOnClick() {

		mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {// 列表滑动事件监听

					@Override
					public void onScrollStateChanged(AbsListView absListView, int i) {
						// All four must hold: last row visible, scrolling stopped, paging still
						// allowed, no request pending. For example, a header plus 10 comments
						// gives 11 rows, and firstVisibleItem 5 with 6 visible rows reaches 11, so
						// reaching idle loads the next page.
						if (is_divpage && i == SCROLL_STATE_IDLE
								&& mRefreshType == RefreshType.LOAD_MORE && !isLoadingComments) {
							pinlun1();


						}

					}

					@Override
					public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						// totalItemCount includes the header row, so the header alone can count as
						// "at the bottom" when no comments are loaded.
						is_divpage = (firstVisibleItem + visibleItemCount == totalItemCount);// 计算底部视图是否可见的布尔变量

					}
				});
		
		
		// Any avatar tap opens the full liker list for this entry with type "pictrue", whatever
		// the tapped position.
		beaty_detail_zan_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// id is checked because these listeners are bound even when onCreate found no id.
				if (!TextUtils.isEmpty(id)) {
					Intent intent5 = new Intent(BeautyDetailActivity.this, ZanListActivity.class);
					intent5.putExtra("id", id);
					intent5.putExtra("type", "pictrue");
					startActivity(intent5);

				}

			}
		});
		
		
		
	}

	/**
	 * Undoes the pushTask registration made in onCreate before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	// 点赞头像
	private void initZanbia() {
		// Asks for the first 8 likers of entry id and fills the avatar grid from the answer.
		RequestParams params = new RequestParams();
		params.addBodyParameter("lid", id);
		params.addBodyParameter("page", "1");
		params.addBodyParameter("num", "8");
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.head_zam, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject = null;
				String[] datas;
				try {
					jsonObject = new JSONObject(arg0.result);

					// Any status other than "1" hides the whole liker section.
					if (jsonObject.getString("status").equals("1")) {
						List<ImageHead> comments = new ArrayList<ImageHead>();
						try {
							// If splitting data as an array throws JSONException, the whole data
							// string is treated as one element.
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(arg0.result, "data"));
						} catch (JSONException e) {
							String data = JsonDealTool.getOnedata(arg0.result, "data");
							datas = new String[] { data };
						}

						for (int i = 0, len = datas.length; i < len; i++) {
							String s = datas[i];
							ImageHead info = JsonDealTool.json2Bean(s, ImageHead.class);
							comments.add(info);
						}

						// Because this request runs once per onCreate, lcomment ends up holding
						// just this first page.
						lcomment.addAll(comments);
						imageurllenth = lcomment.size();
						// The array, pic and image_uidlist are filled in one loop so that the same
						// index refers to the same liker in all three.
						imageUrls_uid = new String[imageurllenth];
						for (int i = 0; i < lcomment.size(); i++) {
							pic.add(lcomment.get(i).getUser_image());
							imageUrls_uid[i] = lcomment.get(i).getUid();
							image_uidlist.add(imageUrls_uid[i]);

						}
						// The "more" arrow appears only above 7 likers; with num set to 8, that
						// means a full page came back.
						if (lcomment.size() > 7) {
							beauty_all_zan_more.setVisibility(View.VISIBLE);

						} else {
							beauty_all_zan_more.setVisibility(View.GONE);

						}
						for (int i = 0; i < pic.size(); i++) {
							Map<String, Object> cell = new HashMap<String, Object>();
							cell.put("imageView", pic.get(i));
							list_map.add(cell);
						}
						// pic is already the adapter's list, so binding it again and resetting the
						// adapter just redraws the grid.
						adapter.bindData(pic);
						beaty_detail_zan_gridview.setAdapter(adapter);

					} else {

						beaty_detail_zanrela.setVisibility(View.GONE);
					}
				} catch (JSONException e) {

					// A malformed answer is only logged; the grid stays empty and the section
					// stays visible.
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	/**
	 * The header is not part of the injected layout, so each header view is looked up on it by id.
	 * Most clickable ones get this activity as listener, and onClick tells them apart by view id.
	 */
	private void initViewHead(View mVHeader) {
		beaty_detail_zanrela = (RelativeLayout) mVHeader.findViewById(R.id.beaty_detail_zanrela);
		beaty_detail_zan_gridview = (GridView) mVHeader.findViewById(R.id.beaty_detail_zan_gridview);
		beauty_all_zan_more = (ImageView) mVHeader.findViewById(R.id.beauty_all_zan_more);
		beauty_detail_linerlay = (LinearLayout) mVHeader.findViewById(R.id.beauty_detail_linerlay);
		beauty_detail_lay = (RelativeLayout) mVHeader.findViewById(R.id.beauty_detail_lay);
		beauty_detail_text = (TextView) mVHeader.findViewById(R.id.beauty_detail_text);
		beauty_detail_good_img = (ImageView) mVHeader.findViewById(R.id.beauty_detail_good_img);
		beauty_detail_price = (TextView) mVHeader.findViewById(R.id.beauty_detail_price);
		beauty_all_zan_more.setOnClickListener(this);
		beauty_pl = (TextView) mVHeader.findViewById(R.id.beauty_pl);
		beauty_pl_view = mVHeader.findViewById(R.id.beauty_pl_view);
		beauty_iv = (CircleImageView) mVHeader.findViewById(R.id.beauty_detail_iv);
		beauty_username = (TextView) mVHeader.findViewById(R.id.beauty_detail_username);
		beauty_detail_adress = (TextView) mVHeader.findViewById(R.id.beauty_detail_adress);
		beauty_detail_content = (CollapsibleTextView) mVHeader.findViewById(R.id.beauty_detail_content);
		beauty_detail_expand = (TextView) mVHeader.findViewById(R.id.beauty_detail_expand);
		tugz = (ImageView) mVHeader.findViewById(R.id.beauty_detail_tugz);
		beauty_img = (ImageView) mVHeader.findViewById(R.id.beauty_detail_img);
		// The single image opens the preview at index 0.
		beauty_img.setOnClickListener(this);
		beauty_detail_tag_layout = (RelativeLayout) mVHeader.findViewById(R.id.beauty_detail_tag_layout);

		beauty_detail_time = (TextView) mVHeader.findViewById(R.id.beauty_detail_time);
		beauty_detail_scroll = (TagListView) mVHeader.findViewById(R.id.beauty_detail_scroll);
		beauty_two_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_two_layout);
		beauty_two_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_two_img1);
		beauty_two_img1.setOnClickListener(this);
		beauty_two_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_two_img2);
		beauty_two_img2.setOnClickListener(this);
		beauty_three_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_three_layout);
		beauty_three_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_three_img1);
		beauty_three_img1.setOnClickListener(this);
		beauty_three_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_three_img2);
		beauty_three_img2.setOnClickListener(this);
		beauty_three_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_three_img3);
		beauty_three_img3.setOnClickListener(this);
		beauty_four_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_four_layout);
		beauty_four_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_four_img1);
		beauty_four_img1.setOnClickListener(this);
		beauty_four_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_four_img2);
		beauty_four_img2.setOnClickListener(this);
		beauty_four_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_four_img3);
		beauty_four_img3.setOnClickListener(this);
		beauty_four_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_four_img4);
		beauty_four_img4.setOnClickListener(this);
		beauty_five_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_five_layout);
		beauty_five_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_five_img1);
		beauty_five_img1.setOnClickListener(this);
		beauty_five_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_five_img2);
		beauty_five_img2.setOnClickListener(this);
		beauty_five_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_five_img3);
		beauty_five_img3.setOnClickListener(this);
		beauty_five_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_five_img4);
		beauty_five_img4.setOnClickListener(this);
		beauty_five_img5 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_five_img5);
		beauty_five_img5.setOnClickListener(this);
		beauty_six_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_six_layout);
		beauty_six_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img1);
		beauty_six_img1.setOnClickListener(this);
		beauty_six_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img2);
		beauty_six_img2.setOnClickListener(this);
		beauty_six_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img3);
		beauty_six_img3.setOnClickListener(this);
		beauty_six_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img4);
		beauty_six_img4.setOnClickListener(this);
		beauty_six_img5 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img5);
		beauty_six_img5.setOnClickListener(this);
		beauty_six_img6 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_six_img6);
		beauty_six_img6.setOnClickListener(this);
		beauty_seven_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_seven_layout);
		beauty_seven_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img1);
		beauty_seven_img1.setOnClickListener(this);
		beauty_seven_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img2);
		beauty_seven_img2.setOnClickListener(this);
		beauty_seven_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img3);
		beauty_seven_img3.setOnClickListener(this);
		beauty_seven_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img4);
		beauty_seven_img4.setOnClickListener(this);
		beauty_seven_img5 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img5);
		beauty_seven_img5.setOnClickListener(this);
		beauty_seven_img6 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img6);
		beauty_seven_img6.setOnClickListener(this);
		beauty_seven_img7 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_seven_img7);
		beauty_seven_img7.setOnClickListener(this);
		beauty_eight_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_eight_layout);
		beauty_eight_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img1);
		beauty_eight_img1.setOnClickListener(this);
		beauty_eight_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img2);
		beauty_eight_img2.setOnClickListener(this);
		beauty_eight_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img3);
		beauty_eight_img3.setOnClickListener(this);
		beauty_eight_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img4);
		beauty_eight_img4.setOnClickListener(this);
		beauty_eight_img5 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img5);
		beauty_eight_img5.setOnClickListener(this);
		beauty_eight_img6 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img6);
		beauty_eight_img6.setOnClickListener(this);
		beauty_eight_img7 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img7);
		beauty_eight_img7.setOnClickListener(this);
		beauty_eight_img8 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_eight_img8);
		beauty_eight_img8.setOnClickListener(this);
		beauty_nine_layout = (LinearLayout) mVHeader.findViewById(R.id.beauty_nine_layout);
		beauty_nine_img1 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img1);
		beauty_nine_img1.setOnClickListener(this);
		beauty_nine_img2 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img2);
		beauty_nine_img2.setOnClickListener(this);
		beauty_nine_img3 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img3);
		beauty_nine_img3.setOnClickListener(this);
		beauty_nine_img4 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img4);
		beauty_nine_img4.setOnClickListener(this);
		beauty_nine_img5 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img5);
		beauty_nine_img5.setOnClickListener(this);
		beauty_nine_img6 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img6);
		beauty_nine_img6.setOnClickListener(this);
		beauty_nine_img7 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img7);
		beauty_nine_img7.setOnClickListener(this);
		beauty_nine_img8 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img8);
		beauty_nine_img8.setOnClickListener(this);
		beauty_nine_img9 = (ImageViewWithHeight) mVHeader.findViewById(R.id.beauty_nine_img9);
		beauty_nine_img9.setOnClickListener(this);
		beauty_iv.setOnClickListener(this);
		tugz.setOnClickListener(this);
		// Long presses on comment rows go to onItemLongClick below.
		mPullRefreshListView.setOnItemLongClickListener(this);

	}

	// 单图片详情
	private void initTask() {
		// Loads the entry detail for uid and lid. A progress dialog stays up until either callback
		// runs, and a status "1" answer fills the header.
		startProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("lid", id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.pic_detail, params, new RequestCallBack<String>() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				stopProgressDialog();
				
				List<Picture> list = new ArrayList<>();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					String[] datas;
					// Any other status shows a toast and leaves the header at its defaults.
					if (jsonObject.getString("status").equals("1")) {
						List<Picture> pictures = new ArrayList<>();

						try {
							// Same array-or-single fallback as in initZanbia.
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(arg0.result, "data"));
						} catch (JSONException e) {
							String data = JsonDealTool.getOnedata(arg0.result, "data");
							datas = new String[] { data };
						}

						for (int i = 0, len = datas.length; i < len; i++) {
							String s = datas[i];
							Picture info = JsonDealTool.json2Bean(s, Picture.class);
							pictures.add(info);

						}

						list.addAll(pictures);
						// result must be stored before initImage runs, because the single-image
						// path reparses it for tags.
						result = arg0.result;
						// Only the first parsed entry is used for the whole header.
						pictrue_userid = list.get(0).getUid();
						beauty_username.setText(String.valueOf(list.get(0).getUser_name()));
						String adress = list.get(0).getUser_address();
						if (TextUtils.isEmpty(adress)) {
							beauty_detail_adress.setText("");

						} else {
							beauty_detail_adress.setText(String.valueOf(adress));

						}
						// The avatar path is relative; UrlPath.findHead is prefixed to it.
						if (list.get(0).getUser_image() != null) {
							loadImgeHead(UrlPath.findHead + list.get(0).getUser_image(), beauty_iv);

						}
						String content = list.get(0).getContent();
						if (!TextUtils.isEmpty(content)) {
							beauty_detail_content.setVisibility(View.VISIBLE);
							beauty_detail_content.setDesc(content, TextView.BufferType.NORMAL);
						}
						// A null, blank or "0" count is stored as "0" and shows the placeholder
						// word instead of a number; any other value is shown as is.
						count = list.get(0).getCount();
						if (count == null || "".equals(count) || count.equals("0")) {
							count = "0";
							beauty_good.setText("赞");

						} else {
							beauty_good.setText("" + count);
						}
						// A zero or blank comment count hides both the count label and its
						// divider; onActivityResult shows them again when a comment is added.
						cnum = list.get(0).getCnum();
						if (TextUtils.isEmpty(cnum) || cnum.equals("0")) {
							cnum = "0";
							beauty_pl.setVisibility(View.GONE);
							beauty_pl_view.setVisibility(View.GONE);

						} else {
							beauty_pl.setText("共" + cnum + "条评论");

						}
						// With dz null, sfzg stays null and zan_img ignores every tap.
						String dz = list.get(0).getDz();
						if (dz != null) {
							if (dz.equals("2")) {
								sfzg = "2";
								beauty_detail_zan.setBackgroundResource(R.drawable.like2);
							} else {
								beauty_detail_zan.setBackgroundResource(R.drawable.like);
								sfzg = "3";

							}

						}
						// Uses the same icon pairing that guanzhu later flips.
						gz = list.get(0).getGz();
						if (gz != null && !gz.equals("3")) {
							tugz.setImageResource(R.drawable.ceoncerned_s);

						} else {

							tugz.setImageResource(R.drawable.concerns_s);
						}
						// A null time shows a fixed text. An exception from compareTime is
						// swallowed and leaves the label unchanged.
						String time = list.get(0).getC_time();
						if (time == null) {
							beauty_detail_time.setText("刚刚");

						} else {
							try {
								beauty_detail_time.setText(StringUtils.compareTime(time) + "");
							} catch (Exception e) {
							}

						}

						// imgnum is a digit string that selects the layout in initImage.
						String imgnum = list.get(0).getImgnum();
						List<Tag> label = list.get(0).getLabels();
						// Labels are shown only when the answer carries a list, which also makes
						// the label row visible.
						if (label != null) {
							beauty_detail_scroll.setVisibility(View.VISIBLE);
							initTag(label);

						}

						// url_image must be set before sharing is possible; initImage and lurls
						// follow, and initGoods reads lurls, so it runs last.
						url_image = list.get(0).getPath1();
						initImage(imgnum, list);
						lurls = list.get(0).getLurl();
						initGoods();

					} else {
						ToastUtil.TextToast(BeautyDetailActivity.this, "图片信息不存在了");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure only the dialog closes; the header keeps its defaults.
				stopProgressDialog();
				
			}
		});
	}

	/*
	 * 关联商品
	 */
	private void initGoods() {
		// With exactly one good, its row is shown. With more than one, the first is shown with an
		// expand control. A null or empty list leaves the section untouched.
		if (lurls != null && lurls.size() == 1) {
			beauty_detail_lay.setVisibility(View.VISIBLE);
			beauty_detail_text.setText((lurls.get(0)).getGname());
			beauty_detail_price.setText("￥" + (lurls.get(0)).getPrice());
			beauty_detail_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					details_goods((lurls.get(0)).getUrl_id());

				}
			});
			String gclass = lurls.get(0).getGclass();
			String iurl = lurls.get(0).getIurl();
			// The thumbnail comes from iurl when it is set. Otherwise a blank gclass or "taobao"
			// picks img_goods_tb and any other gclass picks img_goods_tm.
			if (TextUtils.isEmpty(iurl)) {
				if (TextUtils.isEmpty(gclass)) {
					beauty_detail_good_img.setImageResource(R.drawable.img_goods_tb);

				} else {
					if (!gclass.equals("taobao")) {
						beauty_detail_good_img.setImageResource(R.drawable.img_goods_tm);

					} else {
						beauty_detail_good_img.setImageResource(R.drawable.img_goods_tb);

					}
				}

			} else {
				loadImgeOthers(iurl, beauty_detail_good_img);

			}

		} else if (lurls != null && lurls.size() > 1) {
			beauty_detail_lay.setVisibility(View.VISIBLE);
			beauty_detail_expand.setVisibility(View.VISIBLE);
			beauty_detail_text.setText((lurls.get(0)).getGname());
			beauty_detail_price.setText("￥" + (lurls.get(0)).getPrice());
			beauty_detail_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					details_goods((lurls.get(0)).getUrl_id());

				}
			});
			String gclass = lurls.get(0).getGclass();
			String iurl = lurls.get(0).getIurl();
			if (TextUtils.isEmpty(iurl)) {
				if (TextUtils.isEmpty(gclass)) {
					beauty_detail_good_img.setImageResource(R.drawable.img_goods_tb);

				} else {
					if (!gclass.equals("taobao")) {
						beauty_detail_good_img.setImageResource(R.drawable.img_goods_tm);

					} else {
						beauty_detail_good_img.setImageResource(R.drawable.img_goods_tb);

					}
				}

			} else {
				loadImgeOthers(iurl, beauty_detail_good_img);

			}
			// Expanding clears the container before initUrls fills it, so repeated expand taps do
			// not stack rows.
			beauty_detail_expand.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					beauty_detail_linerlay.removeAllViews();
					initUrls();

				}
			});

		}

	}

	/**
	 * Adds one row for each good after the first, because index 0 is already in the header. For
	 * example, with 3 goods rows are built for indices 1 and 2; nums is 2, so only the row for
	 * index 2 gets the collapse link.
	 */
	private void initUrls() {
		beauty_detail_expand.setVisibility(View.GONE);
		for (int i = 1; i < lurls.size(); i++) {
			final PictrueGood good = lurls.get(i);
			int nums = lurls.size() - 1;
			View coupon_home_ad_item = LayoutInflater.from(BeautyDetailActivity.this).inflate(
					R.layout.goods_url_list, null);
			RelativeLayout good_url_list_relay = (RelativeLayout) coupon_home_ad_item
					.findViewById(R.id.good_url_list_relay);
			TextView title = (TextView) coupon_home_ad_item.findViewById(R.id.good_url_list_text);
			ImageView img = (ImageView) coupon_home_ad_item.findViewById(R.id.good_url_list_img);
			TextView price = (TextView) coupon_home_ad_item.findViewById(R.id.good_url_list_price);
			final TextView good_url_list_hide = (TextView) coupon_home_ad_item
					.findViewById(R.id.good_url_list_hide);
			title.setText(good.getGname());

			// Unlike the header row, the price here is shown without the currency sign.
			price.setText(good.getPrice());
			String gclass = good.getGclass();
			String iurl = good.getIurl();
			if (TextUtils.isEmpty(iurl)) {
				if (TextUtils.isEmpty(gclass)) {
					img.setImageResource(R.drawable.img_goods_tb);

				} else {
					if (!gclass.equals("taobao")) {
						img.setImageResource(R.drawable.img_goods_tm);

					} else {
						img.setImageResource(R.drawable.img_goods_tb);

					}
				}

			} else {
				loadImgeOthers(iurl, img);

			}

			// Only the last row carries the collapse link.
			if (nums == i) {
				good_url_list_hide.setVisibility(View.VISIBLE);
				good_url_list_hide.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Collapsing clears the extra rows and shows the expand control again,
						// which rebuilds them on the next tap.
						beauty_detail_linerlay.removeAllViews();
						good_url_list_hide.setVisibility(View.GONE);
						beauty_detail_expand.setVisibility(View.VISIBLE);

					}
				});

			}
			// good is final for each loop pass, so each row opens its own item.
			good_url_list_relay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					details_goods(good.getUrl_id());

				}
			});

			beauty_detail_linerlay.addView(coupon_home_ad_item);

		}

	}

	/**
	 * Opens an item page through the Alibaba trade SDK, asking for the native item view. goods_id
	 * is the good's url_id, and both trade callbacks are empty.
	 */
	private void details_goods(String goods_id) {

		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exp = new HashMap<String, String>();
		exp.put("itemDetailViewType", "taobaoNative");
		ItemDetailPage itemDetailPage = new ItemDetailPage(goods_id, exp);
		/**
		 * 使用淘宝百川提供的页面打开方式
		 */
		tradeService.show(itemDetailPage, null, this, null, new TradeProcessCallback() {

			@Override
			public void onFailure(int code, String msg) {
			}

			@Override
			public void onPaySuccess(TradeResult trade) {
			}
		});
	}

	/**
	 * Shows the entry's labels. label2 holds the same Tag objects as label, so setChecked and the
	 * setters change the caller's tags in place. String.valueOf turns a null name into the text
	 * "null".
	 */
	private void initTag(List<Tag> label) {
		beauty_detail_scroll.removeAllViews();
		List<Tag> label2 = new ArrayList<Tag>();
		for (Tag tag : label) {
			Tag tag2 = tag;
			tag2.setChecked(true);
			tag2.setLid(tag.getLid());
			tag2.setLname(String.valueOf(tag.getLname()));
			label2.add(tag2);
		}
		beauty_detail_scroll.setTags(label2);
		beauty_detail_scroll.setOnTagClickListener(new TagListView.OnTagClickListener() {

			@Override
			public void onTagClick(com.galrovik.chaodai.widget.comm.TagView view, Tag tag) {
				Intent intentbq1 = new Intent(BeautyDetailActivity.this, TagActivity.class);
				intentbq1.putExtra("lab_id", tag.getLid());
				startActivity(intentbq1);

			}
		});

	}

	/**
	 * imgnum must not be null. Values "1" to "9" pick a layout and append the image URLs to
	 * url_list in order; any other value shows no image.
	 */
	private void initImage(String imgnum, List<Picture> list) {
		if (imgnum.equals("1")) {
			// Only the single-image case reads the stored size, which addTagView needs for the
			// aspect ratio.
			first_width = list.get(0).getIsize().get(0).getIwidth();
			first_height = list.get(0).getIsize().get(0).getIheight();
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			// loadImge, unlike loadImgeOthers, resizes the view to the loaded bitmap.
			loadImge(urlImg1, beauty_img);

			url_list.add(urlImg1);
			// Tag overlays are built only for a single image, from the saved raw response.
			initTag(result);

		} else if (imgnum.equals("2")) {
			// Each branch below follows the same pattern: show its layout, prefix each path with
			// UrlPath.findImg, load it, and append it so that image n sits at url_list index n-1.
			beauty_two_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			loadImgeOthers(urlImg1, beauty_two_img1);
			loadImgeOthers(urlImg2, beauty_two_img2);
			url_list.add(urlImg1);
			url_list.add(urlImg2);

		} else if (imgnum.equals("3")) {
			beauty_three_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			loadImgeOthers(urlImg1, beauty_three_img1);
			loadImgeOthers(urlImg2, beauty_three_img2);
			loadImgeOthers(urlImg3, beauty_three_img3);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);

		} else if (imgnum.equals("4")) {
			beauty_four_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			loadImgeOthers(urlImg1, beauty_four_img1);
			loadImgeOthers(urlImg2, beauty_four_img2);
			loadImgeOthers(urlImg3, beauty_four_img3);
			loadImgeOthers(urlImg4, beauty_four_img4);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);

		} else if (imgnum.equals("5")) {
			beauty_five_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			urlImg5 = UrlPath.findImg + list.get(0).getPath5();
			loadImgeOthers(urlImg1, beauty_five_img1);
			loadImgeOthers(urlImg2, beauty_five_img2);
			loadImgeOthers(urlImg3, beauty_five_img3);
			loadImgeOthers(urlImg4, beauty_five_img4);
			loadImgeOthers(urlImg5, beauty_five_img5);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);
			url_list.add(urlImg5);

		} else if (imgnum.equals("6")) {
			beauty_six_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			urlImg5 = UrlPath.findImg + list.get(0).getPath5();
			urlImg6 = UrlPath.findImg + list.get(0).getPath6();
			loadImgeOthers(urlImg1, beauty_six_img1);
			loadImgeOthers(urlImg2, beauty_six_img2);
			loadImgeOthers(urlImg3, beauty_six_img3);
			loadImgeOthers(urlImg4, beauty_six_img4);
			loadImgeOthers(urlImg5, beauty_six_img5);
			loadImgeOthers(urlImg6, beauty_six_img6);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);
			url_list.add(urlImg5);
			url_list.add(urlImg6);

		} else if (imgnum.equals("7")) {
			beauty_seven_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			urlImg5 = UrlPath.findImg + list.get(0).getPath5();
			urlImg6 = UrlPath.findImg + list.get(0).getPath6();
			urlImg7 = UrlPath.findImg + list.get(0).getPath7();
			loadImgeOthers(urlImg1, beauty_seven_img1);
			loadImgeOthers(urlImg2, beauty_seven_img2);
			loadImgeOthers(urlImg3, beauty_seven_img3);
			loadImgeOthers(urlImg4, beauty_seven_img4);
			loadImgeOthers(urlImg5, beauty_seven_img5);
			loadImgeOthers(urlImg6, beauty_seven_img6);
			loadImgeOthers(urlImg7, beauty_seven_img7);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);
			url_list.add(urlImg5);
			url_list.add(urlImg6);
			url_list.add(urlImg7);

		} else if (imgnum.equals("8")) {
			beauty_eight_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			urlImg5 = UrlPath.findImg + list.get(0).getPath5();
			urlImg6 = UrlPath.findImg + list.get(0).getPath6();
			urlImg7 = UrlPath.findImg + list.get(0).getPath7();
			urlImg8 = UrlPath.findImg + list.get(0).getPath8();
			loadImgeOthers(urlImg1, beauty_eight_img1);
			loadImgeOthers(urlImg2, beauty_eight_img2);
			loadImgeOthers(urlImg3, beauty_eight_img3);
			loadImgeOthers(urlImg4, beauty_eight_img4);
			loadImgeOthers(urlImg5, beauty_eight_img5);
			loadImgeOthers(urlImg6, beauty_eight_img6);
			loadImgeOthers(urlImg7, beauty_eight_img7);
			loadImgeOthers(urlImg8, beauty_eight_img8);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);
			url_list.add(urlImg5);
			url_list.add(urlImg6);
			url_list.add(urlImg7);
			url_list.add(urlImg8);

		} else if (imgnum.equals("9")) {
			beauty_nine_layout.setVisibility(View.VISIBLE);
			urlImg1 = UrlPath.findImg + list.get(0).getPath1();
			urlImg2 = UrlPath.findImg + list.get(0).getPath2();
			urlImg3 = UrlPath.findImg + list.get(0).getPath3();
			urlImg4 = UrlPath.findImg + list.get(0).getPath4();
			urlImg5 = UrlPath.findImg + list.get(0).getPath5();
			urlImg6 = UrlPath.findImg + list.get(0).getPath6();
			urlImg7 = UrlPath.findImg + list.get(0).getPath7();
			urlImg8 = UrlPath.findImg + list.get(0).getPath8();
			urlImg9 = UrlPath.findImg + list.get(0).getPath9();
			loadImgeOthers(urlImg1, beauty_nine_img1);
			loadImgeOthers(urlImg2, beauty_nine_img2);
			loadImgeOthers(urlImg3, beauty_nine_img3);
			loadImgeOthers(urlImg4, beauty_nine_img4);
			loadImgeOthers(urlImg5, beauty_nine_img5);
			loadImgeOthers(urlImg6, beauty_nine_img6);
			loadImgeOthers(urlImg7, beauty_nine_img7);
			loadImgeOthers(urlImg8, beauty_nine_img8);
			loadImgeOthers(urlImg9, beauty_nine_img9);
			url_list.add(urlImg1);
			url_list.add(urlImg2);
			url_list.add(urlImg3);
			url_list.add(urlImg4);
			url_list.add(urlImg5);
			url_list.add(urlImg6);
			url_list.add(urlImg7);
			url_list.add(urlImg8);
			url_list.add(urlImg9);

		}

	}

	// 第一张tag
	private void initTag(String reult) {
		JSONObject jsonObject = null;
		String[] datas;
		try {
			jsonObject = new JSONObject(reult);
			if (jsonObject.getString("status").equals("1") && !jsonObject.getString("info").equals("null")) {
				try {
					datas = JsonDealTool.getArray(JsonDealTool.getOnedata(reult, "info"));
				} catch (JSONException e) {
					String data = JsonDealTool.getOnedata(reult, "info");
					datas = new String[] { data };
				}
				// Only the first element is used, so tags from any later element are ignored.
				String s = datas[0];
				parseInfoData(s);// 解析
				addTagView();// 生成tag
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/*
	 * Tag
	 */
	private void addTagView() {
		float pm_width = Constant.displayWidth;
		float pm_height = Constant.displayHeight;
		float pic_width, pic_height;
		// A missing or non-numeric size falls back to the screen size on that axis.
		try {
			pic_width = Float.parseFloat(first_width);
		} catch (Exception e) {
			pic_width = pm_width;
		}
		try {
			pic_height = Float.parseFloat(first_height);
		} catch (Exception e) {
			pic_height = pm_height;
		}

		float tp_bl = pic_width / pic_height;
		float a = pm_width / tp_bl;

		beauty_img.setLayoutParams(new RelativeLayout.LayoutParams((int) pm_width, (int) (a)));

		for (TagInfo tagInfo : tagInfoList) {
			// Both coordinates are multiplied by the screen width. With xaxis 0.5, yaxis 0.3 and
			// width 1080, the point is (540, 324).
			double pointX = tagInfo.xaxis * (pm_width);// 实际长宽相关

			double pointY = tagInfo.yaxis * (pm_width);// 实际长宽相关

			// A tag at exactly 0 on either axis is not drawn.
			if (pointX != 0 && pointY != 0) {

				TagView tagView = null;
				// An empty or "left" direction anchors the tag by its left and top margins,
				// shifted back by 15 times density. At density 3, the point (540, 324) becomes
				// margins 495 and 279.
				if ((TextUtils.isEmpty(tagInfo.direct) || tagInfo.direct.equals("left"))) {
					tagView = new TagViewLeft(BeautyDetailActivity.this, null, tagInfo.lclass);
					tagInfo.leftMargin = (int) (pointX - 15 * Constant.scale);
					tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
					tagInfo.rightMargin = 0;
					tagInfo.bottomMargin = 0;

				} else {
					// Any other direction anchors by the right margin. With width 1080, x 540 and
					// density 3, that gives 1080 - 540 - 45 = 495.
					tagView = new TagViewRight(BeautyDetailActivity.this, null, tagInfo.lclass);
					tagInfo.leftMargin = 0;
					tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
					tagInfo.rightMargin = (int) (pm_width - (int) pointX - (int) (15 * Constant.scale));
					tagInfo.bottomMargin = 0;

				}

				tagView.setData(tagInfo);
				// Taps on the tag reach onTagViewClicked.
				tagView.setTagViewListener(this);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin,
						tagInfo.bottomMargin);
				beauty_detail_tag_layout.addView(tagView, params);

				tagViews.add(tagView);

			}

		}
	}

	// 解析tag信息
	private void parseInfoData(String infoStr) {

		try {
			JSONArray jsonArray = new JSONArray(infoStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject infoObject = jsonArray.getJSONObject(i);
				TagInfo tagInfo = new TagInfo().getInstance(infoObject);
				tagInfoList.add(tagInfo);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	// 加大图片
	private void loadImge(String url, final ImageView imageView) {

		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						float[] cons = ActivityUtils.getBitmapConfiguration(loadedImage, imageView, 1);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) cons[0], (int) cons[1]);
						layoutParams.addRule(RelativeLayout.BELOW, R.id.beauty_detail_img_text);
						imageView.setLayoutParams(layoutParams);

					}
				});

	}

	// 加头像
	private void loadImgeHead(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);

					}
				});

	}

	// 加小图
	private void loadImgeOthers(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_ver),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}

				});

	}

	// 评论
	@OnItemClick(R.id.b_detail_list)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 is the header, not a comment.
		if (position != 0) {
			cm = (CommentNew) parent.getItemAtPosition(position);
			if (!TextUtils.isEmpty(pictrue_userid)) {
				Intent intent = new Intent(this, AddContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("comment", cm);
				bundle.putString("pictrue_userid", pictrue_userid);
				bundle.putString("id", pic_id);
				intent.putExtras(bundle);

				startActivityForResult(intent, 1411);
			}
		}
	}

	/**
	 * Bound by xUtils to the top bar and the bottom action bar, dispatched by view id.
	 */
	@OnClick({ R.id.beauty_detail_zanlay, R.id.beauty_detail_pl, R.id.beauty_detail_fx, R.id.top_back2,
			R.id.top_right2 })
	public void Click(View view) {
		switch (view.getId()) {
		case R.id.top_back2:
			finish();
			break;
		case R.id.top_right2:
			// uid is never null, so this is safe before the detail arrives. Until then
			// pictrue_userid is null and the menu is the report one.
			if (uid.equals(pictrue_userid)) {
				showDeleteDialog();
			} else {
				showCollectDialog();
			}

			break;
		case R.id.beauty_detail_zanlay:
			zan_img();

			break;
		// A blank CommentNew tells the editor this is a new top-level comment rather than a reply.
		case R.id.beauty_detail_pl:
			if (!TextUtils.isEmpty(pictrue_userid)) {
				CommentNew comment = new CommentNew();
				Intent intent2 = new Intent(this, AddContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("comment", comment);
				bundle.putString("pictrue_userid", pictrue_userid);
				bundle.putString("id", pic_id);
				intent2.putExtras(bundle);
				startActivityForResult(intent2, 1411);

			}

			break;
		case R.id.beauty_detail_fx:
			// Sharing is possible only after the detail answer has set url_image.
			if (!TextUtils.isEmpty(url_image)) {
				shareDialog.showShareDialog(BeautyDetailActivity.this, id, user_name, url_image);

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Owner menu built from the shared menu layout with its two buttons relabelled as cancel and
	 * delete. The dialog is kept in deletedialog so that deleteTask's callbacks can dismiss it.
	 */
	private void showDeleteDialog() {
		view = getLayoutInflater().inflate(R.layout.single_page_menu1, null);// 获取menu布局
		collectBtn = (TextView) view.findViewById(R.id.collect_this);
		reportBtn = (TextView) view.findViewById(R.id.report_this);

		deletedialog = new Dialog(BeautyDetailActivity.this, R.style.transparentFrameWindowStyle);
		deletedialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = deletedialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// Full width and wrap height with the menu animation; showCollectDialog and longClick
		// repeat this bottom-menu setup.
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Applies the edited attributes to the dialog window.
		deletedialog.onWindowAttributesChanged(wl);
		deletedialog.setCanceledOnTouchOutside(true);
		deletedialog.show();
		collectBtn.setText("取消");
		reportBtn.setText("删除");
		collectBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				deletedialog.dismiss();

			}
		});

		reportBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This button does not dismiss the menu; deleteTask dismisses it in both
				// callbacks.
				deleteTask();

			}
		});

	}

	/**
	 * Non-owner menu using the same layout with its default labels; the second button opens the
	 * report list and closes this menu.
	 */
	private void showCollectDialog() {
		view = getLayoutInflater().inflate(R.layout.single_page_menu1, null);// 获取menu布局
		collectBtn = (TextView) view.findViewById(R.id.collect_this);
		reportBtn = (TextView) view.findViewById(R.id.report_this);

		final Dialog dialog = new Dialog(BeautyDetailActivity.this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		collectBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		reportBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				showReport();

				dialog.dismiss();

			}
		});

	}

	/**
	 * Centered list of report reasons. Each reason button closes the list and sends its fixed
	 * reason text through reportTask.
	 */
	private void showReport() {
		View view2 = getLayoutInflater().inflate(R.layout.single_page_report_list, null);// 获取menu布局

		final Dialog dialog = new Dialog(BeautyDetailActivity.this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view2, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();

		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		view2.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		view2.findViewById(R.id.reason1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "垃圾营销";
				reportTask(report);
			}
		});
		view2.findViewById(R.id.reason2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "淫秽色情";
				reportTask(report);
			}
		});
		view2.findViewById(R.id.reason3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "敏感信息";
				reportTask(report);
			}
		});
		view2.findViewById(R.id.reason5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "抄袭内容";
				reportTask(report);
			}
		});
		view2.findViewById(R.id.reason6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "骚扰我";
				reportTask(report);
			}
		});
		view2.findViewById(R.id.reason7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				String report = "其他";
				reportTask(report);
			}
		});

	}

	private void guanzhu() {
		// gz "3" or null pairs with the concerns_s icon, and any other value pairs with
		// ceoncerned_s, matching how initTask draws it. A quick repeat tap is ignored; any other
		// tap flips gz and the icon before the request goes out.
		if (ButtonUtils.isFastDoubleClick()) {
			return;
		}
		if (gz != null && !gz.equals("3")) {
			tugz.setImageResource(R.drawable.concerns_s);
			gz = "3";
			// Both branches send the same request, and gzTask's callbacks leave gz and the icon as
			// set here.
			if (pictrue_userid != null) {
				gzTask(pictrue_userid, uid);

			}
		} else {
			tugz.setImageResource(R.drawable.ceoncerned_s);
			gz = "2";
			if (pictrue_userid != null) {
				gzTask(pictrue_userid, uid);

			}
		}

	}

	/**
	 * Posts the current user as user_id and the author as attention_id. The callbacks only parse
	 * the answer and change no state.
	 */
	private void gzTask(String pictrue_userid2, String uid2) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", uid2);
		params.addBodyParameter("attention_id", pictrue_userid2);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.guanzhu, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					jsonObject.getString("status").equals("1");
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	/**
	 * Reports this entry with one reason text. The status check and the data check run separately,
	 * so both toasts can appear; a missing data key throws JSONException, which is caught after
	 * the status toast.
	 */
	private void reportTask(String report) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("image_id", id);
		params.addBodyParameter("report", report);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.reportPictrue, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					if (jsonObject.getString("status").equals("1")) {
						ToastUtil.TextToast(BeautyDetailActivity.this, "举报成功");
					}
					if (jsonObject.getString("data").equals("10009")) {

						ToastUtil.TextToast(BeautyDetailActivity.this, "您已经举报过了");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.TextToast(BeautyDetailActivity.this, "举报失败");

			}
		});
	}

	/**
	 * Deletes this entry and closes the owner menu in either callback.
	 */
	private void deleteTask() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("lid", id);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.deletePictrue, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				deletedialog.dismiss();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					if (jsonObject.getString("status").equals("1")) {
						ToastUtil.TextToast(BeautyDetailActivity.this, "删除成功");
						// On success the same intent is both broadcast under action2 and set as
						// result code 2020 before the activity finishes.
						Intent intent = new Intent(action2);
						intent.putExtra("data", "update success");
						sendBroadcast(intent);
						setResult(2020, intent);
						finish();
					}
					if (jsonObject.getString("data").equals("10009")) {
						ToastUtil.TextToast(BeautyDetailActivity.this, "您已经删除过了");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				deletedialog.dismiss();
				ToastUtil.TextToast(BeautyDetailActivity.this, "删除失败");

			}
		});
	}

	/**
	 * Sends one like toggle: uid is the viewer, user_id the author, image_id the entry. Liking and
	 * unliking use the same call, and its callbacks change no state.
	 */
	private void zanTask(String wduid, String crid, String img_id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", wduid);
		params.addBodyParameter("user_id", crid);
		params.addBodyParameter("image_id", img_id);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.dianzan, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					jsonObject.getString("status").equals("1");
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	@SuppressLint("NewApi")
	private void zan_img() {
		// sfzg is null until a detail with dz has arrived (or when none arrives), so the tap
		// does nothing then, and neither does a quick repeat tap.
		if (sfzg == null || ButtonUtils.isFastDoubleClick()) {
			return;
		}
		// A blank or non-numeric count counts as 0. For example, count "12" with sfzg "3" becomes
		// 13, the like2 icon is drawn and sfzg becomes "2".
		if (count == null || TextUtils.isEmpty(count)) {
			count = "0";
		}
		try {
			parserzan = Integer.parseInt(count);
		} catch (Exception e) {
			parserzan = 0;
		}
		if (sfzg.equals("3")) {
			parserzan = parserzan + 1;
			beauty_good.setText("" + parserzan);
			beauty_detail_zan.setBackgroundResource(R.drawable.like2);
			sfzg = "2";
			count = parserzan + "";
			// The grid holds at most 8 avatars, so a full grid drops its last avatar and uid
			// before the viewer is inserted at the front, keeping it at 8.
			if (pic.size() == 8) {
				pic.remove(7);
				// If there is no uid array, the method returns after removing the avatar and
				// before inserting the viewer or sending the request.
				if (imageUrls_uid == null || imageUrls_uid.length == 0) {
					return;
				} else {

					image_uidlist.remove(7);
					// toArray with a one-slot array returns an array sized to the list when the
					// list is larger; an empty list gives a one-element array holding null.
					imageUrls_uid = image_uidlist.toArray(new String[1]);

				}
			}
			pic.add(0, imgHead);
			image_uidlist.add(0, uid);
			imageUrls_uid = image_uidlist.toArray(new String[1]);
			beaty_detail_zanrela.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			zanTask(uid, pictrue_userid, id);

		} else {
			// With the count already at zero, the tap resets the label and removes the like.
			if (parserzan == 0) {
				beauty_good.setText("赞");
				count = "0";
				beauty_detail_zan.setBackgroundResource(R.drawable.like);
				sfzg = "3";
				zanTask(uid, pictrue_userid, id);

			} else {
				// Unliking subtracts one: count "5" shows 4, and count "1" shows the placeholder
				// word with count "0".
				parserzan = parserzan - 1;
				if (parserzan == 0) {
					beauty_good.setText("赞");

				} else {
					beauty_good.setText("" + parserzan);

				}
				beauty_detail_zan.setBackgroundResource(R.drawable.like);
				sfzg = "3";
				count = parserzan + "";
				if (pic.size() != 0) {
					if (imageUrls_uid == null || imageUrls_uid.length == 0) {
						return;
					} else {
						// The viewer's uid is searched in the array copy, and the entry at that
						// index is removed from both parallel lists.
						for (int i = 0; i < imageUrls_uid.length; i++) {
							if (uid.equals(imageUrls_uid[i])) {
								pic.remove(i);
								image_uidlist.remove(i);
							}
						}
						imageUrls_uid = image_uidlist.toArray(new String[1]);
					}
					// An empty avatar list hides the whole liker section.
					if (pic.size() == 0) {
						beaty_detail_zanrela.setVisibility(View.GONE);

					}
				}
				adapter.notifyDataSetChanged();

				zanTask(uid, pictrue_userid, id);

			}

		}

	}

	// 评论
	private void pinlun1() {
		RequestParams params = new RequestParams();
		// pageNo advances only after a non-empty page is appended, so a failed or empty request is
		// retried for the same page on the next bottom scroll.
		page = pageNo + "";
		isLoadingComments = true;
		params.addBodyParameter("iid", id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "10");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.getpinglunnew, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				isLoadingComments = false;
				List<CommentNew> list2 = new ArrayList<>();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					if (jsonObject.getString("status").equals("1")) {
						List<CommentNew> comments = new ArrayList<CommentNew>();
						String[] datas;
						try {
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(arg0.result, "data"));
						} catch (JSONException e) {
							String data = JsonDealTool.getOnedata(arg0.result, "data");
							datas = new String[] { data };
						}

						for (int i = 0, len = datas.length; i < len; i++) {
							String s = datas[i];
							CommentNew info = JsonDealTool
									.json2Bean(s, CommentNew.class);
							comments.add(info);
						}

						list2.addAll(comments);
						// An empty page, or one ending in a null entry, leaves pageNo,
						// mRefreshType and the list untouched.
						if (list2.size() == 0) {
							return;
						}
						if (list2.get(list2.size() - 1) == null) {
							return;

						}
						list_comment.addAll(list2);
						beautyDetailAdapter.notifyDataSetChanged();
						mRefreshType = RefreshType.LOAD_MORE;
						pageNo = pageNo + 1;

					} else {
						// For example, if pages 1 and 2 return 10 comments each and page 3 returns
						// another status, pageNo stays at 3 and paging stops.
						mRefreshType = RefreshType.NO_LOAD;

					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Only the pending flag is cleared, leaving paging enabled for a retry.
				isLoadingComments = false;
			}
		});
	}

	/**
	 * Tags with an empty class or class "dz" do nothing; any other tag opens TagActivity with its
	 * label id.
	 */
	@Override
	public void onTagViewClicked(View v, TagInfo tagInfo) {
		String clas = tagInfo.lclass;
		if (!TextUtils.isEmpty(clas) && !clas.equals("dz")) {
			Intent intentbq1 = new Intent(this, TagActivity.class);
			intentbq1.putExtra("lab_id", tagInfo.lid);
			startActivity(intentbq1);

		}
	}

	/**
	 * Handles the header views registered in initViewHead. The avatar opens the author's profile
	 * once it is known, and each image passes its position to intentActive.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.beauty_detail_iv:
			if (!TextUtils.isEmpty(pictrue_userid)) {
				Intent intent_user = new Intent(BeautyDetailActivity.this, MineOthersActivity.class);
				intent_user.putExtra("uid", pictrue_userid);
				startActivity(intent_user);

			}

			break;
		case R.id.beauty_detail_tugz:

			guanzhu();

			break;
		case R.id.beauty_detail_img:
			intentActive(0);
			break;
		// Unlike the grid's item click, this does not check id first.
		case R.id.beauty_all_zan_more:
			
				Intent intent5 = new Intent(BeautyDetailActivity.this, ZanListActivity.class);
				intent5.putExtra("id", id);
				intent5.putExtra("type", "pictrue");
				startActivity(intent5);
			break;

		// Each index below is the image number minus one, matching the order initImage used for
		// url_list.
		case R.id.beauty_two_img1:
			intentActive(0);
			break;
		case R.id.beauty_two_img2:
			intentActive(1);
			break;
		case R.id.beauty_three_img1:
			intentActive(0);
			break;
		case R.id.beauty_three_img2:
			intentActive(1);
			break;
		case R.id.beauty_three_img3:
			intentActive(2);
			break;

		case R.id.beauty_four_img1:
			intentActive(0);
			break;
		case R.id.beauty_four_img2:
			intentActive(1);
			break;
		case R.id.beauty_four_img3:
			intentActive(2);
			break;
		case R.id.beauty_four_img4:
			intentActive(3);
			break;

		case R.id.beauty_five_img1:
			intentActive(0);
			break;
		case R.id.beauty_five_img2:
			intentActive(1);
			break;
		case R.id.beauty_five_img3:
			intentActive(2);
			break;
		case R.id.beauty_five_img4:
			intentActive(3);
			break;
		case R.id.beauty_five_img5:
			intentActive(4);
			break;

		case R.id.beauty_six_img1:
			intentActive(0);
			break;
		case R.id.beauty_six_img2:
			intentActive(1);
			break;
		case R.id.beauty_six_img3:
			intentActive(2);
			break;
		case R.id.beauty_six_img4:
			intentActive(3);
			break;
		case R.id.beauty_six_img5:
			intentActive(4);
			break;
		case R.id.beauty_six_img6:
			intentActive(5);
			break;
		case R.id.beauty_seven_img1:
			intentActive(0);
			break;
		case R.id.beauty_seven_img2:
			intentActive(1);
			break;
		case R.id.beauty_seven_img3:
			intentActive(2);
			break;
		case R.id.beauty_seven_img4:
			intentActive(3);
			break;
		case R.id.beauty_seven_img5:
			intentActive(4);
			break;
		case R.id.beauty_seven_img6:
			intentActive(5);
			break;
		case R.id.beauty_seven_img7:
			intentActive(6);
			break;
		case R.id.beauty_eight_img1:
			intentActive(0);
			break;
		case R.id.beauty_eight_img2:
			intentActive(1);
			break;
		case R.id.beauty_eight_img3:
			intentActive(2);
			break;
		case R.id.beauty_eight_img4:
			intentActive(3);
			break;
		case R.id.beauty_eight_img5:
			intentActive(4);
			break;
		case R.id.beauty_eight_img6:
			intentActive(5);
			break;
		case R.id.beauty_eight_img7:
			intentActive(6);
			break;
		case R.id.beauty_eight_img8:
			intentActive(7);
			break;
		case R.id.beauty_nine_img1:
			intentActive(0);
			break;
		case R.id.beauty_nine_img2:
			intentActive(1);
			break;
		case R.id.beauty_nine_img3:
			intentActive(2);
			break;
		case R.id.beauty_nine_img4:
			intentActive(3);
			break;
		case R.id.beauty_nine_img5:
			intentActive(4);
			break;
		case R.id.beauty_nine_img6:
			intentActive(5);
			break;
		case R.id.beauty_nine_img7:
			intentActive(6);
			break;
		case R.id.beauty_nine_img8:
			intentActive(7);
			break;
		case R.id.beauty_nine_img9:
			intentActive(8);
			break;

		default:
			break;
		}

	}

	// 评论长按
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		CommentNew cm;
		if (position != 0) {
			cm = (CommentNew) parent.getItemAtPosition(position);
			longClick(cm.getId(),cm.getContent()+"",cm.getUid());

		}

		// Returning true consumes the long press, so the list delivers no item click when the
		// finger lifts.
		return true;
	}

	/**
	 * Bottom menu for one comment. When the comment's author is the viewer, the first button reads
	 * as delete and deletes; otherwise it opens the report list. The parameter id shadows the
	 * entry id field.
	 */
	private void longClick(final String id, final String comm_content, final String topic_userid) {
		
		final View view = this.getLayoutInflater().inflate(R.layout.comment_report_dialog, null);
		Button jubao = (Button) view.findViewById(R.id.comment_report_jb);
		Button fuzhi = (Button) view.findViewById(R.id.comment_report_fz);
		Button cancel = (Button) view.findViewById(R.id.comment_report_cancel);
		if (uid != null) {
			if (topic_userid != null) {
				if (topic_userid.equals(uid)) {

					jubao.setText("删除");
				}

			}
		}
		
		dialogReport = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialogReport.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialogReport.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogReport.onWindowAttributesChanged(wl);
		dialogReport.setCanceledOnTouchOutside(true);
		dialogReport.show();
		jubao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				// The owner check is repeated at tap time to choose between deleting and
				// reporting.
				if (topic_userid.equals(uid)) {
					deleteCommentTask(id);

				} else {
					showReport2(id);
				}
			}
		});
		
		// Copying is done on touch, not click: tvOnTouch copies comm_content on release and closes
		// dialogReport.
		fuzhi.setOnTouchListener(new tvOnTouch(this, comm_content));
		
		
		
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
			}
		});

	}
	//评论删除
	private void deleteCommentTask(final String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("cid", id);
		

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.deleteFirstcomm, params, new RequestCallBack<String>() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					if (jsonObject.getString("status").equals("1")) {
						deleteAfter(id);

					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
				
			}
		});
	}
	//删除完刷新
	private void deleteAfter(String cid) {
		ToastUtil.TextToast(BeautyDetailActivity.this, "删除成功");
		for (int i = 0; i < list_comment.size(); i++) {
			if (cid.equals(list_comment.get(i).getId())) {
			list_comment.remove(i);
			beautyDetailAdapter.setData(list_comment);
		    beautyDetailAdapter.notifyDataSetChanged();
		    if (cnum == null || TextUtils.isEmpty(cnum)) {
				cnum = "0";
			}
		    try {
		    	paserpl = Integer.parseInt(cnum);
		    	paserpl = paserpl-1;
				cnum = paserpl+"";
			} catch (Exception e) {
				cnum = "0";
			}
		    if (paserpl==0) {
				beauty_pl.setVisibility(View.GONE);
				beauty_pl_view.setVisibility(View.GONE);
			}else{
				beauty_pl.setVisibility(View.VISIBLE);
				beauty_pl_view.setVisibility(View.VISIBLE);
			    beauty_pl.setText("共"+paserpl+"条评论");
			}

		}
		}
	}
	/**
	 * Same as reportTask but for a comment: it sends cid to the comment report endpoint, with the
	 * same two independent answer checks.
	 */
	private void reportTask2(String report, String cid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("cid", cid);
		params.addBodyParameter("report", report);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.reportPictrue1, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(arg0.result);
					if (jsonObject.getString("status").equals("1")) {
						ToastUtil.TextToast(BeautyDetailActivity.this, "举报成功");
					}
					if (jsonObject.getString("data").equals("10009")) {

						ToastUtil.TextToast(BeautyDetailActivity.this, "您已经举报过了");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.TextToast(BeautyDetailActivity.this, "举报失败");

			}
		});
	}

	/**
	 * The report list is set on the window after show(), replacing the content the AlertDialog
	 * installs when shown. The local dialogReport shadows the field, so the copy handler never
	 * closes this dialog.
	 */
	private void showReport2(final String id) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(BeautyDetailActivity.this).inflate(
				R.layout.single_page_report_list, null);
		final Dialog dialogReport = new AlertDialog.Builder(BeautyDetailActivity.this).create();
		dialogReport.show();
		dialogReport.getWindow().setContentView(layout);
		layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();

			}
		});

		layout.findViewById(R.id.reason1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "垃圾营销";
				reportTask2(report, id);
			}
		});
		layout.findViewById(R.id.reason2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "淫秽色情";
				reportTask2(report, id);
			}
		});
		layout.findViewById(R.id.reason3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "敏感信息";
				reportTask2(report, id);
			}
		});
		layout.findViewById(R.id.reason5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "抄袭内容";
				reportTask2(report, id);
			}
		});
		layout.findViewById(R.id.reason6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "骚扰我";
				reportTask2(report, id);
			}
		});
		layout.findViewById(R.id.reason7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogReport.dismiss();
				String report = "其他";
				reportTask2(report, id);
			}
		});

	}

	/**
	 * Adapter for the liker avatar grid over a list of relative paths. A null or empty path draws
	 * the default head; any other path is loaded from UrlPath.findHead plus the path.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater listContainer;
		private int selectedPosition = -1;
		private List<String> list_imagehead;

		public GridAdapter(Context context, List<String> list) {
			super();
			listContainer = LayoutInflater.from(context);

			list_imagehead = list;

		}

		/**
		 * Replaces the list reference and returns it; the grid changes only after the adapter is
		 * set again or notified.
		 */
		public List<String> bindData(List<String> list) {
			this.list_imagehead = list;
			return list_imagehead;
		}

		public int getCount() {
			return list_imagehead.size();
		}

		public Object getItem(int arg0) {
			return list_imagehead.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Recycles row views through the ViewHolder stored in the view's tag, so each row looks up
		 * its image view only once.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = listContainer.inflate(R.layout.head_lay, null);
				holder.image = (ImageView) convertView.findViewById(R.id.head_imageview);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list_imagehead.get(position) == null || TextUtils.isEmpty(list_imagehead.get(position))) {
				holder.image.setImageResource(R.drawable.img_defalut_head);
			} else {
				LoadImage.loadImgeHead(UrlPath.findHead + list_imagehead.get(position), holder.image);

			}

			return convertView;
		}

		public class ViewHolder {

			public ImageView image;

		}
	}

	/**
	 * Opens the full-screen preview at page_num over url_list, passing the raw detail text for
	 * tags. page_num must lie inside url_list, which holds only when the tapped view belongs to
	 * the visible layout.
	 */
	private void intentActive(int page_num) {

		Intent intent = new Intent(BeautyDetailActivity.this, PreviewPictrueActivity.class);
		intent.putExtra(PreviewPictrueActivity.EXTRA_IMAGE_URLS, url_list);
		intent.putExtra(PreviewPictrueActivity.EXTRA_IMAGE_INDEX, page_num);
		intent.putExtra(PreviewPictrueActivity.EXTRA_IMAGE_TAG, result);
		startActivity(intent);

	}

	// 加载框
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("正在加载...");
		}

		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Results for request code 1411 come from the comment editor: 2411 and 2410 both raise the
	 * count and put the returned comment first, and only 2411 also makes the count label and
	 * divider visible again. Any other result is passed to the share library's sign-on handler.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 1411 && resultCode == 2411) {
			CommentNew comment;

			Bundle extras = data.getExtras();

			if (extras != null) {
				comment = (CommentNew) extras.getSerializable("comment");
				if (cnum == null || TextUtils.isEmpty(cnum)) {
					cnum = "0";
				}
				try {
					// For example, cnum "0" becomes 1 and the label shows one comment.
					paserpl = Integer.parseInt(cnum);
					paserpl = paserpl + 1;
					cnum = paserpl + "";
				} catch (Exception e) {
					// On a parse failure cnum becomes "1", but the label shows paserpl's earlier
					// value.
					cnum = "1";

				}

				beauty_pl.setVisibility(View.VISIBLE);
				beauty_pl_view.setVisibility(View.VISIBLE);
				beauty_pl.setText("共" + paserpl + "条评论");
				list_comment.add(0, comment);
				beautyDetailAdapter.setData(list_comment);
				beautyDetailAdapter.notifyDataSetChanged();

			}

		}else if (requestCode == 1411 && resultCode == 2410) {
			CommentNew comment;

			Bundle extras = data.getExtras();

			if (extras != null) {
				comment = (CommentNew) extras.getSerializable("comment");
				if (cnum == null || TextUtils.isEmpty(cnum)) {
					cnum = "0";
				}
				try {
					paserpl = Integer.parseInt(cnum);
					paserpl = paserpl + 1;
					cnum = paserpl + "";
				} catch (Exception e) {
					cnum = "1";

				}

				beauty_pl.setText("共" + paserpl + "条评论");
				list_comment.add(0, comment);
				beautyDetailAdapter.setData(list_comment);
				beautyDetailAdapter.notifyDataSetChanged();

			}

		} else {
			// The handler lookup returns null for request codes the share library did not start,
			// and then nothing is done.
			UMSsoHandler ssoHandler = shareDialog.mController.getConfig()
					.getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}

	}

	/**
	 * Touch handler for the copy button. The text turns green on press and white on release;
	 * release copies the stored string, which longClick passes as the comment text, then shows a
	 * toast and closes dialogReport.
	 */
	class tvOnTouch implements View.OnTouchListener {
		private Context mContext;
		private String cid;
		public tvOnTouch(Context context,String string) {
			this.mContext=context;
			this.cid=string;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.comment_report_fz:

				TextView tv = (TextView) v;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					tv.setTextColor(Color.parseColor("#00cd66"));
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					tv.setTextColor(Color.parseColor("#FFFFFF"));
					TextManager.copyText(mContext, cid);
					ToastUtil.TextToast(mContext, "复制成功");
					dialogReport.dismiss();
				}
				
				break;

			default:
				// A touch on any other view only closes the dialog.
				dialogReport.dismiss();
				
				

				break;
			}

			// Returning true consumes every touch event, so the button receives no click.
			return true;
		}

	}
	
	/**
	 * These two Umeng analytics calls are a pair that time the screen's session, so onResume and
	 * onPause must each keep theirs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
