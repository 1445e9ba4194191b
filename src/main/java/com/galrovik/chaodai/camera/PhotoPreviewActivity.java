/*
 * Shows a full-screen pager over the shared static bitmaps, one page per bitmap, each drawn at
 * screen width with its height kept in proportion, and overlays the tag bubbles parsed from the
 * JSON text at the same position. onCreate registers the activity with MyApplication through a
 * weak reference, then sets up the pager, the start page and the title; onDestroy unregisters it.
 * The title shows the one-based page over the bitmap count.
 */
package com.galrovik.chaodai.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布前预览图片：bitmap 是编辑好的图片，jsonList 是每张图的标签(JSON 数组)，两者按位置对应，
 * 由 SendPictrueActivity 填写和清空。extra "ID" 是从第几张开始看。
 */
@ContentView(R.layout.activity_photo_preview)
public class PhotoPreviewActivity extends Activity {

	/**
	 * Static, so both lists outlive this activity and are shared with the code that fills them;
	 * the adapter reads them directly, so its page count is always bitmap.size() at the moment it
	 * asks.
	 */
	public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
	/**
	 * May be shorter than bitmap; instantiateItem adds no tags for any position past its end.
	 */
	public static List<String> jsonList = new ArrayList<String>();

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.preview_pager)
	private ViewPager preview_pager;

	private int id;
	private MyApplication app;
	/**
	 * Pushed onto MyApplication's task list in onCreate and removed in onDestroy; being weak, the
	 * reference alone does not keep the activity alive.
	 */
	WeakReference<Activity> mContextWR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		id = getIntent().getIntExtra("ID", 0);
		preview_pager.setAdapter(new PhotoPagerAdapter());
		preview_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setTitleNum(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The title is set from id directly rather than waiting for a page change; for example id
		// 2 with 5 bitmaps opens the third page and formats the title with 3 and 5.
		preview_pager.setCurrentItem(id);
		setTitleNum(id);
	}

	private void setTitleNum(int position) {
		// viewpager_indicator is formatted with the one-based position and the bitmap count:
		// position 0 of 4 bitmaps passes 1 and 4.
		top_text.setText(getString(R.string.viewpager_indicator, position + 1,
				bitmap.size()));
	}

	@OnClick({ R.id.top_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}

	private class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object, so identity is the
			// right test here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FrameLayout page = new FrameLayout(PhotoPreviewActivity.this);
			RelativeLayout imageLay = new RelativeLayout(PhotoPreviewActivity.this);
			Bitmap bm = bitmap.get(position);
			float pm_width = getResources().getDisplayMetrics().widthPixels;
			// Height that keeps the bitmap's aspect ratio at full screen width, in float
			// arithmetic: a 1080 px screen and a 1200x1600 bitmap give 1080 * 1600 / 1200 = 1440.
			float a = pm_width * bm.getHeight() / bm.getWidth();
			ImageView imageView = new ImageView(PhotoPreviewActivity.this);
			// FIT_XY fills the view exactly; since the view already has the bitmap's proportions,
			// the picture is not distorted.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageBitmap(bm);
			// The image and its tags share imageLay, so tag margins measured from the picture's
			// top-left corner line up with the picture.
			imageLay.addView(imageView, new RelativeLayout.LayoutParams((int) pm_width, (int) a));
			if (position < jsonList.size()) {
				addTagView(imageLay, jsonList.get(position), pm_width);
			}
			// Centered inside the full-size page, so a picture shorter than the screen sits in the
			// middle vertically.
			page.addView(imageLay, new FrameLayout.LayoutParams((int) pm_width, (int) a,
					Gravity.CENTER));
			container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** 标签按图宽的比例放到图上 */
	private void addTagView(RelativeLayout imageLay, String infoStr, float pm_width) {
		// Null or empty tag text adds nothing to the page.
		if (TextUtils.isEmpty(infoStr)) {
			return;
		}
		// Density turns the fixed 15 dp bubble offset below into pixels.
		float scale = getResources().getDisplayMetrics().density;
		List<TagInfo> tagInfoList = new ArrayList<TagInfo>();
		try {
			// A JSON error leaves the loop at that element; the tags parsed before it are still
			// placed.
			JSONArray jsonArray = new JSONArray(infoStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject infoObject = jsonArray.getJSONObject(i);
				tagInfoList.add(new TagInfo().getInstance(infoObject));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (TagInfo tagInfo : tagInfoList) {
			// Both coordinates are multiplied by the width, because TagInfo stores them as
			// fractions of the picture width: at 1080 px, xaxis 0.5 and yaxis 0.25 give the point
			// (540, 270).
			double pointX = tagInfo.xaxis * (pm_width);
			double pointY = tagInfo.yaxis * (pm_width);
			// A tag with either coordinate at 0, which is also what a missing or unparsable value
			// becomes, is skipped.
			if (pointX != 0 && pointY != 0) {
				TagView tagView = null;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// An empty direct is treated the same as "left".
				if ((TextUtils.isEmpty(tagInfo.direct) || tagInfo.direct.equals("left"))) {
					tagView = new TagViewLeft(this, null, tagInfo.lclass);
					// The bubble's left and top edges sit 15 dp before the point: at density 3,
					// point (540, 270) gives margins 540 - 45 = 495 and 270 - 45 = 225.
					tagInfo.leftMargin = (int) (pointX - 15 * scale);
					tagInfo.topMargin = (int) (pointY - 15 * scale);
				} else {
					tagView = new TagViewRight(this, null, tagInfo.lclass);
					// Right-hand bubbles are anchored to the right edge, so their right margin is
					// the width minus the point minus 15 dp: 1080 - 540 - 45 = 495.
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					tagInfo.topMargin = (int) (pointY - 15 * scale);
					tagInfo.rightMargin = (int) (pm_width - (int) pointX - (int) (15 * scale));
				}
				tagView.setData(tagInfo);
				// The margins are written into tagInfo first and then copied into params; the ones
				// not computed above (rightMargin and bottomMargin for left bubbles, leftMargin
				// and bottomMargin for right ones) stay 0 from the new TagInfo.
				params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin,
						tagInfo.bottomMargin);
				imageLay.addView(tagView, params);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the same reference object that onCreate pushed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library sees when this screen
		// is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
