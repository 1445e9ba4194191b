/*
 * Shows another user's collected entries, with uid and black passed in through newInstance
 * arguments. The first onCreateView builds the view, list and adapter. If black is anything but
 * null or "3", it shows a one-row text message and makes no request. Otherwise task loads pages,
 * both at creation and whenever scrolling stops at the last row. The loading flag set in task and
 * cleared in both callbacks keeps one request in flight at a time. Successful pages are appended
 * and advance pageNo, and the entry adapter is restored if a message adapter had replaced it. A
 * first page with another status, or a failed request, shows a message row instead.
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
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.mine.adapter.MineCollectAdapter;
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

public class OthersCollectionFragment extends Fragment {
	private ListView gridview;
	private String uid;
	private String page;
	private String black;
	private String num = "10";
	private int pageNo = 1;
	/**
	 * Set in task and cleared at the start of both callbacks, so this fragment sends at most one
	 * page request at a time.
	 */
	private boolean loading;
	private View view;
	private List<MainEntity> list = new ArrayList<MainEntity>();
	private MineCollectAdapter adapter;
	/**
	 * Backing list for the one-row message adapters; it is cleared before each use, so it holds
	 * either the placeholder row or the failure row, never both.
	 */
	private List<String> mDatas = new ArrayList<String>();
	/**
	 * uid and black travel in the arguments Bundle, which the framework keeps when it re-creates
	 * the fragment; onCreate reads them back.
	 */
	public static OthersCollectionFragment newInstance(String id,String black) {
		OthersCollectionFragment tabFragment = new OthersCollectionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("uid", id);
		bundle.putString("black", black);
		tabFragment.setArguments(bundle);
		return tabFragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			uid = getArguments().getString("uid");
			black = getArguments().getString("black");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Unlike CollectionFragment, list and adapter are created only with the first view, so a
		// reused view keeps the pages already loaded and pageNo where it was.
		if (view != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			if (vp != null) {
				vp.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_tab, null);
			gridview = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
			adapter = new MineCollectAdapter(getActivity(), list);
			gridview.setAdapter(adapter);
			// For any black value other than null or "3", no request is made and the message row
			// is shown instead.
			if(black!=null && !black.equals("3")){
				if(pageNo == 1){
					mDatas.clear();
					mDatas.add("Ta还没有收藏专辑呦(>﹏<)");
					gridview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
				}
			}else{
				task();
			}
		}
		
		gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Asks for more when scrolling stops with the last row visible, e.g. count 10 and
				// last visible position 9.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					if(black!=null && !black.equals("3")){
						if(pageNo == 1){
							mDatas.clear();
							mDatas.add("Ta还没有收藏专辑呦(>﹏<)");
							gridview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
						}
					}else{
						task();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		return view;
	}

	private void task() {
		// A second idle event at the bottom that comes while a page is still loading is dropped
		// here.
		if (loading) {
			return;
		}
		loading = true;
		RequestParams params = new RequestParams();
		page = pageNo + "";
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		find_pictrue(params, UrlPath.mineAttentCollect);
	}

	private void find_pictrue(RequestParams params, String url) {

		HttpUtils dialogPost = new HttpUtils();

		dialogPost.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Cleared before parsing, so every return below, the empty-page return
						// included, leaves task free to send again.
						loading = false;
						List<MainEntity> list2 = new ArrayList<MainEntity>();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								List<MainEntity> pictures = new ArrayList<MainEntity>();
								String jstrs[];
								try {
									jstrs = JsonDealTool.getArray(JsonDealTool
											.getOnedata(responseInfo.result,
													"data"));
								} catch (JSONException e) {
									jstrs = new String[] { JsonDealTool
											.getOnedata(responseInfo.result,
													"data") };
								}
								for (int i = 0; i < jstrs.length; i++) {

									String s = jstrs[i];
									MainEntity info = JsonDealTool.json2Bean(s,
											MainEntity.class);
									pictures.add(info);
								}
								list2.addAll(pictures);

								// An empty page or a null last element returns with pageNo
								// unchanged, so the next scroll to the bottom requests the same
								// page.
								if (list2.size() == 0
										|| list2.get(list2.size() - 1) == null) {
									return;
								}
								
								list.addAll(list2);
								// A message adapter may have replaced the entry adapter; restoring
								// it before notifying makes the appended entries visible.
								if (gridview.getAdapter() != adapter) {
									gridview.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();
								++pageNo;
							}else{
								// The message is shown only for the first page, and only while the
								// fragment is attached, because ArrayAdapter needs the activity as
								// its Context.
								if(pageNo == 1 && getActivity() != null){
										for (int i = 0; i <1; i++) {
											mDatas.clear();
											mDatas.add("Ta还没有收藏专辑呦(>﹏<)");
										}
									gridview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						loading = false;
						// A response that arrives after the fragment has detached has no Context
						// for an adapter, so only the flag is reset.
						if (getActivity() == null) {
							return;
						}
						// The failure row replaces any placeholder row in mDatas. The new adapter
						// replaces the entry list.
						for (int i = 0; i <1; i++) {
							mDatas.clear();
							mDatas.add("查看失败");
						}
						gridview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
					}
				});
	}

}
