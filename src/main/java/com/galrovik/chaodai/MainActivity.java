/*
 * Hosts the app's four bottom tabs as fragments that are all added up front and then switched by
 * showing one and hiding the rest, with each tab's layout marked selected to match. The centre
 * button opens the TuSDK album and camera component, passes the chosen photo to a crop step,
 * watermarks the cropped image according to a stored preference and then opens the full edit
 * component; when editing finishes, EditPhotoActivity is started with the image path, tags and
 * size. At start-up the activity also registers a network receiver and a picture-update broadcast
 * receiver, sends the stored user id to JPush as tags, and records screen size and density in
 * Constant.
 */
package com.galrovik.chaodai;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galrovik.chaodai.bottom.CommunityFragement;
import com.galrovik.chaodai.bottom.FindFragement;
import com.galrovik.chaodai.bottom.FirstFragement;
import com.galrovik.chaodai.bottom.MineFragement;
import com.galrovik.chaodai.camera.CustomMultipleFragment;
import com.galrovik.chaodai.camera.EditPhotoActivity;
import com.galrovik.chaodai.camera.SendPictrueActivity;
import com.galrovik.chaodai.camera.bean.CameraContentInterface;
import com.galrovik.chaodai.camera.bean.CameraContentInterface2;
import com.galrovik.chaodai.camera.util.CalculateUtils;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.camera.util.DensityUtil;
import com.galrovik.chaodai.mine.util.ReceivePictrue;
import com.galrovik.chaodai.util.AppManager;
import com.galrovik.chaodai.util.ExampleUtil;
import com.galrovik.chaodai.util.NetReceiver;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuFragmentActivity;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * Also acts as the crop fragment's delegate, so the crop step reports back to
 * onTuEditTurnAndCutFragmentEdited.
 */
public class MainActivity extends TuFragmentActivity implements
        View.OnClickListener, ReceivePictrue,TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate
{

    /**
     * Assigned in initText, so addFragment must not run before it.
     */
    private FragmentManager fragmentManager;
    private TextView chatTv;
    private TextView findTv;
    private TextView meTv;
    private TextView newsTv;
    private LinearLayout newsFl;
    private LinearLayout findFl;
    private RelativeLayout chatFl;
    private RelativeLayout meFl;
    /**
     * Field names don't match their classes: chatFragment holds a FindFragement and is shown by
     * the layout_chat tab, and findFragment holds a FirstFragement and is shown by the layout_find
     * tab.
     */
    private FindFragement chatFragment;
    private MineFragement myFragment;
    private FirstFragement findFragment;
    private CommunityFragement newsFragment;
    // 拍照按钮
    private ImageView toggle_btn;
    private int colorBlack;
    // 用户id
    private String uid;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * A new instance is created each time an edit finishes; its tag_list stays null until a
     * CameraContentInterface2 event sets it.
     */
    private TagList taglist; // 标签集合类
    /**
     * Raw "waterMark" preference text, parsed into an index for inwater2.
     */
    private String waterisNum;
    //网络广播
    public static NetReceiver mReceiver = new NetReceiver();
    public static IntentFilter mFilter = new IntentFilter();
    /**
     * Only used while initText decodes the watermark images, and closed right after decoding.
     */
    InputStream is0;
    InputStream is1;
    InputStream is2;
    InputStream is3;
    InputStream is4;
    InputStream is5;
    InputStream is7;
    InputStream is8;
    InputStream is9;

    InputStream is10;
    InputStream is11;
    InputStream is12;
    InputStream is13;
    InputStream is14;
    /**
     * Index is the "waterMark" preference value: 1→watermark5, 2→watermark4, …, 13→watermark12.
     * Valid indexes are 0 to 13.
     */
    private Bitmap[] inwater2;
    private Bitmap watermark0;
    private Bitmap watermark1;
    private Bitmap watermark2;
    private Bitmap watermark3;
    private Bitmap watermark4;
    private Bitmap watermark5;
    private Bitmap watermark7;
    private Bitmap watermark8;
    private Bitmap watermark9;
    private Bitmap watermark10;
    private Bitmap watermark11;
    private Bitmap watermark12;
    private Bitmap watermark13;
    private Bitmap watermark14;
    /**
     * The image given to the edit component; its width and height are read again later when
     * EditPhotoActivity is launched.
     */
    private Bitmap bt;

    /**
     * Starts at 0, so on the first back press the elapsed time is far over 2000 ms and only the
     * toast is shown.
     */
    long exitTime = 0;

    @Override
    protected void initActivity()
    {
        super.initActivity();
        // Must run before initView, because initView looks up views in activity_main.
        setRootView(R.layout.activity_main, 0);

    }

    // 设置点击发现
    private void clickFindBtn()
    {
        setCurrentFragment(findFragment);
        newsFl.setSelected(false);
        findFl.setSelected(true);
        chatFl.setSelected(false);
        meFl.setSelected(false);
    }

    // 接收图片
    ReceivePictrue mrecivePictrue;

    /**
     * Compares fragments by reference against all four tabs, so the argument must be one of these
     * fields and all four must already be added; otherwise nothing is shown and every tab is
     * hidden.
     */
    private void setCurrentFragment(Fragment fragment)
    {
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(chatFragment);
        list.add(findFragment);
        list.add(newsFragment);
        list.add(myFragment);
        for (Fragment f : list)
        {
            if (f == fragment)
            {
                localFragmentTransaction.show(f);
            } else
            {
                localFragmentTransaction.hide(f);
            }
        }
        localFragmentTransaction.commit();
    }

    /**
     * Adds the fragment and hides it in two separate commits, so every tab starts hidden until
     * setCurrentFragment shows one.
     */
    private void addFragment(Fragment fragment)
    {
        fragmentManager.beginTransaction()
                .add(R.id.frame_content, fragment).commit();
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public void onClick(View v)
    {
        // Tab taps switch the visible fragment, and the centre toggle_btn starts the photo flow.
        switch (v.getId())
        {
            case R.id.layout_find:
                clickFindBtn();
                break;
            case R.id.layout_chat:
                clickChatBtn();
                break;
            case R.id.layout_news:
                clickNewsBtn();
                break;
            case R.id.layout_me:
                clickMeBtn();
                break;
            case R.id.toggle_btn:
                takeAndPictrue();
                break;
            default:
                break;
        }
    }

    /**
     * Created in takeAndPictrue and used later by openTuEditTurnAndCut to present the crop
     * fragment when there is no previous fragment to push onto.
     */
    TuSdkHelperComponent componentHelper;

    private void takeAndPictrue() {
        // 打开多功能组件
        if (this != null) {
            // Created before the component, so the helper already exists when the crop step may
            // need it.
            componentHelper = new TuSdkHelperComponent(
                    this);
            TuAlbumMultipleComponent comp = TuSdkGeeV1
                    .albumMultipleCommponent(
                            this,
                            new TuSdkComponent.TuSdkComponentDelegate() {
                                @Override
                                public void onComponentFinished(
                                        TuSdkResult result,
                                        Error error,
                                        TuFragment lastFragment) {
                                    openTuEditTurnAndCut(result, error, lastFragment);
                                }
                            });

            // Captured photos are saved to the system album and not to a temp file.
            comp.componentOption().cameraOption().setSaveToTemp(false);
            comp.componentOption().cameraOption().setSaveToAlbum(true);
            // Auto-dismiss is off, so the component stays open while the crop fragment is pushed
            // on top of it.
            comp.setAutoDismissWhenCompleted(false).showComponent();
        }
    }

    private void clickMeBtn()
    {
        setCurrentFragment(myFragment);
        newsFl.setSelected(false);
        findFl.setSelected(false);
        chatFl.setSelected(false);
        meFl.setSelected(true);

    }

    private void clickChatBtn()
    {
        setCurrentFragment(chatFragment);
        newsFl.setSelected(false);
        findFl.setSelected(false);
        chatFl.setSelected(true);
        meFl.setSelected(false);
    }

    private void clickNewsBtn()
    {
        setCurrentFragment(newsFragment);

        newsFl.setSelected(true);
        findFl.setSelected(false);
        chatFl.setSelected(false);
        meFl.setSelected(false);
    }

    /**
     * Creates the four tab fragments, binds the tab layouts and the centre button to onClick,
     * registers with EventBus, and decodes the watermark PNGs from assets.
     */
    private void initText()
    {
        fragmentManager = getSupportFragmentManager();
        chatFragment = new FindFragement();
        newsFragment = new CommunityFragement();
        myFragment = new MineFragement();
        findFragment = new FirstFragement();
        newsFl = (LinearLayout) findViewById(R.id.layout_news);
        newsFl.setOnClickListener(this);
        findFl = (LinearLayout) findViewById(R.id.layout_find);
        findFl.setOnClickListener(this);
        chatFl = (RelativeLayout) findViewById(R.id.layout_chat);
        chatFl.setOnClickListener(this);
        meFl = (RelativeLayout) findViewById(R.id.layout_me);
        meFl.setOnClickListener(this);
        chatTv = (TextView) findViewById(R.id.menu_item_tv_chat);
        findTv = (TextView) findViewById(R.id.menu_item_tv_find);
        meTv = (TextView) findViewById(R.id.menu_item_tv_me);
        newsTv = (TextView) findViewById(R.id.menu_item_tv_news);

        // Starting selection; initView replaces it by calling clickFindBtn.
        newsFl.setSelected(true);
        findFl.setSelected(false);
        chatFl.setSelected(false);
        meFl.setSelected(false);

        toggle_btn = (ImageView) findViewById(R.id.toggle_btn);
        toggle_btn.setOnClickListener(this);

        colorBlack = this.getResources().getColor(
                R.color.bg_yellow);
        // Required so onEventMainThread receives CameraContentInterface2 events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        AssetManager assetManager = getAssets();
        // All opens share one try, so if one fails, that stream and every later stream stay null.
        try
        {
            is0 = assetManager.open("watermarker/s_wm_en_no.png");
            is1 = assetManager.open("watermarker/s_wm_en_01.png");
            is2 = assetManager.open("watermarker/s_wm_en_02.png");
            is3 = assetManager.open("watermarker/s_wm_en_03.png");
            is4 = assetManager.open("watermarker/s_wm_en_04.png");
            is5 = assetManager.open("watermarker/s_wm_en_05.png");
            is7 = assetManager.open("watermarker/s_wm_en_07.png");
            is8 = assetManager.open("watermarker/s_wm_en_08.png");
            is9 = assetManager.open("watermarker/s_wm_en_09.png");
            is10 = assetManager.open("watermarker/s_wm_en_10.png");
            is11 = assetManager.open("watermarker/s_wm_en_11.png");
            is12 = assetManager.open("watermarker/s_wm_en_12.png");
            is13 = assetManager.open("watermarker/s_wm_en_13.png");
            is14 = assetManager.open("watermarker/s_wm_en_14.png");
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        watermark0 = BitmapFactory.decodeStream(is0);
        watermark1 = BitmapFactory.decodeStream(is1);
        watermark2 = BitmapFactory.decodeStream(is2);
        watermark3 = BitmapFactory.decodeStream(is3);
        watermark4 = BitmapFactory.decodeStream(is4);
        watermark5 = BitmapFactory.decodeStream(is5);
        watermark7 = BitmapFactory.decodeStream(is7);

        watermark8 = BitmapFactory.decodeStream(is8);
        watermark9 = BitmapFactory.decodeStream(is9);
        watermark10 = BitmapFactory.decodeStream(is10);
        watermark11 = BitmapFactory.decodeStream(is11);
        watermark12 = BitmapFactory.decodeStream(is12);
        watermark13 = BitmapFactory.decodeStream(is13);
        watermark14 = BitmapFactory.decodeStream(is14);
        // Safe to close here because every stream has already been decoded into a Bitmap.
        FileUtils.closeStreams(is0, is1, is2, is3, is4, is5, is7, is8, is9, is10,
                is11, is12, is13, is14);

        // The order here differs from the file numbering, so a preference index maps to a specific
        // file; for example, index 4 picks watermark3 (s_wm_en_03.png).
        inwater2 = new Bitmap[] { watermark0, watermark5, watermark4,
                watermark7, watermark3, watermark1, watermark2, watermark9,
                watermark14, watermark8, watermark11, watermark13,
                watermark10, watermark12, };
    }

    /**
     * Holds the comma-free tag text that is passed to EditPhotoActivity as "tag_list".
     */
    class TagList {
        private String tag_list;

        public String getTag_list() {
            return tag_list;
        }

        public void setTag_list(String tag_list) {
            this.tag_list = tag_list;
        }

    }

    /**
     * Order matters: initText creates fragmentManager and the fragments before addFragment uses
     * them, and JPush is initialised before setTag queues its tag message.
     */
    @Override
    protected void initView()
    {
        // The network receiver registered here is unregistered in onDestroy.
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, mFilter);
        app = MyApplication.myApplication;
        mContextWR = new WeakReference<Activity>(this);
        // The app keeps a weak reference to this activity, and onDestroy removes the same
        // reference.
        app.pushTask(mContextWR);
        uid = PreferenceUtils.getPrefString(MainActivity.this, "id",
                "");
        // 滤镜
        TuSdk.checkFilterManager(mFilterManagerDelegate);
        JPushInterface.init(getApplicationContext());
        // Tags are only sent when a user id is stored; an empty id skips JPush tagging.
        if (!TextUtils.isEmpty(uid))
        {
            setTag(uid);
        }
        initText();
        addFragment(findFragment);
        addFragment(chatFragment);
        addFragment(newsFragment);
        addFragment(myFragment);
        // This extra show is then repeated by clickFindBtn, which also hides the other three tabs
        // and updates the tab selection.
        fragmentManager.beginTransaction().show(findFragment).commit();
        // 设置中间button为发现
        clickFindBtn();

        // broadcast
        IntentFilter filter = new IntentFilter(
                "jason.broadcast.action");
        // A publish in SendPictrueActivity refreshes the Mine tab too.
        filter.addAction(SendPictrueActivity.action);
        // Only senders that hold the JPUSH_MESSAGE permission can reach this receiver.
        registerReceiver(broadcastReceiver, filter,
                Manifest.permission.JPUSH_MESSAGE, null);

        // 获取屏幕的宽和高
        Display display = getWindowManager().getDefaultDisplay();
        // Stored in static Constant fields so other classes can read the screen size without a
        // Context.
        Constant.displayWidth = display.getWidth();
        Constant.displayHeight = display.getHeight();

        // 获取屏幕density
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constant.scale = metrics.density;
    }

    /**
     * The callback is empty; it only lets TuSdk.checkFilterManager run.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
        }
    };

    /**
     * Splits on commas into a set that keeps order and drops duplicates; for example, "12,7,12"
     * becomes [12, 7].
     */
    private void setTag(String uidList) {
        String[] sArray = uidList.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String tag : sArray) {
            tagSet.add(tag);
        }
        // The tag set is sent through mHandler, so the JPush call runs on the handler's thread.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                // On code 6002, the same tags are sent again after 1000 ms, but only while the
                // device is connected. Any other code is ignored, so nothing more is retried.
                case 6002:
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_TAGS, tags),
                                1000);
                    }
                    break;
            }
        }

    };
    /**
     * Created on the thread that builds the activity, so its messages are handled on the main
     * looper. It is the only place where setAliasAndTags is called.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_TAGS:

                    // Passing a null alias sends only the tags; the result comes back to
                    // mTagsCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:

            }
        }
    };

    private MyApplication app;
    /**
     * The same reference object is given to pushTask and removeTask, so it must not be replaced
     * between them.
     */
    WeakReference<Activity> mContextWR;

    @Override
    public void onComponentError(TuFragment paramTuFragment,
                                 TuSdkResult paramTuSdkResult, Error paramError) {
    }

    /**
     * 返回键连按两次退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, both down and up. A second press within 2000 ms exits:
        // for example, a press at 10000 ms sets exitTime, and a press at 11500 ms (1500 ≤ 2000)
        // finishes the activity.
        boolean isTrue;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.TextToast(getApplicationContext(), "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    // Ends the whole process right after finish, so onDestroy cleanup may not get
                    // to run.
                    System.exit(0);
                }
            }
            isTrue = true;
        } else {
            isTrue = super.dispatchKeyEvent(event);
        }
        return isTrue;
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters both receivers and EventBus, in step with their registration in initView and
        // initText.
        AppManager.getAppManager().finishActivity(MainActivity.this);
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(mReceiver);
        app.removeTask(mContextWR);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 广播所接收的数据
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
            Bundle bundle = arg1.getExtras();
            // Does nothing if no fragment implementing ReceivePictrue has been attached, or if the
            // intent has no extras.
            if (bundle == null || mrecivePictrue == null)
            {
                return;
            }
            String data = bundle.getString("data");
            mrecivePictrue.setUpdatePictrue(data);
        }
    };

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        try
        {
            // Keeps the most recently attached fragment that implements ReceivePictrue. For other
            // fragments the ClassCastException is swallowed, and the earlier value is kept.
            mrecivePictrue = (ReceivePictrue) fragment;
        } catch (Exception e)
        {
        }

    }

    /**
     * Required by ReceivePictrue; the activity itself ignores updates and only passes them on to a
     * fragment.
     */
    @Override
    public void setUpdatePictrue(String content) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance finishes itself instead of rebuilding its state.
        MainActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2020 tells the attached ReceivePictrue fragment to refresh.
        if (resultCode == 2020)
        {
            mrecivePictrue.setUpdatePictrue("立刻更新");
        }
    }

    /**
     * 初始化编辑组件
     */
    private void openTuEditTurnAndCut(TuSdkResult result, Error error,
                                      TuFragment lastFragment) {
        // A cancelled or failed album pick stops the flow here with no feedback.
        if (result == null || error != null) return;
        // 初始化选项配置器
        TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();

        // 使用自定义的导航条裁剪界面
        option.setRootViewLayoutId(R.layout.cut_fragment);
        // 配置输出图片的最大尺寸
        option.setCutSize(new TuSdkSize(640, 640));
        // 是否在处理完成后重置临时文件
        option.setAutoRemoveTemp(true);

        TuEditTurnAndCutFragment fragment = option.fragment();

        // 设置需要处理的图片信息
        fragment.setImageSqlInfo(result.imageSqlInfo);
        fragment.setDelegate(this);

        // 显示编辑组件
        if (lastFragment == null) {
            componentHelper.presentModalNavigationActivity(fragment);
        } else {
            lastFragment.pushFragment(fragment);
        }
    }

    /**
     * 翻转 裁剪 选择 完成事件
     */
    @Override
    public void onTuEditTurnAndCutFragmentEdited(
            TuEditTurnAndCutFragment fragment, TuSdkResult result) {
        // When no result preview is shown, the crop screen closes at once, before the edit
        // component opens.
        if (!fragment.isShowResultPreview()) {
            fragment.hubDismissRightNow();
            fragment.dismissActivityWithAnim();
        }

        // A null crop result ends the flow, and the edit component is not opened.
        if (result == null) return;
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {

            @Override
            public void onComponentFinished(TuSdkResult result, Error error,
                                            TuFragment lastFragment) {
                if (result != null)
                {
                    // A new TagList is created before the event is posted, so tags delivered
                    // through onEventMainThread land on this instance.
                    taglist = new TagList();
                    EventBus.getDefault().post(new CameraContentInterface("一级准备"));
                    // Builds JSON with both values as strings, taken from bt, the image given to
                    // the editor and not the edited output; for a 640×640 input this is
                    // {"iwidth":"640","iheight":"640"}.
                    StringBuffer sb = new StringBuffer();
                    sb.append("{\"iwidth\":\"");
                    sb.append(bt.getWidth());
                    sb.append("\",");
                    sb.append("\"iheight\":\"");
                    sb.append(bt.getHeight());
                    sb.append("\"}");
                    String width_height = sb.toString();

                    Intent intent = new Intent(MainActivity.this,
                            EditPhotoActivity.class);
                    // The last edit fragment is stored in the application so that
                    // EditPhotoActivity can reach it.
                    app.setLastFragment(lastFragment);
                    intent.putExtra("tag_name", "");
                    intent.putExtra("tag_list", taglist.getTag_list());
                    intent.putExtra("width_height", width_height);
                    intent.putExtra("path",result.imageSqlInfo.path);
                    startActivity(intent);
                }
            }
        };

        // 创建微调处理组件
        TuEditComponent component = TuSdkGeeV1
                .editCommponent(this, delegate);

        // 配置微调尺寸列表为null
        component.componentOption().editCuterOption().setRatioTypeList(null);
        // 取消历史旧的滤镜
        component.componentOption().editFilterOption().setEnableFiltersHistory(false);
        // Only the 16 filter codes listed below are offered, with no history and no online
        // filters.
        component.componentOption().editFilterOption().setEnableOnlineFilter(false);
        //选择滤镜
        String[] filters = new String[]{
                "Noir","SkinPink","SkinJelly","SkinPowder","Leica","Morning","Abao","Thick",
                "Lomo","Clear","Artistic","Cheerful","Lightup","Instant","WinterSunshine","SummerSunshine"
        };
        component.componentOption().editFilterOption().setFilterGroup(Arrays.asList(filters));
        // 编辑入口使用CustomMultipleFragment
        component.componentOption().editEntryOption().setComponentClazz(
                CustomMultipleFragment.class);

        // 让编辑入口界面使用自定义根视图
         component.componentOption().editEntryOption().setRootViewLayoutId(R.layout.edit_entry_fragment);

        // 添加水印
        waterisNum	= PreferenceUtils.getPrefString(this,
                "waterMark", "1");
        try {
            int nums = Integer.parseInt(waterisNum);
            // A value of 0 means no watermark, so the cropped image is used as it is.
            if (nums == 0) {
                bt = result.image;
            } else {
                // Draws the chosen watermark onto the cropped image, using a 6 dp value converted
                // to pixels for this screen.
                bt = CalculateUtils.bitmap(result.image, inwater2[nums],
                        DensityUtil.dip2px(this, 6));
            }
        } catch (Exception e) {
            // A non-numeric preference, or an index outside 0–13, lands here and falls back to the
            // image without a watermark.
            bt = result.image;
        }
        // 弹出全能处理组件
        component.setImage(bt).setAutoDismissWhenCompleted(false)
                .showComponent();

    }

    @Override
    public boolean onTuEditTurnAndCutFragmentEditedAsync(
            TuEditTurnAndCutFragment fragment, TuSdkResult result) {
        // Only logs the result; returning false leaves the crop completion to
        // onTuEditTurnAndCutFragmentEdited.
        TLog.d("onTuEditTurnAndCutFragmentEditedAsync: %s", result);

        return false;
    }

    // --------------------拍照图片显示------------------------
    public void onEventMainThread(CameraContentInterface2 event) {
        // Writes into the TagList created when editing finished; a TagList must exist before this
        // event arrives.
        taglist.setTag_list(event.getTags());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so MobclickAgent tracks the time this screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
