/*
 * Builds the right-pointing counterpart of TagViewLeft from tag_view_right, using ids with a "2"
 * suffix and the same class-to-icon choice. It also forces right-edge alignment on any
 * RelativeLayout params it receives. EditPhotoActivity places these tags by right margin, which
 * works only because of that alignment.
 */
package com.galrovik.chaodai.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.tagview.TagView;

/**
 *  带背景的单项文本控件。
 */
public class TagViewRight extends TagView{

	/**
	 * Initialized after the super constructor returns, so it is usable in the constructor body
	 * below.
	 */
	Resources res = getResources();
	
	public TagViewRight(Context context) {
		// Null attrs and a null lclass select the img_tag_bq icon.
		this(context, null, null);
	}

	Drawable bq;
	Drawable sp;
	Drawable rmb;
	
	public TagViewRight(Context context, AttributeSet attrs, String lclass) {
		super(context, attrs);

		
		LayoutInflater.from(context).inflate(R.layout.tag_view_right, this);
		
		// 设置带背景色的文本
		textview = (TextView) findViewById(R.id.tag_view_text2);
		// An alpha of 230 out of 255 gives the same see-through label as the left tag.
		textview.getBackground().setAlpha(230);
		textview.setVisibility(0);

		// Same mapping as the left tag: an empty class or "zl" gives img_tag_bq, "xq" gives
		// img_tag_sp, and anything else gives img_tag_rmb.
		if (TextUtils.isEmpty(lclass)||lclass.equals("zl")) {
			bq = res.getDrawable(R.drawable.img_tag_bq);
			bq.setBounds(0, 0, bq.getMinimumWidth(), bq.getMinimumHeight());
			textview.setCompoundDrawables(bq, null, null, null);
		} else if (lclass.equals("xq")) {
			sp = res.getDrawable(R.drawable.img_tag_sp);
			sp.setBounds(0, 0, sp.getMinimumWidth(), sp.getMinimumHeight());
			textview.setCompoundDrawables(sp, null, null, null);
		} else {
			rmb = res.getDrawable(R.drawable.img_tag_rmb);
			rmb.setBounds(0, 0, rmb.getMinimumWidth(), rmb.getMinimumHeight());
			textview.setCompoundDrawables(rmb, null, null, null);
		}

		// These ids carry a "2" suffix, so they must match the ones in tag_view_right rather than
		// tag_view_left.
		blackIcon1 = (ImageView) findViewById(R.id.blackIcon12);
		blackIcon2 = (ImageView) findViewById(R.id.blackIcon22);
		brandIcon = (ImageView) findViewById(R.id.brandIcon2);
		geoIcon = (ImageView) findViewById(R.id.geoIcon2);

		viewPointer = brandIcon;
		setVisible();
	}

	/**
	 * Callers place a right tag by its right margin, so it is aligned to the parent's right edge
	 * (the margin is then measured from there).
	 */
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// The rule is added to the passed params object itself, and params of any other type pass
		// through unchanged.
		if (params instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		super.setLayoutParams(params);
	}
}
