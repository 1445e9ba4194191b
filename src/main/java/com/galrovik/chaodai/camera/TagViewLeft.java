/*
 * Builds a left-pointing tag view: it inflates tag_view_left into itself and fades the label's
 * background. It then picks a leading icon from the tag class and assigns the inherited icon
 * fields before calling setVisible.
 */
package com.galrovik.chaodai.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.tagview.TagView;

/**
 *  带背景的单项文本控件。
 */
public class TagViewLeft extends TagView{
	
	/**
	 * The field initializer runs after super(context, attrs) returns, so res is ready for the
	 * constructor body.
	 */
	Resources res = getResources();
	
	public TagViewLeft(Context context) {
		// A null lclass falls into the first branch and gets the img_tag_bq icon.
		this(context, null, null);
	}
	
	Drawable bq;
	Drawable sp;
	Drawable rmb;
	
	
	// tag_viewText初始化赋值
	public TagViewLeft(Context context, AttributeSet attrs, String lclass) {
		super(context, attrs);

		// 设置应用结构文件，为图片赋值，透明度，设置样式
		LayoutInflater.from(context).inflate(R.layout.tag_view_left, this);
		textview = (TextView) findViewById(R.id.tag_view_text);
		// An alpha of 230 out of 255 leaves the label background slightly see-through.
		textview.getBackground().setAlpha(230);
		// 0 is the value of View.VISIBLE.
		textview.setVisibility(0);
		
		// 判断不同类型设置图片
		if (TextUtils.isEmpty(lclass)||lclass.equals("zl")) {
			bq = res.getDrawable(R.drawable.img_tag_bq);
			// setCompoundDrawables draws with the bounds already set, so each icon first gets
			// bounds from its minimum size.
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

		blackIcon1 = (ImageView) findViewById(R.id.blackIcon1);
		blackIcon2 = (ImageView) findViewById(R.id.blackIcon2);
		brandIcon = (ImageView) findViewById(R.id.brandIcon);
		geoIcon = (ImageView) findViewById(R.id.geoIcon);
		// viewPointer is set to brandIcon before setVisible runs.
		viewPointer = brandIcon;
		
		
		setVisible();
	}
}
