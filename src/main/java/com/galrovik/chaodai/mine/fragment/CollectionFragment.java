/*
 * Shows the signed-in user's collected entries in a paged list, using the stored "id" preference
 * as uid. onCreateView resets the list, adapter and pageNo, then calls task for page 1. A scroll
 * listener calls task again once scrolling stops with the last row on screen. task turns pageNo
 * into POST parameters, and find_pictrue appends each page whose status is "1" and advances
 * pageNo. A FourthEvent from EventBus, registered in onCreate and unregistered in onDestroy,
 * repeats the same reset and reload. A first page with any other status shows a single row with an
 * image in place of the list.
 */
package com.galrovik.chaodai.mine.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.bottom.base.FourthEvent;
import com.galrovik.chaodai.mine.adapter.MineCollectAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragment extends Fragment{
	private View view;
	private ListView  mListView;
	/**
	 * Backing list of the current MineCollectAdapter; onCreateView and onEventMainThread replace
	 * list and adapter together, and find_pictrue appends to whichever list is current.
	 */
	private	List<MainEntity> list = new ArrayList<MainEntity>();
	private MineCollectAdapter adapter;
	private String uid;
	private String page;
	private String num = "10";
	/**
	 * Sent as "page" in the next request; it starts at 1, returns to 1 on every reset, and rises
	 * by one only after a non-empty page has been appended.
	 */
	private int pageNo = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		uid = PreferenceUtils.getPrefString(getActivity(), "id", "");
		// The inflated view is kept across calls, so a reused view is first detached from its old
		// parent; a View can have only one parent, and attaching it to the new container would
		// otherwise fail.
		if(view!=null){
			ViewGroup vp = (ViewGroup)view.getParent();
			if(vp!=null){
				vp.removeView(view);
			}
		}else{
			view = inflater.inflate(R.layout.fragment_tab, null);
			mListView = (ListView)view.findViewById(R.id.id_stickynavlayout_innerscrollview);
		}	
			// Each onCreateView starts again from page 1 with an empty list, so a reused view does
			// not show its old rows with page 1 appended after them.
			list = new ArrayList<MainEntity>();
			adapter= new MineCollectAdapter(getActivity(),list);
			mListView.setAdapter(adapter);
			pageNo = 1;
			task();	
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Scroll state 0 is SCROLL_STATE_IDLE, so the next page is requested only when
				// scrolling comes to rest at the bottom.
				if(is_divpage&&scrollState== 0){
					task();
				}
				
			} 
			
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last item is on screen, e.g. first 5 + visible 5 == total 10; an
				// empty list gives 0 + 0 == 0, which is also true.
				is_divpage =  (firstVisibleItem + visibleItemCount == totalItemCount);
				
			}
		});
		return view;
	}
	private boolean is_divpage;
	/**
	 * Builds the POST body from the shared fields and hands it to find_pictrue; for example,
	 * pageNo 3 sends uid, page "3" and num "10".
	 */
	private void task(){
		RequestParams params = new RequestParams();		
		page = pageNo+"";
		params.addBodyParameter("uid", uid);			
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		find_pictrue(params, UrlPath.mineAttentCollect);
	}
	
	private void find_pictrue(RequestParams params, String url) {
		
		HttpUtils dialogPost = new HttpUtils();
		
		dialogPost.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				List<MainEntity> list2=new ArrayList<MainEntity>();
				JSONObject jsonObject;
				try{
					jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("status").equals("1")){						
						List<MainEntity> pictures=new ArrayList<MainEntity>();
						String jstrs[] ;
						// data is first read as an array; if getArray throws JSONException, the
						// whole data value is treated as a single element.
						try {
							jstrs = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
						 jstrs= new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
						}
						for(int i=0;i<jstrs.length;i++){

							String s=jstrs[i];
							MainEntity info = JsonDealTool.json2Bean(s, MainEntity.class);
							pictures.add(info);
						}
						list2.addAll(pictures);
						
						// An empty page, or one whose last element parsed to null, ends here
						// without touching the list or pageNo, so the next scroll asks for the
						// same page again.
						if(list2.size() == 0||list2.get(list2.size()-1) == null){
							return;
						}							
						// Appending to the list the adapter was built on and then notifying shows
						// the new rows; pageNo advances afterwards, so the next request asks for
						// the following page.
						list.addAll(list2);
						adapter.notifyDataSetChanged();
						++pageNo;
					}else{
						// initNoData acts only while pageNo is 1, so a status other than "1" on a
						// later page leaves the rows already shown.
						initNoData();
					}	
				}
			 
				 catch (JSONException e) {
					e.printStackTrace();
				}
				  
				
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			
			}
		});
	}

	/**
	 * EventBus calls this on the main thread; it rebuilds list and adapter and reloads page 1 in
	 * the same way onCreateView does.
	 */
	public void onEventMainThread(FourthEvent event){
		list = new ArrayList<MainEntity>();
		list.clear();
		adapter= new MineCollectAdapter(getActivity(),list);
		mListView.setAdapter(adapter);
		pageNo = 1;
		task();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy ties FourthEvent delivery to the
		// fragment's whole lifetime rather than to its view.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void initNoData() {
		// Only the first page gets this: a one-row PicAdapter becomes the ListView's adapter in
		// place of the entry adapter.
		if(pageNo == 1){
			List<String> mDatas = new ArrayList<String>();
			for (int i = 0; i <1; i++) {
				mDatas.add("种草第一个专辑,只为方便买买买");
			}
			PicAdapter str_adapter = new PicAdapter(getActivity(), mDatas);
			mListView.setAdapter(str_adapter);
		}
	}
	class PicAdapter extends CommonAdapter<String>{
		public PicAdapter(Context context, List<String> list) {
			super(context, list);
		}
		@Override
		public View getConvertView(int position, View convertView,
				ViewGroup parent) {
		
			ImageItemHolder holder=null;
			// The holder is created and injected once for each inflated row and stored as its tag,
			// so recycled rows skip both the inflate and the view lookups.
			if(convertView==null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_lay, null);
				holder = new ImageItemHolder();
				ViewUtils.inject(holder,convertView);
				convertView.setTag(holder);
			}else{
				holder = (ImageItemHolder) convertView.getTag();
			}
			holder.mine_item_txt.setText(list.get(position).toString());
			holder.mine_item_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_mine_nocontent_collect));
			return convertView;
		}
		private class ImageItemHolder{
			@ViewInject(R.id.mine_item_img)
			private ImageView mine_item_img;
	
			@ViewInject(R.id.mine_item_txt)
			private TextView mine_item_txt;

			
		}
	
	
	}
}
