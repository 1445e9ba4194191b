package com.galrovik.chaodai.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView: every line that the text wraps is spread over the full width; the last line
 * of each paragraph stays left-aligned. Full-width Chinese punctuation is turned into the half-width
 * sign (CBAlignTextViewUtil) before the text is shown.
 */
public class AlignTextView extends TextView {

	public AlignTextView(Context context) {
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null) {
			text = CBAlignTextViewUtil.replacePunctuation(text.toString());
		}
		super.setText(text, type);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		canvas.save();
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		int count = layout.getLineCount();
		for (int i = 0; i < count; i++) {
			String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
			boolean lastOfParagraph = i == count - 1 || line.endsWith("\n");
			// the line break, and a space the line was broken at, are not spread
			line = line.replaceAll("\\s+$", "");
			float y = layout.getLineBaseline(i);
			int chars = line.codePointCount(0, line.length());
			if (lastOfParagraph || chars < 2) {
				canvas.drawText(line, 0, y, paint);
				continue;
			}
			// the space the line leaves free is shared out between its characters
			float gap = (width - paint.measureText(line)) / (chars - 1);
			float x = 0;
			for (int j = 0; j < line.length();) {
				int next = line.offsetByCodePoints(j, 1);
				canvas.drawText(line, j, next, x, y, paint);
				x += paint.measureText(line, j, next) + gap;
				j = next;
			}
		}
		canvas.restore();
	}
}
