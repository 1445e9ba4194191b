/*
 * Shows one paged list of users: fans, followed users or likers, chosen from the text of the
 * "name" extra. onCreate maps the name to type "3", "2" or "1", builds the adapter over the shared
 * list, and loads page 1 at once only when "black" is absent or "3". Pull-down sets REFRESH and
 * resets pageNo to 1; pull-up sets LOAD_MORE and keeps pageNo. task builds the uid/page/num
 * parameters and picks the URL. Both response handlers parse "data" into User beans, clear the
 * list only on REFRESH, append, and advance pageNo only after a page that has data.
 */
package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.mine.adapter.FansAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * 粉丝
 */
@ContentView(R.layout.activity_fans)
public class FansActivity extends Activity {

	// 列表数据源
	private List<User> list = new ArrayList<User>();
	/**
	 * Wraps the same list instance, so changes to list followed by notifyDataSetChanged show up on
	 * screen. Assigning a new list object would cut that link.
	 */
	private FansAdapter adapter;

	@ViewInject(R.id.fans_list)
	private PullToRefreshListView mPullRefreshListView;
	// 刷新类型
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;

	// 分页查询条件
	private String num = "20";
	/**
	 * One-based page requested next. After pages 1 and 2 have loaded, a pull-up asks for page 3.
	 */
	private int pageNo = 1;
	/**
	 * String form of pageNo, refreshed in task() before each request.
	 */
	private String page;
	/**
	 * Set from the title text in onCreate and passed to both the adapter and every task() call.
	 */
	private String type;
	/**
	 * Read from the extras only for the fans and following lists, then handed to the adapter.
	 */
	private String sfgz;

	private MyApplication app;
	WeakReference<Activity> mContextWR;

	private String uid;
	/**
	 * Decides whether onCreate fetches the first page.
	 */
	private String black;

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;

	// 定义刷新类型的枚举
	public enum RefreshType {
		/**
		 * The default is LOAD_MORE, so the first fetch from onCreate appends to the empty list.
		 */
		REFRESH, LOAD_MORE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Intent intent = this.getIntent();

		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);

		String name = intent.getStringExtra("name");
		uid = intent.getStringExtra("uid");
		black = intent.getStringExtra("black");
		top_text.setText(name + "");
		// "粉丝" is tested first, so a name containing both keywords is treated as the fans list.
		if (name.contains("粉丝")) { // 粉丝
			type = "3";
			sfgz = intent.getStringExtra("sfgz");
		} else if (name.contains("关注")) { // 关注
			type = "2";
			sfgz = intent.getStringExtra("sfgz");
		} else if (name.contains("被赞")) { // 被赞
			type = "1";
		}

		adapter = new FansAdapter(FansActivity.this, list, type, sfgz);
		mPullRefreshListView.setAdapter(adapter);
		// For any other "black" value the list stays empty until the user pulls.
		if (black == null || black.equals("3")) {
			task(type);
		}
		// BOTH enables both the pull-down and pull-up gestures handled below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				mRefreshType = RefreshType.REFRESH;
				// Restarting at page 1 makes the refreshed list begin from the top. The old rows
				// are cleared only once new data arrives.
				pageNo = 1;
				task(type);
			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mRefreshType = RefreshType.LOAD_MORE;
				// Requests the current pageNo, which the last successful load already advanced.
				task(type);
			}
		});
	}

	/**
	 * For pageNo 2 this posts uid, page "2" and num "20". Type "3" goes to find_fans; types "1"
	 * and "2" go to find_attent with different URLs.
	 */
	private void task(String requestType) {
		RequestParams params = new RequestParams();
		page = String.valueOf(pageNo);

		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);

		if (requestType.equals("1")) {
			find_attent(params, UrlPath.mineZan);
		} else if (requestType.equals("2")) {
			find_attent(params, UrlPath.mineAttention);
		} else if (requestType.equals("3")) {
			find_fans(params, UrlPath.mineFans);
		}
	}

	private void find_attent(RequestParams params, String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = null;
				List<User> newItems = new ArrayList<User>();
				try {
					jsonObject = new JSONObject(responseInfo.result);
					String status = jsonObject.getString("status");
					if (status.equals("1")) {
						List<User> pictures = new ArrayList<User>();

						// Extracts "data" as a string so it can be split into one JSON string per
						// user.
						String data = JsonDealTool.getOnedata(responseInfo.result, "data");
						String[] result = null;
						try {
							result = JsonDealTool.getArray(data);
						} catch (JSONException e) {
							// If "data" is not an array, its whole value is treated as a single
							// user.
							result = new String[] { JsonDealTool.getOnedata(responseInfo.result, "data") };
						}

						for (int i = 0; i < result.length; i++) {
							String content = result[i];
							User item = JsonDealTool.json2Bean(content, User.class);
							pictures.add(item);
						}

						newItems.addAll(pictures);
						// An empty page, or one whose last bean is null, ends the refresh without
						// touching the list or pageNo, so a later pull asks for the same page.
						if (newItems.size() == 0 || newItems.get(newItems.size() - 1) == null) {
							// 刷新完毕,并且没有数据了
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
							// 刷新结束
							mPullRefreshListView.onRefreshComplete();
							return;
						}
						// 清空列表
						if (mRefreshType == RefreshType.REFRESH) {
							list.clear();
						}
						list.addAll(newItems);

						adapter.notifyDataSetChanged();
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

						// 刷新结束
						mPullRefreshListView.onRefreshComplete();

						// Advances only after rows were added, so failed or empty loads retry the
						// same page.
						pageNo++;
					} else {
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
						// 刷新结束
						mPullRefreshListView.onRefreshComplete();
					}
				} catch (JSONException e) {
					// A malformed body or a missing "status" still stops the spinner, but shows no
					// toast.
					e.printStackTrace();
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
					mPullRefreshListView.onRefreshComplete();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				mPullRefreshListView.onRefreshComplete();
				// Only transport failures show a toast; a non-"1" status ends silently.
				ToastUtil.TextToast(FansActivity.this, "获取数据失败");
			}
		});
	}

	/**
	 * Same steps as find_attent, used for the fans URL; a change to the parsing or paging logic
	 * has to be made in both.
	 */
	private void find_fans(RequestParams params, String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = null;
				List<User> newItems = new ArrayList<User>();
				try {
					jsonObject = new JSONObject(responseInfo.result);
					String status = jsonObject.getString("status");
					if (status.equals("1")) {
						List<User> pictures = new ArrayList<User>();

						String data = JsonDealTool.getOnedata(responseInfo.result, "data");
						String[] result = null;
						try {
							result = JsonDealTool.getArray(data);
						} catch (JSONException e) {
							result = new String[] { JsonDealTool.getOnedata(responseInfo.result, "data") };
						}

						for (int i = 0; i < result.length; i++) {
							String content = result[i];
							User item = JsonDealTool.json2Bean(content, User.class);
							pictures.add(item);
						}

						newItems.addAll(pictures);
						if (newItems.size() == 0 || newItems.get(newItems.size() - 1) == null) {
							// 刷新完毕,并且没有数据了
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
							// 刷新结束
							mPullRefreshListView.onRefreshComplete();
							return;
						}
						// 清空列表
						if (mRefreshType == RefreshType.REFRESH) {
							list.clear();
						}
						list.addAll(newItems);

						adapter.notifyDataSetChanged();
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

						// 刷新结束
						mPullRefreshListView.onRefreshComplete();

						pageNo++;
					} else {
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
						// 刷新结束
						mPullRefreshListView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
					mPullRefreshListView.onRefreshComplete();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				mPullRefreshListView.onRefreshComplete();
				ToastUtil.TextToast(FansActivity.this, "获取数据失败");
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
		// Removes the reference registered in onCreate before the framework teardown.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the analytics call in onPause to time the page session.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
