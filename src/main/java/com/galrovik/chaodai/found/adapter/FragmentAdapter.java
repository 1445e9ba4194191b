/*
 * Serves a fixed list of Fragments to a ViewPager, one page per entry. The page count is the list
 * size, and page n is entry n. The list is held as passed, not copied.
 */
package com.galrovik.chaodai.found.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：一页一个 Fragment（我的/他人主页的图片、标签、收藏）
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
