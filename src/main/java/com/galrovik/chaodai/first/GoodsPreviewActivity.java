/*
 * Pages through the given image addresses in a HackyViewPager, one ImageView per page loaded by
 * the universal image loader with a default placeholder, and shows the one-based position over the
 * count. A tap on any image closes the screen. The current page is saved on recreation and then
 * takes precedence over the extra; the activity is registered with MyApplication through a weak
 * reference between onCreate and onDestroy.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.first.util.HackyViewPager;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 查看大图（商品图、头像）：extras image_urls 图片地址列表，image_index 从第几张开始
 */
public class GoodsPreviewActivity extends Activity {
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	private static final String STATE_POSITION = "STATE_POSITION";

	private HackyViewPager mPager;
	private TextView indicator;
	private int pagerPosition;
	private ArrayList<String> urls;
	private MyApplication app;
	WeakReference<Activity> mContextWR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_preview);
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// A missing extra becomes an empty list, so the adapter reports 0 pages instead of failing
		// on urls.size().
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);

		mPager = (HackyViewPager) findViewById(R.id.preview_pager);
		mPager.setAdapter(new ImagePagerAdapter());
		indicator = (TextView) findViewById(R.id.preview_indicator);
		// The indicator starts at 1 whatever the start page; when the pager opens elsewhere, the
		// listener set below updates it once the selection is reported. With no urls it reads 1
		// over 0.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
				.getAdapter().getCount());
		indicator.setText(text);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				CharSequence text = getString(R.string.viewpager_indicator,
						position + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
			}
		});
		// After recreation the saved position replaces image_index.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		mPager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current page under STATE_POSITION for onCreate to read back.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GoodsPreviewActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Each page starts its own load when the pager creates it, using the img_default_hor
			// options for the placeholder.
			ImageLoader.getInstance().displayImage(urls.get(position), imageView,
					MyApplication.getInstance().getOptions(R.drawable.img_default_hor));
			// 点击图片关闭
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returned the ImageView itself, so removing that object removes the
			// page.
			container.removeView((View) object);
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
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
