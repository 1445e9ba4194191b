/*
 * Shows a paged, pull-to-refresh staggered grid of ImageDetail items for the type passed in the
 * starting Intent. onCreate wires up the grid, adapter and loading footer, then calls task().
 * task() turns the current pageNo into a POST body, and find_pictrue sends it to
 * UrlPath.theyDetail. The reply callback parses the items, appends them to or replaces the
 * contents of lists, which the adapter shares, and advances pageNo. mRefreshType, set by the pull
 * and load-more listeners just before they call task(), decides between appending and replacing. A
 * weak reference to the activity is registered with MyApplication while it is alive.
 */
package com.galrovik.chaodai.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.found.adapter.TheyAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.staggeredgrid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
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
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 他们在哪儿的详情
 */
@ContentView(R.layout.activity_they)
public class TheyActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.they_grid_view)
	private PullToRefreshStaggeredGridView they_grid_view;
	private TheyAdapter adapter;
	private String type;
	private String title;
	private MyApplication app;
	/**
	 * The same instance is handed to pushTask in onCreate and to removeTask in onDestroy.
	 */
	WeakReference<Activity> mContextWR;
	/**
	 * Backing list handed to TheyAdapter by reference; the reply callback changes it and then
	 * calls notifyDataSetChanged.
	 */
	private List<ImageDetail> lists = new ArrayList<ImageDetail>();
	private String uid;
	/**
	 * Page size sent as the num parameter.
	 */
	private String num = "10";
	/**
	 * Next page to request. It starts at 1, goes up only after a page with items is appended, and
	 * is reset to 1 by pull-to-refresh. For example, the first load asks for page 1 and the next
	 * load-more asks for page 2.
	 */
	private int pageNo = 1;
	private String page;
	public enum RefreshType {
		REFRESH, LOAD_MORE
	}

	/**
	 * Starts as LOAD_MORE so the first load appends to the empty list instead of clearing it.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	/**
	 * Background of the loading footer. It is hidden when the server status is not "1", when the
	 * reply is not valid JSON, or when the request fails.
	 */
	private RelativeLayout load_fotter_bg;

	/**
	 * The adapter is built before type and title are read, and uid defaults to an empty string
	 * when no id is stored. Only pulling from the start is allowed until a reply or a refresh
	 * switches the grid to Mode.BOTH.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		uid = PreferenceUtils.getPrefString(this, "id", "");
		Intent it = getIntent();
		adapter = new TheyAdapter(this,lists,uid);
		type = it.getStringExtra("type");
		title = it.getStringExtra("title");
		top_text.setText(title+"");
		they_grid_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.layout_loading_footer,
				null);
		load_fotter_bg = (RelativeLayout) footerView
				.findViewById(R.id.load_fotter_bg);
		they_grid_view.getRefreshableView().setFooterView(footerView);
		they_grid_view.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// Initial load of page 1, with mRefreshType still LOAD_MORE.
		task();
		they_grid_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<StaggeredGridView> refreshView) {
						they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
						mRefreshType = RefreshType.REFRESH;
						// Restart from page 1. The list is cleared only once a non-empty reply
						// arrives, so a failed refresh keeps the old items.
						pageNo = 1;
						task();
					}
				});
		they_grid_view.setOnLoadmoreListener(new StaggeredGridView.OnLoadmoreListener() {

			@Override
			public void onLoadmore() {
				// Load-more reuses the current pageNo, which the last successful reply already
				// advanced.
				mRefreshType = RefreshType.LOAD_MORE;
				task();
			}
		});
	}

	/**
	 * 获取列表数据
	 */
	private void task() {
		// Builds the POST body from type, the current pageNo as text, the fixed num and the user
		// id.
		RequestParams params = new RequestParams();
		page = pageNo+"";
		params.addBodyParameter("type", type);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		params.addBodyParameter("uid", uid);
		find_pictrue(params,UrlPath.theyDetail);
	}

	/**
	 * 发送网络请求
	 */
	private void find_pictrue(RequestParams params, String url) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				List<ImageDetail> results = new ArrayList<ImageDetail>();
				JSONObject json;
				try {
					json = new JSONObject(arg0.result);
					if (json.getString("status").equals("1")) {
						List<ImageDetail> urls = new ArrayList<ImageDetail>();
						String[] wDstr;
						try {
							// data is read as an array first; if that throws, the whole data value
							// is taken as a single element.
							wDstr = JsonDealTool.getArray(JsonDealTool.getOnedata(arg0.result, "data"));
						} catch (JSONException e) {
							wDstr = new String[]{JsonDealTool.getOnedata(arg0.result, "data")};
						}
						for (int i = 0; i < wDstr.length; i++) {
							String shopstr = wDstr[i];
							ImageDetail buyClass = JsonDealTool.json2Bean(shopstr,
									ImageDetail.class);
							urls.add(buyClass);
						}
						results.addAll(urls);
						// A page counts as loaded only when it has items and its last item parsed
						// non-null. Otherwise pageNo stays put, so the next load-more asks for the
						// same page.
						if (results.size() != 0
								&& results.get(results.size() - 1) != null) {
							if (mRefreshType == RefreshType.REFRESH) {
								lists.clear();
							}
							lists.addAll(results);
							adapter.notifyDataSetChanged();
							they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
							they_grid_view.onRefreshComplete();
							pageNo++;
						} else {
							they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
							they_grid_view.onRefreshComplete();
						}
					} else {
						// Any status other than "1" stops the spinner and hides the footer without
						// touching the list.
						they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
						they_grid_view.onRefreshComplete();
						load_fotter_bg.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
					they_grid_view.onRefreshComplete();
					load_fotter_bg.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On network failure the spinner stops, the user gets a message and the footer is
				// hidden; pageNo and the list are unchanged.
				they_grid_view.setMode(PullToRefreshBase.Mode.BOTH);
				they_grid_view.onRefreshComplete();
				ToastUtil.TextToast(TheyActivity.this, "获取数据失败");
				load_fotter_bg.setVisibility(View.GONE);
			}
		});
	}
	@OnClick({ R.id.top_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Unregisters the same weak reference that was registered in onCreate.
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);  
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  
	}

}
