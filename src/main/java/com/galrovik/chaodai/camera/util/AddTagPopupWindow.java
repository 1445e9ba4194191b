/*
 * Shows a full-screen popup with three tag images. The caller passes in one listener, and all
 * three images send their clicks to it, so the caller must tell them apart by view. The
 * constructor inflates and wires the popup, and the caller then shows it. Tapping the cover frame
 * dismisses it. The popup is focusable and has a translucent dark background, so it covers the
 * whole window and dims what lies behind.
 */
package com.galrovik.chaodai.camera.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galrovik.chaodai.R;

	public  class AddTagPopupWindow extends PopupWindow {

		private View mDataView; //相当于contentview
		private ImageView iv_publish_entry_tag_status; //状态标签
		private ImageView  iv_publish_entry_tag_brand;  //品牌标签
		private ImageView  iv_publish_entry_tag_address; //地址标签
		private FrameLayout rl_bg;

		
		public AddTagPopupWindow(Activity context, View.OnClickListener mOnClickListener) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with a null parent, so its root layout params are ignored and
			// the width and height set below decide the size.
			mDataView = inflater.inflate(R.layout.add_tag_pup, null);
			iv_publish_entry_tag_status = (ImageView) mDataView.findViewById(R.id.iv_publish_entry_tag_status);
			iv_publish_entry_tag_brand = (ImageView) mDataView.findViewById(R.id.iv_publish_entry_tag_brand);
			iv_publish_entry_tag_address = (ImageView) mDataView.findViewById(R.id.iv_publish_entry_tag_address);
			
			iv_publish_entry_tag_status.setOnClickListener(mOnClickListener);
			iv_publish_entry_tag_brand.setOnClickListener(mOnClickListener);
			iv_publish_entry_tag_address.setOnClickListener(mOnClickListener);
			
			
			rl_bg =  (FrameLayout) mDataView.findViewById(R.id.fl_publish_cover);
			//点击背景关闭弹窗
			rl_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			setContentView(mDataView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			// 0xAA000000 is black at alpha 0xAA (170 of 255), about two-thirds opaque.
			ColorDrawable dw = new ColorDrawable(0xAA000000);
			setBackgroundDrawable(dw);
			
		}


		@Override
		public void dismiss() {
			super.dismiss();
		}
		
		
	}
