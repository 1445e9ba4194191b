/*
 * Shows a swipeable preview of the image URLs passed in the launching Intent, with one
 * ImageDetailFragment per page and a "current / total" indicator that is rewritten on each page
 * change. The start page comes from the Intent index, or from the position saved in
 * onSaveInstanceState when the activity is recreated. A JSON string from the Intent is parsed into
 * tag texts that the adapter hands to each page's fragment by position. The download button
 * forwards to the fragment showing the current page, and the activity is registered with the
 * application object between onCreate and onDestroy.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.first.fragement.ImageDetailFragment;
import com.galrovik.chaodai.first.util.DownLoadInter;
import com.galrovik.chaodai.first.util.HackyViewPager;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片预览
 * 
 */
public class PreviewPictrueActivity extends FragmentActivity implements DownLoadInter {
	/**
	 * Intent extra keys callers must use: an int start index, a string ArrayList of image URLs,
	 * and a JSON string holding the tags.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_TAG = "image_tags";
	/**
	 * Bundle key for the page index kept across recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";

	private HackyViewPager mPager;
	private int pagerPosition;
	private TextView indicator;
	private String tags_content;
	private MyApplication app;
	/**
	 * The same reference object is passed to pushTask in onCreate and to removeTask in onDestroy,
	 * so it must be kept for the activity's whole lifetime.
	 */
	WeakReference<Activity> mContextWR;
	private ImageView preview_download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_pictrue);
		preview_download = (ImageView) findViewById(R.id.preview_download);
		// Falls back to page 0 when the extra is absent.
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		ArrayList<String> urls = getIntent().getStringArrayListExtra(
				EXTRA_IMAGE_URLS);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		tags_content = getIntent().getStringExtra(EXTRA_IMAGE_TAG);

		mPager = (HackyViewPager) findViewById(R.id.preview_pager);
		// An empty list comes back when status is not "1", info is the text "null", or the JSON
		// cannot be parsed, so pages then get "" as their tag.
		List<String> arrylist = pareseTagToString(tags_content);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), urls,arrylist);
		mPager.setAdapter(mAdapter);
		
//		 更新下标
		indicator = (TextView) findViewById(R.id.preview_indicator);
		// Shown as page 1 first; if setCurrentItem below moves to another page, onPageSelected
		// rewrites the text.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
				.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The position is zero-based, so the third of 5 pages shows 3 and 5 in the
				// viewpager_indicator format.
				CharSequence text = getString(R.string.viewpager_indicator,
						position + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
			}

		});
		// A saved position overrides the Intent index, so a rotation keeps the page the user was
		// on.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		mPager.setCurrentItem(pagerPosition);
		preview_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The download is done by the fragment of the page on screen, not by this
				// activity. The pager also attaches the next page, so the fragment that
				// onAttachFragment stored last may be another picture's.
				((DownLoadInter) mAdapter.instantiateItem(mPager, mPager.getCurrentItem())).download();
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> fileList;
		private List<String> list_info;

		public ImagePagerAdapter(FragmentManager fm,
				ArrayList<String> fileList,List<String> list_info) {
			super(fm);
			this.fileList = fileList;
			this.list_info = list_info;
		}

		@Override
		public int getCount() {
			// A missing URL list gives an empty pager instead of a crash in getCount.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList.get(position);
			// Tags are matched to URLs by index; with 3 URLs and 2 tags, page index 2 gets "".
			String tagInfo = position < list_info.size() ? list_info.get(position) : "";
			return ImageDetailFragment.newInstance(url,tagInfo);
		}

	}

	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	/**
	 * Reads status and info from the JSON text and returns the info entries as strings.
	 */
	private List<String> pareseTagToString(String reult){
		List<String> list_string = new ArrayList<String>();
		try
		{
			JSONObject jsonObject = new JSONObject(reult);
			String resultStr = jsonObject.getString("status");
			if(resultStr.equals("1")&&! jsonObject.getString("info").equals("null") )
			{
			    String []parseClubJson;
				try {
					parseClubJson = JsonDealTool.getArray(JsonDealTool.getOnedata(reult, "info"));
				} catch (JSONException e) {
					// When info cannot be read as an array by getArray, its whole value becomes a
					// single tag.
					parseClubJson = new String []{JsonDealTool.getOnedata(reult, "info")};
				}
				for (int i=0;i<parseClubJson.length;i++ ){
					list_string.add(parseClubJson[i]);
				}
			}
			else
			{
				return list_string;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list_string;
	}

	/**
	 * 下载图片
	 */
	DownLoadInter interf;

	@Override
	public void download() {
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// Fragments that do not implement DownLoadInter throw ClassCastException, which is caught,
		// so interf keeps the previous fragment.
		try {
			interf = (DownLoadInter) fragment;
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent needs matching onResume and onPause calls for each activity.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
