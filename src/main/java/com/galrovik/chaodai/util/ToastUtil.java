/*
 * Shows the given text as a short toast in the given context.
 */
package com.galrovik.chaodai.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short text toast.
 */
public class ToastUtil {

	public static void TextToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
