/*
 * Shows a paged, pull-to-refresh list of like or comment messages for the signed-in user, and
 * picks which kind by the text of the title passed in the intent. onCreate wires the pull
 * listeners and asks for the first page. task() builds the POST body from uid and pageNo, creates
 * the adapter on first use and hands off to find_zan or find_pl. Both callbacks parse the reply
 * into Praise items, then replace or extend the shared list depending on mRefreshType and advance
 * pageNo. The list, pageNo and mRefreshType are shared between the pull listeners and the response
 * callbacks.
 */
package com.galrovik.chaodai.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Praise;
import com.galrovik.chaodai.mine.adapter.MessageDatailAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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
 * 点赞和评论消息
 */
@ContentView(R.layout.activity_message_detail)
public class MessageDetailActivity extends Activity {

	@ViewInject(R.id.message_detail_list)
	private PullToRefreshListView mPullRefreshListView;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	
	private MessageDatailAdapter adapter;
	/**
	 * uid is read from preferences under "id" and is empty if absent; page is pageNo as text for
	 * the request body.
	 */
	private String title,uid,page;
	/**
	 * Next page to request; it starts at 1, is reset to 1 by a pull-down, and is incremented only
	 * after a page with items has been added.
	 */
	private int pageNo = 1;
	/**
	 * Backing list of the adapter; responses clear or extend this same object rather than
	 * replacing it, then call notifyDataSetChanged.
	 */
	private List<Praise> list = new ArrayList<Praise>();
	
	/**
	 * Decides whether the next non-empty response replaces the list (REFRESH) or is appended
	 * (LOAD_MORE); starting at LOAD_MORE makes the first page append to the empty list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	
	public enum RefreshType {
		REFRESH, LOAD_MORE;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The title both labels the header and, in task(), chooses between likes and comments.
		title=this.getIntent().getStringExtra("title");
		top_text.setText(title);
		uid=PreferenceUtils.getPrefString(this, "id", "");
		app=MyApplication.myApplication;
		// The same weak reference is passed to removeTask in onDestroy, so both calls must use
		// this field.
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		mPullRefreshListView.setMode(Mode.BOTH);
		// 下拉上拉监听 
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					mPullRefreshListView.setMode(Mode.BOTH);
					// 刷新，请求数据
					mRefreshType = RefreshType.REFRESH;
					// Trace: after pages 1 and 2 have loaded, pageNo is 3; a pull-down sets it to
					// 1, and the response clears the list, adds page 1 and leaves pageNo at 2.
					pageNo = 1;
					task();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// pageNo is left as the last successful response set it, so this asks for the
					// page after the last one added.
					mRefreshType = RefreshType.LOAD_MORE;
					task();
				}
			});
		if(list.size() == 0){
			task();
		}
	}
	
	@Override  
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}     

	/**
	 * Sends uid, page and a page size of 20; a title containing neither word sends no request and
	 * builds no adapter.
	 */
	private void task() {
		RequestParams params=new RequestParams();
		page=pageNo+"";
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "20");
		if(title.contains("赞")){
			// The adapter is built once, over the same list object, so items
			// already loaded are kept. "1" marks likes and "2" marks comments.
			if(adapter==null){
				adapter=new MessageDatailAdapter(this, list,"1");
				mPullRefreshListView.getRefreshableView().setAdapter(adapter);
			}
			find_zan(params, UrlPath.mineZan);
		}else if(title.contains("评论")){
			if(adapter==null){
				adapter=new MessageDatailAdapter(this, list,"2");
				mPullRefreshListView.getRefreshableView().setAdapter(adapter);
			}
			find_pl(params, UrlPath.minePl);
		}
	}

	
	
	/**
	 * Posts the comment-message request; its parsing and paging are the same as in find_zan, and
	 * only the URL passed in differs.
	 */
	private void find_pl(RequestParams params,String u) {
		HttpUtils http=new HttpUtils();
		http.send(HttpMethod.POST, u, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<Praise> list2 = new ArrayList<Praise>();
						try {
							// Only status "1" is read as data; any other status just ends the
							// refresh indicator and leaves list and pageNo as they were.
							String status=new JSONObject(responseInfo.result).getString("status");
							if(status.equals("1")){
								List<Praise> pictures = new ArrayList<Praise>();
								String[] datas;
								// If data is not an array, getArray throws and the whole data
								// value is parsed as a single item, so a one-object reply still
								// yields one row.
								try {
									datas=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result,"data"));
								} catch (JSONException e) {
									String one=JsonDealTool.getOnedata(responseInfo.result,"data");
									datas=new String[]{one};
								}
								for (int i = 0; i < datas.length; i++) {
									String temp = datas[i];
									Praise info = JsonDealTool.json2Bean(temp, Praise.class);
									pictures.add(info);
								}
								list2.addAll(pictures);
								// An empty page, or one whose last parsed item is null, adds
								// nothing and does not advance pageNo, so the next pull-up asks
								// for the same page again.
								if (list2.size() == 0|| list2.get(list2.size()-1) == null) {
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
									return;
								} else {
									if (mRefreshType == RefreshType.REFRESH) {
										// Clearing happens only once new items have arrived, so a
										// refresh that returns nothing keeps the old rows.
										list.clear();
									}
									list.addAll(list2);
									adapter.notifyDataSetChanged();
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
									// Example: a first page of 20 items leaves pageNo at 2 for the
									// next pull-up.
									pageNo ++;
								}
							}else{
								
								mPullRefreshListView.setMode(Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
							mPullRefreshListView.setMode(Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
							ToastUtil.TextToast(MessageDetailActivity.this, "获取数据失败");
						
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						mPullRefreshListView.setMode(Mode.BOTH);
						mPullRefreshListView.onRefreshComplete();
						ToastUtil.TextToast(MessageDetailActivity.this, "获取数据失败");
					}
				});
		
	}

	/**
	 * Same flow as find_pl for the likes URL; the two callbacks match line for line, so a change
	 * to parsing or paging is needed in both.
	 */
	private void find_zan(RequestParams params,String u) {
		HttpUtils http=new HttpUtils();
		http.send(HttpMethod.POST, u, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<Praise> list2 = new ArrayList<Praise>();
						try {
							String status=new JSONObject(responseInfo.result).getString("status");
							if(status.equals("1")){
								List<Praise> pictures = new ArrayList<Praise>();
								String[] datas;
								try {
									datas=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result,"data"));
								} catch (JSONException e) {
									String one=JsonDealTool.getOnedata(responseInfo.result,"data");
									datas=new String[]{one};
								}
								for (int i = 0; i < datas.length; i++) {
									String temp = datas[i];
									Praise info = JsonDealTool.json2Bean(temp, Praise.class);
									pictures.add(info);
								}
								list2.addAll(pictures);
								if (list2.size() == 0|| list2.get(list2.size()-1) == null) {
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
									return;
								} else {
									if (mRefreshType == RefreshType.REFRESH) {
										list.clear();
									}
									list.addAll(list2);
									adapter.notifyDataSetChanged();
									mPullRefreshListView.setMode(Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();
									pageNo ++;
								}
							}else{
								
								mPullRefreshListView.setMode(Mode.BOTH);
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
							mPullRefreshListView.setMode(Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
							ToastUtil.TextToast(MessageDetailActivity.this, "获取数据失败");
						
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						mPullRefreshListView.setMode(Mode.BOTH);
						mPullRefreshListView.onRefreshComplete();
						ToastUtil.TextToast(MessageDetailActivity.this, "获取数据失败");
					}
				});
		
	}
	
	/**
	 * xUtils binds this to the back button through the annotation, and it closes the screen.
	 */
	@OnClick(R.id.top_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	
}
