/*
 * Lists the signed-in user's posted pictures, paging ten at a time from a POST endpoint. The uid
 * comes from the "id" preference. Every onCreateView call builds a fresh list and
 * MinePictrueAdapter, resets pageNo and requests page 1. task posts uid, page and num, and the
 * callback appends parsed Picture beans and advances pageNo. A non-"1" status calls initNoData,
 * which swaps in a one-row PicAdapter prompt when nothing has loaded. The scroll listener asks for
 * the next page when the list rests at its bottom and no request is running.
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
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.mine.adapter.MinePictrueAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PictrueFragment extends Fragment
{


	private ListView mListView;
	private View view;
	private MinePictrueAdapter adapter;
	private String uid;
	/**
	 * Page size, sent as a string body parameter.
	 */
	private String num = "10";
	private String page;
	private int pageNo = 1;
	private boolean is_divpage;
	/**
	 * Guard read by the scroll listener; task sets it but does not check it.
	 */
	private boolean loading;
	
	private List<Picture> list=new ArrayList<Picture>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read again on each view creation; an absent preference yields an empty uid.
		uid=PreferenceUtils.getPrefString(getActivity(), "id", "");
		if (view != null)
        {
            // A reused view must leave its old parent before it is returned again, since a View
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
		// Runs on every call, so earlier pages are dropped and loading always restarts from page
		// 1.
		list=new ArrayList<Picture>();
		adapter = new MinePictrueAdapter(getActivity(), list);
		mListView.setAdapter(adapter);
		pageNo=1;
		task();
		
		
		
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{

				// Both guards are needed here because task itself does not skip a second request.
				if (is_divpage && !loading && scrollState == SCROLL_STATE_IDLE)
				{
					task();
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

				// Example: firstVisibleItem 8 plus visibleItemCount 2 equals totalItemCount 10, so
				// the last row is visible.
				is_divpage = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		});
		return view;
	}
	
	
	

	
	private void task()
	{
		// No in-flight check here; every caller must test loading first.
		loading = true;
		RequestParams params = new RequestParams();
		page=pageNo+"";
		params.addBodyParameter("uid",uid );
	    params.addBodyParameter("page",page);
	    params.addBodyParameter("num",num);
		find_pictrue(params, UrlPath.minePostPictrue);
	}

	private void find_pictrue(RequestParams params, String url)
	{
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Cleared first, so a JSON error below still lets a later scroll retry.
				loading = false;
				String[] datas;
				List<Picture> info_array = new ArrayList<Picture>();
				try
				{
					JSONObject jsonObjectstring = new JSONObject(responseInfo.result);
					String jString = jsonObjectstring.getString("status");
					if (jString.equals("1"))
					{

						List<Picture> lalist = new ArrayList<Picture>();
						try
						{
							// If "data" is not an array, the catch treats the raw "data" string as
							// a single picture object.
							datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e)
						{
							datas = new String[1];
							datas[0] = JsonDealTool.getOnedata(responseInfo.result, "data");
						}
						for (int i = 0; i < datas.length; i++)
						{
							String json = datas[i];

							Picture info = JsonDealTool.json2Bean(json, Picture.class);
							lalist.add(info);
						}
						info_array.addAll(lalist);
						// An empty page, or a null last bean, adds nothing. Only a non-empty page
						// advances pageNo.
						if (info_array.size() == 0 || info_array.get(info_array.size() - 1) == null)
						{
							return;
						}else {
							
							list.addAll(info_array);
							// The adapter reads list directly, so the appended beans show after
							// this notify.
							adapter.notifyDataSetChanged();
							pageNo++;
							 
						}
					}
					else
					{
						// initNoData changes the view only when pageNo is 1; on later pages a
						// non-"1" status leaves the loaded rows alone.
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
				// Only the flag is reset and pageNo is unchanged, so the next stop at the bottom
				// asks for the same page again.
				loading = false;
			}
		});
	}
	
private void initNoData(){
		
		// The prompt is shown only when no page has been added yet.
		if (pageNo==1) {
			List<String> mDatas = new ArrayList<String>();
			// Runs exactly once, giving a single prompt row.
			for (int i = 0; i < 1; i++)
			{
				mDatas.add("发布第一个买家秀,推荐最靠谱的好货");	
			}
			
			PicAdapter str_adapter = new PicAdapter(getActivity(), mDatas);
			// Only onCreateView ever sets the picture adapter back.
			mListView.setAdapter(str_adapter);
		}
	
	
	
}

/**
 * Renders each string in the mine_item_lay row with a fixed no-content picture, reusing row views
 * through a tag-held holder.
 */
class PicAdapter extends CommonAdapter<String> {
	public PicAdapter(Context context, List<String> list){
		super(context,list);
	}
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		PicAdapter.ImageItemHolder holder=null;
		// A new row view gets a holder whose @ViewInject fields ViewUtils.inject fills by view id;
		// recycled rows fetch that holder back from the tag.
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.mine_item_lay,null);
			holder=new ImageItemHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder=(ImageItemHolder) convertView.getTag();
		}
		
		holder.mine_item_txt.setText(list.get(position).toString());
		// The bitmap is decoded from the resource on every bind.
		holder.mine_item_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_mine_nocontent_pic));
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
