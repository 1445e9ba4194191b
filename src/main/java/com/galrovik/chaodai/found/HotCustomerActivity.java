/*
 * Shows a pull-to-refresh grid whose content depends on the intent's "title" extra: for hot
 * pictures it loads 20 per page from UrlPath.hotPictrueMore. A pull down sets mRefreshType to
 * REFRESH and resets pageNo to 1, while a pull up sets LOAD_MORE. Both then call task, which
 * builds the request parameters and passes them to find_content. The callback adds each page to
 * the activity's own list, clearing it first on REFRESH, hands the whole list to the adapter and
 * advances pageNo. The activity registers with the application through a weak reference in
 * onCreate and unregisters in onDestroy.
 */
package com.galrovik.chaodai.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.found.adapter.HotCustomerAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_hot_customer)
public class HotCustomerActivity extends Activity {
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * Stored "id" preference, "" when none is saved; it is sent as "uid" and handed to the
	 * adapter.
	 */
	private String uid;
	/**
	 * Must be present in the intent: onCreate calls contains on it, which throws
	 * NullPointerException on null.
	 */
	private String title;
	private HotCustomerAdapter adapter;
	private String page;
	/**
	 * Every picture loaded since the last refresh; it is cleared only when a REFRESH request gets
	 * a non-empty page.
	 */
	private List<ImageDetail> list=new ArrayList<ImageDetail>();
	private String num="20";
	/**
	 * Next page to request: set to 1 by a pull down and increased after each non-empty page.
	 */
	private int pageNo=1;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.hot_customer_gridview)
	private PullToRefreshGridView gridview;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	/**
	 * Tells the shared callback whether a page replaces the list or is added to it.
	 */
	public enum RefreshType {
		REFRESH, // 刷新
		LOAD_MORE // 加载更多
	}
	/**
	 * Starts as LOAD_MORE, so the first load appends to the still-empty list and no clearing is
	 * needed.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent  intent=getIntent();
		this.title=intent.getStringExtra("title");
		uid=PreferenceUtils.getPrefString(HotCustomerActivity.this, "id", "");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		adapter = new HotCustomerAdapter(this,uid);
		gridview.setAdapter(adapter);
		// The title picks the header text, and only the hot-pictures branch starts a load.
		if(title.contains("热门图片")){
			top_text.setText("热门图片");
			  task();
		}else if(title.contains("附近")){
			 top_text.setText("附近的人");
			 
		}
		gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// BOTH keeps pull down and pull up enabled.
				gridview.setMode(PullToRefreshBase.Mode.BOTH);
				 mRefreshType = RefreshType.REFRESH;
				 // Reset before task reads it, so the refresh asks for page "1".
				 pageNo=1;
					   task();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				  // pageNo is not touched here, so the pull-up asks for the page after the last
				  // non-empty one.
				  mRefreshType = RefreshType.LOAD_MORE;
					   task();
				
			}
		});
	}
	private void task(){
		RequestParams params = new RequestParams();
	     page=pageNo+"";
	    params.addBodyParameter("uid", uid);
		params.addBodyParameter("page",page);
		params.addBodyParameter("num", num);
		find_content(params, UrlPath.hotPictrueMore);
		
	}
	/**
	 * tageTwo is the URL that receives the POST.
	 */
	private void find_content(RequestParams params, String tageTwo) {
		HttpUtils httpUtils = new HttpUtils();
		 httpUtils.send(HttpRequest.HttpMethod.POST, tageTwo,params,new RequestCallBack<String>() {
			 @SuppressLint("NewApi")
			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				 List<ImageDetail> items=new ArrayList<ImageDetail>();
				 try {
					 JSONObject obj=new JSONObject(responseInfo.result);
					 String flag=obj.getString("status");
					 if(flag.equals("1")){
						 List<ImageDetail> datas=new ArrayList<ImageDetail>();
						 String[] array;
						 try{
							  // If "data" can't be read as a list, its whole value becomes the
							  // only element, so one object still gives one picture.
							  array=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						 }catch(JSONException e){
							  array=new String[1];
							 array[0]=JsonDealTool.getOnedata(responseInfo.result, "data");
						 }
						 
						 for(int i=0;i<array.length;i++){
							 String json=array[i];
							 ImageDetail item=JsonDealTool.json2Bean(json, ImageDetail.class);
							 datas.add(item);
							 }
						 items.addAll(datas);
						 if(items.size()!=0&&items.get(items.size()-1)!=null){
							 // Refresh replaces rather than adds: after two pages (40 pictures), a
							 // refresh that returns 20 leaves 20 in the list.
							 if (mRefreshType == RefreshType.REFRESH) { 
									list.clear();
								}
							 list.addAll(items);
							 // The adapter keeps its own list: hand it everything loaded so far.
							 adapter.addItemTop(list);
							 adapter.notifyDataSetChanged();
							 gridview.setMode(PullToRefreshBase.Mode.BOTH);
							 gridview.onRefreshComplete();
							 pageNo++;
						 }else{
							 // An empty page, or one whose last element is null, shows a "no more
							 // pictures" toast and keeps pageNo.
							 ToastUtil.TextToast(HotCustomerActivity.this,"暂无更多图片");
							 gridview.setMode(PullToRefreshBase.Mode.BOTH);
							 gridview.onRefreshComplete();
						 }
						 
					 }else{
						 // A status other than "1" ends the indicator with no message and leaves
						 // the list and pageNo as they were.
						 gridview.setMode(PullToRefreshBase.Mode.BOTH);
						 gridview.onRefreshComplete();
					 }
				 } catch (JSONException e) {
					 // Unparsable JSON ends the pull indicator; the list and pageNo stay unchanged.
					 e.printStackTrace();
					 gridview.setMode(PullToRefreshBase.Mode.BOTH);
					 gridview.onRefreshComplete();
				 }
				
			}
			 
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 // A failed request ends the indicator, shows "failed to get data", and keeps the
				 // list and pageNo.
				 gridview.setMode(PullToRefreshBase.Mode.BOTH);
				 gridview.onRefreshComplete();
				 ToastUtil.TextToast(HotCustomerActivity.this, "获取数据失败");
			 }
			 
		 });
		
	}
	
	@OnClick(R.id.top_back)
	public void onClick(View view){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Removes the same reference that onCreate pushed, before the activity is destroyed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

}
