/*
 * Shows a paged list of BuySelect entries fetched from UrlPath.mjxclass for the "id" passed in the
 * intent, 10 per request. Pull-down refresh starts again from page 1, and pull-up loads the next
 * page. pageNo holds the next page to request, and mRefreshType tells the response handler whether
 * to replace the list or append to it. Each successful non-empty response adds its entries and
 * advances pageNo. Every response path, including errors, ends the refresh animation and restores
 * both pull directions.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.BuySelect;
import com.galrovik.chaodai.found.adapter.BuyerRecommAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_buyer_recommend)
public class BuyerRecommendActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.buy_recommend_list)
	private PullToRefreshListView mPullRefreshListView;

	private String id;
	private String page;

	private List<BuySelect> list = new ArrayList<BuySelect>();
	private BuyerRecommAdapter adapter;
	/**
	 * Next page number to request; it only advances after a page that returned data.
	 */
	private int pageNo = 1;
	/**
	 * Starts as LOAD_MORE, so the first load in onCreate appends to the empty list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	public enum RefreshType {
		REFRESH,
		LOAD_MORE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("买家精选");
		id = getIntent().getStringExtra("id");
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				mRefreshType = RefreshType.REFRESH;
				// Clearing here empties the screen at once, before the new first page arrives.
				list.clear();
				adapter.notifyDataSetChanged();
				pageNo = 1;
				task();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mRefreshType = RefreshType.LOAD_MORE;
				task();
			}
		});
		adapter = new BuyerRecommAdapter(this, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		if(list.size()==0)
		{
			task();
		}
	}

	private void task() {
		// Sent as a string, for example pageNo 3 becomes "3".
		page = pageNo + "";
		RequestParams param = new RequestParams();
		param.addBodyParameter("fid", id);
		param.addBodyParameter("page", page);
		// Page size sent to the server; it must match what the server uses to split pages.
		param.addBodyParameter("num", "10");
		find_beauty_pictrue(param, UrlPath.mjxclass);
	}

	// 分页加载买家精选数据
	private void find_beauty_pictrue(RequestParams param, String url) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, param,
				new RequestCallBack<String>() {
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<BuySelect> l = new ArrayList<BuySelect>();
						try {
							JSONObject jo = new JSONObject(responseInfo.result);
							if (jo.getString("status").equals("1")) {
								// Entries parsed from this one response, then moved into l.
								List<BuySelect> p_l = new ArrayList<BuySelect>();
									String [] ss;
								try {
									// "data" may be an array or a single object. If reading it as
									// an array throws, the whole value becomes a one-element
									// array, so an array of 3 objects gives 3 entries and a single
									// object gives 1.
									ss = JsonDealTool.getArray((JsonDealTool.getOnedata(responseInfo.result, "data")));

								} catch (JSONException e) {
									ss =	new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
								}
								for (int i = 0; i < ss.length; i++) {
									String s = ss[i];

									BuySelect pp = JsonDealTool.json2Bean(s,BuySelect.class);
									p_l.add(pp);
								}
									l.addAll(p_l);
								// A null last entry counts as no data as well. Because pageNo is
								// unchanged, the next pull-up asks for the same page again.
								if (l.size() == 0 || l.get(l.size() - 1) == null) {
									// 没有更多数据，页码保持不变
								} else {
									if (mRefreshType == RefreshType.REFRESH) {
										// On REFRESH the list is replaced rather than appended, so
										// entries added since the pull-down are not shown twice.
										list.clear();
									}
									list.addAll(l);
									adapter.notifyDataSetChanged();
									// For example, after pages 1 and 2 have loaded, pageNo is 3.
									pageNo++;
								}
								// The mode is reset to BOTH on every path so that both pull
								// directions stay available after each load.
								mPullRefreshListView
										.setMode(PullToRefreshBase.Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							} else {
								mPullRefreshListView
										.setMode(PullToRefreshBase.Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
						}
					}

					// On a network failure the list and pageNo are left as they were; only the
					// refresh indicator is closed.
					public void onFailure(HttpException error, String msg) {
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}

	@OnClick({ R.id.top_back })
	public void onClicks(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}
}
