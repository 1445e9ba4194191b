/*
 * Shows a two-column pull-to-refresh grid of pictures for one category, 10 per page, whose id and
 * name come from the launching intent. onCreate registers the activity with the application
 * through a weak reference, sets up the grid and requests the first page. onRefresh resets pageNo
 * to 1 and calls task(1); onLoadMore calls task(2). task POSTs to UrlPath.mjxfldetail, and its
 * callback hands the parsed ImageDetail items to the adapter, at the top or the end, and then
 * advances pageNo. Tapping a picture opens BeautyDetailActivity with that item's id, and onDestroy
 * unregisters the activity.
 */
package com.galrovik.chaodai.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageDetail;
import com.galrovik.chaodai.first.BeautyDetailActivity;
import com.galrovik.chaodai.found.adapter.BuyerSelectAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.refresh.PLA_AdapterView;
import com.galrovik.chaodai.widget.refresh.XListView;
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

/**
 * 精选的详细页
 *
 */

@ContentView(R.layout.activity_buyer_select)
public class BuyerSelectActivity extends Activity implements XListView.IXListViewListener {
	private MyApplication app;
	/**
	 * Pushed to the application in onCreate and removed in onDestroy; being weak, it does not keep
	 * the activity reachable on its own.
	 */
	WeakReference<Activity> mContextWR;
	/**
	 * uid is the stored "id" preference, "" when none is saved; id is this category's id and is
	 * sent as "claid".
	 */
	private String uid,id;
	private String title,page;
	/**
	 * Next page to request: it starts at 1, grows only after a non-empty page and is set back to 1
	 * by onRefresh.
	 */
	private int pageNo=1;
	private List<ImageDetail> list=new ArrayList<ImageDetail>();
	private BuyerSelectAdapter adapter;
	@ViewInject(R.id.buy_select_gridview)
	private XListView mPullRefreshGridView;
	@ViewInject(R.id.tag_top_back)
	private ImageView tag_top_back;
	@ViewInject(R.id.tag_top_right)
	private ImageView tag_top_right;
	@ViewInject(R.id.tag_top_text)
	private TextView tag_top_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout from @ContentView and fills the @ViewInject fields, so it must run
		// before any of those views is used.
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		uid=PreferenceUtils.getPrefString(BuyerSelectActivity.this, "id", "");
		Intent intent=getIntent();
		id=intent.getStringExtra("id");
		title=intent.getStringExtra("name");
		this.tag_top_text.setText(title);
		this.tag_top_right.setVisibility(View.GONE);
		// Without this the list offers no pull-up, and onLoadMore never fires.
		mPullRefreshGridView.setPullLoadEnable(true);
        mPullRefreshGridView.setXListViewListener(this);
        adapter=new BuyerSelectAdapter(BuyerSelectActivity.this, uid);
        mPullRefreshGridView.setAdapter(adapter);
        // A new instance starts with an empty list, so the first page is loaded here through the
        // refresh path.
        if(list.size()==0){
        	task(1);
        }
        mPullRefreshGridView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
        	@Override
			public void onItemClick(PLA_AdapterView<?> parent,
					View view, int position, long id) {
				// The id of the tapped item is what the detail screen receives.
				ImageDetail info=(ImageDetail) parent.getItemAtPosition(position);
				Intent intent=new Intent(BuyerSelectActivity.this,BeautyDetailActivity.class);
				intent.putExtra("id", info.getId());
				startActivity(intent);
			}
		});
        
	}
	
	/**
	 * mType 1 puts the items at the top of the adapter and ends the refresh indicator; mType 2
	 * ends the load-more indicator and appends them.
	 */
	private void task(final int mType){
		RequestParams params = new RequestParams();
		 // Read when the request is built; for example, after two non-empty pages pageNo is 3 and
		 // "3" is sent.
		 page=pageNo+"";
		params.addBodyParameter("claid", id);
		params.addBodyParameter("uid", uid);
		 params.addBodyParameter("page",page);
		 params.addBodyParameter("num", "10");
		HttpUtils httpUtils = new HttpUtils();
		 httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.mjxfldetail,params,new RequestCallBack<String>() {
			 
			 @SuppressLint("NewApi")
			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				 List<ImageDetail> items=new ArrayList<ImageDetail>();
				 try {
					 // A body that is not JSON or lacks "status" throws here; the catch below only
					 // prints it.
					 JSONObject obj=new JSONObject(responseInfo.result);
					 String flag=obj.getString("status");
					 if(flag.equals("1")){
						 List<ImageDetail> datas=new ArrayList<ImageDetail>();
						 String[] array;
						 try{
							  // "data" is read as a list of element strings; if that throws
							  // JSONException, the whole "data" value is used as the only element,
							  // so a single object still yields one item.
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
						 // An empty list, or one whose last element is null, skips the adapter and
						 // only ends the indicators.
						 if(items.size()!=0&&items.get(items.size()-1)!=null){
							 if(mType==1){
								 adapter.addItemTop(items);
								 adapter.notifyDataSetChanged();
								 mPullRefreshGridView.stopRefresh();
							 }else if(mType==2){
								 mPullRefreshGridView.stopLoadMore();
								 adapter.addItemLast(items);
								 adapter.notifyDataSetChanged();
							 }
							 // Advances once per non-empty page: the first load sets pageNo to 2,
							 // so the next pull-up asks for page "2".
							 pageNo++;
						 }else{
							 // An empty page leaves pageNo alone, so the next pull-up asks for the
							 // same page again.
							 mPullRefreshGridView.stopRefresh();
							 mPullRefreshGridView.stopLoadMore();
						 }
						 
					 }else{
						 // A status other than "1", as for a category with no pictures, ends both
						 // indicators. The list and pageNo are left as they were.
						 mPullRefreshGridView.stopRefresh();
						 mPullRefreshGridView.stopLoadMore();
					 }
				 } catch (JSONException e) {
					 e.printStackTrace();
				 }
				
			}
			 
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 // A failed request ends both indicators, keeps the list and pageNo, and shows a
				 // "failed to get data" toast.
				 mPullRefreshGridView.stopRefresh();
				 mPullRefreshGridView.stopLoadMore();
				 ToastUtil.TextToast(BuyerSelectActivity.this, "获取数据失败");
			 }
			 
		 });
		
	}
	/**
	 * Both ids call this method, but only the back button acts; any other id falls to default and
	 * does nothing.
	 */
	@OnClick({R.id.tag_top_back,R.id.tag_top_editor})
	public void onClicks(View view){
		switch (view.getId()) {
		case R.id.tag_top_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Removes the same reference that onCreate pushed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Page "1" is sent; a non-empty answer is passed to addItemTop and moves pageNo on to 2.
		pageNo=1;
		task(1);
	}

	@Override
	public void onLoadMore() {
		// Uses pageNo as left by the last non-empty page, without changing it first.
		task(2);
	}

}
