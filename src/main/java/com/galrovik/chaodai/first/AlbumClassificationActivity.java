/*
 * Shows a paged, pull-to-refresh list of items for one category whose id and title arrive in the
 * launching Intent. onCreate wires the list and sends the first request, and both pull gestures go
 * through initData. initData POSTs the category id, the stored user id and the page number, then
 * parses the "data" field (an array or a single object) into MainEntity rows. mRefreshType decides
 * whether a result replaces or extends the rows, pageNo advances only after a non-empty page, and
 * mLoadingMore makes a second pull-up only end the gesture while a load-more request is pending.
 * Tapping a row opens one of two detail screens, chosen by the row's album_class value.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.first.adapter.AlbumClassAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumClassificationActivity extends Activity {
	/**
	 * Backing list shared with the adapter; initData changes it in place and then notifies the
	 * adapter, so the reference must stay the same.
	 */
	private List<MainEntity> imageListView = new ArrayList<MainEntity>();
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.album_class_listview)
	private PullToRefreshListView mPullRefreshListView;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	private AlbumClassAdapter firstAdapter;
	private String uid;
	private MyApplication app;
	/**
	 * Registered with the application in onCreate and removed again in onDestroy.
	 */
	WeakReference<Activity> mContextWR;
	private String page,id;
	/**
	 * Next page to request: starts at 1, is reset to 1 by pull-down and is incremented only after
	 * a non-empty page is shown.
	 */
	private int pageNo = 1;
	/**
	 * Set by pull-up and cleared in both request callbacks; while it is true, another pull-up only
	 * ends the gesture.
	 */
	private boolean mLoadingMore;
	public enum RefreshType {
		REFRESH,LOAD_MORE
	}
	/**
	 * Starts as LOAD_MORE so the first load appends to the empty list instead of clearing it.
	 */
	private RefreshType mRefreshType = RefreshType.LOAD_MORE;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_classification);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
        app.pushTask(mContextWR);
		// Empty string when no user id is stored; it is sent as-is.
		uid = PreferenceUtils.getPrefString(this, "id", "");
        Intent intent =getIntent();
        String title=intent.getStringExtra("title");
        id=intent.getStringExtra("id");
        top_text.setText(title);	
        mPullRefreshListView.setMode(Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>()
                {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView)
                    {
                        mPullRefreshListView.setMode(Mode.BOTH);
                        mRefreshType = RefreshType.REFRESH;
                        // Returning to page 1 with REFRESH makes a successful response clear the
                        // old rows before adding the new ones.
                        pageNo = 1;
                        initData();
                    }
                    
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView)
                    {
                        if (mLoadingMore) {
                            mPullRefreshListView.onRefreshComplete();
                            return;
                        }
                        mLoadingMore = true;
                        mRefreshType = RefreshType.LOAD_MORE;
                        initData();
                        // Ends the pull-up indicator at once, without waiting for the response;
                        // the callbacks call onRefreshComplete again when the request finishes.
                        mPullRefreshListView.onRefreshComplete();
                    }
                    
                });
		firstAdapter = new AlbumClassAdapter(this ,imageListView );
		mPullRefreshListView.setAdapter(firstAdapter);
		// First load runs with LOAD_MORE and pageNo 1, so page 1 is appended to the empty list.
		initData();
	}	
	private void initData() {
		RequestParams params = new RequestParams();
		// Page number goes out as text, e.g. pageNo 3 gives "3"; each page asks for 10 rows.
		page = pageNo + "";
		String cid=id;
		params.addBodyParameter("cid", cid);
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("num", "10");
		String url=UrlPath.zj_class_detail;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				mLoadingMore = false;
                // After a network failure only pull-down stays available, until a successful
                // response sets BOTH again.
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                mPullRefreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				mLoadingMore = false;
				List<MainEntity> loaded = new ArrayList<MainEntity>();
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String status=json.getString("status");
					if (status.equals("1")) {
						 List<MainEntity> tab =  new ArrayList<MainEntity>(); 
						String[] datas;
						try {
							datas=JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
						} catch (JSONException e) {
							// "data" is a single object, not an array
							datas = new String[]{JsonDealTool.getOnedata(responseInfo.result, "data")};
						}
						for (int i = 0; i < datas.length; i++) {
							String s=datas[i];
							// Each element string of "data" is mapped to one MainEntity, in
							// response order.
							MainEntity info=JsonDealTool.json2Bean(s, MainEntity.class);
							tab.add(info);
						}
						loaded.addAll(tab);
						// Rows are added only if at least one came back and the last one is not
						// null; e.g. an empty "data" array leaves the list and pageNo unchanged.
						if (loaded.size() != 0 && loaded.get(loaded.size() - 1) != null) {
							if (mRefreshType == RefreshType.REFRESH) {
								imageListView.clear();
							}	
							imageListView.addAll(loaded);
							firstAdapter.notifyDataSetChanged();	
					        mPullRefreshListView.setMode(Mode.BOTH);
					        mPullRefreshListView.onRefreshComplete();
							// Incremented only here, so after page 2 is appended the next pull-up
							// asks for page 3.
							pageNo++;
						}else{
							// pageNo is kept, so the next pull-up asks for the same page again.
                            mPullRefreshListView.setMode(Mode.BOTH);
                            mPullRefreshListView.onRefreshComplete();
						}
					}else{
		                // A status other than "1" keeps the current rows and allows only
		                // pull-down.
		                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
		                mPullRefreshListView.onRefreshComplete();
					}
				} catch (JSONException e) {
					// A malformed response keeps the current rows and both pull directions.
					e.printStackTrace();
					            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	@OnItemClick(R.id.album_class_listview)
	public void onImageItemClick(AdapterView<?> parent, View view,int position, long id){
		MainEntity mainEntity = (MainEntity) parent.getItemAtPosition(position);		
		String mId=mainEntity.getId();
		String albums=mainEntity.getAlbum_class();
		// Rows missing an id or album_class do nothing; album_class "3" opens TipBagsActivity, any
		// other value opens BeautyActivity, and both get the row id as the "id" extra.
		if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(albums)) {
            if (albums.equals("3")) {
                Intent intent = new Intent(AlbumClassificationActivity.this, TipBagsActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
            }else{
                Intent intent = new Intent(AlbumClassificationActivity.this, BeautyActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
            }
		}
	}
	@OnClick(R.id.top_back)
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking; paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
