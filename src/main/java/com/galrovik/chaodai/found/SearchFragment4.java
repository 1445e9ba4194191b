/*
 * Lists goods search results in a pull-to-refresh grid and, on a tap, opens the item's detail page
 * through the Alibaba trade service while posting a click record for it. transfermsg4 sets the
 * term, empties the shared list, resets paging and the load-more state, increments the generation
 * counter and requests page 1. Pulling up from the grid's end requests the next page of 10 until a
 * reply with a status other than "1" switches the state to Noload. Every reply path for the
 * current term calls onRefreshComplete to end the pull indicator. Replies tied to an older
 * generation are ignored.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Album;
import com.galrovik.chaodai.first.adapter.TideProductAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.IBtnCallListener4;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment4 extends Fragment implements IBtnCallListener4{

	/**
	 * The adapter holds this same list, so it is cleared in place rather than replaced.
	 */
	private List<Album> list=new ArrayList<Album>();
	private PullToRefreshGridView s_fragement3;
	IBtnCallListener4 mbtnListener;

	private TideProductAdapter adapter;

	private String content="";
	//当前页数
	private int pageNo = 1;
        private String page;
	/**
	 * Incremented for each new term; callbacks compare it against the value captured when their
	 * request was sent.
	 */
	private int generation;


	/**
	 * Stays LOAD_MORE until a reply reports a status other than "1"; transfermsg4 sets it back for
	 * each new term.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	public enum RefreshType{
		Noload,LOAD_MORE;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragement4, container,false);

		s_fragement3=(PullToRefreshGridView) view.findViewById(R.id.s_fragement4);
		adapter = new TideProductAdapter(getActivity(),list);
		// Attached at once, so the grid shows the list's contents as soon as items are appended.
		s_fragement3.setAdapter(adapter);
		// Only pulling up from the end triggers a load, which is why the pull-down callback is
		// empty.
		s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		s_fragement3.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (mRefreshType != RefreshType.Noload) {
					task();
				} else {
					// With no more pages the pull is ended at once instead of sending a request.
					s_fragement3.onRefreshComplete();
				}
			}
		});
		s_fragement3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Album album = (Album) parent.getItemAtPosition(position);
				// Both calls start on every tap; the detail page opening does not depend on the
				// click record succeeding.
				details_goods(album.getGoods_id(),album.getGurl());
				jiluTask(album.getId());
			}
		});
		return view;
	}
	private void task() {
		// A null or empty term sends no request; a pull-up that asked for more is ended instead.
		if (content != null && !"".equals(content)) {

			RequestParams params = new RequestParams();
			page = pageNo + "";
			params.addBodyParameter("scla", "goods");//商品搜索
			params.addBodyParameter("name", content);
			params.addBodyParameter("page", page);
			params.addBodyParameter("num", "10");
			find_pictrue(params,UrlPath.search);

		} else {
			// A pull made with no term would otherwise leave the refresh indicator running.
			s_fragement3.onRefreshComplete();
		}

	}
	private  void find_pictrue(RequestParams params,String theyDetail ){
		// Captured so a reply that arrives after transfermsg4 can be recognised as stale.
		final int gen = generation;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,theyDetail,params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Stale replies return before touching the list, pageNo or mRefreshType.
				if (gen != generation) {
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("status").equals("1")) {
						List<Album> pictures = new ArrayList<Album>();
						String[] datas;
						try {
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
							// If "data" cannot be read as an array, its whole value becomes a
							// single item.
							datas = new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
						}
						for (int i = 0; i < datas.length; i++) {
							String data = datas[i];
							Album zjpicture = JsonDealTool.json2Bean(data, Album.class);
							pictures.add(zjpicture);

						}
						list.addAll(pictures);
						adapter.notifyDataSetChanged();
						// The mode is set back to pulling from the end before the refresh is
						// marked complete.
						s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						s_fragement3.onRefreshComplete();
						// Only a successful page advances the counter, so a failed pull retries
						// the same page.
						pageNo++;
					}else {
						s_fragement3.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						s_fragement3.onRefreshComplete();
						// Any status other than "1" is taken as the end of results; further pulls
						// end without a request until the term changes.
						mRefreshType = RefreshType.Noload;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply ends the pull but keeps pageNo and the load-more state, so
					// the same page can be pulled again.
					s_fragement3.onRefreshComplete();
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failure of a stale request shows nothing and leaves the refresh indicator
				// alone.
				if (gen == generation) {
					s_fragement3.onRefreshComplete();
					ToastUtil.TextToast(getActivity(), "获取数据失败");
				}
			}
		});


	}
	@Override
	public void onAttach(Activity activity) {
		try {
			// The host activity must implement IBtnCallListener4 or attaching throws
			// ClassCastException.
			mbtnListener = (IBtnCallListener4) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void transfermsg4(String content) {
		this.content = content;
		// Cleared in place and followed by a notify so the grid empties before page 1 of the new
		// term arrives.
		list.clear();
		adapter.notifyDataSetChanged();
		pageNo = 1;
		generation++;
		// Re-enables paging even if the previous term ran out of results.
		mRefreshType = RefreshType.LOAD_MORE;
		task();
	}
	/**
	 * 记录搜索点击次数
	 */
	private void jiluTask(String gid) {
		RequestParams params = new RequestParams();
		// Called with the tapped Album's id; both callbacks are empty, so the outcome is ignored.
		params.addBodyParameter("gid", gid);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, UrlPath.zj_searchview,
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
					}
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}
	/**
	 * 进入淘宝详情页
	 */
	private void details_goods(String goods_id, String url) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exParams = new HashMap<String, String>();
		// Passed as an extra parameter of the item detail page, keyed by the item's goods id.
		exParams.put("itemDetailViewType", "taobaoNative");
		ItemDetailPage itemDetailPage = new ItemDetailPage(goods_id, exParams);
		// The two null arguments and the empty callback mean nothing is done with the trade
		// result, success or failure.
		tradeService.show(
				itemDetailPage,
				null,
				getActivity(),
				null,
				new TradeProcessCallback() {
					@Override
					public void onPaySuccess(TradeResult tradeResult) {
					}

					@Override
					public void onFailure(int code, String msg) {
					}

				});
	}
}
