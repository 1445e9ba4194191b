/*
 * Loading dialog that should be made through createDialog, which applies the load_customDialog
 * style and the customprogressdialog layout.
 */
package com.galrovik.chaodai.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galrovik.chaodai.R;

/**
 * Loading dialog: a spinner with a message (layout customprogressdialog).
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.load_customDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		return dialog;
	}

	public CustomProgressDialog setMessage(String message) {
		// Relies on the layout from createDialog having a TextView with id android.R.id.message,
		// so call it only on dialogs built there.
		TextView tvMsg = (TextView) findViewById(android.R.id.message);
		tvMsg.setText(message);
		return this;
	}
}
