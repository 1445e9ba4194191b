/*
 * Searches by name and shows results in a list that loads 20 more rows when scrolling stops at the
 * bottom. The host activity starts a query through transfermsg(), which resets the state and
 * requests page 1. find_pictrue() appends each successful page and advances `pageNo`. A generation
 * counter makes callbacks from an earlier query return early. The `loading` flag keeps the scroll
 * listener from sending a second request while one is in flight. Tapping a row opens
 * MineOthersActivity with that row's uid.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.found.adapter.SearchAdapter1;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.IBtnCallListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements IBtnCallListener {
	private ListView s_fragement1;
	private SearchAdapter1 adapter;
	/**
	 * True while the last row is on screen; updated on every scroll event.
	 */
	private boolean is_divpage;
	private String page;
	private int pageNo = 1;// 页码
	private List<ImageDetail> list = new ArrayList<>();
	private String content ="";
	/**
	 * Set while a request for the current query is running; it blocks scroll-triggered requests.
	 */
	private boolean loading;
	/**
	 * Incremented for each new query; each request captures it and its callback compares against
	 * it.
	 */
	private int generation;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragement1, container,
				false);
		s_fragement1 = (ListView) view.findViewById(R.id.s_fragement1);
		adapter = new SearchAdapter1(getActivity(), list);
		s_fragement1.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// Asks for the next page only when scrolling has stopped at the bottom and nothing
				// is running.
				if (is_divpage && !loading && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					task();
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, the first visible row 10 with 10 visible and 20 in total gives
				// true. An empty list gives 0+0==0, also true.
				is_divpage = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		});
		
		s_fragement1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // The row object comes from the adapter, and its uid goes to MineOthersActivity.
				 ImageDetail user = (ImageDetail) parent.getItemAtPosition(position);
				 Intent intent=new Intent(getActivity(),MineOthersActivity.class);
				 intent.putExtra("uid", user.getUid());
				 startActivity(intent);
			}
		});
		return view;

	}
	
	

	IBtnCallListener mbtnListener;

	@Override
	public void transfermsg(String countent) {
		content = countent;
		// Bumping generation makes responses to earlier queries return early; clearing loading
		// lets this query's first request go out even while an older one is running.
		generation++;
		loading = false;
		list.clear();
		// A fresh list is bound to the adapter, and pageNo is reset so the request asks for page
		// 1.
		list = new ArrayList<>();
		adapter.bindData(list);
		adapter.notifyDataSetChanged();
		pageNo=1;
		task();
	}

	private void task() {
		// With null or empty content no request is sent.
		if (content!=null&&!"".equals(content)) {
			RequestParams params = new RequestParams();
			page = pageNo + "";
			params.addBodyParameter("scla", "name");
			params.addBodyParameter("name", content);
			params.addBodyParameter("page", page);
			// The query searches by "name" with 20 rows per page.
			params.addBodyParameter("num", "20");
			find_pictrue(params,UrlPath.search);
		}else {
			list = new ArrayList<>();
			list.clear();
		}
	}

	private void find_pictrue(RequestParams params, String login) {
		// Captures the generation at send time for the callbacks to compare.
		final int gen = generation;
		loading = true;
		HttpUtils httputils = new HttpUtils();
		httputils.send(HttpRequest.HttpMethod.POST, login, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A response to an older query is dropped without touching loading, which
						// belongs to the current request.
						if (gen != generation) {
							return;
						}
						loading = false;
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// A status other than "1" leaves the list and pageNo unchanged;
							// loading is already cleared, so the next idle scroll at the bottom
							// retries.
							if (jsonObject.getString("status").equals("1")) {
								// Each successful response adds its items to the list of this query
								// (transfermsg starts a new one), and the adapter is bound to it.
								String[] stars;
								List<ImageDetail> titlelist = new ArrayList<ImageDetail>();

									 try {
							  stars = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
									   } catch (JSONException e) {


									  	// data 不是数组时按单个对象处理
										   stars = new String[] { JsonDealTool.getOnedata(responseInfo.result,"data") };
									    }
									for (int i = 0; i < stars.length; i++) {
										String info = stars[i];
										ImageDetail info2 = JsonDealTool.json2Bean(info, ImageDetail.class); 
										titlelist.add(info2);
									}
							

								list.addAll(titlelist);
								adapter.bindData(list);
								// The adapter is attached to the ListView only on the first page
								// of each query; later pages only notify.
								if (pageNo == 1) {
									s_fragement1.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();
								// Advances only on success: after page 1 the next bottom scroll
								// asks for page 2.
								pageNo++;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A failure from an older query leaves loading as it is; the toast is
						// shown either way.
						if (gen == generation) {
							loading = false;
						}
						ToastUtil.TextToast(getActivity(), "获取数据失败");
					}
				});
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement IBtnCallListener, otherwise attaching throws
		// ClassCastException with this message.
		try {
			mbtnListener = (IBtnCallListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
		}
		super.onAttach(activity);
	}
	
}
