/*
 * Lets the user place, drag and delete up to five text tags on a square image inside the TuSdk
 * edit screen, and hands the tags out as JSON. A tap on the image, or on the tag button, records a
 * point and opens a panel of three tag types. Picking a type starts AddTagActivity; its result
 * becomes a TagInfo whose margins put the tag's anchor at that point. addTagInfo then adds a left-
 * or right-anchored TagView to the root layout and stores the view and its info in two parallel
 * lists. On a CameraContentInterface event from EventBus, every TagInfo is posted back as a JSON
 * array; the fragment registers in loadView and unregisters in onDestroy.
 */
package com.galrovik.chaodai.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.bean.CameraContentInterface;
import com.galrovik.chaodai.camera.bean.CameraContentInterface2;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.camera.util.DensityUtil;
import com.galrovik.chaodai.camera.util.NormalUtils;
import com.galrovik.chaodai.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.impl.components.edit.TuEditEntryFragment;

public class CustomMultipleFragment extends TuEditEntryFragment implements View.OnClickListener,TagView.TagViewListener{


	public static int getLayoutId() {
		return R.layout.edit_entry_fragment;
	}

	@Override
	protected void loadView(ViewGroup view) {
		super.loadView(view);
		EventBus.getDefault().register(this);
		initialize(view);
		// initContent must run before pm_width is read, because it is what fills
		// Constant.displayWidth, displayHeight and scale.
		initContent();
		pm_width = Constant.displayWidth;
		float pm_height = Constant.displayHeight;
		// Screen y of the bottom edge of the square image when it is centred vertically, used as
		// the lower drag bound for tags; e.g. 1080x1920 gives 1080 + 420 = 1500.
		yd_weizhi = pm_width + (pm_height - pm_width) / 2;
		lsq_imageWrapView.setLayoutParams(new RelativeLayout.LayoutParams(pm_width,pm_width ));
		mImageRootLayout.setGravity(Gravity.CENTER);
		initView(view);

	}

	private void initView(View view) {
		// Every event is consumed by returning true so this view goes on to receive ACTION_UP, the
		// only action that does anything.
		lsq_imageWrapView.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						mPointX = event.getX();
						mPointY = event.getY();
						showTagLinearLayout(mPointX, mPointY);
						break;
					case MotionEvent.ACTION_CANCEL:
						break;

					default:
						break;
				}
				return true;
			}

		});

		mTagLinearLayout = (LinearLayout) view.findViewById(R.id.at_tag_layout);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mTagLinearLayout.setLayoutParams(layoutParams);
		mTagNormal = (ImageView) view.findViewById(R.id.at_tag_image1);
		mTagGeo = (ImageView) view.findViewById(R.id.at_tag_image2);
		mTagUser = (ImageView) view.findViewById(R.id.at_tag_image3);
		mTagNormal.setOnClickListener(this);
		mTagGeo.setOnClickListener(this);
		mTagUser.setOnClickListener(this);

	}

	private void editTagInfo( String hint) {
		// Only reached from a panel image, so the panel is showing and this call just hides it and
		// re-enables the tags; the 0,0 point is ignored in that branch.
		showTagLinearLayout(0,0);
		Intent newIntent = new Intent(getActivity(),AddTagActivity.class);
		newIntent.putExtra("name", hint);
		// Request code 1008 is the one onActivityResult checks for.
		startActivityForResult(newIntent, 1008);
	}

	private void addTagInfo(TagInfo tagInfo) {
		TagView tagView  = null;
		// A null or empty direction, or "left", gives a left-anchored tag; any other value gives a
		// right-anchored one.
		if(!TextUtils.isEmpty(tagInfo.direct) && !tagInfo.direct.equals("left")){
			tagView  = new TagViewRight(getActivity(), null, tagInfo.lclass);
		}else{
			tagView  = new TagViewLeft(getActivity(), null, tagInfo.lclass);
		}
		tagView.setData(tagInfo);
		tagView.setTagViewListener(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
		mImageRootLayout.addView(tagView,layoutParams);
		tagView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// x1,y1 keep the press origin for the tap test on release, while
						// xDownInScreen/yDownInScreen become the moving baseline. Raw Y has the
						// status bar height taken off so it matches window coordinates.
						xInView = event.getX();
						yInView = event.getY();
						xDownInScreen = event.getRawX();
						yDownInScreen = event.getRawY() - getStatusBarHeight();
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight();
						x1 = event.getRawX();
						y1 = event.getRawY() - getStatusBarHeight();
						break;
					case MotionEvent.ACTION_MOVE:
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight();
						// Keeps the tag's top from going above the screen and its bottom from
						// going past yd_weizhi.
						if(yInScreen - yInView < 0){
							yInScreen = yInView;
						}else if(yInScreen + v.getHeight() - yInView > yd_weizhi){
							yInScreen = yd_weizhi - v.getHeight() + yInView;
						}
						updateTagViewPosition(v,tagInfo);
						// The baseline is reset after each move so updateTagViewPosition always
						// applies only the change since the last event.
						xDownInScreen = xInScreen;
						yDownInScreen = yInScreen;
						break;
					case MotionEvent.ACTION_UP:
						if(tagInfo.direct.equals("left")){
							// The anchor point sits 15*scale inside the tag's corner. This undoes
							// the 15*scale shift applied when the tag was placed (for a right tag,
							// inside its right end).
							tagInfo.xaxis = (v.getLeft() +Constant.scale * 15) / Constant.displayWidth;
							// Dividing by the width for both axes works because the image area is
							// a square with that side.
							tagInfo.yaxis = (v.getTop() +Constant.scale * 15) / pm_width;
						}else{
							tagInfo.xaxis = (v.getRight() -Constant.scale * 15)/ Constant.displayWidth;
							tagInfo.yaxis = (v.getTop() +Constant.scale * 15) / Constant.displayWidth;
						}
						// a short tap is not consumed so the tag's click still fires
						if(Math.abs((x1-xInScreen)) < 5 && Math.abs((y1-yInScreen)) < 5){
						}else{
							return true;
						}
						break;
					case MotionEvent.ACTION_CANCEL:
						break;
					default:
						break;
				}
				// DOWN, MOVE and a short-tap UP all return false.
				return false;
			}
		});

		// tagViews and tagInfoList grow together and are shrunk together in onTagViewClicked.
		tagInfoList.add(tagInfo);
		tagViews.add(tagView);

	}

	/**
	 * Estimates the tag width as the text width at 12dp plus 32dp of padding; if that width placed
	 * at mPointX would pass the right screen edge, the tag is right-anchored. E.g. scale 3, text
	 * 150px: 150 + 96 = 246, and 900 + 246 = 1146 > 1080, so "right".
	 */
	private String getDirection(String TagInfo) {
		float TagInfoWidth = NormalUtils.GetTextWidth(TagInfo,
				12 * Constant.scale);
		TagInfoWidth += 32 * Constant.scale;
		if (mPointX + TagInfoWidth > Constant.displayWidth) {
			return "right";
		} else {
			return "left";
		}
	}



	/**
	 * Toggles the tag-type panel. While it is open, existing tags are disabled; hiding it ignores
	 * x and y. With five or more tags the panel stays closed and a toast is shown instead.
	 */
	private void showTagLinearLayout(float x, float y) {
		if (isTagLayShow) {
			mTagLinearLayout.setVisibility(View.GONE);
			isTagLayShow = false;
			setTagViewEnable(true);
		}else {
			if(tagsCount >= 5){
				ToastUtil.TextToast(getActivity(),"最多5个标签");
			}else{
				addPoint(x, y);
				mTagLinearLayout.setVisibility(View.VISIBLE);
				// The three panel images drop in from half a screen width above, bouncing over one
				// second.
				TranslateAnimation mApanim = new TranslateAnimation(0, 0, -(Constant.displayWidth/2), 0);
				mApanim.setInterpolator(new BounceInterpolator());
				mApanim.setDuration(1000);
				mTagNormal.setAnimation(mApanim);
				mTagGeo.setAnimation(mApanim);
				mTagUser.setAnimation(mApanim);
				mApanim.startNow();
				isTagLayShow = true;
				setTagViewEnable(false);
			}
		}	
	}

	private void setTagViewEnable(Boolean enable){
		for (TagView tagView : tagViews) {
			tagView.setEnabled(enable);
		}
	}

	private void addPoint(float x, float y) {
	}

	private Bitmap createBitmap( Bitmap src, Bitmap point, float x, float y) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		int ww = point.getWidth();
		int wh = point.getHeight();

		Bitmap newb = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 ); 
		Canvas cv = new Canvas( newb );
		cv.drawBitmap( src, 0, 0, null );
		cv.drawBitmap(point, x - ww / 2, y - wh / 2, null);
		cv.save( Canvas.ALL_SAVE_FLAG );
		cv.restore();
		point.recycle();
		return newb;
	}
	private void updateTagViewPosition(View v,TagInfo tagInfo) {
		// Deltas since the previous move event. A left tag moves by changing leftMargin; a right
		// tag is held by rightMargin, which shrinks as the finger moves right.
		float xMove = xInScreen - xDownInScreen;
		float yMove = yInScreen - yDownInScreen;
		// Width estimate with 46dp of padding, used to keep the whole tag on screen: e.g.
		// leftMargin 1000 with width 200 on a 1080 screen is clamped to 880.
		int viewWidth = (int) getTagViewWidth(tagInfo.lname);
		if(tagInfo.direct.equals("left")){
			tagInfo.leftMargin = (int) (tagInfo.leftMargin + xMove);
			tagInfo.topMargin = (int) (tagInfo.topMargin + yMove);
			if(tagInfo.leftMargin < 0){
				tagInfo.leftMargin = 0;
			}else if(tagInfo.leftMargin + viewWidth > Constant.displayWidth){
				tagInfo.leftMargin = Constant.displayWidth - viewWidth;
			}
		}else{
			tagInfo.topMargin = (int) (tagInfo.topMargin + yMove);
			tagInfo.rightMargin = (int) (tagInfo.rightMargin - xMove);
			if(tagInfo.rightMargin < 0){
				tagInfo.rightMargin = 0;
			}else if(tagInfo.rightMargin + viewWidth > Constant.displayWidth){
				tagInfo.rightMargin = Constant.displayWidth - viewWidth;
			}
		}
		// topMargin is kept within 0 to pm_width minus the tag height, so the tag stays inside the
		// square image.
		if(tagInfo.topMargin < 0){
			tagInfo.topMargin = 0;
		}else if(tagInfo.topMargin + v.getHeight() > pm_width){
			tagInfo.topMargin = pm_width - v.getHeight();
		}
		// Fresh params each time, so the stored margins fully replace the old placement.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
		v.setLayoutParams(layoutParams);
	}
	private float getTagViewWidth(String nameTagInfo) {
		float viewWidth = NormalUtils.GetTextWidth(nameTagInfo,
				12 * Constant.scale);
		viewWidth += 46 * Constant.scale;
		return  viewWidth;
	}
	// reads the internal status_bar_height dimension via reflection and caches it
	private int getStatusBarHeight() {
		// Zero means not read yet; if the lookup fails it stays zero and is retried on the next
		// call. Being static, the value is shared by every instance.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, cancelled results and a null extras bundle add nothing.
		if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
			Bundle b = data.getExtras();
			if (b != null) {
				String tag_name = b.getString("tag_name");
				String lab_type = b.getString("lab_type");
				tagsCount++;
				TagInfo tagInfo = new TagInfo();
				// Concatenating with "" turns a null extra into the text "null" rather than a null
				// field.
				tagInfo.lname = ""+tag_name;
				tagInfo.lclass = ""+lab_type;
				tagInfo.direct = getDirection(tagInfo.lname);
				tagInfo.xaxis =  mPointX / pm_width;
				tagInfo.yaxis = mPointY / pm_width;
				if(tagInfo.direct.equals("left")){
					// The tag's corner is shifted 15dp up and left so its anchor lands on the
					// touch point; e.g. scale 2 and touch (300,400) give margins 270 and 370.
					tagInfo.leftMargin = (int) (mPointX  - Constant.scale * 15);
					tagInfo.topMargin = (int) (mPointY  - Constant.scale * 15);
					tagInfo.rightMargin =  0;
					tagInfo.bottomMargin = 0;
				}else{
					tagInfo.leftMargin =  0;
					tagInfo.topMargin = (int) (mPointY  - Constant.scale * 15);
					// A right tag is measured from the right edge: width 1080, x 900, scale 3
					// gives 1080 - 900 - 45 = 135.
					tagInfo.rightMargin = pm_width - (int) mPointX -(int) ( Constant.scale * 15);
					tagInfo.bottomMargin = 0;
				}
				addTagInfo(tagInfo);
			}

		}

	}
	private void initContent() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Written into shared Constant statics that the sizing and drag code here reads.
		Constant.displayWidth = display.getWidth();
		Constant.displayHeight = display.getHeight();
		Constant.scale = getResources().getDisplayMetrics().density;

	}

	private void initialize(ViewGroup view) {
		TuSdkTextButton tagButton = (TuSdkTextButton) view.findViewById(R.id.lsq_bqtag);
		tagButton.setOnClickListener(mButtonClickListener);
		mImageRootLayout  = (RelativeLayout) view.findViewById(R.id.ed_entry_layout);
		lsq_imageWrapView = (RelativeLayout) view.findViewById(R.id.lsq_imageWrapView);

	}
	View.OnClickListener mButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag button uses a fixed point, 270px on each axis, instead of a touch position.
			mPointX = 270;
			mPointY = 270;
			showTagLinearLayout(mPointX,mPointY);
		}
	};


	@Override
	public void onClick(View v) {
		// All three images open the same request and differ only in the hint text passed to
		// AddTagActivity.
		switch (v.getId()) {
			case R.id.at_tag_image1:
				editTagInfo("请输入商品");
				break;
			case R.id.at_tag_image2:
				editTagInfo("请输入标签");
				break;
			case R.id.at_tag_image3:
				editTagInfo("请输入价格");
				break;
			default:
				break;
		}
	}

	@Override
	public void onTagViewClicked(final View view, final TagInfo info) {
		// A confirmed delete removes the tag from the layout and both lists and lowers tagsCount,
		// so the panel can open again below five tags.
		new AlertDialog.Builder(getActivity())
				.setTitle("您要删除当前标签吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								tagsCount--;
								mImageRootLayout.removeView(view);
								tagViews.remove(view);
								tagInfoList.remove(info);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
							}
						}).show();


	}

	/**
	 * EventBus calls this on the main thread; the array keeps the tags in the order they were
	 * added.
	 */
	public void onEventMainThread(CameraContentInterface e) {
		JSONArray jsonArray = new JSONArray();
		for (TagInfo tagInfo : tagInfoList) {
			JSONObject jsonObject = tagInfo.getjson();
			jsonArray.put(jsonObject);
		}
		EventBus.getDefault().post(new CameraContentInterface2(jsonArray.toString()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private RelativeLayout mImageRootLayout;

	private RelativeLayout  lsq_imageWrapView;
	private LinearLayout		mTagLinearLayout;
	private		ImageView				mTagNormal;
	private	    ImageView				mTagGeo;
	private	    ImageView				mTagUser;
	/**
	 * True while the tag-type panel is showing; it decides which branch showTagLinearLayout takes.
	 */
	private 	Boolean 				isTagLayShow = false;
	private		float					mPointX = 0;
	private		float					mPointY = 0;
	private     int 					pm_width;
	/**
	 * Lower screen-y limit for dragging, set in loadView.
	 */
	private 	float		yd_weizhi;

	/*可拖动加标签的信息属性*/
	private List<TagView> tagViews = new ArrayList<TagView>();
	private List<TagInfo> tagInfoList=new ArrayList<TagInfo>();//把要显示在大图上的标签信息放入
	/**
	 * Number of tags placed; it is checked against five before the panel opens.
	 */
	private int tagsCount = 0;
	private float xInView;
	private float yInView;
	private float xDownInScreen;
	private float yDownInScreen;
	private float xInScreen;
	private float yInScreen;/*label 可拖动*/

	/**
	 * Where the current press began, compared on release with the last position to tell a tap
	 * (under 5px) from a drag.
	 */
	private float x1;
	private float y1;
	private static int statusBarHeight;



}
