/*
 * Lists goods from UrlPath.zj_item in a grid that supports pull-down refresh and pull-up
 * load-more, ten items per page, loading the first page in onCreate. task() posts the current page
 * and, on status "1", parses the data into Album objects and appends them to the list the adapter
 * shows. The refresh type set by the gesture decides whether the list is cleared before appending,
 * and pageNo advances after each non-empty page. Tapping an item opens the trade detail page for
 * its goods id and posts a click record, while the search button opens SearchTideActivity.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Album;
import com.galrovik.chaodai.first.adapter.TideProductAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 家饰——>流行饰品
 * 
 */
@ContentView(R.layout.activity_tide_product)
public class TideProductActivity extends Activity {

	@ViewInject(R.id.tide_top_back)
	private ImageView tide_top_back;
	@ViewInject(R.id.tide_grid)
	private PullToRefreshGridView mPullRefreshGridView;
	private TideProductAdapter adapter;

	/**
	 * The adapter holds this same list, so each change is followed by notifyDataSetChanged.
	 */
	private List<Album> list = new ArrayList<Album>();
	/**
	 * Set by the gesture before task() runs; the success callback reads it to decide whether to
	 * clear the list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	/**
	 * Next page to request; reset to 1 by a refresh and advanced only after a non-empty page.
	 */
	private int pageNo = 1;
	private String page;
	private MyApplication app;
	WeakReference<Activity> mContextWR;

	// 下拉刷新，上拉加载更多
	public enum RefreshType {
		REFRESH, // 刷新
		LOAD_MORE, // 加载更多
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		adapter = new TideProductAdapter(this, list);
		mPullRefreshGridView.setAdapter(adapter);
		// Both directions are enabled, and each callback path sets BOTH again before
		// onRefreshComplete.
		mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// A refresh empties the list and restarts at page 1 before the request
						// goes out.
						mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
						// The list is emptied and the page reset before the request; onSuccess
						// clears it a second time when the type is still REFRESH.
						mRefreshType = RefreshType.REFRESH;
						list.clear();
						adapter.notifyDataSetChanged();
						pageNo = 1;
						task();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						mRefreshType = RefreshType.LOAD_MORE;
						task();
					}
				});
		// The list is freshly created here, so this requests page 1 on each create.
		if (list.size() == 0) {
			task();
		}
	}

	private void task() {
		RequestParams myParams = new RequestParams();
		page = pageNo + "";
		myParams.addBodyParameter("page", page);
		myParams.addBodyParameter("num", "10");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.zj_item, myParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
						mPullRefreshGridView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// This local list shadows the field, so the field is reached through
						// TideProductActivity.this below.
						List<Album> list = new ArrayList<Album>();
						try {
							JSONObject jsonobject = new JSONObject(responseInfo.result);
							String status = jsonobject.getString("status");
							if (status.equals("1")) {
								List<Album> lilmst = new ArrayList<Album>();
                                String []parseClubJson;
								try {
									parseClubJson = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
								} catch (JSONException e) {
									// When data cannot be read as an array, the whole value is
									// parsed as a single Album.
									parseClubJson = new String []{JsonDealTool.getOnedata(responseInfo.result, "data")};
								}
								for (int i = 0; i < parseClubJson.length; i++) {
									String jsonStr = parseClubJson[i];
									Album info = JsonDealTool.json2Bean(jsonStr,
											Album.class);
									lilmst.add(info);
								}
								list.addAll(lilmst);
								// An empty page, or one whose last entry parsed to null, ends the
								// gesture without changing the list or pageNo; e.g. if page 4
								// returns no items, the next pull asks for page 4 again.
								if (list.size() == 0
										|| list.get(list.size() - 1) == null) {
									mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
									mPullRefreshGridView.onRefreshComplete();
									return;
								}
								// A refresh replaces the contents instead of appending to them.
								if (mRefreshType == RefreshType.REFRESH) {
									TideProductActivity.this.list.clear();
                                }
								TideProductActivity.this.list.addAll(list);
								adapter.notifyDataSetChanged();
								mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
								mPullRefreshGridView.onRefreshComplete();
								// After page 1 loads pageNo is 2, so a pull-up asks for page 2 and
								// a pull-down resets it to 1.
								pageNo++;
							} else {
								// A status other than "1" closes the indicator and keeps pageNo,
								// so the same page is requested next time.
								mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
								mPullRefreshGridView.onRefreshComplete();
							}
						} catch (JSONException e) {
							// Parse errors are handled like a non-"1" status: the indicator closes
							// and pageNo stays.
							e.printStackTrace();
							mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
							mPullRefreshGridView.onRefreshComplete();
						}
					}
				});
	}

	/**
	 * Wired by ViewUtils.inject; the search button opens SearchTideActivity with no extras.
	 */
	@OnClick({ R.id.tide_top_back, R.id.tide_top_search })
	private void onClic(View view) {
		switch (view.getId()) {
		case R.id.tide_top_back:
			finish();
			break;
		case R.id.tide_top_search:
			Intent searchTideToProducrIntent = new Intent(this,
					SearchTideActivity.class);
			startActivity(searchTideToProducrIntent);
			break;
		}
	}

	/**
	 * Bound to the grid id by ViewUtils.inject; the Album comes from the clicked position in the
	 * adapter's list.
	 */
	@OnItemClick(R.id.tide_grid)
	public void onImageItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Album albumItem = (Album) parent.getItemAtPosition(position);
		details_goods(albumItem.getGoods_id(), albumItem.getGurl());
		jiluTask(albumItem.getId());

	}

	// 记录点击了哪一个商品
	private void jiluTask(String gid) {
		// Posts only the goods id to UrlPath.zj_searchview; both callbacks are empty, so a failed
		// record is not retried.
		RequestParams myParams = new RequestParams();
		myParams.addBodyParameter("gid", gid);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.zj_searchview, myParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

					}
				});
	}

	/**
	 * 到app中 查看商品详情
	 * 
	 * @param url
	 */
	private void details_goods(String goods_id, String url) {
		// 获取TradeService对象
		TradeService tradeService = AlibabaSDK
				.getService(TradeService.class);

		// 添加业务参数
		Map<String, String> exParams = new HashMap<String, String>();
		// 设置详情页打开方式，使用Native方式打开
		exParams.put("itemDetailViewType", "taobaoNative");

		// 构建详情页面page对象
		ItemDetailPage detailPage = new ItemDetailPage(goods_id, exParams);

		// 展示商品详情
		tradeService.show(detailPage, null, TideProductActivity.this, null, new TradeProcessCallback() {
			@Override
			public void onFailure(int code, String msg) {
			}

			public void onPaySuccess(TradeResult tradeResult) {
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Removes the same weak reference that onCreate pushed onto the application object.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

}
