/*
 * Shows the pictures another user has posted, in a paged list, with uid and black taken from
 * newInstance arguments. The first onCreateView builds the view, list and adapter. It then either
 * shows a one-row text message, when black is anything but null or "3", or calls task for page 1.
 * onScroll records whether the last row is visible, and onScrollStateChanged uses that flag to
 * request the next page once scrolling stops. The loading flag keeps one request in flight at a
 * time. Successful pages append Picture items and advance pageNo, while other outcomes replace the
 * list with a text message. Tapping a Picture row opens BeautyDetailActivity with that picture's
 * id.
 */
package com.galrovik.chaodai.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.mine.adapter.MinePictrueAdapter;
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

public class OthersPictrueFragment extends Fragment {
	private ListView mListView;
	private String uid;
	private String page;
	private String black;
	private String num = "10";
	private int pageNo = 1;
	private View view;
	/**
	 * Backing list for the one-row message adapters; it is cleared before each use, so it holds
	 * exactly one message at a time.
	 */
	private List<String> mDatas = new ArrayList<String>();
	/**
	 * Only ever appended to; the adapter built on it in the first onCreateView stays the same,
	 * even while a message adapter is showing.
	 */
	private List<Picture> list = new ArrayList<Picture>();
	private MinePictrueAdapter adapter;

	/**
	 * uid and black go into the arguments Bundle, which survives re-creation of the fragment by
	 * the framework; onCreate reads them back.
	 */
	public static OthersPictrueFragment newInstance(String id,String black) {
		OthersPictrueFragment tabFragment = new OthersPictrueFragment();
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

		// A retained view is detached from its old parent before being returned, because a View
		// can have only one parent; list, adapter and pageNo carry over unchanged.
		if (view != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			if (vp != null) {
				vp.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_tab, null);
			mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
			adapter = new MinePictrueAdapter(getActivity(), list);
			mListView.setAdapter(adapter);
			// For any black value other than null or "3", no request is made and the message row
			// is shown instead.
			if(black!=null && !black.equals("3")){
				if(pageNo == 1){
					mDatas.clear();
					mDatas.add("Ta还没有发布图片呦(>﹏<)");
					mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
				}
			}else{
				task();
			}
		}
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Scroll state 0 is SCROLL_STATE_IDLE; together with is_divpage, this means a
				// request is made only when scrolling stops with the last row on screen.
				if (is_divpage && scrollState == 0) {
					if(black!=null && !black.equals("3")){
						if(pageNo == 1){
							mDatas.clear();
							mDatas.add("Ta还没有发布图片呦(>﹏<)");
							mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
						}
					}else{
						task();
					}
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, first 7 + visible 3 == total 10 sets the flag; an empty list gives
				// 0 + 0 == 0, so it is set then too.
				is_divpage = (firstVisibleItem + visibleItemCount == totalItemCount);

			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through whichever adapter is current, so it returns a
				// String while a message row is showing.
				Object item = parent.getItemAtPosition(position);
				// the list may be showing a text-only message instead of pictures
				if(!(item instanceof Picture)){
					return;
				}
				Picture pic = (Picture)item;
				String ids = pic.getId();
				// A Picture without an id opens nothing; otherwise the detail screen starts with
				// request code 1024.
				if(ids!=null){
					Intent mIntent = new Intent(getActivity(),BeautyDetailActivity.class);
					mIntent.putExtra("id",ids);
					startActivityForResult(mIntent, 1024);
				}
			}
		});
		return view;
	}

	/**
	 * is_divpage is written by onScroll and read by onScrollStateChanged; loading is set in task
	 * and cleared by both request callbacks.
	 */
	private boolean is_divpage;
	private boolean loading;

	private void task() {
		// An idle event that comes while a page is still loading is dropped here.
		if (loading) {
			return;
		}
		loading = true;
		RequestParams params = new RequestParams();
		page = pageNo + "";
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		find_pictrue(params, UrlPath.minePostPictrue);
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
						List<Picture> list2 = new ArrayList<Picture>();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								List<Picture> pictures = new ArrayList<Picture>();
								String jstrs[];
								// data is first read as an array; if getArray throws
								// JSONException, the whole data value is taken as one element.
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
									Picture info = JsonDealTool.json2Bean(s,
											Picture.class);
									pictures.add(info);
								}
								list2.addAll(pictures);

								// An empty page or a null last element stops here with pageNo
								// unchanged, so the next scroll to the bottom requests the same
								// page.
								if (list2.size() == 0
										|| list2.get(list2.size() - 1) == null) {
									return;
								}
								list.addAll(list2);
								// Restores the picture adapter if a message adapter has replaced
								// it, so the appended pictures become visible and clickable.
								if (mListView.getAdapter() != adapter) {
									mListView.setAdapter(adapter);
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
										mDatas.add("Ta还没有发布图片呦(>﹏<)");
									}
									mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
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
						// replaces the picture list, and the item click
						// then ignores the rows because they are not Picture instances.
						for (int i = 0; i <1; i++) {
							mDatas.clear();
							mDatas.add("查看失败");
						}
						mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas));
					}
				});
	}

}
