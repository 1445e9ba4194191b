/*
 * Shows one album, chosen by the "id" intent extra, as a parallax list whose header holds the
 * album's image, title and remark; the user can also share the album or collect it. onCreate
 * injects the views and registers with EventBus and the application's task list. It then inflates
 * the header, binds the adapter to the shared list and requests the first page.
 * find_beauty_pictrue parses the reply: on page 1 it fills the header fields url, title, content
 * and coll, and on every page it appends Album items to list. Click reads those fields for sharing
 * and calls collectTask, which toggles collection on the server and posts a FourthEvent.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.Album;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.bottom.base.FourthEvent;
import com.galrovik.chaodai.first.adapter.BeautyAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareDialog2Util;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.refresh.ParallaxListView;
import com.galrovik.chaodai.widget.textview.AlignTextView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_beauty)
public class BeautyActivity extends Activity {
  @ViewInject(R.id.beauty_top_back)
  private ImageView beauty_top_back;
  @ViewInject(R.id.beauty_top_right)
  private ImageView beauty_top_right;
  @ViewInject(R.id.beauty_top_collect)
  private ImageView beauty_top_collect;

  /**
   * id comes from the intent and keys both requests; title, url, content and coll are only set by
   * a successful first-page reply, so a share before that uses the share_title_pic string for
   * title and content.
   */
  private String id, uid, page, title, url, content, coll;
  ImageView beauty_head_img;
  private TextView beauty_head_title;
  AlignTextView beauty_head_txt;

  @ViewInject(R.id.beauty_list)
  private ParallaxListView mPullRefreshListView;
  private BeautyAdapter adapter;
  private List<Album> list = new ArrayList<Album>();
  /**
   * Sent as the "page" parameter; a value of 1 is also what makes the reply handler parse the
   * header info.
   */
  private int pageNo = 1;
  // 分享工具
  private ShareDialog2Util share;
  private MyApplication app;
  /**
   * Handed to the application's task list so the list holds the activity only weakly; onDestroy
   * removes this same object, so it must be the instance created in onCreate.
   */
  WeakReference<Activity> mContextWR;//弱引用
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beauty);
    ViewUtils.inject(this);
    EventBus.getDefault().register(this);//订阅事件
    id = getIntent().getStringExtra("id");
    share = new ShareDialog2Util(this);
    // Stored user id under the preference key "id", or an empty string when none is stored; sent
    // as "uid" in both requests.
    uid = PreferenceUtils.getPrefString(this, "id", "");

    app = MyApplication.myApplication;
    mContextWR=new WeakReference<Activity>(this);
    app.pushTask(mContextWR);//启动时添加一个未完成的任务

    // Must exist before any collect click, because Click reads and updates it through
    // isFastDoubleClick.
    lt = new LastTime();
    View v = LayoutInflater.from(this).inflate(R.layout.beauty_head, null);
    initViewHead(v);
    // 添加头部
    mPullRefreshListView.addHeaderView(v);
    // 适配器
    adapter = new BeautyAdapter(this, list);
    // The adapter wraps the same list object the reply handler appends to, so notifyDataSetChanged
    // is enough to show new items.
    mPullRefreshListView.setAdapter(adapter);
    // 网络请求
    task();

  }

  private void initViewHead(View v) {
    // 专辑头部
    beauty_head_img = (ImageView) v.findViewById(R.id.beauty_head_img);
    beauty_head_txt = (AlignTextView) v.findViewById(R.id.beauty_head_txt);
    beauty_head_title = (TextView) v.findViewById(R.id.beauty_head_title);
    // 设置拖拽效果
    mPullRefreshListView.setParallaxImageView(beauty_head_img);

  }

  /**
   * Loads url into iv with the horizontal default placeholder; the listener only calls super, so
   * it adds no behaviour of its own.
   */
  private void loadImge(String url, ImageView iv) {
    ImageLoader.getInstance().displayImage(url, iv,
        MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
        new SimpleImageLoadingListener() {
          @Override
          public void onLoadingComplete(String imageUri, View view,
              Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Undoes the two registrations made in onCreate before the activity is torn down.
    app.removeTask(mContextWR);
    EventBus.getDefault().unregister(this);//注销eventbus
    super.onDestroy();
  }

  @OnClick({ R.id.beauty_top_back,R.id.beauty_top_right, R.id.beauty_top_collect })
  public void Click(View v) {
    switch (v.getId()) {
    case R.id.beauty_top_back:
      pageNo = 1;
      finish();
      break;
    case R.id.beauty_top_right:
      // Without an album id no share dialog is shown.
      if (TextUtils.isEmpty(id)) {
        break;
      }
      if (TextUtils.isEmpty(content)) {
        // Fallback texts are written into the fields, so later shares reuse them until a
        // first-page reply replaces them.
        content = getResources().getString(R.string.share_title_pic);
      }
      if (TextUtils.isEmpty(title)) {
        title = getResources().getString(R.string.share_title_pic);
      }
      share.showShareDialog(this, id, title, url, content);
      break;
    case R.id.beauty_top_collect:
      // Throttles collect clicks to one per 3 seconds. Example: a click accepted at t=10000 ms
      // stores 10000; a click at 12500 gives 2500 and is ignored without updating the stored time;
      // a click at 13100 gives 3100, sends the request and stores 13100.
      last_time = lt.getLasttime();
      boolean flag = isFastDoubleClick(last_time, lt);
      if (!flag)
        collectTask();
      break;
    default:
      break;
    }
  }

  // 防止快速点击
  long last_time = 0;
  LastTime lt;

  /**
   * Returns true only when the gap is strictly between 0 and 3000 ms. A gap of zero or less, or
   * the first click (stored time 0), counts as not fast. The stored time changes only when a click
   * is accepted.
   */
  private boolean isFastDoubleClick(long last_time, LastTime lt) {
    long time = System.currentTimeMillis();
    long timeD = time - last_time;
    if (0 < timeD && timeD < 3000) {
      return true;
    }
    lt.setLasttime(time);
    return false;
  }

  class LastTime {
    private long lasttime;

    public long getLasttime() {
      return lasttime;
    }

    public void setLasttime(long lasttime) {
      this.lasttime = lasttime;
    }
  }
  // 获取美图
  private void find_beauty_pictrue(RequestParams params, String path) {
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, path, params,
        new RequestCallBack<String>() {
          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            List<Album> aList = new ArrayList<Album>();
            JSONObject jsonObject;
            try {
              jsonObject = new JSONObject(responseInfo.result);
              // Only status "1" is handled; any other status leaves the screen unchanged with no
              // message.
              String st = jsonObject.getString("status");
              if (st.equals("1")) {
                //第一页刷新头部信息
                if (pageNo == 1) {
                  String infos = jsonObject.getString("info");
                  MainEntity mainen;
                  try {
                    // Any exception while building the header is caught here, so a bad info block
                    // does not stop the list items below from loading.
                    mainen = JsonDealTool.json2Bean(infos, MainEntity.class);
                    url = mainen.getImg();
                    // Html.fromHtml strips markup, and appending "" turns the resulting Spanned
                    // into a plain String.
                    content = Html.fromHtml(mainen.getRemark()) + "";
                    beauty_head_txt.setText(content + "");
                    title = Html.fromHtml(mainen.getName()) + "";
                    // Titles of up to 18 characters use size 17; longer ones use 15. For example,
                    // a 20-character title is shown at 15.
                    if (title.length() <= 18) {
                      beauty_head_title.setTextSize(17);
                      beauty_head_title.setText(title);
                    } else {
                      beauty_head_title.setTextSize(15);
                      beauty_head_title.setText(title);
                    }
                    coll=mainen.getColl();
                    if(!TextUtils.isEmpty(coll)){
                      // A coll value of "3" (not collected) shows the collect icon, any other
                      // ("2", collected) the uncollect icon. An empty value leaves the icon as it is.
                      if(coll.equals("3")){
                        beauty_top_collect.setBackgroundResource(R.drawable.img_amblum_coll);
                      }
                      else{
                        beauty_top_collect.setBackgroundResource(R.drawable.img_amblum_uncoll);
                      }
                    }
                    // The header image URL is the relative img value from the reply, prefixed with
                    // UrlPath.zj_tp_find.
                    loadImge(UrlPath.zj_tp_find + url, beauty_head_img);
                  } catch (Exception e) {
                    // 头部信息解析失败时忽略
                  }
                }
                String[] array = null;
                List<Album> albumarrlist = new ArrayList<Album>();
                try {
                  // When "data" is an array, each element becomes one string. If parsing it as an
                  // array throws JSONException, the whole value is treated as a single item.
                  String info = JsonDealTool.getOnedata(responseInfo.result,
                      "data");
                  array = JsonDealTool.getArray(info);
                } catch (JSONException e) {
                  String arr = JsonDealTool.getOnedata(responseInfo.result,
                      "data");
                  array = new String[] { arr };
                }
                for (int i = 0; i < array.length; i++) {
                  String arrays = array[i];
                  Album aui = JsonDealTool
                      .json2Bean(arrays, Album.class);
                  albumarrlist.add(aui);
                }
                aList.addAll(albumarrlist);
                // Stops when no items came back or the last one converted to null; in that case
                // nothing is added and the adapter is not notified.
                if (aList.size() == 0
                    || aList.get((aList.size() - 1)) == null) {
                  return;
                }
                list.addAll(aList);
                adapter.notifyDataSetChanged();
              }
            } catch (JSONException e) {
            	// Reached when the body is not JSON or lacks "status" or "info"; the failure is
            	// only logged.
            	e.printStackTrace();
            }
          }
          @Override
          public void onFailure(HttpException error, String msg) {
        	// Network failures show a toast; the list and header stay as they were.
        	ToastUtil.TextToast(BeautyActivity.this, "获取数据失败");
            return;
          }
        });
  }

  // 美图请求网络
  private void task() {
    RequestParams params = new RequestParams();
    // The body carries the album id as "aid", the user id, the page number and a page size of 20.
    params.addBodyParameter("aid", id);
    params.addBodyParameter("uid", uid);
    page = String.valueOf(pageNo);
    params.addBodyParameter("page", page);
    params.addBodyParameter("num", "20");
    find_beauty_pictrue(params, UrlPath.zj_sp);
  }
  /**
   * 订阅者的回调方法
   *
   */
  public void onEventMainThread(FourthEvent event) {

  }

  //收藏请求网络
  private void collectTask() {
    // Sends the album id and user id; the server decides whether to collect or uncollect the
    // album.
    RequestParams params = new RequestParams();
    params.addBodyParameter("album_id", id);
    params.addBodyParameter("uid", uid);
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, UrlPath.zj_collect, params,
        new RequestCallBack<String>() {
          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            JSONObject jsonObject;
            try {
              jsonObject = new JSONObject(responseInfo.result);
              if (jsonObject.getString("status").equals("1")) {
                // Reply data "2" means the album is now collected, which shows the uncollect icon
                // (the same mapping as the header's coll value). Any other data means collection
                // was cancelled.
                if (jsonObject.getString("data").equals("2")) {
                  beauty_top_collect.setBackgroundResource(R.drawable.img_amblum_uncoll);
                  ToastUtil.TextToast(BeautyActivity.this, "收藏成功");
                } else {
                  ToastUtil.TextToast(BeautyActivity.this, "取消收藏");
                  beauty_top_collect.setBackgroundResource(R.drawable.img_amblum_coll);
                }
                // Notifies other FourthEvent subscribers after every toggle with status "1".
                EventBus.getDefault().post(new FourthEvent("更新收藏"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }

          }

          @Override
          public void onFailure(HttpException error, String msg) {

          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes the result of a social sign-in started by the share dialog to the handler registered
    // for this requestCode, if there is one.
    UMSsoHandler ssoHandler = share.mController.getConfig()
        .getSsoHandler(requestCode);
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Recomputes the list's parallax bounds once the window has focus, when view sizes are
      // known.
      mPullRefreshListView.setViewBounds();
    }
  }
  @Override
  public void onResume() {
    super.onResume();
    // Pairs with MobclickAgent.onPause below so usage statistics count this screen's session.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
