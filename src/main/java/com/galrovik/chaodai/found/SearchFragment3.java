/*
 * Lists album search results in a scrolling list and opens BeautyActivity with the tapped album's
 * id. A term arrives through transfermsg3, which swaps in an empty list, resets paging and the
 * loading flag, increments the generation counter and requests page 1. Requests post the term with
 * page size 10; on a "1" status the reply's ZjSearch items are appended and pageNo advances.
 * Reaching the end of the list and stopping asks for the following page. Each request remembers
 * the generation it started under, so replies for a term that has since been replaced are
 * discarded.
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
import com.galrovik.chaodai.base.ZjSearch;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.found.adapter.SearchAdapter3;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.IBtnCallListener3;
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

public class SearchFragment3 extends Fragment implements IBtnCallListener3 {

	private List<ZjSearch> list=new ArrayList<ZjSearch>();
	private ListView s_fragement3;
	IBtnCallListener3 mbtnListener;

	private SearchAdapter3 adapter;
	/**
	 * Written by onScroll as whether the final row is on screen; consulted when the scroll state
	 * changes.
	 */
	private boolean is_divpage;

	private String content="";
	//当前页数
	private int pageNo = 1;
	/**
	 * Guards against a second request for the same page while one is pending.
	 */
	private boolean loading;
	/**
	 * Bumped per search term; callbacks compare it with their captured copy to detect stale
	 * replies.
	 */
	private int generation;
    private String page;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragement3, container,false);

		s_fragement3=(ListView) view.findViewById(R.id.s_fragement3);
		// Attached to the list only once the first page of results arrives.
		adapter=new SearchAdapter3(getActivity(),list);

		s_fragement3.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int state) {
				// Loads the next page only when the list is idle (state 0), at the bottom and not
				// already loading.
				if(is_divpage&&!loading&&state==0){
					task();//自动加载
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Example: rows 5 to 9 visible out of 10 gives 5 + 5 == 10, so the bottom is
				// reached.
				is_divpage=firstVisibleItem+visibleItemCount==totalItemCount;
			}
		});
		s_fragement3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZjSearch hottag=(ZjSearch) parent.getItemAtPosition(position);
				Intent intent8=new Intent(getActivity(), BeautyActivity.class);
				intent8.putExtra("id", hottag.getId());
				startActivity(intent8);
			}
		});

		return view;
	}
	private void task() {
		// Without a non-empty term there is nothing to search, so no request is made.
		if (content != null && !"".equals(content)) {

			RequestParams params = new RequestParams();
			page = pageNo + "";
			params.addBodyParameter("scla", "album");//专辑搜索
			params.addBodyParameter("name", content);
			params.addBodyParameter("page", page);
			params.addBodyParameter("num", "10");
			find_pictrue(params,UrlPath.search);

		}

	}
	private  void find_pictrue(RequestParams params,String theyDetail ){
		// The generation at send time; transfermsg3 changes the field, not this copy.
		final int gen = generation;
		loading = true;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,theyDetail,params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Stale replies return early and do not touch loading or the list.
				if (gen != generation) {
					return;
				}
				loading = false;

				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("status").equals("1")) {
						List<ZjSearch> pictures = new ArrayList<ZjSearch>();
						String[] datas;
						try {
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
							// A "data" value that is not an array is treated as one item.
							datas = new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
						}
						for (int i = 0; i < datas.length; i++) {
							String data = datas[i];
							ZjSearch zjpicture = JsonDealTool.json2Bean(data, ZjSearch.class);
							pictures.add(zjpicture);

						}
						list.addAll(pictures);
						adapter.bindData(list);
						// pageNo is still 1 only for the first page of a term, which is when the
						// adapter is set.
						if (pageNo == 1) {
							s_fragement3.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();
						// Incremented after appending, so the next scroll-triggered request asks
						// for the following page.
						pageNo++;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				// Only a failure of the current request clears loading; the toast appears either
				// way.
				if (gen == generation) {
					loading = false;
				}
				ToastUtil.TextToast(getActivity(), "获取数据失败");
			}
		});


	}
	@Override
	public void onAttach(Activity activity) {
		try {
			// Casting fails unless the host activity implements IBtnCallListener3, which rethrows
			// as ClassCastException.
			mbtnListener = (IBtnCallListener3) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void transfermsg3(String content) {
		this.content = content;
		// A fresh list is bound to the adapter so old results vanish before the new term loads.
		list = new ArrayList<ZjSearch>();
		adapter.bindData(list);
		adapter.notifyDataSetChanged();
		pageNo = 1;
		// Makes any pending reply for the previous term stale.
		generation++;
		// Reset because the discarded old request would never clear the flag.
		loading = false;
		task();
		
	}

}
