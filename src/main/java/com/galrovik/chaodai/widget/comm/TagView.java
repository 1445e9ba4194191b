/*
 * A single-line, centred TextView styled in code as a label chip: white fill with 12 dp rounded
 * corners, a grey outline, 12 sp grey text and 10 dp by 4 dp padding.
 */
package com.galrovik.chaodai.widget.comm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One label chip of a TagListView: the label's name on a rounded, outlined background.
 */
public class TagView extends TextView {

	public TagView(Context context) {
		this(context, null);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(12 * density);
		// The outline is at least one pixel wide, so it stays visible where density is below 1.
		bg.setStroke((int) Math.max(1, density), Color.parseColor("#cccccc"));
		setBackgroundDrawable(bg);
		setGravity(Gravity.CENTER);
		setMaxLines(1);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setTextColor(Color.parseColor("#666666"));
		setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
	}
}
