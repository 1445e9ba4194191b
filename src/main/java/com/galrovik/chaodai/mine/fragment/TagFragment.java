/*
 * Lists the tags the signed-in user follows, paging ten at a time from the same tag endpoint. The
 * uid comes from the "id" preference. onCreateView and onEventMainThread both reset list, build a
 * new MineTagAdapter, set pageNo to 1 and call task. task posts uid, page and num, and the
 * callback appends parsed HotLabelDetail beans and advances pageNo. A non-"1" status shows a
 * one-row PicAdapter prompt via initNoData when nothing has loaded. The fragment subscribes to
 * EventBus between onCreate and onDestroy, so a ThreeEvent triggers a reload from page 1.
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
import com.galrovik.chaodai.base.HotLabelDetail;
import com.galrovik.chaodai.bottom.base.ThreeEvent;
import com.galrovik.chaodai.mine.adapter.MineTagAdapter;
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

public class TagFragment extends Fragment
{


	private ListView mListView;
	private View view;
	private MineTagAdapter adapter;
	private String uid;
	/**
	 * Page size, sent as a string body parameter.
	 */
	private String num = "10";
	private String page;
	/**
	 * Next page to request; reset to 1 by onCreateView and by each ThreeEvent.
	 */
	private int pageNo = 1;
	private boolean is_divpage;
	/**
	 * Checked by the scroll listener and cleared by both callbacks; task and onEventMainThread set
	 * or ignore it without checking.
	 */
	private boolean loading;
	
	/**
	 * Shared by reference with the current MineTagAdapter; it is replaced rather than cleared on
	 * reset, so the old adapter keeps the old rows.
	 */
	private List<HotLabelDetail> list=new ArrayList<HotLabelDetail>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// An absent preference gives an empty uid, which is still sent.
		uid=PreferenceUtils.getPrefString(getActivity(), "id", "");
		if (view != null)
        {
            // A kept view must leave its previous parent before being returned again, since a View
            // has only one parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
            {
                parent.removeView(view);
            }
        } else
        {
        	view=inflater.inflate(R.layout.fragment_tab, null);
        	mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
		// Each view creation discards loaded tags and reloads from page 1.
		list=new ArrayList<HotLabelDetail>();
		adapter = new MineTagAdapter(getActivity(), list);
		mListView.setAdapter(adapter);
		pageNo=1;
		task();
		
		
	
		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{

				// Requests the next page only when scrolling stops at the bottom with no request
				// pending.
				if (is_divpage && !loading && scrollState == SCROLL_STATE_IDLE)
				{
					task();
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

				// Example: 6 + 4 == 10 for a 10-row list means the last row is on screen.
				is_divpage = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		});
		return view;
	}
	

	
	private void task()
	{
		loading = true;
		RequestParams params = new RequestParams();
		page=pageNo+"";
		params.addBodyParameter("uid",uid );
	    params.addBodyParameter("page",page);
	    params.addBodyParameter("num",num);
		find_pictrue(params, UrlPath.mineAttentTag);
	}

	private void find_pictrue(RequestParams params, String url)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Cleared before parsing, so a JSONException below still allows a later request.
				loading = false;
				String[] datas;
				List<HotLabelDetail> info_array = new ArrayList<HotLabelDetail>();
				try
				{
					JSONObject jsonObjectstring = new JSONObject(responseInfo.result);
					String jString = jsonObjectstring.getString("status");
					if (jString.equals("1"))
					{

						List<HotLabelDetail> lalist = new ArrayList<HotLabelDetail>();
						try
						{
							// If "data" is not an array, the catch treats the raw "data" string as
							// one tag object.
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
						// An empty page, or a null last bean, keeps pageNo and leaves the list
						// unchanged.
						if (info_array.size() == 0 || info_array.get(info_array.size() - 1) == null)
						{
							return;
						}else {
							
							// The adapter reads list directly, so notify is enough; pageNo
							// advances only on a page that added beans.
							list.addAll(info_array);
							adapter.notifyDataSetChanged();
							pageNo++;
							 
						}
					}
					else
					{
						// Replaces the list only when pageNo is 1; otherwise loaded tags stay.
						initNoData();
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
				// Only the flag resets, so the next idle scroll at the bottom retries the same
				// page.
				loading = false;
			}
		});
	}
	
	 /**
	  * EventBus delivers ThreeEvent here on the main thread; it needs mListView, which
	  * onCreateView assigns, and it starts a request even if one is already running.
	  */
	 public void onEventMainThread(ThreeEvent event){
		        list=new ArrayList<HotLabelDetail>();
				adapter = new MineTagAdapter(getActivity(), list);
	    		mListView.setAdapter(adapter);
	    		pageNo=1;
	    		task();
	          }
	   
	   @Override
		public void onCreate(Bundle savedInstanceState) {

			// Registering here pairs with the unregister in onDestroy, bounding event delivery to
			// the fragment's lifetime.
			super.onCreate(savedInstanceState);
			// 注册订阅者
			EventBus.getDefault().register(this);
		}
	   
	   @Override
		public void onDestroy() {

			// Without this, EventBus would keep a reference to the destroyed fragment and keep
			// delivering events to it.
			super.onDestroy();
			// 取消订阅者
			EventBus.getDefault().unregister(this);
		}
	
	
private void initNoData(){
		
		// The prompt appears only when no page has been added yet.
		if (pageNo==1) {
			List<String> mDatas = new ArrayList<String>();
			for (int i = 0; i < 1; i++)
			{
				mDatas.add("关注第一个标签,结交同品位的袋友");	
			}
			
			// Hides the tag adapter; only onCreateView or a ThreeEvent installs a tag adapter
			// again.
			PicAdapter str_adapter = new PicAdapter(getActivity(), mDatas);
			mListView.setAdapter(str_adapter);
		}
	
	
	
}

/**
 * Same row rendering as the picture prompt, but with the tag no-content image.
 */
class PicAdapter extends CommonAdapter<String> {
	public PicAdapter(Context context, List<String> list){
		super(context,list);
	}
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		PicAdapter.ImageItemHolder holder=null;
		// New row views get a holder injected by view id and stored as the tag; recycled rows
		// reuse it.
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.mine_item_lay,null);
			holder=new ImageItemHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder=(ImageItemHolder) convertView.getTag();
		}
		
		holder.mine_item_txt.setText(list.get(position).toString());
		// The image is decoded from resources on every bind.
		holder.mine_item_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_mine_nocontent_tag));
		return convertView;
	}
	private class ImageItemHolder{
		@ViewInject(R.id.mine_item_txt)
		private TextView mine_item_txt;
		@ViewInject(R.id.mine_item_img)
		private ImageView mine_item_img;
	}
}
	
}
