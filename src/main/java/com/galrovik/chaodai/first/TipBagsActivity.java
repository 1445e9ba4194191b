/*
 * Shows one tip album: a web view in the list header loads the album page, the list pages through
 * its comments, and an input box posts new comments or replies. onCreate reads the album id from
 * the intent and the user's id, name and avatar from preferences, then headTask fetches the album.
 * Its success stores the tip id and requests the first comment page, and later pages come from the
 * scroll listener through searchPL, gated by mRefreshType. Tapping a comment puts the input into
 * reply mode until hideSoftInput clears it. Long-pressing offers delete for the user's own
 * comments, report for others', and copy, while other buttons handle back, share and collect.
 */
package com.galrovik.chaodai.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.CommentNew;
import com.galrovik.chaodai.base.CommentNewTwo;
import com.galrovik.chaodai.base.TipBag;
import com.galrovik.chaodai.bottom.base.FourthEvent;
import com.galrovik.chaodai.first.adapter.BeautyDetailAdapter;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareAllTip;
import com.galrovik.chaodai.util.TextManager;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.comm.NoscrollWebview;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list's header view takes position 0, so every list handler skips that position and treats
 * other positions as comments.
 */
public class TipBagsActivity extends Activity {

    @ViewInject(R.id.tip_bag_back)
    private ImageView tip_bag_back;
    @ViewInject(R.id.tip_bag_right)
    private ImageView tip_bag_right;
    @ViewInject(R.id.tip_bag_text)
    private TextView tip_bag_text;
    @ViewInject(R.id.tip_bag_list)
    private ListView tip_bag_list;
    @ViewInject(R.id.tip_bag_collect)
    private ImageView tip_bag_collect;
    @ViewInject(R.id.tip_bag_commit)
    private Button tip_bag_commit;
    @ViewInject(R.id.tip_bag_content)
    private EditText tip_bag_content;

    /**
     * Holds list_comment itself, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private BeautyDetailAdapter beautyDetailAdapter;
    private MyApplication app;
    /**
     * Registered with the application in onCreate and removed in onDestroy, so the application's
     * task list holds this screen only weakly.
     */
    WeakReference<Activity> mContextWR;
    /**
     * The comment last tapped for a reply; hideSoftInput replaces it with an empty instance when
     * reply mode ends.
     */
    private CommentNew cm;
    /**
     * Holds the time of the last accepted collect click, read and updated through
     * isFastDoubleClick.
     */
    LastTime lt;
    private String page;
    private CustomProgressDialog progressDialog = null;
    /**
     * Next comment page to request. It starts at 1 and grows only after a non-empty page has been
     * appended, so an empty or failed page is asked for again.
     */
    private int pageNo = 1;
    /**
     * Comments in display order: pages are appended at the end, and comments posted from this
     * screen are inserted at index 0.
     */
    List<CommentNew> list_comment = new ArrayList<CommentNew>();
    private Dialog dialogReport;
    /**
     * Album id from the intent extra "id"; the header request, web page, share dialog and collect
     * request all send it.
     */
    private String zjid;
    private String uid;
    private String content;
    private String title;
    /**
     * Id of the comment being replied to. Null means a plain comment, and the commit button picks
     * inputPinglun or inputPinglun2 by this test.
     */
    private String input_id;
    private String input_uid;
    private String user_name;
    private ShareAllTip share;
    private String imgHead;
    private NoscrollWebview webview;
    /**
     * Tip id taken from headTask's response. Paging, posting and replying send it as "tid", and
     * the scroll listener does not page while it is empty.
     */
    private String id;
    /**
     * Used only to test for an empty entry; the text actually posted is read again untrimmed.
     */
    private String commentEdit = "";
    private String coll;
    private String url_image;


    /**
     * Gate for scroll paging: searchPL sets NO_LOAD while a page request is pending, and its
     * callbacks decide whether paging may continue.
     */
    private RefreshType mRefreshType = RefreshType.LOAD_MORE;
    /**
     * True while the last list row is visible, kept current by onScroll.
     */
    private boolean is_divpage;
    private String input_content;
    private String input_uname;
    /**
     * Last accepted collect time, copied from lt before each debounce check.
     */
    long last_time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_bags);
        // Views are injected here, before anything below touches the annotated fields.
        ViewUtils.inject(this);
        // The matching unregister is in onDestroy; onEventMainThread is this object's subscriber
        // method.
        EventBus.getDefault().register(this);
        app = MyApplication.myApplication;
        mContextWR = new WeakReference<Activity>(this);
        app.pushTask(mContextWR);
        lt = new LastTime();
        // The album id must be read before webviewSearch and headTask, which both use it.
        zjid = getIntent().getStringExtra("id");
        uid = PreferenceUtils.getPrefString(TipBagsActivity.this, "id", "");
        user_name = PreferenceUtils.getPrefString(TipBagsActivity.this, "name", "");
        imgHead = PreferenceUtils.getPrefString(TipBagsActivity.this, "profile_image_url", "");
        cm = new CommentNew();
        View view = LayoutInflater.from(this).inflate(R.layout.tip_head_lay, null);
        // The header is added before setAdapter, which older Android versions require, and it
        // shifts every comment row down by one position.
        tip_bag_list.addHeaderView(view);
        initViewHead(view);
        share = new ShareAllTip(this, "http://www.app-host.example/album.php/tips/fxtips/aid/", UrlPath.zj_tp_find);
        beautyDetailAdapter = new BeautyDetailAdapter(TipBagsActivity.this, list_comment);
        tip_bag_list.setAdapter(beautyDetailAdapter);
        // Needs the web view found by initViewHead just above.
        webviewSearch();
        // Starts the album request; the first comment page is chained from its success because the
        // page request needs the tip id.
        headTask();
        initListMore();
    }


    /**
     * Loads the next page when the user scrolls to the end of the list and lets go.
     */
    private void initListMore() {
        tip_bag_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                // A page is requested only when the list settles at the bottom and paging is not
                // NO_LOAD (set while a page request is on its way, or by a response that ends it).
                if (is_divpage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mRefreshType == RefreshType.LOAD_MORE) {
                    if (!TextUtils.isEmpty(id)) {
                        searchPL();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 5, 6 visible, 11 total gives 11 == 11, so the last row is
                // on screen.
                is_divpage = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }


    /**
     * Receives FourthEvent on the main thread and does nothing. That includes the event this
     * screen posts itself after a collect toggle.
     */
    public void onEventMainThread(FourthEvent event) {
    }


    /**
     * Must run before webviewSearch, which configures this web view.
     */
    private void initViewHead(View view) {
        webview = (NoscrollWebview) view.findViewById(R.id.tip_head_webview);
    }

    /**
     * 防止连点 3秒内只能操作一次
     */
    private boolean isFastDoubleClick(long lt2, LastTime lt) {
        // Example: last accepted click at 10000 ms and now 11500 gives a 1500 gap, which is
        // rejected without recording, so the window counts from the last accepted click. At 13500
        // the gap is 3500, so the click is accepted and recorded.
        long time = System.currentTimeMillis();
        long timeD = time - lt2;
        // The lower bound lets a zero or negative gap pass. The initial time of 0 gives a huge
        // gap, so the first click is always accepted.
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lt.setLasttime(time);
        return false;
    }

    /**
     * Posts the album id and user id. On status "1" it reads the tip id from "data", and the name,
     * remark, image and collected state from "info".
     */
    private void headTask() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("aid", zjid);
        params.addBodyParameter("uid", uid);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipbags, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Any parsing error is printed and swallowed, so the tip id stays unset and no
                // comments load.
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.getString("status").equals("1")) {
                        String dates = jsonObject.getString("data");
                        TipBag tip = JsonDealTool.json2Bean(dates, TipBag.class);
                        id = tip.getId();
                        String infos = jsonObject.getString("info");
                        TipBag tip2 = JsonDealTool.json2Bean(infos, TipBag.class);
                        title = tip2.getName();
                        content = tip2.getRemark();
                        url_image = tip2.getImg();
                        coll = tip2.getColl();
                        // "3" means not collected and shows the collect icon. Any other non-empty
                        // value ("2", collected) shows the uncollect icon, and a missing value
                        // leaves the icon as laid out.
                        if (!TextUtils.isEmpty(coll)) {
                            if (coll.equals("3")) {
                                tip_bag_collect.setBackgroundResource(R.drawable.img_amblum_coll);
                            } else {
                                tip_bag_collect.setBackgroundResource(R.drawable.img_amblum_uncoll);
                            }

                        }
                        // The first page request is made here, once the tip id it needs has been
                        // stored.
                        searchPL();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed album request is ignored; the screen keeps its empty list and default icon.
            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void webviewSearch() {
        // Enables JavaScript and zoom for the album page shown in the list header.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.requestFocus();
        // Setting a client, even an empty one, keeps link navigation inside this web view instead
        // of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
        });
        // The page base comes from a system property with a built-in default, and the album id is
        // appended to it.
        webview.loadUrl(System.getProperty("chaodai.tips.page", "http://www.app-host.example/album.php/tips/index/aid/") + zjid);
    }

    /**
     * Requests one page of ten comments for the current tip and appends it to the list.
     */
    private void searchPL() {
        RequestParams params = new RequestParams();
        // Set before sending, so further idle scrolls at the bottom while this request is pending
        // do not send the same page twice.
        mRefreshType = RefreshType.NO_LOAD;
        page = String.valueOf(pageNo);
        params.addBodyParameter("tid", id);
        params.addBodyParameter("page", page);
        params.addBodyParameter("num", "10");
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipSearchPl, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                List<CommentNew> list2 = new ArrayList<CommentNew>();
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    String code = jsonObject.getString("status");
                    if (code.equals("1")) {
                        List<CommentNew> comments = new ArrayList<CommentNew>();
                        String[] datas;
                        // "data" may be an array or a single object. If it does not parse as an
                        // array, the raw value is treated as a one-element array.
                        try {
                            datas = JsonDealTool.getArray(JsonDealTool.getOnedata(arg0.result, "data"));
                        } catch (JSONException e) {
                            datas = new String[]{JsonDealTool.getOnedata(arg0.result, "data")};
                        }

                        for (int i = 0; i < datas.length; i++) {
                            String s = datas[i];
                            CommentNew info = JsonDealTool.json2Bean(s, CommentNew.class);
                            comments.add(info);
                        }
                        list2.addAll(comments);
                        // An empty page, or one whose last entry is null, appends nothing and
                        // leaves pageNo unchanged. LOAD_MORE is restored so the next scroll asks
                        // for the same page again.
                        if (list2.size() == 0 || list2.get(list2.size() - 1) == null) {
                            mRefreshType = RefreshType.LOAD_MORE;
                            return;
                        }
                        list_comment.addAll(list2);
                        beautyDetailAdapter.notifyDataSetChanged();
                        // Example: after page 1 brings 10 comments, pageNo becomes 2 and the next
                        // scroll requests page 2.
                        pageNo++;
                        mRefreshType = RefreshType.LOAD_MORE;
                    } else {
                        // Any status other than "1" stops scroll paging. Only a finished page
                        // request sets LOAD_MORE again, and none is sent while NO_LOAD holds, so
                        // later scrolls stop requesting.
                        mRefreshType = RefreshType.NO_LOAD;
                    }
                } catch (JSONException e) {
                    // A malformed response re-enables paging so the same page can be retried.
                    mRefreshType = RefreshType.LOAD_MORE;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Network failure also re-enables paging for a retry on the next scroll.
                mRefreshType = RefreshType.LOAD_MORE;
            }
        });
    }

    /**
     * Posts a top-level comment. On success it builds the comment locally, using the id from
     * "data" and a "just now" time label, and inserts it first so it shows without reloading.
     */
    private void inputPinglun(final String content) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("tid", id);
        params.addBodyParameter("content", content);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipPingLun, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Closes the dialog opened by the commit click before the response is handled.
                stopProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.getString("status").equals("1")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "评论成功");
                        String commid = jsonObject.getString("data");
                        CommentNew comment = new CommentNew();
                        comment.setC_time("刚刚");
                        comment.setContent(content);
                        comment.setUid(uid);
                        comment.setUser_name(user_name);
                        comment.setUser_image(imgHead);
                        comment.setId(commid);
                        list_comment.add(0, comment);
                        beautyDetailAdapter.setData(list_comment);
                        beautyDetailAdapter.notifyDataSetChanged();
                        tip_bag_content.setText("");
                        // Also ends reply mode. Every response branch and the failure path call
                        // it, but a JSON error skips it and leaves the text in the box.
                        hideSoftInput();
                    } else if (jsonObject.getString("status").equals("10030")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "您被对方拉人黑名单");
                        hideSoftInput();
                    } else if (jsonObject.getString("status").equals("10031")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "您把对方拉人黑名单");
                        hideSoftInput();
                    } else {
                        ToastUtil.TextToast(TipBagsActivity.this, "评论失败");
                        hideSoftInput();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                stopProgressDialog();
                ToastUtil.TextToast(TipBagsActivity.this, "评论失败");
                hideSoftInput();
            }
        });
    }

    /**
     * Posts a reply: "pid" is the replied-to comment's id and "uid2" its author. On success it
     * adds a local comment whose cite list holds one entry quoting that author, text and id.
     */
    private void inputPinglun2(final String content, final String contid, String uid2,
                               final String shangjiname, final String shangjipl) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pid", contid);
        params.addBodyParameter("tid", id);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("uid2", uid2);
        params.addBodyParameter("content", content);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipPingLun, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                stopProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.getString("status").equals("1")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "评论成功");
                        String commid = jsonObject.getString("data");
                        CommentNew comment = new CommentNew();
                        CommentNewTwo cnt = new CommentNewTwo();
                        // The quoted entry's time is epoch milliseconds as text, while the new
                        // comment uses the "just now" label.
                        cnt.setC_time(System.currentTimeMillis() + "");
                        cnt.setUser_name(shangjiname);
                        cnt.setContent(shangjipl);
                        cnt.setId(contid);
                        List<CommentNewTwo> comm_two_list = new ArrayList<CommentNewTwo>();
                        comm_two_list.add(cnt);
                        comment.setC_time("刚刚");
                        comment.setContent(content);
                        comment.setUid(uid);
                        comment.setUser_name(user_name);
                        comment.setUser_image(imgHead);
                        comment.setCite(comm_two_list);
                        comment.setId(commid);
                        list_comment.add(0, comment);
                        beautyDetailAdapter.setData(list_comment);
                        beautyDetailAdapter.notifyDataSetChanged();
                        tip_bag_content.setText("");
                        hideSoftInput();
                    } else if (jsonObject.getString("status").equals("10030")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "您被对方拉人黑名单");
                        hideSoftInput();
                    } else if (jsonObject.getString("status").equals("10031")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "您把对方拉人黑名单");
                        hideSoftInput();
                    } else {
                        ToastUtil.TextToast(TipBagsActivity.this, "评论失败");
                        hideSoftInput();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                stopProgressDialog();
                ToastUtil.TextToast(TipBagsActivity.this, "评论失败");
                hideSoftInput();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Created lazily. stopProgressDialog sets the field to null, so each start after a stop builds
     * a new dialog.
     */
    private void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage("正在加载...");
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The exception-swallowing block below ensures super.onDestroy still runs if any cleanup
        // step throws.
        app.removeTask(mContextWR);
        try {
            EventBus.getDefault().unregister(this);
            stopProgressDialog();
            // Clears the web view's cache and history and destroys it, since the screen is going
            // away.
            webview.clearCache(true);
            webview.clearHistory();
            webview.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Besides hiding the keyboard, this leaves reply mode: with input_id null, the next commit
     * goes to inputPinglun, and the hint is restored.
     */
    private void hideSoftInput() {
        cm = new CommentNew();
        input_id = null;
        tip_bag_content.setHint("来评论一句吧");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tip_bag_content.getWindowToken(), 0);
    }

    @OnItemClick(R.id.tip_bag_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the web view header, so only comment rows enter reply mode. The tapped
        // comment's id, author and text are stored for inputPinglun2.
        if (position != 0) {
            cm = (CommentNew) parent.getItemAtPosition(position);
            input_id = cm.getId();
            input_uid = cm.getUid();
            input_uname = cm.getUser_name();
            input_content = cm.getContent();
            tip_bag_content.setHint("回复 " + cm.getUser_name());
            tip_bag_content.setFocusable(true);
            tip_bag_content.setFocusableInTouchMode(true);
            // Focusing the box and showing the keyboard lets the user type the reply at once.
            tip_bag_content.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) tip_bag_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(tip_bag_content, 0);

        }
    }

    @OnClick({R.id.tip_bag_commit, R.id.tip_bag_back, R.id.tip_bag_collect, R.id.tip_bag_right})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.tip_bag_back:
                finish();
                break;
            case R.id.tip_bag_right:
                // Missing share fields fall back to string resources, and the fallback values stay
                // in the fields.
                if (TextUtils.isEmpty(title)) {
                    title = getResources().getString(R.string.share_title_pic);
                }
                if (TextUtils.isEmpty(content)) {
                    content = getResources().getString(R.string.share_content);
                }
                if (TextUtils.isEmpty(url_image)) {
                    url_image = "";
                }
                share.showShareDialog(this, zjid, title, url_image, content);
                break;

            case R.id.tip_bag_collect:
                // Collect clicks less than 3 seconds after the last accepted one are dropped.
                last_time = lt.getLasttime();
                if (!isFastDoubleClick(last_time, lt)) {
                    collectTask();
                }
                break;
            case R.id.tip_bag_commit:
                // The commit path trims only to reject blank input, then picks a plain comment or
                // a reply by input_id. Both paths show the progress dialog first.
                commentEdit = tip_bag_content.getText().toString().trim();
                if (TextUtils.isEmpty(commentEdit)) {
                    ToastUtil.TextToast(this, "评论不能为空");
                    return;
                } else if (input_id == null) {
                    startProgressDialog();
                    inputPinglun(tip_bag_content.getText().toString());
                } else {
                    startProgressDialog();
                    inputPinglun2(tip_bag_content.getText().toString(), input_id, input_uid, input_uname, input_content);
                }
                break;
        }
    }

    /**
     * Toggles the album's collected state on the server; the response's "data" tells which way it
     * went.
     */
    private void collectTask() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("album_id", zjid);
        params.addBodyParameter("uid", uid);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.zj_collect, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.getString("status").equals("1")) {
                        // "2" means the album is now collected and shows the uncollect icon,
                        // matching headTask's icon mapping. Any other value is treated as a
                        // removal.
                        if (jsonObject.getString("data").equals("2")) {
                            tip_bag_collect.setBackgroundResource(R.drawable.img_amblum_uncoll);
                            ToastUtil.TextToast(TipBagsActivity.this, "收藏成功");

                        } else {
                            ToastUtil.TextToast(TipBagsActivity.this, "取消收藏");
                            tip_bag_collect.setBackgroundResource(R.drawable.img_amblum_coll);
                        }
                        // Announces the change on the event bus so other subscribers can refresh
                        // their collections.
                        EventBus.getDefault().post(new FourthEvent("更新收藏"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    /**
     * Deletes a comment on the server; only status "1" removes it from the local list through
     * deleteAfter.
     */
    private void deleteCommentTask(final String cid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("cid", cid);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipdeletePl, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    String code = jsonObject.getString("status");
                    if (code.equals("1")) {
                        deleteAfter(cid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    @OnItemLongClick(R.id.tip_bag_list)
    public boolean onItemLongC(AdapterView<?> parent, View view, int position, long id) {
        // Skips the header at position 0 and opens the action dialog for the long-pressed comment.
        if (position != 0) {
            CommentNew cmds = (CommentNew) parent.getItemAtPosition(position);
            longClick(cmds.getId(), cmds.getContent(), cmds.getUid());
        }
        return false;
    }

    /**
     * Shows a bottom dialog with an action button, a copy button and a cancel button. The action
     * is delete when the comment's author id equals the current user, otherwise report.
     */
    private void longClick(final String cm_id, final String comm_content, final String topic_userid) {
        View view = getLayoutInflater().inflate(R.layout.comment_report_dialog, null);
        Button jubao = (Button) view.findViewById(R.id.comment_report_jb);
        Button fuzhi = (Button) view.findViewById(R.id.comment_report_fz);
        Button cancel = (Button) view.findViewById(R.id.comment_report_cancel);

        // Only the label depends on this null-guarded test; the click handler below repeats the
        // ownership test to choose delete or report.
        if (uid != null && topic_userid != null) {
            if (topic_userid.equals(uid)) {
                jubao.setText("删除");
            }
        }
        dialogReport = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogReport.setContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogReport.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset of the full screen height pushes the dialog to the bottom edge, and the width
        // is stretched to match the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogReport.onWindowAttributesChanged(wl);
        dialogReport.setCanceledOnTouchOutside(true);
        dialogReport.show();
        jubao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
                if (topic_userid.equals(uid)) {
                    deleteCommentTask(cm_id);
                } else {
                    showReport2(cm_id);
                }
            }
        });
        // Copy uses a touch listener rather than a click, so the button can highlight on press and
        // copy on release.
        fuzhi.setOnTouchListener(new tvOnTouch(TipBagsActivity.this, comm_content));
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
            }
        });
    }

    /**
     * Removes the deleted comment from list_comment by id and refreshes the adapter.
     */
    private void deleteAfter(String cid) {
        ToastUtil.TextToast(this, "删除成功");
        for (int i = 0; i < list_comment.size(); i++) {
            if (cid.equals(list_comment.get(i).getId())) {
                list_comment.remove(i);
                beautyDetailAdapter.setData(list_comment);
                beautyDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the report reason dialog; each reason button dismisses it and reports the comment with
     * a fixed reason text.
     */
    private void showReport2(final String id2) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.single_page_report_list, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because the dialog sets up
        // its own layout when first shown.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.reason1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("垃圾营销", id2);
            }
        });
        layout.findViewById(R.id.reason2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("淫秽色情", id2);
            }
        });
        layout.findViewById(R.id.reason3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("敏感信息", id2);
            }
        });
        layout.findViewById(R.id.reason5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("抄袭内容", id2);
            }
        });
        layout.findViewById(R.id.reason6).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("骚扰我", id2);
            }
        });
        layout.findViewById(R.id.reason7).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                jbTask("其他", id2);
            }
        });
    }

    /**
     * Sends the report. The two response checks are independent, so "already reported" comes from
     * "data" whatever the status. A missing field throws and is caught.
     */
    private void jbTask(String reports, final String cids) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("cid", cids);
        params.addBodyParameter("report", reports);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.tipPljb, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.getString("status").equals("1")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "举报成功");
                    }
                    if (jsonObject.getString("data").equals("10009")) {
                        ToastUtil.TextToast(TipBagsActivity.this, "您已经举报过了");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Only a network failure shows the failure message; a non-success status stays
                // silent unless "data" is 10009.
                ToastUtil.TextToast(TipBagsActivity.this, "举报失败");
            }
        });
    }

    /**
     * 复制，取消
     *
     */
    class tvOnTouch implements View.OnTouchListener {
        /**
         * Despite its name, cid holds the comment's text, which is what gets copied.
         */
        private Context mContext;
        private String cid;

        public tvOnTouch(Context context, String string) {
            this.mContext = context;
            cid = string;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press tints the copy button, and release restores white, copies the text, confirms
            // and closes the dialog. A touch on any other view only closes it.
            if (v.getId() == R.id.comment_report_fz) {
                TextView tv = (TextView) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tv.setTextColor(0xff00cd66);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tv.setTextColor(Color.WHITE);
                    TextManager.copyText(mContext, cid);
                    ToastUtil.TextToast(mContext, "复制成功");
                    dialogReport.dismiss();
                }
            } else {
                dialogReport.dismiss();
            }
            // Consuming every event, including ACTION_DOWN, is what lets this listener receive the
            // later ACTION_UP.
            return true;
        }
    }

    /**
     * 上拉下拉刷新的状态
     */
    public enum RefreshType {
        /**
         * LOAD_MORE lets the scroll listener request another page; NO_LOAD blocks it.
         */
        NO_LOAD, LOAD_MORE;
    }

    /**
     * Mutable holder so isFastDoubleClick can record the accepted time. It starts at 0, so the
     * first click always passes.
     */
    class LastTime {
        private long lasttime;

        public long getLasttime() {
            return lasttime;
        }

        public void setLasttime(long lasttime) {
            this.lasttime = lasttime;
        }
    }

}
