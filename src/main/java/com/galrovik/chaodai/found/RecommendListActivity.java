/*
 * Loads a paged list of pictures for one item, whose id comes from the launching intent, into a
 * pull-to-refresh list, and offers a share dialog for it. onCreate reads the user id and name from
 * preferences, builds the adapter over the shared `list` and calls task(). task() turns `pageNo`
 * into POST parameters for find_beauty_pictrue(). That method's callback fills the header on page
 * 1, appends each batch and advances `pageNo`. Pull-down resets to page 1 and pull-up asks for the
 * next page. The activity registers a weak reference with the application in onCreate and removes
 * it in onDestroy.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.BuySelect;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.bottom.adapter.FindAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareAllTip;
import com.galrovik.chaodai.util.ShareDialogUtil;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_recommend_list)
public class RecommendListActivity extends Activity {

	/**
	 * Injected by ViewUtils.inject in onCreate, so it is null before that call.
	 */
	@ViewInject(R.id.recommend_list_list)
	private PullToRefreshListView mPullRefreshListView;
	private FindAdapter adapter;
	
	private String uid;// 用户ID
	private String page;// 页码

	/**
	 * Next page to request: it starts at 1, pull-down resets it to 1, and it rises only after a
	 * non-empty successful page. After pages 1 and 2 have loaded it is 3.
	 */
	private int pageNo = 1;// 页码
	/**
	 * Backing list shared with the adapter: pull-down clears it and the request callback appends
	 * each new batch to it.
	 */
	List<Picture> list = new ArrayList<Picture>();
	private String id;
	@ViewInject(R.id.tag_top_back)
	private ImageView tag_top_back;
	@ViewInject(R.id.tag_top_right)
	private ImageView tag_top_right;// 分享
	private ShareDialogUtil share;
	
	
	private String name;

	/**
	 * Set by whichever pull gesture ran last; under REFRESH the success handler clears the list
	 * before appending.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;// 刷新方式
	public static enum RefreshType {
		REFRESH, LOAD_MORE
	}
	@ViewInject(R.id.tag_top_text)
	private TextView tag_top_text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any injected view field is used below.
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		// The same weak reference is passed to removeTask in onDestroy.
		app.pushTask(mContextWR);
		uid=PreferenceUtils.getPrefString(this, "id", "");
		name=PreferenceUtils.getPrefString(this, "name", "");
		// Sent as "actid" with every page request.
		id=getIntent().getStringExtra("id");
		
		share=new ShareDialogUtil(RecommendListActivity.this);
		shareAll=new ShareAllTip(RecommendListActivity.this,"http://www.photoshare.example/album.php/Mjx/act_mjx/aid/", UrlPath.findImg);
		
		// 设置刷新模式，BOTH，既可以上拉加载，也可以下拉刷新
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 刷新监听器
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						 // Restores both directions, since a failed request leaves only
						 // pull-from-start enabled.
						 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
						mRefreshType = RefreshType.REFRESH;
						// Clearing and notifying before the request empties the screen at once;
						// resetting pageNo makes the request ask for page 1, which also reloads
						// the header title and image.
						list.clear();
						adapter.notifyDataSetChanged();
						pageNo = 1;
						task();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						
						// Requests the current pageNo without clearing, so the new batch is
						// appended.
						mRefreshType = RefreshType.LOAD_MORE;
						task();
					}
				});

		// The adapter must exist before any pull callback runs, because onPullDownToRefresh
		// notifies it.
		adapter = new FindAdapter(RecommendListActivity.this,list,share,uid,name);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter);
		// On a fresh create the list is empty, so the first page is loaded here.
		if (list.size() == 0) {
			task();
		}

	}

	private void task() {
		// The page number goes out as a string, and "num" fixes the page size at 10.
		page = pageNo + "";
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("actid", id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "10");
		find_beauty_pictrue(params,UrlPath.mjxclasstp);
	}

	@OnClick({ R.id.tag_top_back,R.id.tag_top_right })
	public void onClicks(View v) {
		switch (v.getId()) {
		case R.id.tag_top_back:
			finish();
			break;
		case R.id.tag_top_right:
			// Falls back to a string resource when the page-1 header has not arrived or has no
			// name.
			if (TextUtils.isEmpty(title)) {
				title=this.getResources().getString(R.string.share_title_pic);
			}
			// img_url stays null until the first page's header info has been parsed.
			shareAll.showShareDialog(this, id, title, img_url, "同样的买家，不一样的精选，火速进来围观最in的一辑买家精选吧！");
			break;

		}
	}
	private String title;
	private String img_url;
	private MyApplication app;
	WeakReference<Activity> mContextWR;

	private ShareAllTip shareAll;
	private void find_beauty_pictrue(RequestParams params,String login) {
		HttpUtils httputils = new HttpUtils();
		httputils.send(HttpRequest.HttpMethod.POST, login,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// This local list shadows the field and holds only this response's batch;
						// the field is reached as RecommendListActivity.this.list below.
						List<Picture> list= new ArrayList<Picture>();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// Any status other than "1" only ends the refresh animation, leaving
							// the list and pageNo unchanged.
							if (jsonObject.getString("status").equals("1")) {
								// The header info is read only for page 1; it sets the title and
								// image that the share dialog uses.
								if (pageNo==1) {
									String infos = jsonObject.getString("info");
									BuySelect info = JsonDealTool.json2Bean(infos,
											BuySelect.class);
									title = info.getName();
									img_url=info.getImage();
									tag_top_text.setText(title);
								}
								
								String[] stars;
								List<Picture> titlelist = new ArrayList<Picture>();
								// "data" is parsed as an array; if that throws, it is treated as a
								// single object and gives a one-element array.
								try {
								   stars = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
								} catch (JSONException e) {

								  	// data 不是数组时按单个对象处理
								   stars = new String[] { JsonDealTool.getOnedata(responseInfo.result,"data") };
								}
								for (int i = 0; i < stars.length; i++) {
									String info = stars[i];
									Picture titleinfo = JsonDealTool
											.json2Bean(info, Picture.class);
									titlelist.add(titleinfo);
								}
								list.addAll(titlelist);

								// With an empty batch or a null last element nothing is appended
								// and pageNo stays the same, so the next pull-up asks for the same
								// page again.
								if (list.size() == 0
										|| list.get(list.size() - 1) == null) {
									mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();

								} else {
									// Under REFRESH the field list is cleared first, so page 1
									// replaces whatever is shown.
									if (mRefreshType == RefreshType.REFRESH) {
										RecommendListActivity.this.list.clear();
									}
									RecommendListActivity.this.list.addAll(list);
									adapter.notifyDataSetChanged();

									mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
									mPullRefreshListView.onRefreshComplete();

									// Advanced only here: once page 2 has loaded, the next pull-up
									// asks for page 3.
									pageNo++;
								}
								
							}else{
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (JSONException e) {
							// A parse error only ends the refresh; the list and pageNo keep their
							// values.
							e.printStackTrace();
							mPullRefreshListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Leaves pull-up disabled until a pull-down restores BOTH.
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 请求失败 禁止上拉
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		// Removes the weak reference that onCreate pushed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}
}
