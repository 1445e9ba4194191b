/*
 * Searches goods by a typed keyword and shows the results in a pull-up-to-load grid, ten per page.
 * Submitting a non-empty keyword clears the list, resets the page counter and paging flag and
 * increments a search id. Each request captures that id, so a response that belongs to an older
 * search is dropped. Each successful page is appended and the page counter advanced, while a
 * status other than "1" stops further loading for that search. Tapping an item opens its detail
 * through the Alibaba trade service and posts a click record for it.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 搜索商品
 * 
 */
@ContentView(R.layout.activity_search_tide)
public class SearchTideActivity extends Activity {

	@ViewInject(R.id.tide_search_back)
	private ImageView tide_search_back;
	@ViewInject(R.id.tide_search_submit)
	private Button tide_search_submit;
	@ViewInject(R.id.tide_search_search)
	private EditText tide_search_search;
	@ViewInject(R.id.tide_search_grid)
	private PullToRefreshGridView s_fragement3;
	/**
	 * String form of pageNo, sent as the page body parameter.
	 */
	private String page;
	private TideProductAdapter adapter;
	/**
	 * Keyword of the current search; only updated when a non-blank keyword is submitted, so
	 * load-more requests reuse it.
	 */
	private String content = "";
	/**
	 * Next page to request; starts at 1 and is only advanced in the success callback.
	 */
	private int pageNo = 1;
	/**
	 * Generation counter for searches; each request captures it and its success callback compares
	 * against it.
	 */
	private int searchId = 0;
	/**
	 * Becomes Noload when the server returns a status other than "1"; later pull-ups then just
	 * close the refresh footer.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	private List<Album> list = new ArrayList<Album>();
	private MyApplication app;
	WeakReference<Activity> mContextWR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		adapter = new TideProductAdapter(this, list);
		s_fragement3.setAdapter(adapter);
		// Only pulling from the end is enabled, so the empty pull-down callback is never reached
		// by the gesture.
		s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		s_fragement3.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// After a status such as "0" was received, a further pull ends at once without a
				// request.
				if (mRefreshType != RefreshType.Noload) {
					searchTask();
				} else {
					s_fragement3.onRefreshComplete();
				}
			}
		});
		s_fragement3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Album albumItem = (Album) parent.getItemAtPosition(position);
				details_goods(albumItem.getGoods_id(), albumItem.getGurl());
				// The click record is posted to UrlPath.zj_searchview with the item's id, and its
				// response is ignored.
				jiluTask(albumItem.getId());
			}
		});
	}

	// 上拉刷新
	public enum RefreshType {
		Noload, LOAD_MORE,
	};

	@OnClick({ R.id.tide_search_back, R.id.tide_search_submit })
	private void onClic(View view) {
		switch (view.getId()) {
		case R.id.tide_search_back:
			finish();
			break;
		case R.id.tide_search_submit:
			// This local shadows the field; the field is only replaced after the trim check, so
			// blank input leaves the previous search in place.
			String content = tide_search_search.getText().toString();
			if (!TextUtils.isEmpty(content.trim())) {
				// A new search starts again at page 1 with an empty list and paging turned back
				// on.
				list.clear();
				adapter.notifyDataSetChanged();
				pageNo = 1;
				// Incrementing the id makes success callbacks of requests still in flight for the
				// previous keyword return early.
				searchId++;
				mRefreshType = RefreshType.LOAD_MORE;
				this.content = content;
				searchTask();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the request from the current pageNo and content without changing either; pageNo moves
	 * only when a page arrives.
	 */
	private void searchTask() {
		RequestParams params = new RequestParams();
		page = pageNo + "";
		params.addBodyParameter("scla", "goods");
		params.addBodyParameter("name", content);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "10");
		String theyDetail = UrlPath.search;
		find_pictrue(params, theyDetail);
	}

	// 搜索商品网络请求
	private void find_pictrue(RequestParams myParams, String theyDetail) {
		// Captured when the request is sent, so the callback can tell whether a newer search
		// started meanwhile.
		final int requestSearchId = searchId;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, theyDetail, myParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failure only closes the footer; pageNo stays, so the next pull-up asks
						// for the same page again.
						s_fragement3.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Stale response from an earlier keyword; returning here keeps its items
						// out of the new list.
						if (requestSearchId != searchId) {
							return;
						}
						List<Album> pictures = new ArrayList<Album>();
						try {
							JSONObject jsonobject = new JSONObject(responseInfo.result);
							String status = jsonobject.getString("status");
							if (status.equals("1")) {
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
									pictures.add(info);
								}

									list.addAll(pictures);
									adapter.notifyDataSetChanged();
									s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
									s_fragement3.onRefreshComplete();
									// After page 1 succeeds pageNo is 2, so the next pull-up
									// requests page 2 with the same keyword.
									pageNo++;

							} else {
								s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
								s_fragement3.onRefreshComplete();
								// Paging stays off until a new keyword is submitted, which sets
								// LOAD_MORE again.
								mRefreshType = RefreshType.Noload;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A JSON error closes the footer but leaves pageNo and mRefreshType as
							// they were, so the next pull retries that page.
							s_fragement3.onRefreshComplete();
						}
					}
				});

	}

	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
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
		tradeService.show(detailPage, null, SearchTideActivity.this, null, new TradeProcessCallback() {
			@Override
			public void onFailure(int code, String msg) {
			}

			public void onPaySuccess(TradeResult tradeResult) {
			}
		});

	}
	/**
	 * 点击记录
	 */
	private void jiluTask(String gid){
		// Sends only the goods id; both callbacks are empty, so the result has no effect on the
		// screen.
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
}
