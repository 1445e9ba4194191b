/*
 * Runs a search screen with four tabbed pages in a ViewPager, each page a fragment that receives
 * the search text. The views are initialised first, then the fragments and the page listener.
 * Callback fields captured in onAttachFragment carry the text from the activity to each fragment.
 * Index i means the same tab in the fragment list, the label and layout arrays and the listener
 * chosen: 0→SearchFragment3/listener3, 1→SearchFragment4/listener4, 2→SearchFragment2/listener2,
 * 3→SearchFragment/listener. The text is sent when submit is pressed and again whenever another
 * page is selected. The activity registers a weak reference with the application in onCreate and
 * removes it in onDestroy.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.other.IBtnCallListener;
import com.galrovik.chaodai.util.other.IBtnCallListener2;
import com.galrovik.chaodai.util.other.IBtnCallListener3;
import com.galrovik.chaodai.util.other.IBtnCallListener4;
import com.galrovik.chaodai.util.other.SimpleViewPagerIndicator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * 
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends FragmentActivity implements
		IBtnCallListener,IBtnCallListener2
		,IBtnCallListener3,IBtnCallListener4{

	/**
	 * Tab labels indexed like the pages; the selected one is red and the others are black.
	 */
	private TextView[] textViews;
	@ViewInject(R.id.search_submit)
	private Button search_submit;
	@ViewInject(R.id.search_cancel_back)
	private ImageView search_cancel;
	
	@ViewInject(R.id.search)
	private EditText search;

	private LinearLayout[] linearLayouts;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * Last text read from the search box before it was sent to a fragment.
	 */
	String title="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// initViews must run first, because initDatas and initEvents use mViewPager, mIndicator
		// and textViews.
		initViews();
		initDatas();
		initEvents();
		
		search_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends the text only to the fragment for the current page. That page's listener
				// is set only once a fragment implementing its interface has been attached.
				title=search.getText().toString();
				if (mViewPager.getCurrentItem()==0) {
					mbtnListener3.transfermsg3(title);
				}else if (mViewPager.getCurrentItem()==1) {
					mbtnListener4.transfermsg4(title);
				}else if (mViewPager.getCurrentItem()==2) {
					mbtnListener2.transfermsg2(title);
				}else if (mViewPager.getCurrentItem()==3) {
					mbtnListener.transfermsg(title);
				}
				
			}
		});
		search_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			SearchActivity.this.finish();
			}
		});
		
	}

	/**
	 * 设置事件
	 */
	private void initEvents() {
		// Selecting a page recolours the labels and sends the current search text to the newly
		// shown fragment, so switching tabs runs the search there.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			

			@Override
			public void onPageSelected(int position) {
				resetlaybg();
				textViews[position].setTextColor(Color.RED);
				if (position==0) {
					title=search.getText().toString();
					mbtnListener3.transfermsg3(title);
				}else if (position==1) {
					title=search.getText().toString();
					mbtnListener4.transfermsg4(title);
					
					
				}else if(position==2){
					title=search.getText().toString();
					mbtnListener2.transfermsg2(title);
					
				}else{
					title=search.getText().toString();
					mbtnListener.transfermsg(title);
					
				}
			}

			// The indicator follows the swipe continuously, while the label colours change only on
			// selection.
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				/**
				 * position : 当前View的位置 positionOffset：当前View的偏移量比例.0-1
				 */
				mIndicator.scroll(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		
		// Focuses the search box once the listeners are in place.
		search.requestFocus();
	}

	/**
	 * The order in this list fixes the index mapping shared with textViews, linearLayouts and the
	 * listener switches.
	 */
	private void initDatas() {
		// 各搜索页
		List<Fragment> totalFragment = new ArrayList<Fragment>(); 
		totalFragment.add(new SearchFragment3());
		totalFragment.add(new SearchFragment4());
		totalFragment.add(new SearchFragment2());
		totalFragment.add(new SearchFragment());

		// getItem returns the same pre-built instances; FragmentPagerAdapter calls it only for
		// pages not already held by the fragment manager.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return totalFragment.size();
			}

			@Override
			public Fragment getItem(int arg0) {

				return totalFragment.get(arg0);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);
	}

	private SimpleViewPagerIndicator mIndicator;

	private ViewPager mViewPager;

	private FragmentPagerAdapter mAdapter;

	private void initViews() {
		mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.search_indicator);
		// A count of 4 must match the number of fragments and the sizes of both arrays.
		mIndicator.setCount(4);

		mViewPager = (ViewPager) findViewById(R.id.search_viewpager);
		textViews = new TextView[4];
		textViews[0] = (TextView) findViewById(R.id.search_tv3);
		textViews[1] = (TextView) findViewById(R.id.search_tv4);
		textViews[2] = (TextView) findViewById(R.id.search_tv2);
		textViews[3] = (TextView) findViewById(R.id.search_tv1);
		
		textViews[0].setTextColor(Color.RED);
		linearLayouts = new LinearLayout[4];
		linearLayouts[0] = (LinearLayout) findViewById(R.id.search_d_lay3);
		linearLayouts[1] = (LinearLayout) findViewById(R.id.search_d_lay4);
		linearLayouts[2] = (LinearLayout) findViewById(R.id.search_d_lay2);
		linearLayouts[3] = (LinearLayout) findViewById(R.id.search_d_lay1);
		
		
	}

	/**
	 * Sets all four labels to black; each caller then sets the selected one to red.
	 */
	public void resetlaybg() {
		for (int i = 0; i < 4; i++) {
			textViews[i].setTextColor(Color.BLACK);
		}
	}
	/**
	 * Maps each layout id to a page index, using the same mapping as initViews. When the page
	 * actually changes, setCurrentItem also fires onPageSelected, which sends the search text to
	 * that page.
	 */
	public void LayoutOnclick(View arg0) {
		switch (arg0.getId()) {
		case R.id.search_d_lay3:
			resetlaybg();
			mViewPager.setCurrentItem(0);
			textViews[0].setTextColor(Color.RED);
			break;
		case R.id.search_d_lay4:
			resetlaybg();
			mViewPager.setCurrentItem(1);
			textViews[1].setTextColor(Color.RED);
			break;
		case R.id.search_d_lay2:
			resetlaybg();
			mViewPager.setCurrentItem(2);
			textViews[2].setTextColor(Color.RED);
			break;
		case R.id.search_d_lay1:
			resetlaybg();
			mViewPager.setCurrentItem(3);
			textViews[3].setTextColor(Color.RED);
			break;

		}
	}



	IBtnCallListener mbtnListener;
	IBtnCallListener2 mbtnListener2;
	IBtnCallListener3 mbtnListener3;
	IBtnCallListener4 mbtnListener4;
	
	
	/**
	 * Each attached fragment is tested against all four interfaces and failed casts are ignored.
	 * Each field ends up holding the last attached fragment that implements its interface.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			mbtnListener = (IBtnCallListener) fragment;
		} catch (Exception e) {

		}
		try {
			mbtnListener2 = (IBtnCallListener2) fragment;
		} catch (Exception e) {

		}
		try {
			mbtnListener3 = (IBtnCallListener3) fragment;
		} catch (Exception e) {

		}
		try {
			mbtnListener4 = (IBtnCallListener4) fragment;
		} catch (Exception e) {

		}
		super.onAttachFragment(fragment);
	}
	/**
	 * These overrides are empty; implementing IBtnCallListener lets SearchFragment.onAttach cast
	 * this activity without throwing.
	 */
	@Override
	public void transfermsg(String countent) {
		
	}
	@Override
	public void transfermsg3(String content) {
	
	}
	@Override
	public void transfermsg2(String content) {
	
	}
	@Override
	public void transfermsg4(String content) {
	}
	@Override
	protected void onDestroy() {
		// Removes the weak reference that onCreate pushed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

}
