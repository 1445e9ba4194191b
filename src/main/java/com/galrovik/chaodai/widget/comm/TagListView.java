/*
 * Shows a list of Tag objects as TagView chips that flow left to right and wrap onto new rows.
 * setTags replaces every child with a chip whose view tag holds its Tag, and onClick reads that
 * tag back for the OnTagClickListener. onMeasure and onLayout walk the children with the same
 * wrapping rule and 8 dp spacing, so the places laid out match the size measured; a change to one
 * walk needs the same change in the other.
 */
package com.galrovik.chaodai.widget.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galrovik.chaodai.base.Tag;

import java.util.List;

/**
 * 标签列表: shows each Tag as a TagView chip, chips flowing left to right and wrapping onto new
 * rows, and reports a tap on a chip to the OnTagClickListener.
 */
public class TagListView extends ViewGroup implements View.OnClickListener {

	public interface OnTagClickListener {
		void onTagClick(TagView tagView, Tag tag);
	}

	private OnTagClickListener mOnTagClickListener;
	private int mSpacing;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener l) {
		mOnTagClickListener = l;
	}

	/** Shows these tags in place of the ones shown before. */
	public void setTags(List<Tag> tags) {
		removeAllViews();
		for (Tag tag : tags) {
			addTag(tag);
		}
	}

	private void addTag(Tag tag) {
		TagView tagView = new TagView(getContext());
		tagView.setText(tag.getLname());
		tagView.setTag(tag);
		tagView.setOnClickListener(this);
		addView(tagView);
	}

	/** Takes the chip of this tag out of the list. */
	public void removeTag(Tag tag) {
		for (int i = 0; i < getChildCount(); i++) {
			// Matches by identity, so only the same Tag object given to setTags is found, and only
			// the first match is removed.
			if (getChildAt(i).getTag() == tag) {
				removeViewAt(i);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnTagClickListener != null) {
			mOnTagClickListener.onTagClick((TagView) v, (Tag) v.getTag());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		// With an unspecified width no chip ever wraps, and all of them sit on one row.
		int maxRight = unlimited ? Integer.MAX_VALUE : widthSize - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A chip wraps only when it is not first in its row, so a chip wider than the row
			// still gets a row of its own. With a 300 px inner width, spacing 8 and chips 120, 120
			// and 80 wide, x becomes 128, then 256, and 256 + 80 > 300 wraps the third chip.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			x += w;
			// Taken before the spacing is added, so no trailing gap counts toward the width.
			usedWidth = Math.max(usedWidth, x);
			x += mSpacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		int height = y + rowHeight + getPaddingBottom();
		int width = usedWidth + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
