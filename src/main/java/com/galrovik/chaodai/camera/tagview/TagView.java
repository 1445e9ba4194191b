package com.galrovik.chaodai.camera.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the tag bubbles on a photo (TagViewLeft, TagViewRight). A subclass inflates its layout
 * into this view, fills the fields below and calls setVisible(). setData() shows the tag's name;
 * once a listener is set, a tap reports this view and its TagInfo.
 */
public class TagView extends RelativeLayout {

	protected TextView textview;
	protected ImageView blackIcon1;
	protected ImageView blackIcon2;
	protected ImageView brandIcon;
	protected ImageView geoIcon;
	/** The icon that marks the tag's point; set by the subclass before setVisible(). */
	protected View viewPointer;

	private TagInfo info;
	private TagViewListener listener;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the pointer icon and hides the other type icon.
	 */
	protected void setVisible() {
		brandIcon.setVisibility(View.GONE);
		geoIcon.setVisibility(View.GONE);
		viewPointer.setVisibility(View.VISIBLE);
	}

	public void setData(TagInfo info) {
		this.info = info;
		textview.setText(info.lname);
	}

	public void setTagViewListener(TagViewListener l) {
		this.listener = l;
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTagViewClicked(TagView.this, info);
				}
			}
		});
	}

	/**
	 * Stops any animation on the icons.
	 */
	public void clearAnim() {
		blackIcon1.clearAnimation();
		blackIcon2.clearAnimation();
		brandIcon.clearAnimation();
		geoIcon.clearAnimation();
	}

	public interface TagViewListener {
		void onTagViewClicked(View v, TagInfo info);
	}

}
