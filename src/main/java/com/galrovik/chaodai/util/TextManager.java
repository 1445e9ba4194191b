/*
 * Copies text to the system clipboard as plain-text clip data.
 */
package com.galrovik.chaodai.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard text.
 */
public class TextManager {

	public static void copyText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is null, and this clip replaces the previous one.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
