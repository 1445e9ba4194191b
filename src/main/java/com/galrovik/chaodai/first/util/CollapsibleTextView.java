package com.galrovik.chaodai.first.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;

/**
 * 可展开/收起的描述: a text that shows at most MAX_LINES lines, with a "展开" (desc_spread) toggle under it
 * when it is longer; the toggle opens the whole text and then reads "收起" (desc_shrinkup).
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	/** Lines shown while the text is folded. */
	private static final int MAX_LINES = 3;

	private TextView desc;
	private TextView descOp;
	/** True while the whole text is shown. */
	private boolean spread = false;
	/** Set by setDesc: the next measure finds out whether the text needs the toggle. */
	private boolean changed = false;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		desc = new TextView(context);
		desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		desc.setTextColor(Color.parseColor("#333333"));
		addView(desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descOp = new TextView(context);
		descOp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		descOp.setTextColor(Color.parseColor("#999999"));
		descOp.setGravity(Gravity.RIGHT);
		descOp.setVisibility(View.GONE);
		descOp.setOnClickListener(this);
		addView(descOp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final void setDesc(CharSequence charSequence, TextView.BufferType bufferType) {
		desc.setText(charSequence, bufferType);
		spread = false;
		changed = true;
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		spread = !spread;
		desc.setMaxLines(spread ? Integer.MAX_VALUE : MAX_LINES);
		descOp.setText(spread ? R.string.desc_shrinkup : R.string.desc_spread);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (changed) {
			changed = false;
			// measure the whole text once to count its lines
			desc.setMaxLines(Integer.MAX_VALUE);
			descOp.setVisibility(View.GONE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (desc.getLineCount() > MAX_LINES) {
				desc.setMaxLines(MAX_LINES);
				descOp.setText(R.string.desc_spread);
				descOp.setVisibility(View.VISIBLE);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
