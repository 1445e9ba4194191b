/*
 * Shows a pull-to-refresh list of ImageHead entries for the item whose id arrives in the "id"
 * intent extra, fetched page by page from UrlPath.head_zam. Pulling down sets REFRESH, resets
 * pageNo to 1 and calls task(). Pulling up sets LOAD_MORE and calls task() with the current
 * pageNo. task() posts the page request, and its callback either replaces or appends to the list
 * the adapter shows, then advances pageNo. The callback also switches pull-up off once the server
 * returns nothing.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageHead;
import com.galrovik.chaodai.first.adapter.ZanListAdapter;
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
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_zan_list)
/**头像点赞人列表**/
public class ZanListActivity extends Activity{
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.zan_head_list)
	private PullToRefreshListView mPullRefreshListView;
	private ZanListAdapter adapter;
	private String id;
	private String type;
	private List<ImageHead> list = new ArrayList<ImageHead>();
	/**
	 * Page size, sent as the "num" body parameter on every request.
	 */
	private String num = "20";
	private String page,class_id;
	/**
	 * The next page to request; it is raised by one only after a page with entries has been added.
	 */
	private int pageNo = 1;
	public static enum RefreshType {
	    REFRESH , LOAD_MORE;
	}
	/**
	 * Chooses whether the next successful page replaces the list or is appended to it; starting as
	 * LOAD_MORE means the first load appends to the empty list.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	private MyApplication app;
	WeakReference<Activity> mContextWR; 
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("点赞列表");
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		uid = PreferenceUtils.getPrefString(this, "id","");
		
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		// Registers this activity in the application's task list; onDestroy removes the same
		// WeakReference, so both calls must use this one object.
		app.pushTask(mContextWR);
		
		// BOTH allows pull-down and pull-up; task() narrows this to PULL_FROM_START when no more
		// entries come back.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Turns pull-up back on, since an earlier empty page may have left only pull-down
				// enabled.
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				mRefreshType = RefreshType.REFRESH;
				// The adapter keeps this list object; task() clears it when page 1 arrives.
				pageNo = 1;
				task();
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mRefreshType = RefreshType.LOAD_MORE;
				task();
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
		
			}
		});
		adapter = new ZanListAdapter(this, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		// Loads the first page as soon as the activity is created.
		if(list.size()==0)
			task();
		
	}
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	/**
	 * The page number is read when the request is built, so pageNo must already hold the wanted
	 * page.
	 */
	private void task() {
		page = pageNo+"";
		RequestParams params = new RequestParams();
		String url = UrlPath.head_zam;
		params.addBodyParameter("lid", id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", num);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<ImageHead> all = new ArrayList<ImageHead>();
				try {
					String whetherCorrect = new JSONObject(responseInfo.result).getString("status");
					if (whetherCorrect.equals("1")) {
						List<ImageHead> lin = new ArrayList<ImageHead>();
						String[] entries = null;
						try {
							// If "data" is not a JSON array, the catch block treats the whole
							// value as one entry.
							entries = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
							entries = new String[] { JsonDealTool.getOnedata(responseInfo.result, "data") };
						}

						for (int i = 0; i < entries.length; i++) {
							String str = entries[i];
							ImageHead liker = JsonDealTool.json2Bean(str, ImageHead.class);
							lin.add(liker);
						}
						all.addAll(lin);
						// A page with no entries, or one ending in a null bean, is taken as the
						// end of the data.
						if (all.size() == 0 || all.get(all.size() - 1) == null) {
							ToastUtil.TextToast(ZanListActivity.this, "暂无更多图片");
							// Pull-up is now disabled, so only a pull-down, which resets pageNo to
							// 1, can request again.
							pageNo--;
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							mPullRefreshListView.onRefreshComplete();
						} else {
							// On refresh the old rows are dropped only now, after a good response,
							// so a failed refresh leaves them on screen.
							if (mRefreshType == RefreshType.REFRESH) {
								list.clear();
							}
							// For example, with 20 rows shown, a load-more page of 3 entries shows
							// the toast and is still appended; after a refresh the list is empty
							// here, so no toast appears.
							if (list.size() != 0 && all.size() < 5) {
								ToastUtil.TextToast(ZanListActivity.this, "没有更多图片");
							}
							list.addAll(all);
							adapter.notifyDataSetChanged();
							mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
							mPullRefreshListView.onRefreshComplete();
							pageNo++;
						}
					} else {
						// A status other than "1" ends paging as well, leaving only pull-down.
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						mPullRefreshListView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.TextToast(ZanListActivity.this, "加载失败");
					// A malformed response stops the spinner but leaves the mode and pageNo as
					// they were.
					mPullRefreshListView.onRefreshComplete();
				}
			}
			@Override
			public void onFailure(HttpException e, String msg) {
				ToastUtil.TextToast(ZanListActivity.this, "加载失败");
				// A network failure keeps pageNo unchanged, so the next pull asks for the same
				// page again.
				mPullRefreshListView.onRefreshComplete();
			}
		});

	}
	@OnClick(value={R.id.top_back})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}
	
	@Override 
	public void onResume() { 
	    super.onResume(); 
	    // Umeng session tracking needs onResume and onPause called in pairs for each screen.
	    MobclickAgent.onResume(this);
	} 
	@Override 
	public void onPause() { 
	    super.onPause(); 
	    MobclickAgent.onPause(this); 
	}
}
