/*
 * Shows another user's followed tags in a ListView, fetching them by POST four at a time. onCreate
 * reads uid and black from the arguments that newInstance sets, and onCreateView builds the view
 * once. Depending on black, it either shows a one-row text placeholder or calls task. task marks a
 * request as running and posts uid, page and num through find_pictrue. On success the callback
 * appends HotLabelDetail beans to list, which the MineTagAdapter reads, and advances pageNo. On a
 * non-"1" status or a network failure it swaps in a plain ArrayAdapter holding one message. The
 * scroll listener makes the same choice again whenever the list comes to rest at its bottom.
 */
package com.galrovik.chaodai.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.HotLabelDetail;
import com.galrovik.chaodai.mine.adapter.MineTagAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.customer.UrlPath;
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

public class OthersTagFragment extends Fragment
{


	private ListView mListView;
	private View view;
	private MineTagAdapter adapter;
	/**
	 * Backs the text-only ArrayAdapter used for placeholder and error rows; every writer clears it
	 * before adding, so it holds exactly one message.
	 */
	private  List<String> mDatas = new ArrayList<String>();
	private String uid;
	/**
	 * Page size, kept as a string because it is sent as a form body parameter.
	 */
	private String num = "4";
	private String page;
	/**
	 * Next page to request; it starts at 1 and rises only after a page actually adds beans, so
	 * pageNo==1 also means nothing has been shown yet.
	 */
	private int pageNo = 1;
	/**
	 * Set by onScroll when the last adapter row is on screen; read when scrolling stops.
	 */
	private boolean is_divpage;
	/**
	 * Set by task and cleared at the start of both callbacks, so at most one request is in flight.
	 */
	private boolean loading;
	private String black;
	/**
	 * Passed to MineTagAdapter by reference, so appending to it and then calling
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private List<HotLabelDetail> list=new ArrayList<HotLabelDetail>();
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without newInstance there are no arguments, uid and black stay null, and a null black
		// takes the loading branch.
		if (getArguments() != null)
		{
			uid =getArguments().getString("uid");
			black = getArguments().getString("black");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls; a reused view is detached from its old
		// parent because a View can have only one parent, and its adapter and rows are kept
		// without reloading.
		if (view != null)
        {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
            {
                parent.removeView(view);
            }
        } else
        {
        	view=inflater.inflate(R.layout.fragment_tab, null);
        	
        	mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        	adapter = new MineTagAdapter(getActivity(), list);
    		mListView.setAdapter(adapter);
    		
    		// tags are only loaded when black is null or "3"
    		if (black != null&&!black.equals("3")) {
				// On the first creation pageNo is still 1, so the placeholder replaces the empty
				// tag adapter straight away.
				if (pageNo==1) {
					
					// Runs exactly once; clear then add leaves a single row.
					for (int i = 0; i < 1; i++)
					{
						mDatas.clear();
						mDatas.add("Ta还没有关注标签呦(>﹏<)");	
					}
					
					ArrayAdapter<String> str_adapter = new ArrayAdapter<String>(getActivity(),R.layout.item,R.id.id_info,mDatas);
					// This hides MineTagAdapter; onSuccess puts it back if tag data later arrives.
					mListView.setAdapter(str_adapter);
				}
			}else {
				task();
			}
		
		
			

        }
		
		
		
		
		// Registered on every onCreateView call, replacing the listener set on the previous call.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{

				// Loads only when the list stops scrolling while its last row was visible at the
				// latest onScroll.
				if (is_divpage && scrollState == SCROLL_STATE_IDLE)
				{
					// With such a black value pageNo never leaves 1, so each stop at the bottom
					// rebuilds the same placeholder instead of requesting.
					if (black != null&&!black.equals("3")) {
						if (pageNo==1) {
							
							for (int i = 0; i < 1; i++)
							{
								mDatas.clear();
								mDatas.add("Ta还没有关注标签呦(>﹏<)");	
							}
							
							ArrayAdapter<String> str_adapter = new ArrayAdapter<String>(getActivity(),R.layout.item,R.id.id_info,mDatas);
							mListView.setAdapter(str_adapter);
						}
					}else {
						task();
					}
			
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

				// Example: rows 2 and 3 visible in a 4-row list give 2 + 2 == 4, so true; an empty
				// list gives 0 + 0 == 0, also true.
				is_divpage = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		});
		return view;
	}
	
	/**
	 * The keys "uid" and "black" must match the ones onCreate reads back.
	 */
	public static OthersTagFragment newInstance(String id,String black)
    {
		OthersTagFragment tabFragment = new OthersTagFragment();
		Bundle bundle = new Bundle();
		bundle.putString("uid", id);
		bundle.putString("black", black);
		tabFragment.setArguments(bundle);
        return tabFragment;
    }

	

	
	private void task()
	{
		// While a request is running, further scroll stops return here, so the same page is never
		// requested twice at once.
		if (loading)
		{
			return;
		}
		loading = true;
		RequestParams params = new RequestParams();
		// For example, pageNo 3 is sent as page "3".
		page=pageNo+"";
		params.addBodyParameter("uid",uid );
	    params.addBodyParameter("page",page);
	    params.addBodyParameter("num",num);
		find_pictrue(params, UrlPath.mineAttentTag);
	}

	/**
	 * 上传数据到服务器返回数据
	 * 
	 * @param params
	 * @param url
	 */
	private void find_pictrue(RequestParams params, String url)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Cleared before any parsing, so a JSONException below cannot leave the fragment
				// stuck in the loading state.
				loading = false;
				String[] datas;
				List<HotLabelDetail> info_array = new ArrayList<HotLabelDetail>();
				try
				{
					JSONObject jsonObjectstring = new JSONObject(responseInfo.result);
					// getString throws JSONException when "status" is absent; the outer catch only
					// prints the trace.
					String jString = jsonObjectstring.getString("status");
					if (jString.equals("1"))
					{
						List<HotLabelDetail> lalist = new ArrayList<HotLabelDetail>();
						try
						{
							// When "data" cannot be read as an array, the catch wraps the raw
							// "data" string in a one-element array and parses it as a single bean.
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e)
						{
							datas = new String[1];
							datas[0] = JsonDealTool.getOnedata(responseInfo.result, "data");
						}
						for (int i = 0; i < datas.length; i++)
						{
							String json = datas[i];
							HotLabelDetail info = JsonDealTool.json2Bean(json, HotLabelDetail.class);
							lalist.add(info);
						}
						info_array.addAll(lalist);
						// An empty page, or a last entry that did not parse to a bean, adds
						// nothing to the list and keeps pageNo.
						if (info_array.size() == 0 || info_array.get(info_array.size() - 1) == null)
						{
							return;
						}else {
							
							list.addAll(info_array);
							// An earlier placeholder may have replaced the tag adapter; it is
							// restored before notifying so the new rows become visible.
							if (mListView.getAdapter() != adapter)
							{
								mListView.setAdapter(adapter);
							}
							adapter.notifyDataSetChanged();
							pageNo++;
							 
						}
					}
					else
					{
						// A non-"1" status shows the placeholder only before any page has loaded;
						// getActivity() is null once the fragment is detached, and the adapter
						// needs a Context.
						if (pageNo==1 && getActivity() != null) {
							for (int i = 0; i < 1; i++)
							{
								mDatas.clear();
								mDatas.add("Ta还没有关注标签呦(>﹏<)");	
							}
							
							ArrayAdapter<String> str_adapter = new ArrayAdapter<String>(getActivity(),R.layout.item,R.id.id_info,mDatas);
							mListView.setAdapter(str_adapter);
						}
						return;
					}
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				loading = false;
				// The reply can arrive after the fragment has left its activity, and the
				// ArrayAdapter below needs one.
				if (getActivity() == null)
				{
					return;
				}
				
				for (int i = 0; i < 1; i++)
				{
					// Unlike the status branch, this message replaces the list whatever pageNo is,
					// hiding rows already loaded.
					mDatas.clear();
					mDatas.add("查看失败");	
				}
				
				ArrayAdapter<String> str_adapter = new ArrayAdapter<String>(getActivity(),R.layout.item,R.id.id_info,mDatas);
				mListView.setAdapter(str_adapter);
			}
		});
	}
	
	
}
