/*
 * Shows the signed-in user's system messages in a paged pull-to-refresh list, ten per page.
 * onCreate binds the adapter to list and requests the first page. A pull-down resets pageNo to 1
 * and marks the next response as a replacement, while a pull-up asks for pageNo as it stands.
 * find_beauty_pictrue posts uid, page and num, parses the reply into SystemContent items and, when
 * there are items, clears or extends list by mRefreshType before advancing pageNo.
 */
package com.galrovik.chaodai.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.SystemContent;
import com.galrovik.chaodai.mine.adapter.SystemMessageAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
@ContentView(R.layout.activity_system_message)
public class SystemMessageActivity extends Activity {
	
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.system_list)
	private PullToRefreshListView system_list;
	
	private SystemMessageAdapter adapter;
	/**
	 * Shared with the adapter; responses change this object in place and then call
	 * notifyDataSetChanged.
	 */
	private List<SystemContent> list = new ArrayList<SystemContent>();
	/**
	 * LOAD_MORE by default, so the first response is appended to the empty list; REFRESH makes the
	 * next non-empty response clear it first.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	/**
	 * num fixes the page size at 10; page is pageNo as text for the request.
	 */
	private String uid,page,num="10";
	/**
	 * Example: after two loads of 10 items, pageNo is 3, so a pull-up then posts page 3.
	 */
	private int pageNo = 1;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	
	public enum RefreshType {
		REFRESH, LOAD_MORE;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("系统消息");
		uid=PreferenceUtils.getPrefString(this, "id", "");
		app=MyApplication.myApplication;
		// The same weak reference is passed to removeTask in onDestroy.
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		system_list.setMode(Mode.BOTH);
		// 下拉上拉监听 
		system_list.setOnRefreshListener(new OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					system_list.setMode(Mode.BOTH);
					// 刷新，请求数据
					mRefreshType = RefreshType.REFRESH;
					// A pull-down keeps the list shown until the response arrives; the new page
					// then replaces it.
					pageNo = 1;
					task();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// pageNo is not changed here; it already points past the last page added.
					mRefreshType = RefreshType.LOAD_MORE;
					task();
				}
			});
		system_list.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
					}
				});
		// The adapter is created before the first request, so the response callback has an adapter
		// to notify.
		adapter=new SystemMessageAdapter(this, list);
		system_list.getRefreshableView().setAdapter(adapter);
		if(list.size() == 0){
			task();
		}
	}
	
	private void task() {
		page=pageNo+"";
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		find_beauty_pictrue(params, UrlPath.mineSystem);
	}

	@Override  
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}     
	
	/**
	 * Posts to the system-message URL and merges the reply; the pull indicator is ended on every
	 * outcome.
	 */
	private void find_beauty_pictrue(RequestParams params,String u) {
		HttpUtils http=new HttpUtils();
		http.send(HttpMethod.POST, u, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<SystemContent> list2 = new ArrayList<SystemContent>();
						try {
							String status=new JSONObject(responseInfo.result).getString("status");
							if(status.equals("1")){
								List<SystemContent> pictures = new ArrayList<SystemContent>();
								String[] datas;
								try {
									// A data value that is not an array throws here and is parsed
									// as one item instead.
									datas=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result,"data"));
								} catch (JSONException e) {
									String one=JsonDealTool.getOnedata(responseInfo.result,"data");
									datas=new String[]{one};
								}
								for (int i = 0; i < datas.length; i++) {
									String temp = datas[i];
									SystemContent info = JsonDealTool.json2Bean(temp, SystemContent.class);
									pictures.add(info);
								}
								list2.addAll(pictures);
								// An empty page or a null last item adds nothing and leaves pageNo
								// as is, so a later pull-up asks for the same page.
								if (list2.size() == 0|| list2.get(list2.size()-1) == null) {
									system_list.setMode(Mode.BOTH);
									system_list.onRefreshComplete();
									return;
								} else {
									if (mRefreshType == RefreshType.REFRESH) {
										// Only a non-empty reply clears the list, so a refresh
										// that comes back empty keeps the old rows.
										list.clear();
									}
									list.addAll(list2);
									adapter.notifyDataSetChanged();
									system_list.setMode(Mode.BOTH);
									system_list.onRefreshComplete();
									pageNo ++;
								}
							}else{
								// A status other than "1" only stops the refresh indicator; no
								// toast is shown.
								system_list.onRefreshComplete();
							}
						} catch (JSONException e1) {
							// Unparseable replies and network failures both stop the indicator and
							// show a failure toast.
							e1.printStackTrace();
							system_list.onRefreshComplete();
							ToastUtil.TextToast(SystemMessageActivity.this, "获取数据失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						system_list.onRefreshComplete();
						ToastUtil.TextToast(SystemMessageActivity.this, "获取数据失败");
					}
				});
		
	}
	
	/**
	 * xUtils binds this to the back button, which finishes the activity.
	 */
	@OnClick(R.id.top_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}



}
