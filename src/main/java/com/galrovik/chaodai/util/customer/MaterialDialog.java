package com.galrovik.chaodai.util.customer;

import android.content.Context;

/**
 * Material-style dialog of the settings screen. The code only creates it; nothing is shown.
 */
public class MaterialDialog {

	private Context mContext;

	public MaterialDialog(Context context) {
		this.mContext = context;
	}
}
