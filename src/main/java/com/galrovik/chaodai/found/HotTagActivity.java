/*
 * Shows the "hot tags" list in a pull-to-refresh view, loaded 10 per page by POST from
 * UrlPath.hottagMore. The adapter is given the activity's list when it is created. Each load then
 * only changes that list and calls notifyDataSetChanged. A pull down sets REFRESH and resets
 * pageNo to 1, and a pull up sets LOAD_MORE; both go through task, which builds the request, and
 * find_pictrue, whose callback parses the HotLabelDetail items. The activity registers itself with
 * the application through a weak reference while it lives.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.HotLabelDetail;
import com.galrovik.chaodai.found.adapter.HotTagAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * 热门标签
 * 
 */
@ContentView(R.layout.activity_hot_tag)
public class HotTagActivity extends Activity {
	private MyApplication app;
	/**
	 * Pushed to the application in onCreate and removed in onDestroy, held weakly so the
	 * application's task list alone does not keep the activity reachable.
	 */
	WeakReference<Activity> mContextWR;
	/**
	 * The adapter gets this list in onCreate; later pages are added to it or replace it, with no
	 * new list passed to the adapter.
	 */
	List<HotLabelDetail> list = new ArrayList<HotLabelDetail>();
	private HotTagAdapter adapter;
	/**
	 * Page size, sent as "num" with every request.
	 */
	private String num = "10";
	private String page;
	@ViewInject(R.id.top_text)
	private TextView top_text ;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.hot_tag_list)
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Next page to send: reset to 1 by a pull down and increased after each non-empty page.
	 */
	private int pageNo = 1;
	public enum RefreshType {
		REFRESH, // 刷新
		LOAD_MORE // 加载更多
	}
	
	/**
	 * Starts as LOAD_MORE, so the first load appends to the empty list without clearing it.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Must run before the header text is set, because the @ViewInject fields are filled here.
		 ViewUtils.inject(this);
		 top_text.setText("热门标签");
		 app = MyApplication.myApplication;
		 mContextWR = new WeakReference<Activity>(this);
		 app.pushTask(mContextWR);
		 // BOTH lets the user pull down to refresh and pull up to load more.
		 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		 mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                	mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                	 mRefreshType = RefreshType.REFRESH;
                     // Reset before task reads it, so a refresh always sends page "1".
                     pageNo = 1;
                     task();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull up keeps pageNo, so it asks for the first page not yet loaded.
                    mRefreshType = RefreshType.LOAD_MORE;
                    task();
                }
            });
		 	 mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
         		@Override
         		public void onLastItemVisible() {

         		}
         	});
         	// The adapter must exist before the first load, since the callback calls
         	// notifyDataSetChanged on it.
         	adapter = new HotTagAdapter(HotTagActivity.this, list);
         	 mPullRefreshListView.getRefreshableView().setAdapter(adapter);
         	 // The list is empty on a new instance, so the first page is always requested here.
         	 if(list.size()==0){
         		 task();
         	 }
	}
	
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	
    @OnClick(R.id.top_back)
    public void Click(View view){
    	// Bound only to top_back, so only the back case runs; it closes the screen.
    	switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
    }
    private void task(){
		RequestParams params = new RequestParams();
		 // Read when the request is built, so after three non-empty pages "4" is sent.
		 page=pageNo+"";
		 params.addBodyParameter("page",page);
		 params.addBodyParameter("num", num);
		find_pictrue(params, UrlPath.hottagMore);
	}
	/**
	 * tageThree is the URL that receives the POST.
	 */
	private void find_pictrue(RequestParams params, String tageThree) {
	HttpUtils httpUtils = new HttpUtils();
	 httpUtils.send(HttpRequest.HttpMethod.POST, tageThree,params,new RequestCallBack<String>() {
		 @Override
		 public void onSuccess(ResponseInfo<String> responseInfo) {
			 List<HotLabelDetail> items=new ArrayList<HotLabelDetail>();
			 try {
				 JSONObject obj=new JSONObject(responseInfo.result);
				 String flag=obj.getString("status");
				 if(flag.equals("1")){
					 List<HotLabelDetail> datas=new ArrayList<HotLabelDetail>();
					 String[] array;
					 try{
						  // If "data" can't be read as a list, its whole value becomes the only
						  // element, so a single object still gives one tag.
						  array=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
					 }catch(JSONException e){
						  array=new String[1];
						 array[0]=JsonDealTool.getOnedata(responseInfo.result, "data");
					 }
					 
					 for(int i=0;i<array.length;i++){
						 String json=array[i];
						 HotLabelDetail item=JsonDealTool.json2Bean(json, HotLabelDetail.class);
						 datas.add(item);
						 }
					 items.addAll(datas);
					 // Only the last element is checked for null; an empty list also goes to the
					 // else branch.
					 if(items.size()!=0&&items.get(items.size()-1)!=null){
						 // A refresh replaces the list: with 30 tags shown, a refresh returning 10
						 // leaves 10.
						 if (mRefreshType == RefreshType.REFRESH) { 
							 list.clear();
							}
						 list.addAll(items);
						 adapter.notifyDataSetChanged();
					     mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				         	mPullRefreshListView.onRefreshComplete();
						 // Advances once per non-empty page: after the first load pageNo is 2.
						 pageNo++;
					 }else{
						 // On an empty page pageNo stays as it is, so the next pull-up requests the
						 // same not-yet-loaded page again.
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			         	mPullRefreshListView.onRefreshComplete();
					 }
					 
				 }else{
					 // A status other than "1" ends the indicator with no message and changes
					 // nothing else.
					 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			         	mPullRefreshListView.onRefreshComplete();
				 }
			 } catch (JSONException e) {
				 // Unparsable JSON is logged and ends the pull indicator; the list and pageNo stay as they were.
				 e.printStackTrace();
				 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				 mPullRefreshListView.onRefreshComplete();
				 ToastUtil.TextToast(HotTagActivity.this, "获取数据失败");
			 }
			
		}
		 
		 @Override
		 public void onFailure(HttpException error, String msg) {
			 // A failed request ends the indicator, shows "failed to get data", and keeps the list
			 // and pageNo.
			 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	         	mPullRefreshListView.onRefreshComplete();
			 ToastUtil.TextToast(HotTagActivity.this, "获取数据失败");
		 }
		 
	 });
	
  }
	
}
