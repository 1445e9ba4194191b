/*
 * Shows a paged pull-to-refresh list of pictures from users the stored uid follows, with an
 * empty-state layout that links to FindFriendActivity and a button to reload. A pull down resets
 * pageNo to 1 and sets mode REFRESH; a pull up sets LOAD_MORE. Both call task, which posts uid,
 * page and num=10 to find_pictrue. Its reply handler branches on the "data" string and, when a
 * page has items, replaces or extends list depending on mRefreshType, then advances pageNo. Every
 * branch except the 10028 one ends the refresh indicator.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Picture;
import com.galrovik.chaodai.bottom.base.FirstEvent;
import com.galrovik.chaodai.first.adapter.AttentPictrueAdapter;
import com.galrovik.chaodai.first.util.AddFriendInterface;
import com.galrovik.chaodai.mine.FindFriendActivity;
import com.galrovik.chaodai.util.JsonDealTool;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第一模块
 *
 * @关注
 */

public class FirstAttentionActivity extends FragmentActivity {
  /**
   * Looked up by id in initText rather than injected, so it is null until initText runs.
   */
  private PullToRefreshListView mPullRefreshListView;
  private AttentPictrueAdapter adapter;
  /**
   * The one list shared with the adapter; the refresh button creates a new adapter but keeps this
   * same list.
   */
  private List<Picture> list;
  private String uid, name, page;
  private RelativeLayout attent_pictrue_lay, attent_pictrue_refresh_lay;
  private TextView attent_pictrue_add, attent_pictrue_refresh;
  @ViewInject(R.id.top_back2)
  private ImageView top_back2;
  @ViewInject(R.id.top_right2)
  private ImageView top_right2;
  @ViewInject(R.id.top_text2)
  private TextView top_text2;
  // 下拉刷新
  private int pageNo = 1;
  /**
   * Starts as LOAD_MORE, so the first load in onCreate appends to the empty list.
   */
  private RefreshType mRefreshType = RefreshType.LOAD_MORE;
  AddFriendInterface addfreds;
  private MyApplication app;
  WeakReference<Activity> mContextWR;//弱引用
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_first_attention);
    ViewUtils.inject(this);
    EventBus.getDefault().register(this);//订阅事件
    top_text2.setText("关注");
    top_right2.setVisibility(View.GONE);

    app = MyApplication.myApplication;
    mContextWR=new WeakReference<Activity>(this);
    app.pushTask(mContextWR);//启动时添加一个未完成的任务
    // uid keys the request; uid and name are also handed to the adapter.
    uid = PreferenceUtils.getPrefString(FirstAttentionActivity.this, "id", "");
    name = PreferenceUtils.getPrefString(FirstAttentionActivity.this, "name", "");
    // Must run before setMode below, because it assigns mPullRefreshListView.
    initText();
    // 下拉刷新
    mPullRefreshListView.setMode(Mode.BOTH);
    mPullRefreshListView
        .setOnRefreshListener(new OnRefreshListener2<ListView>() {

          @Override
          public void onPullDownToRefresh(
              PullToRefreshBase<ListView> refreshView) {
            mPullRefreshListView.setMode(Mode.BOTH);
            mRefreshType = RefreshType.REFRESH;
            // The list is cleared only when a reply with items arrives, so old items stay visible
            // until then, and an empty reply leaves them in place.
            pageNo = 1;
            task();
          }

          @Override
          public void onPullUpToRefresh(
              PullToRefreshBase<ListView> refreshView) {
            // Asks for the current pageNo, which was already advanced after the last page that had
            // items.
            mRefreshType = RefreshType.LOAD_MORE;
            task();
          }
        });
    mPullRefreshListView
        .setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

          @Override
          public void onLastItemVisible() {

          }
        });
    list = new ArrayList<Picture>();
    adapter = new AttentPictrueAdapter(FirstAttentionActivity.this, list, uid,name);
    mPullRefreshListView.getRefreshableView().setAdapter(adapter);
    // The list was just created, so this first load always runs.
    if (list.size() == 0) {
      task();
    }

    attent_pictrue_refresh.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // Clears the items, hides both overlay layouts, shows the list again and binds a new
        // adapter. It then reloads with whatever pageNo and mRefreshType are current.
        list.clear();
        attent_pictrue_refresh_lay.setVisibility(View.GONE);
        attent_pictrue_lay.setVisibility(View.GONE);
        mPullRefreshListView.setVisibility(View.VISIBLE);
        adapter = new AttentPictrueAdapter(FirstAttentionActivity.this, list, uid, name);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
        task();
      }
    });
  }
  private void task() {
    RequestParams params = new RequestParams();
    page = pageNo + "";
    params.addBodyParameter("uid", uid);
    params.addBodyParameter("page", page);
    // Page size of 10 items.
    params.addBodyParameter("num", "10");
    find_pictrue(params, UrlPath.myattentPictrue);
  }

  private void initText() {
    mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
    attent_pictrue_lay = (RelativeLayout) findViewById(R.id.attent_pictrue_lay);
    attent_pictrue_refresh_lay = (RelativeLayout) findViewById(R.id.attent_pictrue_refresh_lay);
    attent_pictrue_add = (TextView) findViewById(R.id.attent_pictrue_add);
    attent_pictrue_refresh = (TextView) findViewById(R.id.attent_pictrue_refresh);

  }
  //关注图片请求
  private void find_pictrue(RequestParams params, String url) {
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
        new RequestCallBack<String>() {
          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            List<Picture> pList = new ArrayList<Picture>();
            JSONObject jsonObject;
            try {
              jsonObject = new JSONObject(responseInfo.result);
              // "data" is read as a string whatever its JSON type; "10001" and a JSON null
              // (returned as "null") both mean no items and only end the indicator.
              String data = jsonObject.getString("data");
              if (data.equals("10001")||data.equals("null")) {
                mPullRefreshListView.setMode(Mode.BOTH);
                mPullRefreshListView.onRefreshComplete();
              }else{
                // 10028 swaps the list for the empty-state layout. Its add button opens
                // FindFriendActivity and reveals the refresh layout so the user can reload on
                // return. The refresh indicator is not completed on this path.
                if (data.equals("10028")) {
                  attent_pictrue_lay.setVisibility(View.VISIBLE);
                  mPullRefreshListView.setVisibility(View.GONE);
                  attent_pictrue_add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                      attent_pictrue_refresh_lay.setVisibility(View.VISIBLE);
                      Intent mIntent = new Intent(FirstAttentionActivity.this, FindFriendActivity.class);
                      startActivity(mIntent);
                    }
                  });
                }else{
                  // Status is checked only after the data codes above are ruled out.
                  String st = jsonObject.getString("status");
                  if (st.equals("1")) {
                    String[] array = null;
                    List<Picture> picturearrlist = new ArrayList<Picture>();
                    try {
                      // Same array-or-single-item fallback: if parsing "data" as an array throws
                      // JSONException, its whole value becomes one item.
                      String info = JsonDealTool.getOnedata(responseInfo.result, "data");
                      array = JsonDealTool.getArray(info);
                    } catch (JSONException e) {
                      String arr = JsonDealTool.getOnedata(responseInfo.result, "data");
                      array = new String[] { arr };
                    }
                    for (int i = 0; i < array.length; i++) {
                      String arrays = array[i];
                      Picture aui = JsonDealTool.json2Bean(arrays, Picture.class);
                      picturearrlist.add(aui);
                    }
                    pList.addAll(picturearrlist);
                    // An empty page, or one whose last item converted to null, ends the indicator
                    // without changing pageNo.
                    if (pList.size() == 0 || pList.get((pList.size() - 1)) == null) {
                      mPullRefreshListView.setMode(Mode.BOTH);
                      mPullRefreshListView.onRefreshComplete();
                      return;
                    }
                    // REFRESH replaces the items and LOAD_MORE appends them. Example: after pages
                    // 1 and 2 load, pageNo is 3 and a pull up asks for page 3; a pull down asks
                    // for page 1, clears the list on arrival, and leaves pageNo at 2.
                    if (mRefreshType == RefreshType.REFRESH) {
                      list.clear();
                    }
                    list.addAll(pList);
                    adapter.notifyDataSetChanged();
                    mPullRefreshListView.setMode(Mode.BOTH);
                    mPullRefreshListView.onRefreshComplete();
                    // Advanced only after a page with items has been added.
                    pageNo++;
                  }
                  else {
                    mPullRefreshListView.setMode(Mode.BOTH);
                    mPullRefreshListView.onRefreshComplete();
                  }
                }
              }
            } catch (JSONException e) {
              // Unparseable replies still stop the indicator so the list can be pulled again.
              e.printStackTrace();
              mPullRefreshListView.setMode(Mode.BOTH);
              mPullRefreshListView.onRefreshComplete();
            }
          }
          @Override
          public void onFailure(HttpException error, String msg) {
            // pageNo is unchanged on failure, so the next pull asks for the same page.
            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
            return;
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Undoes the task-list and EventBus registrations made in onCreate.
    app.removeTask(mContextWR);
    EventBus.getDefault().unregister(this);//注销eventbus
    super.onDestroy();
  }
  /**
   * 订阅者的回调方法
   *
   */
  public void onEventMainThread(FirstEvent event) {
  }

  @OnClick({ R.id.top_back2 })
  public void Click(View v) {
    switch (v.getId()) {
    case R.id.top_back2:
      finish();
      break;
    }
  }

  /**
   * Tells the reply handler whether to clear the list before adding a page.
   */
  public enum RefreshType {
    REFRESH, LOAD_MORE
  }
}
