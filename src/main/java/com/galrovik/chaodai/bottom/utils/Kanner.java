/*
 * Shows an auto-scrolling image banner whose slides come from the network. The constructor starts
 * GetListTask on UrlPath.sylunb. On success, onPostExecute inflates the layout, and initImgFromNet
 * builds one dot per slide and count + 2 pages, with a copy of the last slide before the first and
 * a copy of the first after the last. showTime then starts the pager on page 1. A Handler runs
 * task to advance pages every 3 seconds, the page-change listener pauses it while the user drags
 * and snaps from a copy page to the real one, and attaching and detaching the view start and stop
 * the task.
 */
package com.galrovik.chaodai.bottom.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.first.AdActiveActivity;
import com.galrovik.chaodai.first.AdPriseActivity;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 发现banner
 * 
 * 
 */

public class Kanner extends FrameLayout {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 图片轮播视图
	 */
	private ViewPager vp;

	/**
	 * 放圆点的视图组
	 */
	private LinearLayout ll_dot;

	/**
	 * 页数
	 */
	private int count;

	/**
	 * 当前轮播页
	 */
	private int currentItem;

	/**
	 * 异步任务
	 */
	private Handler handler = new Handler();
	/**
	 * Advances one page per run. Example with count = 3: currentItem goes 1, 2, 3, 4 with
	 * animation, each step 3 seconds apart. From 4 it computes 4 % 4 + 1 = 1, jumps to page 1
	 * without animation and reposts at once, so the next run moves on to 2. While isAutoPlay is
	 * false, it only checks again after 5 seconds.
	 */
	private final Runnable task = new Runnable() {
		public void run() {
			if (isAutoPlay) {
				currentItem = currentItem % (count + 1) + 1;
				if (currentItem == 1) {
					vp.setCurrentItem(currentItem, false);
					handler.post(task);
				} else {
					vp.setCurrentItem(currentItem);
					handler.postDelayed(task, 3000);
				}
			} else {
				handler.postDelayed(task, 5000);
			}
		}
	};

	/**
	 * 是否自动轮播
	 */
	private boolean isAutoPlay;

	/**
	 * Parallel arrays filled by GetListTask: entry i holds the image URL, id and qclass of slide
	 * i.
	 */
	private String imageUrls[];

	private String id[];

	private String qclass[];
	/**
	 * ImageView数组
	 */
	private List<ImageView> imageViews;

	/**
	 * 圆点数组
	 */
	private List<ImageView> iv_dots;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public Kanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initData();

		GetListTask task = new GetListTask();
		task.execute(UrlPath.sylunb);

	}

	public Kanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Kanner(Context context) {
		this(context, null);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		imageViews = new ArrayList<ImageView>();
		iv_dots = new ArrayList<ImageView>();
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		// Inflating with attachToRoot set to true adds kanner_layout to this view, so the lookups
		// below search inside the banner itself.
		imageViews.clear();
		View view = LayoutInflater.from(context).inflate(R.layout.kanner_layout,
				this, true);
		vp = (ViewPager) view.findViewById(R.id.vp);
		ll_dot = (LinearLayout) view.findViewById(R.id.ll_dot);
		ll_dot.removeAllViews();
	}

	/**
	 * 初始化图片资源
	 */
	@SuppressLint("NewApi")
	private void initImgFromNet() {
		// 将点点加入到ll_dot中
		count = imageUrls.length;// 总页数
		// When the server returned no slides, nothing is built, vp gets no adapter and auto-play
		// never starts.
		if (count == 0) {
			return;
		}
		for (int i = 0; i < count; i++) {
			ImageView iv_dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			iv_dot.setBackgroundResource(R.drawable.img_find_point);
			ll_dot.addView(iv_dot, params);

			iv_dots.add(iv_dot);
		}
		// Highlights the first dot to match starting page 1. An empty data array returns early above.
		iv_dots.get(0).setBackgroundResource(R.drawable.img_find_point_cur);

		// Builds count + 2 pages. Example with count = 3: pages 0 to 4 show images 2, 0, 1, 2, 0,
		// so page 0 mirrors the last slide and page 4 mirrors the first.
		for (int i = 0; i <= count + 1; i++) {
			final int pos = i == 0 ? count : (i == count + 1 ? 1 : i);
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (i == 0) {
				loadImge(imageUrls[count - 1], iv);
			} else if (i == count + 1) {
				loadImge(imageUrls[0], iv);
			} else {
				loadImge(imageUrls[i - 1], iv);
			}
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// pos is the real page this page shows (the copies 0 and count+1 stand for
					// count and 1), and it shows data entry pos - 1. qclass "4" opens
					// AdActiveActivity with the fixed id "13"; other entries open AdPriseActivity
					// with their own id.
					if (qclass[pos - 1].equals("4")) {
						Intent intent = new Intent(context,
								AdActiveActivity.class);
						intent.putExtra("id", "13");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								AdPriseActivity.class);
						intent.putExtra("id", id[pos - 1]);
						context.startActivity(intent);
					}

				}
			});
			imageViews.add(iv);
		}
		showTime();
	}

	/**
	 * 展示
	 */
	private void showTime() {
		vp.setAdapter(new KannerPagerAdapter());
		vp.setFocusable(true);
		// Starts on page 1, the first real slide, and keeps currentItem in step so that task
		// advances from there. A single slide never auto-plays.
		vp.setCurrentItem(1);
		currentItem = 1;
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
		if (imageUrls.length != 1) {
			startPlay();
		}
	}

	/**
	 * Hands out the prebuilt views from imageViews by position, count + 2 in all. Nothing is
	 * created or recycled here.
	 */
	class KannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imageViews.get(position));
		}
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int position) {
			// Highlights dot position - 1. On the copy pages 0 and count + 1 no dot matches, so
			// every dot shows unselected until the idle handling below jumps to the real page and
			// this method runs again.
			for (int i = 0; i < iv_dots.size(); i++) {
				if (i == position - 1) {
					iv_dots.get(i).setBackgroundResource(
							R.drawable.img_find_point_cur);
				} else {
					iv_dots.get(i).setBackgroundResource(
							R.drawable.img_find_point);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// Dragging pauses auto-play, and task then only rechecks every 5 seconds until
			// settling or idle turns it back on.
			case ViewPager.SCROLL_STATE_DRAGGING:
				isAutoPlay = false;

				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isAutoPlay = true;

				break;
			case ViewPager.SCROLL_STATE_IDLE:
				// Landing on a copy page swaps to its real counterpart without animation. With
				// count = 3, page 4 becomes page 1 and page 0 becomes page 3, so the loop appears
				// seamless.
				if (vp.getCurrentItem() == 0) {
					vp.setCurrentItem(count, false);
				} else if (vp.getCurrentItem() == count + 1) {
					vp.setCurrentItem(1, false);
				}
				currentItem = vp.getCurrentItem();
				isAutoPlay = true;
				break;
			}
		}

	}

	private void loadImge(String urlStr, ImageView imageView) {
		ImageLoader.getInstance().displayImage(urlStr, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						super.onLoadingComplete(arg0, arg1, arg2);
					}
				});
	}

	private void startPlay() {
		isAutoPlay = true;
		// Each call queues another copy of task; showTime is the only caller. While detached,
		// onAttachedToWindow queues it instead.
		if (getWindowToken() != null) {
			handler.postDelayed(task, 3000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing the task first keeps a reattach from queueing a second copy of it. It is
		// requeued only once the pager exists and there is more than one slide.
		handler.removeCallbacks(task);
		if (vp != null && count > 1) {
			handler.postDelayed(task, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(task);
		super.onDetachedFromWindow();
	}

	class GetListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			// Returns true only on an HTTP 200 response whose body parsed into the three arrays.
			// Any other status, or any exception, yields false.
			boolean net = true;
			String slide_url = UrlPath.findfirstlb;
			HttpClient client = new DefaultHttpClient();

			try {

				HttpGet getRequest = new HttpGet(params[0]);

				HttpResponse getResponse = client.execute(getRequest);
				final int statusCode = getResponse.getStatusLine()
						.getStatusCode();

				HttpEntity getResponseEntity = getResponse.getEntity();

				if (statusCode == HttpStatus.SC_OK) {
					String resultString = EntityUtils.toString(getResponseEntity,
							"utf-8");
					JSONObject jsonObj = new JSONObject(resultString);

					imageUrls = new String[jsonObj.getJSONArray("data").length()];
					id = new String[jsonObj.getJSONArray("data").length()];
					qclass = new String[jsonObj.getJSONArray("data").length()];
					for (int i = 0; i < jsonObj.getJSONArray("data").length(); i++) {
						// Each qcover is appended to UrlPath.findfirstlb to form a full image URL.
						// The three arrays share index i, so the click handler's id and qclass
						// match the slide's image.
						imageUrls[i] = slide_url
								+ jsonObj.getJSONArray("data").getJSONObject(i)
										.getString("qcover");
						id[i] = jsonObj.getJSONArray("data").getJSONObject(i)
								.getString("id");
						qclass[i] = jsonObj.getJSONArray("data").getJSONObject(i)
								.getString("qclass");
					}

				} else {
					net = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				net = false;
			} finally {
				// Releases the client's connections on every path, whether the fetch succeeded or
				// failed.
				client.getConnectionManager().shutdown();
			}
			return net;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The layout and pages are built only after a successful fetch; on failure the banner
			// stays empty.
			if (result) {
				initLayout();
				initImgFromNet();
			}
		}
	}
}
