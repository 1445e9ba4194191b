/*
 * Home-screen fragment that shows a pull-to-refresh list of entries fetched page by page over
 * HTTP, with a header strip of category icons above the list. onCreateView injects the views,
 * builds the header and wires the refresh listeners, then fires two POST requests: loadclass for
 * the categories and loadImgList for the first page. Parsed categories go into list_class, and a
 * worker thread posts message 111 so that messageHandler inflates one header item per category.
 * List pages are added to imageListView, which is cleared first when mRefreshType is REFRESH, and
 * pageNo advances only after a non-empty page arrives.
 */
package com.galrovik.chaodai.bottom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MainEntity;
import com.galrovik.chaodai.base.Zjclass;
import com.galrovik.chaodai.bottom.adapter.FirstAdapter;
import com.galrovik.chaodai.first.AlbumClassificationActivity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.TideProductActivity;
import com.galrovik.chaodai.first.TipBagsActivity;
import com.galrovik.chaodai.found.SearchActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.JsonDealTool;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页fragement
 *
 */

public class FirstFragement extends Fragment {
    /**
     * Filled by ViewUtils.inject; its inner ListView receives the header view.
     */
    @ViewInject(R.id.first_listview)
    private PullToRefreshListView mPullRefreshListView;
    private FirstAdapter firstAdapter;
    /**
     * Entries given to FirstAdapter at creation; loadImgList clears or appends to this list, then
     * calls notifyDataSetChanged.
     */
    private List<MainEntity> imageListView;
    /**
     * Next page to request; starts at 1, is reset to 1 on pull-down and increases only after a
     * non-empty page.
     */
    private int pageNo = 1;
    @ViewInject(R.id.top_right3)
    private ImageView top_right3;          //搜索

    /**
     * Activity captured in onCreateView, used later by messageHandler and click listeners to
     * inflate views and build intents.
     */
    private Activity activitys;
    /**
     * Category strip from the header layout; set in initHead, filled by messageHandler, hidden
     * when the category status is not "1".
     */
    private LinearLayout first_h_lay;
    /**
     * String form of pageNo, sent as the "page" body parameter.
     */
    private String page;
    /**
     * User id read from preferences key "id", defaulting to an empty string, sent as "uid".
     */
    private String uid;
    /**
     * Categories from the last successful loadclass response; read by saveFileRunnable and
     * messageHandler.
     */
    List<Zjclass> list_class = new ArrayList<Zjclass>();
    @ViewInject(R.id.first_title2)
    private TextView first_title2;       //设置模块标题
    /**
     * Decides whether the next successful page replaces or extends the list; the LOAD_MORE default
     * makes the first load append to the empty list.
     */
    private RefreshType mRefreshType = RefreshType.LOAD_MORE;

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_first,
                container, false);
        // Must run before any injected field is touched, because mPullRefreshListView, top_right3
        // and first_title2 are only assigned here.
        ViewUtils.inject(this, view); //注入view和事件
        activitys = getActivity();
        imageListView = new ArrayList<MainEntity>();
        uid = PreferenceUtils.getPrefString(getActivity(), "id", "");

        // initHead must run here, before loadclass is started, because its callbacks use
        // first_h_lay.
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.first_head, null);
        initHead(view2);

        mListView = mPullRefreshListView.getRefreshableView();
        //加入头部
        mListView.addHeaderView(view2);
        // BOTH enables pull-down refresh and pull-up load-more; the callbacks set it again after
        // each load.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 上拉以及下拉列表监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //请求刷新
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                // Set before the request so the callback knows to clear the old entries.
                mRefreshType = RefreshType.REFRESH;
                //从头开始刷新
                pageNo = 1;
                loadImgList(UrlPath.zj_find);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is left as is: it was already advanced after the last successful page, so
                // this requests the following one.
                mRefreshType = RefreshType.LOAD_MORE;
                loadImgList(UrlPath.zj_find);
            }


        });
        // Adapter and list are set up before the first request, so a fast reply finds firstAdapter
        // ready.
        firstAdapter = new FirstAdapter(getActivity(), imageListView);
        mPullRefreshListView.setAdapter(firstAdapter);
        //顶部分类网络请求                                 列表网络请求
        loadclass(UrlPath.zj_class);
        loadImgList(UrlPath.zj_find);

        top_right3.setOnClickListener(new View.OnClickListener() { //搜索

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
            }
        });

        return view;
    }


    /**
     * 点击事件
     */

    @OnClick(R.id.first_h_ldlay)
    private void onClic(View v) {
        // Handler for first_h_ldlay, bound by ViewUtils through the @OnClick annotation.
        Intent intent = new Intent(getActivity(), TideProductActivity.class);
        startActivity(intent);
    }


    /**
     * 加载图片
     *
     * @param imgUrl
     * @param imgview
     */
    private void loadImge(String imgUrl, ImageView imgview) {
        // Shows the image with img_default_hor as placeholder; the listener only calls the default
        // behaviour.
        ImageLoader.getInstance().displayImage(imgUrl, imgview,
                MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });

    }


    /**
     * Inner ListView of mPullRefreshListView, assigned in onCreateView.
     */
    private ListView mListView;

    /**
     * 顶部分类链接网络请求
     *
     * @param url
     */
    private void loadclass(String url) {
        RequestParams params = new RequestParams();
        HttpUtils http = new HttpUtils();
        // POST with no body parameters; the reply is handled in the callback.
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                List<Zjclass> list = new ArrayList<Zjclass>();
                try {
                    JSONObject jsob = new JSONObject(responseInfo.result);
                    String status = jsob.getString("status");
                    if (status.equals("1")) {
                        List<Zjclass> lilmst = new ArrayList<Zjclass>();
                        String[] datas = null;
                        try {
                            // "data" is read as an array; if it is not one, the JSONException
                            // branch wraps the single value as a one-element array.
                            datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
                        } catch (JSONException e) {
                            datas = new String[]{
                                    JsonDealTool.getOnedata(responseInfo.result, "data")
                            };
                        }
                        for (int i = 0; i < datas.length; i++) {
                            String s = datas[i];
                            Zjclass info = JsonDealTool.json2Bean(s, Zjclass.class);
                            lilmst.add(info);
                        }
                        list.addAll(lilmst);
                        // The whole category list is replaced; the strip itself is built later in
                        // messageHandler.
                        list_class = list;
                        // The thread only posts message 111; the header views are created in
                        // messageHandler.
                        new Thread(saveFileRunnable).start();
                    } else {
                        // Any status other than "1" hides the category strip.
                        first_h_lay.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // An unparsable reply leaves the header as it was.
                    e.printStackTrace();
                }
            }

            // Failure is ignored, so the strip stays empty.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }


    private void initHead(View view2) {
        first_h_lay = (LinearLayout) view2.findViewById(R.id.first_h_lay);
    }


    /**
     * The Handler binds to the looper of the thread that creates the fragment, so handleMessage
     * runs there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // 111 is the only code handled; saveFileRunnable sends it.
            if (msg.what == 111) {
                // Adds one inflated item per category to first_h_lay, in list order.
                for (int i = 0; i < list_class.size(); i++) {
                    View coupon_home_ad_item = LayoutInflater.from(activitys)
                            .inflate(R.layout.first_head_classes, null);
                    CircleImageView image = (CircleImageView) coupon_home_ad_item.findViewById(R.id.first_h_makeup_img);
                    TextView first_h_makeup_txt = (TextView) coupon_home_ad_item.findViewById(R.id.first_h_makeup_txt);
                    Zjclass zjc = list_class.get(i);
                    // Title and id are copied to final locals so each click listener keeps its own
                    // category.
                    final String title = zjc.getAcname();
                    final String ids = zjc.getId();
                    first_h_makeup_txt.setText(title);
                    // Image URL is the zj_tp_find prefix joined with the category's img field.
                    loadImge(UrlPath.zj_tp_find + zjc.getImg(), image);

                    image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // A click does nothing unless both title and id are non-empty;
                            // otherwise both are passed as extras.
                            if (!TextUtils.isEmpty(ids) && !TextUtils.isEmpty(title)) {
                                Intent intent3 = new Intent(activitys, AlbumClassificationActivity.class);
                                intent3.putExtra("title", title);
                                intent3.putExtra("id", ids);
                                startActivity(intent3);
                            }
                        }
                    });
                    first_h_lay.addView(coupon_home_ad_item);
                }
            }

        }

        ;
    };

    /*
     * 通知handler添加顶部分类的线程
     * */
    private Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Message msg = new Message();
                // Nothing is posted for an empty category list, so the header stays untouched.
                if (list_class.size() > 0) {
                    msg.what = 111;
                    messageHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 主页的item条目点击跳转事件
     */
    @OnItemClick(R.id.first_listview)
    public void onImageItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        if (position != 0 && position != 1) { //header占了两个位置
            // Position counts the header rows, so only positions 2 and up are read as entries.
            MainEntity mainEntity = (MainEntity) parent.getItemAtPosition(position);
            String ids = mainEntity.getId();
            String titles = mainEntity.getAlbum_class();     //主页跳转的关键字
            if (!TextUtils.isEmpty(ids) && !TextUtils.isEmpty(titles)) {

                // The clicked position goes to firstAdapter.onRead and the list is redrawn before
                // navigation.
                firstAdapter.onRead(position);
                firstAdapter.notifyDataSetChanged();

                // album_class "3" opens TipBagsActivity; any other value opens BeautyActivity,
                // both with the entry id.
                if (titles.equals("3")) {        //红包详情
                    Intent intent = new Intent(activitys, TipBagsActivity.class);
                    intent.putExtra("id", ids);
                    startActivity(intent);
                } else {                           //文章详情
                    Intent intent = new Intent(activitys, BeautyActivity.class);
                    intent.putExtra("id", ids);
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * 主页列表网络请求
     *
     * @param url
     */
    private void loadImgList(String url) {
        RequestParams params = new RequestParams();
        HttpUtils http = new HttpUtils();
        // Page number comes from pageNo; page size is fixed at 10.
        page = pageNo + "";
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("page", page);
        params.addBodyParameter("num", "10");

        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                List<MainEntity> list = new ArrayList<MainEntity>();
                try {
                    JSONObject jsob = new JSONObject(responseInfo.result);
                    String status = jsob.getString("status");
                    if (status.equals("1")) {
                        List<MainEntity> lilmst = new ArrayList<MainEntity>();
                        String[] datas = null;
                        try {
                            // Same array-or-single-value fallback as loadclass.
                            datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
                        } catch (JSONException e) {
                            datas = new String[]{
                                    JsonDealTool.getOnedata(responseInfo.result, "data")
                            };
                        }
                        for (int i = 0; i < datas.length; i++) {
                            String s = datas[i];
                            MainEntity info = JsonDealTool.json2Bean(s, MainEntity.class);
                            lilmst.add(info);
                        }
                        list.addAll(lilmst);
                        // An empty page, or one whose last entry is null, ends the refresh without
                        // touching data or pageNo.
                        if (list.size() == 0 || list.get(list.size() - 1) == null) {
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            mPullRefreshListView.onRefreshComplete();
                            return;
                        } else {
                            //刷新数据要清除原来的数据
                            if (mRefreshType == RefreshType.REFRESH) {
                                imageListView.clear();
                            }
                            imageListView.addAll(list);
                            firstAdapter.notifyDataSetChanged();
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            mPullRefreshListView.onRefreshComplete();
                            // Example: first load requests page 1, pageNo becomes 2; pull-up
                            // requests 2, pageNo becomes 3; pull-down resets to 1 and ends at 2.
                            pageNo++;
                        }
                    } else {
                        // Non-"1" status only stops the refresh indicator.
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mPullRefreshListView.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    // An unparsable reply stops the indicator so the list can be pulled again.
                    e.printStackTrace();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    mPullRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failure likewise stops the indicator and keeps current data.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 轮播图网络请求
     */
    private void loadImgList2() {
        RequestParams params = new RequestParams();
        HttpUtils http = new HttpUtils();

        // POSTs to sylunb with no parameters; the reply is parsed only for its status and changes
        // no state.
        http.send(HttpRequest.HttpMethod.POST, UrlPath.sylunb, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsob = new JSONObject(responseInfo.result);
                    String status = jsob.getString("status");
                    if (status.equals("1")) {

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

    //刷新类型的枚举类：下拉刷新与上拉加载
    public enum RefreshType {
        /**
         * REFRESH clears entries before adding a page; LOAD_MORE appends.
         */
        REFRESH, LOAD_MORE
    }
}
