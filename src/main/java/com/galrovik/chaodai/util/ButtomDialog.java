/*
 * Shows a bottom sheet dialog with two labelled buttons and a cancel button for a long-pressed
 * comment. longClick builds and shows a new dialog on each call and stores it in the dialog field,
 * which the button listeners dismiss. The first button closes the dialog and then calls Jubao; the
 * second button and the cancel button only close it.
 */
package com.galrovik.chaodai.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galrovik.chaodai.R;

/**
 * 长按留言的弹出框
 * 
 */
public class ButtomDialog {
	private Activity context;
	private Dialog dialog;

	public ButtomDialog(Activity context) {
		this.context = context;
	}

	/**
	 * The layout, the dialog theme and the screen height all come from the activity passed here.
	 */
	public void longClick(String jubao, String fuzhi, Activity context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.comment_report_dialog, null);
		Button comment_report_jb = (Button) view
				.findViewById(R.id.comment_report_jb);
		Button comment_report_fz = (Button) view
				.findViewById(R.id.comment_report_fz);
		Button comment_report_cancel = (Button) view
				.findViewById(R.id.comment_report_cancel);
		comment_report_jb.setText(jubao);
		comment_report_fz.setText(fuzhi);
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y offset of the full display height pushes the window to the bottom edge, and with x
		// at 0 and full width it spans the screen.
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		comment_report_jb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Jubao();
			}
		});

		comment_report_fz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		comment_report_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	public void Jubao() {

	}
}
