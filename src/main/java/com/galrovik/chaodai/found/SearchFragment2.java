/*
 * Lists label search results in a paged list and opens TagActivity for a tapped label. The host
 * calls transfermsg2 with a term, which empties the list, resets the page counter and loading
 * flag, bumps the generation counter and fetches page 1. Each request posts the term, the page
 * number and a page size of 20, and a successful reply appends the parsed HotLabel items and
 * advances pageNo. Stopping a scroll with the last row visible fetches the next page. Replies that
 * belong to an earlier term are dropped by comparing the generation each request captured with the
 * current one.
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
import com.galrovik.chaodai.base.HotLabel;
import com.galrovik.chaodai.found.adapter.SearchAdapter2;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.IBtnCallListener2;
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

public class SearchFragment2 extends Fragment implements IBtnCallListener2 {

	private List<HotLabel> list=new ArrayList<HotLabel>();
	private ListView s_fragement2;
	IBtnCallListener2 mbtnListener;

	private SearchAdapter2 adapter;
	/**
	 * Set on every scroll event to whether the last row is visible, and read only when scrolling
	 * stops, so a next-page fetch starts only at the bottom.
	 */
	private boolean is_divpage;
	/**
	 * True while a request for the current term is in flight, so a second stop at the bottom does
	 * not send a duplicate request for the same page.
	 */
	private boolean loading;
	/**
	 * Incremented for each new term; a reply whose captured value differs from this belongs to an
	 * older term and is ignored.
	 */
	private int generation;

	private String content="";
	//当前页数
	private int pageNo = 1;
        private String page;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragement2, container,false);

		s_fragement2=(ListView) view.findViewById(R.id.s_fragement2);
		// The adapter is attached to the ListView only after the first page arrives, in the
		// success callback.
		adapter=new SearchAdapter2(getActivity(),list);

		s_fragement2.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int state) {
				// State 0 is SCROLL_STATE_IDLE, so loading waits until the list has stopped
				// moving.
				if(is_divpage&&!loading&&state==0){
					task();//自动加载
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Example: first row 15, 5 rows visible, 20 rows in total gives 15 + 5 == 20, so
				// the bottom is reached.
				is_divpage=firstVisibleItem+visibleItemCount==totalItemCount;
			}
		});
		s_fragement2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HotLabel hottag=(HotLabel) parent.getItemAtPosition(position);
				Intent intent8=new Intent(getActivity(), TagActivity.class);
				intent8.putExtra("title", hottag.getLab_name());
				intent8.putExtra("lab_id", hottag.getId());
				startActivity(intent8);
			}
		});

		return view;
	}
	private void task() {
		// A null or empty term sends no request.
		if (content != null && !"".equals(content)) {

			RequestParams params = new RequestParams();
			page = pageNo + "";
			params.addBodyParameter("scla", "label");//标签搜索
			params.addBodyParameter("name", content);
			params.addBodyParameter("page", page);
			params.addBodyParameter("num", "20");

			find_pictrue(params,UrlPath.search);

		}

	}
	private  void find_pictrue(RequestParams params,String theyDetail ){
		// Captured before sending, so the callbacks can tell whether transfermsg2 ran while this
		// request was pending.
		final int gen = generation;
		loading = true;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,theyDetail,params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A stale reply leaves loading alone, because the newer request now owns that
				// flag.
				if (gen != generation) {
					return;
				}
				loading = false;

				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Any status other than "1" leaves the list and pageNo unchanged; loading is
					// already cleared, so the next idle stop at the bottom asks for the same page
					// again.
					if (jsonObject.getString("status").equals("1")) {
						List<HotLabel> pictures = new ArrayList<HotLabel>();
						String[] datas;
						try {
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
							// When "data" cannot be split as an array, its whole value is parsed
							// as a single item.
							datas = new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
						}
						for (int i = 0; i < datas.length; i++) {
							String data = datas[i];
							HotLabel zjpicture = JsonDealTool.json2Bean(data, HotLabel.class);
							pictures.add(zjpicture);

						}
						list.addAll(pictures);
						adapter.bindData(list);
						// The first page of a term attaches the adapter; later pages only notify
						// it.
						if (pageNo == 1) {
							s_fragement2.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();
						// Advanced only after a page is shown, so a failed or rejected page is
						// requested again.
						pageNo++;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				// The failure toast is shown even for a stale request, but only the current
				// request may clear loading.
				if (gen == generation) {
					loading = false;
				}
				ToastUtil.TextToast(getActivity(), "获取数据失败");
			}
		});


	}

	@Override
	public void transfermsg2(String content) {
		this.content = content;
		// A new list replaces the old one, and bindData hands it to the adapter so the next pages
		// append to it.
		list = new ArrayList<HotLabel>();
		adapter.bindData(list);
		adapter.notifyDataSetChanged();
		pageNo = 1;
		generation++;
		// Cleared because a reply to the old request would be discarded and could never clear it.
		loading = false;
		task();
		
	}

	@Override
	public void onAttach(Activity activity) {
		try {
			// The host activity must implement IBtnCallListener2; any other host fails here with a
			// ClassCastException.
			mbtnListener = (IBtnCallListener2) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
		}
		super.onAttach(activity);
	}

}
