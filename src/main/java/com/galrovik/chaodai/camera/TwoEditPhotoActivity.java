/*
 * Shows a chosen photo with its tags laid over it and lets the user attach product links before
 * handing everything back to the calling screen. onCreate reads the image path, the tag JSON and
 * the size string from the starting intent, loads the bitmap and places a left- or right-anchored
 * tag view for each tag. Links arrive one at a time from AddLinkActivity through onActivityResult
 * into neturllist, which the preview dialog lists and lets the user delete from. The finish button
 * turns the links into a JSON-style string and returns it with result code 2011, and adds the link
 * count to the static SendPictrueActivity.ttnum so the link limit counts links from earlier photos
 * too.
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
 * 图片如果有了标签然后添加链接
 */
@ContentView(R.layout.activity_edit_photo)
public class TwoEditPhotoActivity extends Activity {

	
	@ViewInject(R.id.choose_select_back)
	private ImageView choose_select_back;
	@ViewInject(R.id.choose_select_next)
	private ImageView choose_select_next;
	@ViewInject(R.id.ed_ph_image)
	private ImageView ed_ph_image;//图片
	@ViewInject(R.id.ed_ph_addlink)
	private TextView ed_ph_addlink;
	@ViewInject(R.id.ed_ph_toview)
	private TextView ed_ph_toview;
	@ViewInject(R.id.ed_ph_lay)
	private RelativeLayout ed_ph_lay;
	
	/**
	 * Set in onCreate; onDestroy uses it to remove the same weak reference that onCreate pushed.
	 */
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	private String path;
	private Bitmap bitmap;
	/**
	 * Raw tag JSON from the intent; it is parsed for display and also returned unchanged under the
	 * key "tagInfoList".
	 */
	private String tag_list;
	private String width_height;
	private List<TagInfo> tagInfoList = new ArrayList<TagInfo>();
	private List<TagView> tagViews = new ArrayList<TagView>();
	/**
	 * Filled only by onActivityResult and shrunk only by the preview row's delete button; its size
	 * decides what intentNext sends back.
	 */
	private List<NetUrlBean> neturllist=new ArrayList<NetUrlBean>();//存储链接
	private PreviewUrlAdapter adapter;
	private Dialog dialog;
	private ListView listview;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		// Registers this screen in the application's task list; onDestroy removes the same
		// reference, so the two calls must stay paired.
		app.pushTask(mContextWR);
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		tag_list = intent.getStringExtra("tag_list");
		width_height = intent.getStringExtra("width_height");
		bitmap = FileUtils.loadBitmap(path);
		ed_ph_image.setImageBitmap(bitmap);
		// A null string or a literal empty JSON array skips tag parsing, so the photo is shown
		// with no tags.
		if(tag_list!=null && !tag_list.equals("[]")){
			initTag(tag_list);
			addTagView();
		}
		if(neturllist.size()!=0)
			ed_ph_toview.setVisibility(View.VISIBLE);
	}
	
	@OnClick({R.id.choose_select_back,R.id.choose_select_next,R.id.ed_ph_addlink,R.id.ed_ph_toview})
	public void onClickLinsenter(View v){
		switch (v.getId()) {
		case R.id.choose_select_back:
			finish();
			break;
		case R.id.choose_select_next://完成
			intentNext();
			break;
		case R.id.ed_ph_addlink://添加链接
			// The limit counts links already added to other photos (ttnum) plus this screen's
			// list: with ttnum 5 and 4 links here, nums is 9 and the toast blocks a tenth link.
			int nums =neturllist.size()+SendPictrueActivity.ttnum;
			if(neturllist!=null && nums>8){
				ToastUtil.TextToast(this, "最多添加9个链接");
				return;
			}
			Intent intent2 = new Intent(this, AddLinkActivity.class);
			// Request code 1302 must match the check in onActivityResult, or the new link is
			// dropped.
			startActivityForResult(intent2, 1302);
			break;
		case R.id.ed_ph_toview://预览
			previewUrls();
			break;
		}
	}
	
	private void intentNext(){
		String taoneturl;
		// With no links, a single object whose five fields are all empty strings is sent, so the
		// receiver still gets one object with the same keys.
		if(neturllist==null || neturllist.size()==0){
			StringBuffer toustr = new StringBuffer();
			toustr.append("{\"lurl\":\"");toustr.append("");
			toustr.append("\",\"gname\":\"");toustr.append("");
			toustr.append("\",\"iurl\":\"");toustr.append("");
			toustr.append("\",\"gclass\":\"");toustr.append("").append("\",\"price\":\"");toustr.append("");
			toustr.append("\"}");
			taoneturl = toustr.toString();
		}else{
			taoneturl = getTaoTmallList(neturllist);
		}
		MyApplication app = (MyApplication) getApplication();
		// Closes the screen the application reports as its last fragment before this activity
		// returns its own result.
		app.getLastFragment().dismissActivityWithAnim();  
		// Only after this screen finishes are its links added to the shared count that the
		// add-link check uses.
		SendPictrueActivity.ttnum +=neturllist.size();
		Bundle bundle = new Bundle();
		bundle.putString("tagInfoList", tag_list);
		bundle.putString("path", path);
		bundle.putString("taoneturl", taoneturl);
		bundle.putString("width_height", width_height);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Result code 2011 is what the caller must test for; the bundle carries the tag string,
		// path, link string and size string.
		setResult(2011, intent);
		finish();
	}
	
	/**
	 * Returns an empty string for a null or empty list. Field values are escaped as JSON string
	 * content.
	 */
	private String getTaoTmallList(List<NetUrlBean> listnet){
		if(listnet==null || listnet.size()==0)
			return "";
		int nums = listnet.size();
		StringBuffer toustr = new StringBuffer();
		// Objects are joined by commas with no surrounding brackets: two beans give {...},{...},
		// so the caller must wrap the text to get a JSON array.
		for(int i=0;i<nums;i++){
			toustr.append("{\"lurl\":\"");toustr.append(StringUtils.jsonEscape(listnet.get(i).getUrl()));
			toustr.append("\",\"gname\":\"");toustr.append(StringUtils.jsonEscape(listnet.get(i).getTitle()));
			toustr.append("\",\"iurl\":\"");toustr.append(StringUtils.jsonEscape(listnet.get(i).getImage_url()));
			toustr.append("\",\"gclass\":\"");toustr.append(StringUtils.jsonEscape(listnet.get(i).getType())).append("\",\"price\":\"");toustr.append(StringUtils.jsonEscape(listnet.get(i).getPrice()));
			toustr.append("\"}");
			if(nums-1==i){
				toustr.append("");
			}else{
				toustr.append(",");
			}
		}
		return toustr.toString();
	}
	
	/**
	 * 预览链接
	 */
	private void previewUrls(){
		// The layout is inflated before the empty check, so an empty list only costs an unused
		// view and a toast.
		View view = LayoutInflater.from(this).inflate(R.layout.preivew_urls, null);
		listview = (ListView) view.findViewById(R.id.preview_list);
		TextView cancel=(TextView)view.findViewById(R.id.pre_url_cancel);
		if(neturllist==null || neturllist.size()==0){
			ToastUtil.TextToast(this, "还没有添加商品链接");
			return;
		}
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));  
		Window window = dialog.getWindow();  
		// 设置显示动画  
		window.setWindowAnimations(R.style.main_menu_animstyle);  
		WindowManager.LayoutParams wl = window.getAttributes();  
		Rect rect = new Rect();  
		View view1 = window.getDecorView();  
		view1.getWindowVisibleDisplayFrame(rect);  
		wl.x = 0;
		// Sets the vertical offset to the full screen height so the dialog appears at the lower
		// edge; the width is made to fill the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();  
		// 设置显示位置  
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);  
		// 设置点击外围解散  
		dialog.setCanceledOnTouchOutside(true);  
		dialog.show();  
		// The adapter is given neturllist, which the row delete button also changes through the
		// adapter.
		adapter = new PreviewUrlAdapter(this, neturllist);
		listview.setAdapter(adapter);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	
	/**
	 * 选好图片后的内容
	 * @param reult
	 */
	private void initTag(String reult){
		// If an element fails to parse, the stack trace is printed and any tags parsed before it
		// stay in tagInfoList.
		try {
			JSONArray jsonArray = new JSONArray(reult);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject infoObject = jsonArray.getJSONObject(i);
				TagInfo tagInfo = new TagInfo().getInstance(infoObject);
				tagInfoList.add(tagInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * 添加标签view
	 */
	private void addTagView(){
		float pm_width = Constant.displayWidth;
		// The image is forced to a square of screen width, which is why both tag coordinates below
		// are scaled by width.
		RelativeLayout.LayoutParams relImageParams = new RelativeLayout.LayoutParams((int)pm_width,(int)pm_width);
		ed_ph_image.setLayoutParams(relImageParams);
	 
		for (TagInfo tagInfo : tagInfoList) {
			TagView tagView;
			// xaxis and yaxis are fractions of the image side: with a width of 1080 and xaxis 0.5,
			// pointX is 540.
			double pointX = tagInfo.xaxis * pm_width;
			double pointY = tagInfo.yaxis * pm_width;
			
			// A tag lying on the left or top edge (a coordinate of zero) is skipped and gets no
			// view.
			if (pointX == 0 || pointY == 0) {
				continue;
			}
			
			// Any non-empty direction other than "left" anchors the tag from the right; an empty
			// or missing direction is treated as left.
			if(!TextUtils.isEmpty(tagInfo.direct) && !tagInfo.direct.equals("left")){
				tagView = new TagViewRight(this, null,tagInfo.lclass);
				tagInfo.leftMargin = 0;
				// The 15*scale offset moves the tag so its dot sits on the point: with a scale of
				// 3 and pointY 540, topMargin is 495.
				tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
				// The right margin is measured from the image's right edge: 1080 - 540 - 45 gives
				// 495 for a point at the middle with a scale of 3.
				tagInfo.rightMargin = (int)(pm_width - (int)pointX - (int)(15*Constant.scale));
				tagInfo.bottomMargin = 0;
			}else{
				tagView = new TagViewLeft(this,null,tagInfo.lclass);
				tagInfo.leftMargin = (int) (pointX - 15 * Constant.scale);
				tagInfo.topMargin = (int) (pointY - 15 * Constant.scale);
				tagInfo.rightMargin = 0;
				tagInfo.bottomMargin = 0;
			}
			tagView.setData(tagInfo);
			RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					                                                          android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
			// The margins are also stored on the TagInfo, so the tag object keeps the pixel
			// offsets used for its view.
			relParams.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin); 
			ed_ph_lay.addView(tagView,relParams);
			tagViews.add(tagView);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the add-link request with AddLinkActivity's result code 2302 is handled; cancels
		// and other results leave the list as it was.
		if (requestCode == 1302 && resultCode ==2302 ) {
			Bundle extras = data.getExtras();
			if(extras != null) {
				String urls = extras.getString("urls");
				String titles = extras.getString("titles");
				String price = extras.getString("price");
				String type = extras.getString("type");
				String img = extras.getString("img");
				// The five extras map onto the bean in the order url, title, price, type, image; a
				// missing extra becomes null.
				neturllist.add(new NetUrlBean(urls, titles, price,type,img));
				if(neturllist.size()!=0)
					ed_ph_toview.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private class PreviewUrlAdapter extends CommonAdapter<NetUrlBean>{

		public PreviewUrlAdapter(Context context, List<NetUrlBean> list) {
			super(context, list);
		}
		
		@Override
		public View getConvertView(final int position, View view, ViewGroup parent) {
			final Holder holder;
			if (view == null) {
				holder = new Holder();
				view = LayoutInflater.from(mContext).inflate(R.layout.preview_url_content,null);  
				ViewUtils.inject(holder, view); 
				view.setTag(holder);
			}else{
				holder = (Holder) view.getTag();
			}
			// String.valueOf turns a null title into the text "null" instead of throwing.
			holder.pre_url_con_text.setText(String.valueOf(list.get(position).getTitle()));
			holder.pre_url_con_price.setText(String.valueOf("￥"+list.get(position).getPrice()));
			holder.pre_url_con_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Removes by the position captured when this row was bound, then redraws the
					// list; the row's entry also drops out of what intentNext sends.
					neturllist.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			String type =list.get(position).getType();
			int type2 =R.drawable.img_goods_tm;
			// An empty type or "taobao" picks the taobao placeholder image; any other type uses
			// the other one.
			if(TextUtils.isEmpty(type) || type.equals("taobao")){
				type2 =R.drawable.img_goods_tb;
			}
			loadImge(list.get(position).getImage_url(),holder.pre_url_con_img,type2);
			return view;
		}
		
		private void loadImge(String url,ImageView imageView,int tm){
			// The type-specific drawable is passed to the application's display options; the
			// listener only calls the default completion handler.
			ImageLoader.getInstance().displayImage(url, imageView,MyApplication.getInstance().getOptions(tm),new SimpleImageLoadingListener(){  
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {  
					super.onLoadingComplete(imageUri, view, loadedImage);  
				}
			});
		}
		/**
		 * Fields are filled by ViewUtils.inject from the preview_url_content layout when a row is
		 * first created.
		 */
		public class Holder{
			@ViewInject(R.id.pre_url_con_text)
			private TextView pre_url_con_text;//文字
			@ViewInject(R.id.pre_url_con_price)
			private TextView pre_url_con_price;
			@ViewInject(R.id.pre_url_con_img)
			private ImageView pre_url_con_img;//商品图片
			@ViewInject(R.id.pre_url_con_delete)
			private ImageButton pre_url_con_delete;
		}
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports the page resume to the Umeng analytics agent; it must stay paired with the
		// onPause call below for session timing.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
