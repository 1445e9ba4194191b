/*
 * Shows the user's blacklist as a paged list that can be pulled from either end. Each pull calls
 * task, which posts uid, page number and a page size of 20. find_attent parses the reply's data
 * into User rows. A non-empty page is appended to the list shared with the adapter, after the old
 * rows are cleared if the pull was a refresh. Only a non-empty page advances the page counter.
 * Every outcome resets the pull mode to BOTH and ends the refresh spinner.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.mine.adapter.BlackListAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListActivity extends Activity{
	/**
	 * The adapter holds this same list, so rows are changed in place and then announced with
	 * notifyDataSetChanged.
	 */
	private List<User> list=new ArrayList<User>();
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
    private TextView top_text;
	private String uid;
	@ViewInject(R.id.black_list)
	private PullToRefreshListView mPullRefreshListView;
	private BlackListAdapter adapter;
	private String num="20";
	private String page;
	/**
	 * Next page to request: starts at 1, is reset by pull-down and is advanced only after a
	 * non-empty page is appended.
	 */
	private int pageNo=1;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * Decides whether a loaded page replaces the rows or extends them; the default LOAD_MORE makes
	 * the first load append to the empty list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	private boolean is_divpage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list);
		ViewUtils.inject(this);
		top_text.setText("黑名单");
		uid=PreferenceUtils.getPrefString(this, "id", "");
		app=MyApplication.myApplication;
		mContextWR=new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                mRefreshType = RefreshType.REFRESH;
                // Reset before task so a refresh asks for page 1 again.
                pageNo=1;
				task();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
               mRefreshType = RefreshType.LOAD_MORE;
                task();
			}
		});
		adapter=new BlackListAdapter(this, list, uid);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		// The list is new at this point, so opening the screen always loads page 1.
		if(list.size()==0){
			task();
		}
	}
	
	/**
	 * 获取数据
	 */
	private void task() {
		RequestParams params=new RequestParams();
		page=pageNo+"";
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		find_attent(params,UrlPath.mineBlackList);
	}
	@Override
	protected void onDestroy() {
		
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	/**
	 * 获取黑名单
	 */
	private void find_attent(RequestParams params, String url) {
		HttpUtils hu=new HttpUtils();
		hu.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<User> newList = new ArrayList<User>();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.result);
					if(jsonObject.getString("status").equals("1")){
						List<User> attent=new ArrayList<User>();
						String[] datas=null;
		            	try {
							// If "data" is not an array, getArray throws and the whole value is
							// treated as a single element.
							datas=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result,"data"));
						} catch (JSONException e) {
							datas=new String[]{JsonDealTool.getOnedata(responseInfo.result,"data")};
						}
		            	for(int i=0;i<datas.length;i++){
							String data=datas[i];
							User bt=JsonDealTool.json2Bean(data, User.class);
							attent.add(bt);
						}
		            	newList.addAll(attent); 
		        		
						// An empty page, or one whose last item is null, appends nothing and
						// leaves pageNo unchanged, so the next pull-up asks for the same page
						// again.
						if(newList.size()==0||newList.get(newList.size()-1)==null){
	                 	  
	                 	  	mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	    					mPullRefreshListView.onRefreshComplete();
	                    }else{
	                    	if (mRefreshType == RefreshType.REFRESH) {
	                         	// Old rows are cleared only once new rows have arrived, so a
	                         	// failed or empty refresh keeps what was shown.
	                         	list.clear();
	                     } 
	      				  
	                         list.addAll(newList);
	                         adapter.notifyDataSetChanged();
	                         mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	 	    				 mPullRefreshListView.onRefreshComplete();
	                         // Advanced after appending: once page 1 is loaded, the next pull-up
	                         // requests page 2.
	                         pageNo++;
	                    }
					}else{
						// Any status other than "1" stops the spinner and leaves the rows
						// untouched.
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	   				  	mPullRefreshListView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error also ends the spinner, so the pull does not stay stuck.
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
       				  	mPullRefreshListView.onRefreshComplete();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
   				mPullRefreshListView.onRefreshComplete();
                ToastUtil.TextToast(BlackListActivity.this, "获取黑名单信息失败");
			}
		});
	}
	@OnClick({R.id.top_back})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
	}
	   /**
	    * Chosen by the pull direction and read by find_attent when a page arrives.
	    */
	   public enum RefreshType{
	       /**刷新*/REFRESH,
	       /**加载更多*/LOAD_MORE;
	   }
	   //友盟统计
		  @Override
			public void onResume() {
				super.onResume();
				MobclickAgent.onResume(this);
			}
			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPause(this);
			}
}
