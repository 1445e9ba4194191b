/*
 * Clickable text span that hands both its click and its text styling to a SystemMessageAdapter
 * listener. The listener decides both the action and the look, and it must be non-null because
 * neither override checks it.
 */
package com.galrovik.chaodai.community.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galrovik.chaodai.mine.adapter.SystemMessageAdapter;

public class WeiboClickSpan extends ClickableSpan{
	private SystemMessageAdapter.OntextViewClickLins mListener;

	public WeiboClickSpan(SystemMessageAdapter.OntextViewClickLins listener){
		mListener = listener;
	}
	@Override
	public void onClick(View arg0) {
		mListener.clickTextView();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		mListener.setStyle(ds);
	}
}
