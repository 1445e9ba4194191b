/*
 * Shows another user's profile page and lets the viewer follow, blacklist or report that user.
 * onCreate reads the profile id from the intent and the logged-in id from preferences, then
 * initData posts both to UrlPath.mineInit. initTak's callback fills the header from the first
 * returned Mine and stores black_list and gz; whichever way the request ends (success, bad status,
 * parse error or HTTP failure), it calls initFragment, so the three-page pager is built after
 * black_list is known. Header clicks route through onClick to the image preview, the fans page,
 * the blacklist/report dialogs or guanzhu, which toggles gz optimistically and lets gzTask undo it
 * on HTTP failure. A weak reference to the activity is registered with MyApplication in onCreate
 * and removed in onDestroy.
 */
package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.first.GoodsPreviewActivity;
import com.galrovik.chaodai.found.adapter.FragmentAdapter;
import com.galrovik.chaodai.mine.base.Mine;
import com.galrovik.chaodai.mine.fragment.OthersCollectionFragment;
import com.galrovik.chaodai.mine.fragment.OthersPictrueFragment;
import com.galrovik.chaodai.mine.fragment.OthersTagFragment;
import com.galrovik.chaodai.util.ButtonUtils;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.util.other.SimpleViewPagerIndicator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他人信息页面
 */
public class MineOthersActivity extends FragmentActivity {
    /**
     * Id of the profile being viewed, taken from the "uid" intent extra; sent as "uid" to mineInit
     * and as the target ("buid" or "attention_id") in the other requests.
     */
    private String uid;
    /**
     * Logged-in user's id from preferences, "" when none is stored; sent as the acting user in the
     * blacklist, report and follow requests.
     */
    private String fid;
    /**
     * Follow state from the response; null or "3" shows concerns_s, any other value shows
     * ceoncerned_s. guanzhu flips it between "2" and "3" before the request returns.
     */
    private String gz;
    /**
     * Avatar file name appended to UrlPath.findHead; the avatar click opens a preview only when
     * this is non-empty.
     */
    private String imh_head;
    /**
     * Value of getBlack() from the first Mine, handed to every fragment and to FansActivity; it
     * stays null when the request fails, so the fragments then receive null.
     */
    private String black_list;
    /**
     * Collects the parsed Mine entries; the shown code reads only index 0.
     */
    private List<Mine> list = new ArrayList<Mine>();
    /**
     * The same reference object must be passed to pushTask and removeTask so the application can
     * remove exactly this entry.
     */
    WeakReference<Activity> mContextWR;
    private MyApplication app;
    private SimpleViewPagerIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * These three start as plain instances only so newInstance can be called on them; initFragment
     * replaces each with a configured one.
     */
    OthersPictrueFragment picturesFragment = new OthersPictrueFragment();
    OthersTagFragment othertag = new OthersTagFragment();
    OthersCollectionFragment ocellect = new OthersCollectionFragment();
    @ViewInject(R.id.other_head_back)
    private ImageView other_head_back;
    @ViewInject(R.id.other_head_uc_set)
    private ImageView other_head_uc_set;
    @ViewInject(R.id.other_head_bg)
    private ImageView other_head_bg;
    @ViewInject(R.id.other_head_img_head)
    private CircleImageView other_head_img_head;
    @ViewInject(R.id.other_head_gz_num)
    private TextView other_head_gz_num;
    @ViewInject(R.id.other_head_fans_num)
    private TextView other_head_fans_num;
    @ViewInject(R.id.other_head_bz_num)
    private TextView other_head_bz_num;
    @ViewInject(R.id.other_head_user_name)
    private TextView other_head_user_name;
    @ViewInject(R.id.other_head_user_profesion)
    private TextView other_head_user_profesion;
    @ViewInject(R.id.other_head_user_hpnum)//回复时长
    private TextView other_head_user_hpnum;
    @ViewInject(R.id.other_head_guanzhu)
    private ImageView other_head_guanzhu;
    @ViewInject(R.id.other_head_fans_rela)
    private RelativeLayout other_head_fans_rela;
    @ViewInject(R.id.other_head_circle1)
    private RelativeLayout other_head_circle1;
    @ViewInject(R.id.other_head_bz_rela)
    private RelativeLayout other_head_bz_rela;
    /**
     * Tab containers in pager order: 0 pictures, 1 tags, 2 collection.
     */
    private LinearLayout[] linearLayouts;
    /**
     * Tab icons indexed like the pager pages; one shows its "press" drawable, the others
     * "unpress".
     */
    private ImageView[] images;
    /**
     * Kept as a field so the button listeners created in longClick can dismiss it.
     */
    private Dialog dialogReport;//举报弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_others);
        // Must run after setContentView and before any @ViewInject field is used, such as
        // other_head_uc_set just below.
        ViewUtils.inject(this);
        uid = getIntent().getStringExtra("uid");//穿进来的id
        // With no stored id the default "" does not match a real uid, so the own-profile check
        // below keeps the buttons visible.
        fid = PreferenceUtils.getPrefString(this, "id", "");//足迹登录用户id
        // On the viewer's own profile the blacklist/report and follow controls are hidden, since
        // both act on uid with fid as the actor.
        if (uid != null && fid != null) {//判断是否是自己的界面
            if (uid.equals(fid)) {
                other_head_uc_set.setVisibility(View.GONE);
                other_head_guanzhu.setVisibility(View.GONE);
            }
        }
        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // Three matches the three fragments, tab layouts and icons.
        mIndicator.setCount(3);
        linearLayouts = new LinearLayout[3];
        linearLayouts[0] = (LinearLayout) findViewById(R.id.other_head_uc_ln1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.other_head_uc_ln3);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.other_head_uc_ln4);
        //图标
        images = new ImageView[3];
        images[0] = (ImageView) findViewById(R.id.other_head_uc_img1);
        images[1] = (ImageView) findViewById(R.id.other_head_uc_img3);
        images[2] = (ImageView) findViewById(R.id.other_head_uc_img4);
        // initFragment selects page 0 before it attaches the page listener, so the pressed icon
        // for page 0 has to be set here.
        images[0].setImageResource(R.drawable.img_mine_pictrue_press);
        app = MyApplication.myApplication;//赋值app
        mContextWR = new WeakReference<Activity>(this);
        // Registers this activity with the application; onDestroy removes the same reference.
        app.pushTask(mContextWR);
        //初始化头数据
        initData();
    }

    //fragment初始化
    private void initFragment() {
        // Insertion order fixes the page indices that onPageSelected and the tab clicks rely on: 0
        // pictures, 1 tags, 2 collection.
        List<Fragment> totalFragment = new ArrayList<Fragment>();
        // black_list is whatever initTak stored; it is null on every path except a successful
        // status "1" response.
        picturesFragment = picturesFragment.newInstance(uid, black_list);
        othertag = othertag.newInstance(uid, black_list);
        ocellect = ocellect.newInstance(uid, black_list);
        totalFragment.add(picturesFragment);
        totalFragment.add(othertag);
        totalFragment.add(ocellect);
        // Called once per data request, from whichever initTak branch runs.
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), totalFragment));
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Clears all icons first; each branch then sets all three again, and an index
                // outside 0..2 leaves all of them unpressed.
                resetlaybg();
                if (arg0 == 0) {
                    images[0].setImageResource(R.drawable.img_mine_pictrue_press);
                    images[1].setImageResource(R.drawable.img_mine_tag_unpress);
                    images[2].setImageResource(R.drawable.img_mine_collection_unpress);
                } else if (arg0 == 1) {
                    images[0].setImageResource(R.drawable.img_mine_pictrue_unpress);
                    images[1].setImageResource(R.drawable.img_mine_tag_press);
                    images[2].setImageResource(R.drawable.img_mine_collection_unpress);
                } else if (arg0 == 2) {
                    images[0].setImageResource(R.drawable.img_mine_pictrue_unpress);
                    images[1].setImageResource(R.drawable.img_mine_tag_unpress);
                    images[2].setImageResource(R.drawable.img_mine_collection_press);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Moves the indicator with the drag, for example position 1 with offset 0.5 puts
                // it halfway between tabs 1 and 2.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //数据请求
    private void initData() {
        // fid may be "" here when nobody is logged in; the request is still sent.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("fid", fid);
        initTak(params, UrlPath.mineInit);
    }

    //http请求
    private void initTak(RequestParams params, String urlPath) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // A missing "status" key throws JSONException, which the catch below handles
                    // by still building the pager.
                    if (jsonObject.getString("status").equals("1")) {
                        //获取原始的json串
                        List<Mine> pictures = new ArrayList<Mine>();
                        String[] datas;
                        // "data" may be an array or a single object: getArray throws JSONException
                        // on a single object, and the fallback wraps that object's text as a
                        // one-element array.
                        try {//多条数据
                            datas = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));
                        } catch (JSONException e) {//单数据
                            String results = JsonDealTool.getOnedata(responseInfo.result, "data");
                            datas = new String[]{results};
                        }
                        for (int i = 0; i < datas.length; i++) {
                            String s = datas[i];
                            // Each element string is mapped to a Mine bean and appended to list;
                            // only the first one fills the header.
                            Mine mine = JsonDealTool.json2Bean(s, Mine.class);
                            pictures.add(mine);
                        }
                        list.addAll(pictures);
                        //关注数赋值
                        String gz = list.get(0).getPay_attention() + "";
                        if (gz == null || "".equals(gz)) {
                            gz = "0";
                        }
                        other_head_gz_num.setText(gz);
                        //粉丝数赋值
                        String fs = list.get(0).getBe_attention() + "";
                        if (fs == null || "".equals(fs)) {
                            fs = "0";
                        }
                        other_head_fans_num.setText(fs);
                        //被赞数赋值
                        String likesReceived = list.get(0).getBe_zambia() + "";
                        if (likesReceived == null || "".equals(likesReceived)) {
                            likesReceived = "0";
                        }
                        other_head_bz_num.setText(likesReceived);
                        //头像返回值查找
                        imh_head = list.get(0).getUser_image();
                        // Avatar URL is UrlPath.findHead plus the file name; img_default_hor is
                        // the placeholder passed to the loader options.
                        loadImge(UrlPath.findHead + imh_head, other_head_img_head);
                        //显示用户名字
                        other_head_user_name.setText(Html.fromHtml(list.get(0).getUser_name() + ""));
                        String ps = list.get(0).getUser_ps();
                        if (ps != null) {
                            other_head_user_profesion.setText(Html.fromHtml(ps));
                        }
                        //个人主页背景
                        String urlbg = list.get(0).getUser_bimage();
                        // An empty or null background name uses the local img_bg_user; otherwise
                        // the image is loaded from UrlPath.findMineBg.
                        if (TextUtils.isEmpty(urlbg)) {
                            other_head_bg.setBackgroundResource(R.drawable.img_bg_user);//个人主页背景
                        } else {
                            //加载背景相册的图片
                            loadImgebg(UrlPath.findMineBg + urlbg, other_head_bg);
                        }
                        //回复时长
                        String hp = list.get(0).getHpnum();
                        // The reply-time text keeps its layout default when the server sends
                        // nothing.
                        if (!TextUtils.isEmpty(hp)) {
                            other_head_user_hpnum.setText(hp);
                        }
                        //是否关注
                        black_list = list.get(0).getBlack();
                        MineOthersActivity.this.gz = list.get(0).getGz();
                        // Same icon rule guanzhu uses: null or "3" gives concerns_s, anything else
                        // ceoncerned_s.
                        if (list.get(0).getGz() == null || list.get(0).getGz().equals("3")) {
                            other_head_guanzhu.setImageResource(R.drawable.concerns_s);
                        } else {
                            other_head_guanzhu.setImageResource(R.drawable.ceoncerned_s);
                        }

                        //fragment开启
                        initFragment();

                    } else {
                        //fragment开启
                        initFragment();
                    }
                } catch (JSONException e) {
                    // A parse error also falls through to building the pager so the page is not
                    // left empty.
                    e.printStackTrace();
                    //fragment开启
                    initFragment();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the header keeps its layout defaults and the pager is still
                // built.
                ToastUtil.TextToast(MineOthersActivity.this, "获取数据失败");
                //fragment开启
                initFragment();
            }
        });
    }

    //图片加载
    private void loadImge(String url, ImageView main_lv_image) {
        // The options from MyApplication carry img_default_hor as the placeholder; the listener
        // only calls super and adds no behaviour.
        ImageLoader.getInstance().displayImage(url, main_lv_image, MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
    }

    //图片加载个人主页背景
    private void loadImgebg(String url, ImageView main_lv_image) {
        // Same as loadImge but with img_bg_user as the placeholder, so a failed load still shows
        // the default background.
        ImageLoader.getInstance().displayImage(url, main_lv_image, MyApplication.getInstance().getOptions(R.drawable.img_bg_user), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @OnClick({2131296877, 2131296893, 2131296895, 2131296897, 2131296883, 2131296886, 2131296889, 2131296879, 2131296878, 2131296892})
    public void onClick(View v) {
        // Dispatches every click bound by the @OnClick id list above on the clicked view's id.
        switch (v.getId()) {
            // Opens the bottom dialog offering blacklist or report.
            case R.id.other_head_uc_set://拉黑
                longClick();
                break;
            case R.id.other_head_back:
                finish();
                break;
            // The preview receives a single-item list and starts at index 0; with no avatar name
            // nothing opens.
            case R.id.other_head_img_head:
                ArrayList<String> url_list = new ArrayList<String>();
                if (!TextUtils.isEmpty(imh_head)) {
                    url_list.add(UrlPath.findHead + imh_head);
                    intentActive(0, url_list);
                }
                break;
            case R.id.other_head_fans_rela:
                //跳转判断
                IntentFans("粉丝");
                break;
            case R.id.other_head_circle1:
                //跳转判断
                IntentFans("关注");
                break;
            case R.id.other_head_guanzhu:
                // guanzhu updates the icon and gz immediately and sends the request.
                guanzhu();

                break;
            // Tab clicks clear all icons, switch the page and press one icon; the page listener
            // sets the icons again when the page actually changes.
            case R.id.other_head_uc_ln1://图片
                resetlaybg();
                mViewPager.setCurrentItem(0);
                images[0].setImageResource(R.drawable.img_mine_pictrue_press);
                break;
            case R.id.other_head_uc_ln3://标签
                resetlaybg();
                mViewPager.setCurrentItem(1);
                images[1].setImageResource(R.drawable.img_mine_tag_press);
                break;
            case R.id.other_head_uc_ln4://收藏
                resetlaybg();
                mViewPager.setCurrentItem(2);
                images[2].setImageResource(R.drawable.img_mine_collection_press);
                break;
        }

    }

    //查看大图
    private void intentActive(int page_num, ArrayList<String> url_list) {
        // Starts GoodsPreviewActivity with the URL list and the index of the image to show first.
        Intent intent = new Intent(this, GoodsPreviewActivity.class);
        intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_URLS, url_list);
        intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_INDEX, page_num);
        startActivity(intent);
    }

    //黑名单
    private void BlackList() {
        // Note the roles: fid is sent as "uid" (the actor) and the viewed user as "buid", the
        // reverse of how mineInit uses "uid".
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", fid);
        params.addBodyParameter("buid", uid);
        find_attent(params, UrlPath.mineAddcBlack);
    }

    //拉黑请求
    private void find_attent(RequestParams params, String urlPath) {
        // Neither callback changes the UI, so the user sees no result of the blacklist request.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getString("status").equals("1")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    //黑名单、举报弹出框
    private void longClick() {

        // Reuses the comment report layout, relabelling its two buttons: comment_report_jb becomes
        // the blacklist button and comment_report_fz the report button.
        View view = getLayoutInflater().inflate(R.layout.comment_report_dialog, null);
        Button heimingd = (Button) view.findViewById(R.id.comment_report_jb);
        Button jubao = (Button) view.findViewById(R.id.comment_report_fz);
        Button cancel = (Button) view.findViewById(R.id.comment_report_cancel);
        heimingd.setText("黑名单");
        jubao.setText("举报");

        // The window is sized to full width, gets the menu animation and is pushed to the bottom
        // by setting its y offset to the display height.
        dialogReport = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogReport.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialogReport.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = this.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        wl.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogReport.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogReport.setCanceledOnTouchOutside(true);
        // The listeners are attached right after show(), before the user can tap anything.
        dialogReport.show();

        // Dismisses first, then sends the blacklist request for uid.
        heimingd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogReport.dismiss();
                //黑名单
                BlackList();
            }
        });
        // Dismisses this dialog and opens the reason picker.
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogReport.dismiss();
                showReport2();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               dialogReport.dismiss();
            }
        });

    }

    /**
     * 举报原因选择
     */
    private void showReport2() {
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when it is first shown.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.single_page_report_list, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Each wired reason button dismisses the dialog and sends its own label text as the report
        // reason.
        layout.findViewById(R.id.reason1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("垃圾营销");
            }
        });
        layout.findViewById(R.id.reason2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("淫秽色情");
            }
        });
        layout.findViewById(R.id.reason3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("敏感信息");
            }
        });
        layout.findViewById(R.id.reason5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("抄袭内容");
            }
        });
        layout.findViewById(R.id.reason6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("骚扰我");
            }
        });
        layout.findViewById(R.id.reason7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                reportTask2("其他");
            }
        });
    }

    //举报请求服务器
    private void reportTask2(String s) {
        // fid is the reporter, uid the reported user and s the reason label chosen in showReport2.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", fid);//举报人
        params.addBodyParameter("buid", uid);//被举报人
        params.addBodyParameter("report", s);//内容
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.mineReport, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // The two checks are independent: status "1" gives the success toast, and
                    // "data" equal to "10009" gives the already-reported toast; a missing "data"
                    // key throws and is caught below.
                    if (jsonObject.getString("status").equals("1")) {
                        ToastUtil.TextToast(MineOthersActivity.this, "举报成功");
                    }
                    if (jsonObject.getString("data").equals("10009")) {
                        ToastUtil.TextToast(MineOthersActivity.this, "您已经举报过了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only network failures show the failure toast; a non-"1" status with other data
                // shows nothing.
                ToastUtil.TextToast(MineOthersActivity.this, "举报失败");
            }
        });
    }

    //进入粉丝页面
    private void IntentFans(String s) {
        // Opens the list for the viewed user, passing the label as "name", the fixed "sfgz" value
        // "2" and the stored black_list.
        Intent intent = new Intent(this, FansActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", s);
        intent.putExtra("uid", uid);
        intent.putExtra("sfgz", "2");
        intent.putExtra("black", black_list);
        startActivity(intent);
    }

    //重置图标
    public void resetlaybg() {
        // Sets all three icons to their unpressed drawables; callers then press the one for the
        // selected page.
        images[0].setImageResource(R.drawable.img_mine_pictrue_unpress);
        images[1].setImageResource(R.drawable.img_mine_tag_unpress);
        images[2].setImageResource(R.drawable.img_mine_collection_unpress);
    }

    //关注添加，删除
    private void guanzhu() {
        // fid is read again from preferences when it was empty at creation, so a user who logged
        // in meanwhile can follow; if it is still empty the click does nothing.
        if (TextUtils.isEmpty(fid)) {
            fid = PreferenceUtils.getPrefString(this, "id", "");
            if (!TextUtils.isEmpty(fid)) {
                // Toggle rule, the same in both outer branches: gz null or "3" becomes "2" with
                // ceoncerned_s, anything else becomes "3" with concerns_s. For example gz "3"
                // turns into "2" on one click.
                if (gz == null || gz.equals("3")) {
                    // Clicks that ButtonUtils.isFastDoubleClick reports as a quick repeat change
                    // nothing, so one tap cannot flip the state twice.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        other_head_guanzhu.setImageResource(R.drawable.ceoncerned_s);
                        gz = "2";
                        if (uid != null) {
                            // gzTask sends the same parameters for both directions; only the local
                            // gz and icon differ.
                            gzTask(uid, fid);
                        }
                    }
                } else {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        other_head_guanzhu.setImageResource(R.drawable.concerns_s);
                        gz = "3";
                        if (uid != null) {
                            gzTask(uid, fid);
                        }
                    }
                }
            }
        } else {
            if (gz == null || gz.equals("3")) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    other_head_guanzhu.setImageResource(R.drawable.ceoncerned_s);
                    gz = "2";
                    if (uid != null) {
                        gzTask(uid, fid);
                    }
                }
            } else {
                if (!ButtonUtils.isFastDoubleClick()) {
                    other_head_guanzhu.setImageResource(R.drawable.concerns_s);
                    gz = "3";
                    if (uid != null) {
                        gzTask(uid, fid);
                    }
                }
            }
        }
    }

    //关注请求
    private void gzTask(String uid, String fid) {
        //关注请求
        RequestParams params = new RequestParams();
        // fid is the follower and uid the followed user.
        params.addBodyParameter("user_id", fid);//首页足迹id
        params.addBodyParameter("attention_id", uid);//被关注人
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, UrlPath.guanzhu, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // A response, whatever its status, leaves the icon and gz as guanzhu set them.
                    if (jsonObject.getString("status").equals("1")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On HTTP failure the toggle is undone: gz "2" goes back to "3" with concerns_s,
                // any other value goes to "2" with ceoncerned_s.
                if ("2".equals(gz)) {
                    gz = "3";
                    other_head_guanzhu.setImageResource(R.drawable.concerns_s);
                } else {
                    gz = "2";
                    other_head_guanzhu.setImageResource(R.drawable.ceoncerned_s);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the reference registered in onCreate before the activity is torn down.
        app.removeTask(mContextWR);
        super.onDestroy();
    }
}
