/*
 * Hides the pull-to-refresh image, label and progress bar found in the given activity's current
 * layout.
 */
package com.galrovik.chaodai.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrovik.chaodai.R;

/**
 * 隐藏进度条
 * 
 */
public class HideProcessbar {
	private ProgressBar bar;
	Activity activity;
	private ImageView imageview;
	private TextView pull_to_refresh_text;

	public HideProcessbar(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The views are looked up again on each call, so hide only works once the activity's content
	 * view containing these ids has been set.
	 */
	public void hide() {
		imageview = (ImageView) activity
				.findViewById(R.id.pull_to_refresh_image);
		imageview.setVisibility(View.INVISIBLE);
		pull_to_refresh_text = (TextView) activity
				.findViewById(R.id.pull_to_refresh_text);
		pull_to_refresh_text.setVisibility(View.INVISIBLE);
		bar = (ProgressBar) activity
				.findViewById(R.id.pull_to_refresh_progress);
		bar.setVisibility(View.INVISIBLE);
	}
}
