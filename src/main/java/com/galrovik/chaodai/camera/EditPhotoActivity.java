/*
 * Shows a photo from a file path, overlays tag views parsed from a JSON string, and collects up to
 * nine product links before handing everything to SendPictrueActivity. onCreate reads the intent
 * extras, loads the bitmap and, when tags exist, runs initTag and then addTagView. Links arrive
 * one at a time as AddLinkActivity results and go into neturllist. They can be reviewed and
 * deleted in a dialog at the bottom of the screen. intentNext serializes them with getTaoTmallList
 * and starts the post screen, and the activity registers itself with MyApplication in onCreate and
 * unregisters in onDestroy.
 */
package com.galrovik.chaodai.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.bean.NetUrlBean;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.util.FileUtils;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑界面
 */
@ContentView(R.layout.activity_edit_photo)
public class EditPhotoActivity extends Activity{

    @ViewInject(R.id.choose_select_back)
    private ImageView choose_select_back;//返回
    @ViewInject(R.id.choose_select_next)
    private ImageView choose_select_next;//下一步
    @ViewInject(R.id.ed_ph_image)
    private ImageView ed_ph_image;//图片
    @ViewInject(R.id.ed_ph_lay)
    private RelativeLayout ed_ph_lay;
    @ViewInject(R.id.ed_ph_addlink)
    private TextView ed_ph_addlink;//添加链接
    @ViewInject(R.id.ed_ph_toview)
    private TextView ed_ph_toview;//已添加链接

    /**
     * Image file path from the "path" extra; it is used to load the bitmap and is forwarded
     * unchanged to the post screen.
     */
    private String path;

    private String tag_name;

    private Dialog dialog;

    private ListView listview;

    private PreviewUrlAdapter adapter;

    private Bitmap bitmap;

    /**
     * Raw JSON array text from the "tag_list" extra; initTag parses it, and it is also forwarded
     * unparsed as the "tagInfoList" extra, so margins computed here never leave this screen.
     */
    private String tag_list;

    private String width_height;

    /**
     * Filled by initTag; addTagView then writes each entry's four margins in place.
     */
    private List<TagInfo> tagInfoList = new ArrayList<TagInfo>();

    /**
     * Holds each TagView added to ed_ph_lay, in tagInfoList order minus the skipped entries.
     */
    private List<TagView> tagViews = new ArrayList<TagView>();

    /**
     * Links gathered from AddLinkActivity results; the preview adapter is built over this same
     * list, and its delete buttons remove from it.
     */
    private List<NetUrlBean> neturllist = new ArrayList<NetUrlBean>();

    private MyApplication app;
    /**
     * The same reference object is pushed in onCreate and removed in onDestroy, so it must not be
     * replaced in between.
     */
    WeakReference<Activity> mContextWR;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @ViewInject field is touched, since it sets the @ContentView layout
        // and fills those fields.
        ViewUtils.inject(this);
        app = MyApplication.myApplication;
        mContextWR = new WeakReference<Activity>(this);
        app.pushTask(mContextWR);

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        tag_name = intent.getStringExtra("tag_name");
        tag_list = intent.getStringExtra("tag_list");
        width_height = intent.getStringExtra("width_height");

        bitmap = FileUtils.loadBitmap(path);
        ed_ph_image.setImageBitmap(bitmap);

        // A missing extra (null) or an empty array "[]" skips tag parsing and layout entirely.
        if(tag_list!=null&&!tag_list.equals("[]")){
            // Must come before addTagView, which only walks tagInfoList.
            initTag(tag_list);
            addTagView();
        }
        if(neturllist.size()!=0){
            ed_ph_toview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.choose_select_back,R.id.choose_select_next,R.id.ed_ph_addlink,R.id.ed_ph_toview})
    public void onClickLinsenter(View v){
        switch (v.getId()) {
            case R.id.choose_select_back:
                finish();
                break;
            case R.id.choose_select_next://预览界面
                intentNext();
                break;
            case R.id.ed_ph_addlink://添加链接
                // A size above 8 means nine links are already held; counts 0 to 8 open
                // AddLinkActivity, so the ninth link is the last one accepted.
                if(neturllist!=null&&neturllist.size()>8){
                    ToastUtil.TextToast(this, "最多添加9个链接");
                }else{
                    Intent intent2 = new Intent(this,AddLinkActivity.class);
                    // Request code 1302 is matched in onActivityResult together with result code
                    // 2302.
                    startActivityForResult(intent2, 1302);
                }
                break;
            case R.id.ed_ph_toview://查看已添加链接
                previewUrls();
                break;

            default:
                break;
        }
    }

    /**
     * press to intent next
     */
    private void intentNext(){
        MyApplication app = (MyApplication) getApplication();
        app.getLastFragment().dismissActivityWithAnim();
        // Static link count set on SendPictrueActivity before it is started.
        SendPictrueActivity.ttnum=neturllist.size();

        //将淘宝链接封装成json
        String taoneturl;
        // With no links, a single object whose five fields are all empty strings is sent, giving
        // {"lurl":"","gname":"","iurl":"","gclass":"","price":""}.
        if(neturllist==null||neturllist.size()==0){
            StringBuffer sb = new StringBuffer();
            sb.append("{\"lurl\":\"");
            sb.append("");
            sb.append("\",\"gname\":\"");
            sb.append("");
            sb.append("\",\"iurl\":\"");
            sb.append("");
            sb.append("\",\"gclass\":\"");
            sb.append("");
            sb.append("\",\"price\":\"");
            sb.append("");
            sb.append("\"}");
            taoneturl = sb.toString();
        }else{
            taoneturl = getTaoTmallList(neturllist);
        }

        Intent newIntent4=new Intent(this,SendPictrueActivity.class);
        // The post screen's result (2020 after a publish) goes to the screen that started this one.
        newIntent4.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        newIntent4.putExtra("tagInfoList", tag_list);
        newIntent4.putExtra("path", path);
        newIntent4.putExtra("taoneturl", taoneturl);
        newIntent4.putExtra("width_height", width_height);
        newIntent4.putExtra("tag_name", tag_name);
        this.startActivity(newIntent4);
        // Finishing right after the start drops this editor from the back stack; the link list
        // lives only here and reaches the next screen only as the taoneturl string.
        finish();
    }

    /**
     * Writes one JSON object per link, each field passed through StringUtils.jsonEscape, joined by
     * commas with no surrounding brackets; two links give "{...},{...}", and a null or empty list
     * gives "".
     */
    private String getTaoTmallList(List<NetUrlBean> listnet) {
        if(listnet!=null&&listnet.size()!=0){
            int nums = listnet.size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < nums; i++) {
                sb.append("{\"lurl\":\"");
                sb.append(StringUtils.jsonEscape(listnet.get(i).getUrl()));
                sb.append("\",\"gname\":\"");
                sb.append(StringUtils.jsonEscape(listnet.get(i).getTitle()));
                sb.append("\",\"iurl\":\"");
                sb.append(StringUtils.jsonEscape(listnet.get(i).getImage_url()));
                sb.append("\",\"gclass\":\"");
                sb.append(StringUtils.jsonEscape(listnet.get(i).getType()));
                sb.append("\",\"price\":\"");
                sb.append(StringUtils.jsonEscape(listnet.get(i).getPrice()));
                sb.append("\"}");
                // The comma goes only between objects, never after the last one.
                if ((nums - 1) == i) {
                    sb.append("");
                } else {
                    sb.append(",");
                }
            }
            return sb.toString();
        }else{
            return "";
        }
    }

    /**
     * 预览已添加的商品链接
     */
    private void previewUrls(){
        // The layout is inflated even when there are no links, but the dialog is created and shown
        // only when the list is non-empty.
        View view = LayoutInflater.from(this).inflate(R.layout.preivew_urls,null);
        listview = (ListView) view.findViewById(R.id.preview_list);
        final TextView cancel = (TextView) view.findViewById(R.id.pre_url_cancel);

        if(neturllist!=null&&neturllist.size()!=0){
            dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            dialog.setContentView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);//动画设置
            WindowManager.LayoutParams wl = window.getAttributes();
            Rect rect = new Rect();
            View decorView = window.getDecorView();
            decorView .getWindowVisibleDisplayFrame(rect);
            wl.x = 0;
            // With x at 0 and full width, a y offset equal to the display height pushes the window
            // down toward the bottom edge.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;//使宽度等于屏幕
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
            // Applies the edited attributes to the dialog's window before it is shown.
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true); // 点击dialog之外的地方，隐藏dialog
            dialog.show();
            // A new adapter over the same neturllist is made each time, so deletions in the dialog
            // reach the list that intentNext serializes.
            adapter = new PreviewUrlAdapter(this,neturllist);
            listview.setAdapter(adapter);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else{
            ToastUtil.TextToast(this, "还没有添加商品链接");
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed first, so its window
        // does not outlive the activity.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        // Pairs with pushTask in onCreate and uses the same reference object.
        app.removeTask(mContextWR);
        super.onDestroy();
    }
    /**
     * 解析可移动的标签
     */
    private void initTag(String reult){
        // A parse error stops the loop, but entries added before it stay in tagInfoList and are
        // still laid out.
        try {
            JSONArray jsonArray = new JSONArray(reult);
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject infoObject = jsonArray.getJSONObject(i);
                TagInfo tagInfo = new TagInfo().getInstance(infoObject);
                tagInfoList.add(tagInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addTagView(){
        float pm_width = Constant.displayWidth;
        // Forces the image into a square as wide as the display, so both tag fractions scale by
        // the same width; on a 1080-wide display, xaxis 0.5 and yaxis 0.25 give pointX 540 and
        // pointY 270.
        ed_ph_image.setLayoutParams(new RelativeLayout.LayoutParams((int)(pm_width ),(int)(pm_width )));
        for (TagInfo tagInfo : tagInfoList){
            double pointX = tagInfo.xaxis*pm_width;
            double pointY = tagInfo.yaxis*pm_width;
            // A tag with either coordinate exactly 0 gets no view.
            if(pointX==0||pointY==0)continue;
            TagView tagView = null;
            // 标签位置
            if(!TextUtils.isEmpty(tagInfo.direct)&&!tagInfo.direct.equals("left")){
                tagView = new TagViewRight(this, null,tagInfo.lclass);
                tagInfo.leftMargin = 0;
                // The point is shifted by 15 times Constant.scale; with scale 2 that is 30, so
                // pointY 270 gives topMargin 240.
                tagInfo.topMargin = (int)(pointY-15.0F*Constant.scale);
                // Continuing the example, 1080 - 540 - 30 gives rightMargin 510. It is measured
                // from the parent's right edge, because TagViewRight adds ALIGN_PARENT_RIGHT when
                // it receives these params.
                tagInfo.rightMargin = (int)(pm_width-(int)pointX-(int)(15.0F*Constant.scale));
                tagInfo.bottomMargin = 0;
            }else{
                tagView = new TagViewLeft(this, null,tagInfo.lclass);
                // Continuing the example, 540 - 30 gives leftMargin 510, with topMargin computed
                // the same way as for right tags.
                tagInfo.leftMargin = (int)(pointX-15.0F*Constant.scale);
                tagInfo.topMargin = (int)(pointY-15.0F*Constant.scale);
                tagInfo.rightMargin = 0;
                tagInfo.bottomMargin = 0;
            }
            tagView.setData(tagInfo);
            //拖动的view必须用这种类型
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
            // addView hands the params to the view through setLayoutParams, which is where
            // TagViewRight adds its right alignment.
            ed_ph_lay.addView(tagView, params);
            tagViews.add(tagView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying request 1302 and result 2302 are taken; any other result, such as
        // backing out of AddLinkActivity, adds nothing.
        if(requestCode == 1302&&resultCode==2302){
            Bundle extras = data.getExtras();
            if(extras!=null){
                String urls = extras.getString("urls");
                String titles = extras.getString("titles");
                String price = extras.getString("price");
                String type = extras.getString("type");
                String img = extras.getString("img");
                System.out.println(urls+"==="+titles+"=="+price+"=="+type+"=="+img);
                // Each accepted result appends exactly one NetUrlBean, with arguments in the order
                // url, title, price, type, image.
                neturllist.add(new NetUrlBean(urls, titles, price, type, img));
                // The view-links button becomes visible once at least one link exists.
                if(neturllist.size()!=0){
                    ed_ph_toview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class PreviewUrlAdapter extends CommonAdapter<NetUrlBean>{

        public PreviewUrlAdapter(Context context, List<NetUrlBean> list) {
            super(context, list);
        }

        @Override
        public View getConvertView(final int position, View convertView,
                                   ViewGroup parent) {
            // New rows get a Holder filled by ViewUtils.inject and stored as the view's tag;
            // recycled rows reuse that stored Holder.
            Holder holder = null;
            if(convertView==null){
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.preview_url_content, null);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            // Appending "" turns a null title into the text "null" instead of failing.
            holder.pre_url_con_text.setText(list.get(position).getTitle()+"");//title
            holder.pre_url_con_price.setText("￥"+list.get(position).getPrice()+"");
            holder.pre_url_con_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes from neturllist by the position captured when this row was bound,
                    // then refreshes the list.
                    neturllist.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            //判断商品的类型加载不同的图片
            String type = list.get(position).getType();
            int rid;
            // An empty type or "taobao" picks img_goods_tb; any other type picks img_goods_tm.
            if(TextUtils.isEmpty(type)||type.equals("taobao")){
                rid = R.drawable.img_goods_tb;
            }else{
                rid = R.drawable.img_goods_tm;
            }
            loadImge(list.get(position).getImage_url(),holder.pre_url_con_img,rid);
            return convertView;
        }
        private void loadImge(String url,ImageView imageView,int rid){
            // Display options come from MyApplication.getOptions for the chosen drawable id; the
            // listener only calls through to its super method.
            ImageLoader.getInstance().displayImage(url,imageView,MyApplication.getInstance().getOptions(rid),new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                }
            });
        }
        /**
         * Each field is filled by ViewUtils.inject from the id in its annotation.
         */
        public class Holder{
            @ViewInject(R.id.pre_url_con_img)
            private ImageView pre_url_con_img;
            @ViewInject(R.id.pre_url_con_text)
            private TextView pre_url_con_text;
            @ViewInject(R.id.pre_url_con_price)
            private TextView pre_url_con_price;
            @ViewInject(R.id.pre_url_con_delete)
            private ImageButton pre_url_con_delete;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobclickAgent onResume and onPause calls are kept in pairs with the activity's own
        // lifecycle calls.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
