/*
 * Fragment for a discovery feed: a pull-to-refresh list of Picture items under a header with one
 * featured image, four class images and tagged shortcut views. onCreateView injects views, builds
 * the header in initViewAll, then starts three independent POST requests: taskHead for the
 * featured image, taskClass for the four classes and task for the first feed page. Each callback
 * parses a status/data reply whose data may be an array or one object, and stores the ids that
 * onClick reads later. pageNo and mRefreshType are shared by the pull listener and the feed
 * callback to decide whether a page replaces or extends the list.
 */
package com.galrovik.chaodai.bottom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.BuySelect;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.bottom.adapter.FindAdapter;
import com.galrovik.chaodai.bottom.base.FirstEvent;
import com.galrovik.chaodai.bottom.base.SecondtEvent;
import com.galrovik.chaodai.first.FirstAttentionActivity;
import com.galrovik.chaodai.found.BuyerRecommendActivity;
import com.galrovik.chaodai.found.BuyerSelectActivity;
import com.galrovik.chaodai.found.HotCustomerActivity;
import com.galrovik.chaodai.found.HotTagActivity;
import com.galrovik.chaodai.found.TheyActivity;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareDialogUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFragement extends Fragment implements OnClickListener {
	private TextView first_title2;
	/**
	 * Passed to FindAdapter at creation; the feed callback changes this same list in place rather
	 * than replacing it, then calls notifyDataSetChanged.
	 */
	List<Picture> list = new ArrayList<Picture>();
	private FindAdapter adapter;
	@ViewInject(R.id.find_list)
	private PullToRefreshListView mPullRefreshListView;

	private ShareDialogUtil share;
	private String uid;
	private String name;

	private ImageView find_head_mjjx_img;
	private ImageView find_h_img1;
	private ImageView find_h_img2;
	private ImageView find_h_img3;
	private ImageView find_h_img4;

	/** 请求页码id */
	private int pageNo = 1;
	public static enum RefreshType {
		/** 刷新 */
		REFRESH,
		/** 加载 */
		LOAD_MORE
	}

	/** 当前请求类型 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	private String page;
	/**
	 * The four class ids and names are set by getHeadClass only when the class request returns
	 * exactly four entries; while an id is still null, a tap on its image opens nothing.
	 */
	private String class_id1;
	private String class_id2;
	private String class_id3;
	private String class_id4;
	private String class_name1;
	private String class_name2;
	private String class_name3;
	private String class_name4;
	/**
	 * Id of the first featured entry, null until getHead succeeds, so a tap on the featured image
	 * before then is ignored.
	 */
	private String id_img;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_find, null);
		ViewUtils.inject(this,view);
		initViewAll(view);
		// BOTH allows pull-down, which reloads from page 1, and pull-up, which asks for the next
		// page.
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mPullRefreshListView.setMode(Mode.BOTH);
				mRefreshType = RefreshType.REFRESH;
				// A refresh restarts at page 1, but the list is cleared only when that page
				// arrives with data, so a failed refresh keeps the old items on screen.
				pageNo = 1;
				task();
			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Load-more leaves pageNo as it is; pageNo rises only after a page with data
				// arrives, so a failed or empty load asks for the same page again next time.
				mRefreshType = RefreshType.LOAD_MORE;
				task();
			}
		});
		// Must come after initViewAll, which reads uid and name, and before task(), so the feed
		// callback finds the adapter already set.
		adapter = new FindAdapter(getActivity(), list, share, uid, name);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		taskHead();
		taskClass();

		// list belongs to the fragment instance, so if the view is rebuilt while the fragment
		// keeps its items, no new first page is requested.
		if (list.size() == 0) {
			task();
		}
		return view;

	}
	private void taskClass() {
		RequestParams params = new RequestParams();
		// Asks for page 1 with 4 entries, the number of header slots that getHeadClass fills.
		params.addBodyParameter("page", "1");
		params.addBodyParameter("num", "4");
		HttpUtils utils=new HttpUtils();
		utils.send(HttpMethod.POST, UrlPath.mjxfl, params, new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException e, String s) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json=responseInfo.result;
				List<BuySelect> listbuy=new ArrayList<BuySelect>();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					// Only status "1" is parsed; any other status leaves the class images and ids
					// untouched, and a malformed body is only logged below.
					if (jsonObject.getString("status").equals("1")) {
						// data为数组或单个对象
						String[] datas = null;
						// If getArray throws JSONException, the raw data string becomes the only
						// element, so a single object is handled as a one-element list.
						try {
							datas = JsonDealTool.getArray(JsonDealTool
									.getOnedata(json, "data"));
						} catch (JSONException e) {
							datas = new String[1];
							datas[0] = JsonDealTool.getOnedata(json,
									"data");
						}
						for (int i = 0; i < datas.length; i++) {
							String s = datas[i];
							BuySelect info=JsonDealTool.json2Bean(s, BuySelect.class);
							listbuy.add(info);
						}
						// getHeadClass uses the result only at exactly four entries; for example
						// three entries leave all four class ids null.
						getHeadClass(listbuy);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}
	private void taskHead() {
		HttpUtils utils=new HttpUtils();
		// Sent without body parameters, unlike taskClass and task; failure is ignored, so the
		// featured image keeps whatever the layout shows.
		utils.send(HttpMethod.POST, UrlPath.mjxjx, new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException e, String s) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json=responseInfo.result;
				getHead(json);
			}});
	}
	/**
	 * Shows only the first featured entry. A status other than "1", or any exception, including
	 * get(0) on an empty data array or a null parsed entry, hides the featured image.
	 */
	private void getHead(String json){
		List<BuySelect> listbuy=new ArrayList<BuySelect>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (jsonObject.getString("status").equals("1")) {
				// data为数组或单个对象
				String[] datas = null;
				try {
					datas = JsonDealTool.getArray(JsonDealTool
							.getOnedata(json, "data"));
				} catch (JSONException e) {
					datas = new String[1];
					datas[0] = JsonDealTool.getOnedata(json,
							"data");
				}
				for (int i = 0; i < datas.length; i++) {
					String s = datas[i];
					BuySelect info=JsonDealTool.json2Bean(s, BuySelect.class);
					listbuy.add(info);
				}
					String imge=listbuy.get(0).getImage();
					id_img=listbuy.get(0).getId();
					// Image paths in the reply are joined to UrlPath.findImg; for example an image
					// value "a.jpg" loads UrlPath.findImg + "a.jpg".
					loadImge(UrlPath.findImg + imge, find_head_mjjx_img);
			}else{
				find_head_mjjx_img.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			find_head_mjjx_img.setVisibility(View.GONE);
		}
	
	}
	private void getHeadClass(List<BuySelect> listbuy) {
		// Fills the four slots in list order; any other count leaves every slot and id unset, so
		// no partial header appears.
		if (listbuy.size()==4) {
		class_id1=listbuy.get(0).getId();
		class_id2=listbuy.get(1).getId();
		class_id3=listbuy.get(2).getId();
		class_id4=listbuy.get(3).getId();
		class_name1=listbuy.get(0).getName();
		class_name2=listbuy.get(1).getName();
		class_name3=listbuy.get(2).getName();
		class_name4=listbuy.get(3).getName();
		String img1=listbuy.get(0).getImage();
		String img2=listbuy.get(1).getImage();
		String img3=listbuy.get(2).getImage();
		String img4=listbuy.get(3).getImage();
		loadImge(UrlPath.findImg + img1, find_h_img1);
		loadImge(UrlPath.findImg + img2, find_h_img2);
		loadImge(UrlPath.findImg + img3, find_h_img3);
		loadImge(UrlPath.findImg + img4, find_h_img4);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Registered in onCreate and unregistered in onDestroy, following the fragment's
		 // lifecycle rather than its view's; this EventBus finds handlers by the onEventMainThread
		 // name and parameter type.
		 EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread for each FirstEvent or SecondtEvent posted; both bodies are empty,
	 * so posting either has no effect here.
	 */
	public void onEventMainThread(FirstEvent event) {

	}

	public void onEventMainThread(SecondtEvent event) {

	}

	private void task() {

		// uid may be "" when no id is stored; the request is still sent, with 10 items per page.
		page = pageNo + "";
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "10");
		// The login parameter of find_beauty_pictrue is only the URL to post to.
		find_beauty_pictrue(params, UrlPath.beauty_find);

	}

	private void initViewAll(View view) {
		//发现菜单头部关注
		first_title2 = (TextView) view.findViewById(R.id.first_title2);
		first_title2.setOnClickListener(this);
		
		
		share = new ShareDialogUtil(getActivity());
		// Read with "" as the default, so an unset preference gives an empty string, not null.
		uid = PreferenceUtils.getPrefString(getActivity(), "id", "");
		name = PreferenceUtils.getPrefString(getActivity(), "name", "");
		// find_head is inflated on its own and added as a list header at the end of this method,
		// so its views scroll with the list.
		View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.find_head, null);
		find_head_mjjx_img = (ImageView) view2.findViewById(R.id.find_head_mjjx_img);
		find_head_mjjx_img.setOnClickListener(this);
		find_h_img1 = (ImageView) view2.findViewById(R.id.find_h_img1);
		find_h_img2 = (ImageView) view2.findViewById(R.id.find_h_img2);
		find_h_img3 = (ImageView) view2.findViewById(R.id.find_h_img3);
		find_h_img4 = (ImageView) view2.findViewById(R.id.find_h_img4);
		find_h_img1.setOnClickListener(this);
		find_h_img2.setOnClickListener(this);
		find_h_img3.setOnClickListener(this);
		find_h_img4.setOnClickListener(this);
		// Hot pictures, hot labels and the three 'they say' classes, found by their tags.
		for (String tag : new String[] { "热门图片", "热门标签", "1", "2", "3" }) {
			// All five views share onClick, which tells them apart by tag in its default branch; a
			// tag missing from find_head makes findViewWithTag return null and this line throw.
			view2.findViewWithTag(tag).setOnClickListener(this);
		}
		
		// Added before onCreateView calls setAdapter, which older ListView versions require for
		// header views.
		mPullRefreshListView.getRefreshableView().addHeaderView(view2);
	}

	/**
	 * Every outcome, whether a page with data, an empty page, a bad status, a parse error or a
	 * network failure, ends with onRefreshComplete so the pull indicator stops; only a page with
	 * data changes the list or pageNo.
	 */
	private void find_beauty_pictrue(RequestParams params, String login) {
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, login, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						List<Picture> list2 = new ArrayList<Picture>();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(json);
							if (jsonObject.getString("status").equals("1")) {
								// data为数组或单个对象
								List<Picture> listbuy = new ArrayList<Picture>();
								String[] datas = null;
								try {
									datas = JsonDealTool.getArray(JsonDealTool
											.getOnedata(json, "data"));
								} catch (JSONException e) {
									datas = new String[1];
									datas[0] = JsonDealTool.getOnedata(json,
											"data");
								}
								for (int i = 0; i < datas.length; i++) {
									String s = datas[i];
									Picture info = JsonDealTool.json2Bean(s,
											Picture.class);
									listbuy.add(info);
								}
								list2.addAll(listbuy);
								// A page counts as data only if it is non-empty and its last entry
								// is non-null; a one-item page whose entry json2Bean returned as
								// null is handled like an empty page.
								if (list2.size() != 0
										&& list2.get(list2.size() - 1) != null) {
									// Clearing waits until new data is in hand, so a refresh that
									// returns nothing keeps the old items.
									if (mRefreshType == RefreshType.REFRESH) {
										list.clear();
									}
									list.addAll(list2);
									adapter.notifyDataSetChanged();
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
									// The next load-more asks for the following page; for example
									// after page 1 arrives pageNo becomes 2.
									pageNo++;
								} else {
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
								}

							} else {
								mPullRefreshListView.setMode(Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							mPullRefreshListView.setMode(Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						mPullRefreshListView.setMode(Mode.BOTH);
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_title2://关注
			Intent intent=new Intent(getActivity(), FirstAttentionActivity.class);
			startActivity(intent);
			break;
		case R.id.find_head_mjjx_img:
			// The isEmpty checks make taps before the matching request has filled its id do
			// nothing.
			if (!TextUtils.isEmpty(id_img)) {
				Intent intent1=new Intent(getActivity(), BuyerRecommendActivity.class);
				intent1.putExtra("id", id_img);
				startActivity(intent1);
			}
			break;
		case R.id.find_h_img1:
			if (!TextUtils.isEmpty(class_id1)) {
				Intent intent1=new Intent(getActivity(), BuyerSelectActivity.class);
				intent1.putExtra("id", class_id1);
				intent1.putExtra("name", class_name1);
				startActivity(intent1);
			}
			break;
		case R.id.find_h_img2:
			if (!TextUtils.isEmpty(class_id2)) {
				Intent intent2=new Intent(getActivity(), BuyerSelectActivity.class);
				intent2.putExtra("id", class_id2);
				intent2.putExtra("name", class_name2);
				startActivity(intent2);
			}
			break;
		case R.id.find_h_img3:
			if (!TextUtils.isEmpty(class_id3)) {
				Intent intent3=new Intent(getActivity(), BuyerSelectActivity.class);
				intent3.putExtra("id", class_id3);
				intent3.putExtra("name", class_name3);
				startActivity(intent3);
			}
			
			break;
		case R.id.find_h_img4:
			if (!TextUtils.isEmpty(class_id4)) {
				Intent intent4=new Intent(getActivity(), BuyerSelectActivity.class);
				intent4.putExtra("id", class_id4);
				intent4.putExtra("name", class_name4);
				startActivity(intent4);
			}
			
			break;
		default:
			// The find_head entries without an id: the tag names the screen, or is a 'they say'
			// class type.
			if ("热门图片".equals(v.getTag())) {
				Intent hot = new Intent(getActivity(), HotCustomerActivity.class);
				hot.putExtra("title", "热门图片");
				startActivity(hot);
			} else if ("热门标签".equals(v.getTag())) {
				startActivity(new Intent(getActivity(), HotTagActivity.class));
			} else if (v.getTag() != null) {
				Intent they = new Intent(getActivity(), TheyActivity.class);
				they.putExtra("type", (String) v.getTag());
				they.putExtra("title", ((TextView) v).getText().toString());
				startActivity(they);
			}
			break;
		}
	}
	/**
	 * Loads through the shared ImageLoader with options from MyApplication for img_default_hor;
	 * the listener only calls its superclass, so it adds no behaviour.
	 */
	private void loadImge(String url,final ImageView img) {
		ImageLoader.getInstance().displayImage(url, img,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});

}
}
