package com.galrovik.chaodai.widget.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that does not scroll by itself: it takes the full height of its page, so it can sit in
 * a list header and scroll with the list.
 */
public class NoscrollWebview extends WebView {

	public NoscrollWebview(Context context) {
		super(context);
	}

	public NoscrollWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoscrollWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
