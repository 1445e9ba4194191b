/*
 * Shows a paged, pull-to-refresh list of users; the Intent's "title" picks both the heading and
 * the endpoint from three fixed labels. onCreate sets up the list and calls task for the first
 * page. task builds the POST parameters (uid, page, 20 per page) and picks the URL from the title.
 * find_pictrue sends the request and merges the parsed User rows into the list, replacing them on
 * REFRESH and appending them otherwise. pageNo advances only after a non-empty page.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.first.adapter.AttentAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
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
 * 明星用户、被赞、推荐达人列表
 */
@ContentView(R.layout.activity_attent)
public class AttentActivity extends Activity {
	/**
	 * Backing list shared with the adapter; find_pictrue changes it in place and then notifies the
	 * adapter.
	 */
	private List<User> list = new ArrayList<User>();
	@ViewInject(R.id.attent_list)
	private PullToRefreshListView mPullRefreshListView;
	private AttentAdapter adapter;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	private String uid;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	private String page;
	/**
	 * Next page to request: reset to 1 by pull-down and incremented only after a non-empty page is
	 * added.
	 */
	private int pageNo = 1;
	private String title;

	public enum RefreshType {
		REFRESH,
		LOAD_MORE
	}
	/**
	 * Starts as LOAD_MORE so the first load appends to the empty list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Empty string when no user id is stored; it goes to both the requests and the adapter.
		uid = PreferenceUtils.getPrefString(this, "id", "");
        title=getIntent().getStringExtra("title");
        // Heading is set only when the title matches one of the three labels; any other title
        // leaves the layout's text.
        if (title.equals("明星用户")) {
			top_text.setText("明星用户");
		}else if (title.equals("被赞")) {
			top_text.setText("被赞");
		}else if (title.equals("推荐达人")) {
			top_text.setText("推荐达人");
		}
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(
				new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPullRefreshListView.setMode(Mode.BOTH);
						mRefreshType = RefreshType.REFRESH;
						// Page 1 with REFRESH makes a successful response replace the current
						// rows.
						pageNo = 1;
						task();
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Appends the page pageNo currently points at; pageNo is advanced only in
						// the success callback.
						mRefreshType = RefreshType.LOAD_MORE;
						task();
					}
				});
		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
					}
				});
		adapter = new AttentAdapter(this, list,uid);
		// The adapter is set on the inner ListView from getRefreshableView.
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		if (list.size() == 0) {
			// Initial load with LOAD_MORE and pageNo 1.
			task();
		}
	}
	@Override
	protected void onDestroy() {	
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	private void task() {
		RequestParams params = new RequestParams();
		page = pageNo + "";
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "20");
		String url = "";
        // Two labels share starPictrueMore and the other uses mineZan; a title matching none of
        // them sends no request.
        if (title.equals("明星用户")) {
            url = UrlPath.starPictrueMore;
            find_pictrue(params, url);
		}else if (title.equals("被赞")) {
			url = UrlPath.mineZan;
			find_pictrue(params, url);
		}else if (title.equals("推荐达人")) {
			url = UrlPath.starPictrueMore;
			find_pictrue(params, url);
		}
         
	}
	private void find_pictrue(RequestParams params, String url) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<User> loaded = new ArrayList<User>();
						try {
							JSONObject json = new JSONObject(
									responseInfo.result);
							String status = json.getString("status");
							if (status.equals("1")) {
								List<User> tab = new ArrayList<User>();
								String[] datas;
								try {
									datas = JsonDealTool.getArray(JsonDealTool
											.getOnedata(responseInfo.result,
													"data"));
								} catch (JSONException e) {
									// "data" is a single object, not an array
									datas = new String[] { JsonDealTool
											.getOnedata(responseInfo.result,
													"data") };
								}
								for (int i = 0; i < datas.length; i++) {
									String s = datas[i];
									// Each element string of "data" is mapped to one User, in
									// response order.
									User info = JsonDealTool.json2Bean(s,
											User.class);
									tab.add(info);
								}
								loaded.addAll(tab);
								// Rows are added only if at least one came back and the last one
								// is not null; an empty page leaves the list and pageNo unchanged,
								// so the next pull-up asks for the same page.
								if (loaded.size() != 0
										&& loaded.get(loaded.size() - 1) != null) {
									if (mRefreshType == RefreshType.REFRESH) {
										list.clear();
									}
									list.addAll(loaded);
									adapter.notifyDataSetChanged();
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();

									// After page 1 is added pageNo becomes 2, the page the next
									// pull-up requests.
									pageNo++;
								} else {
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();

								}    
							} else {

								// A status other than "1" keeps the current rows and leaves both
								// pull directions available.
								mPullRefreshListView.setMode(Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							}

						} catch (JSONException e) {

							e.printStackTrace();
							// A malformed response keeps the current rows and ends the refresh
							// without a message.
							mPullRefreshListView.setMode(Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						mPullRefreshListView.setMode(Mode.BOTH);
						mPullRefreshListView.onRefreshComplete();
						// The failure toast appears only for network errors, not for a non-"1"
						// status or unparsable JSON.
						ToastUtil.TextToast(AttentActivity.this, "获取数据失败");
					}
				});
	}
	@OnClick(R.id.top_back)
	public void Click(View v) {

		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}

	}
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
