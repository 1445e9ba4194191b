/*
 * Shows a list of bitmaps with a radio button each and tracks one selected index in selectID.
 * getConvertView marks the row whose position equals selectID with a black background and a
 * checked button. Clicking a button only stores its position and reports it to the registered
 * listener, so the highlight moves only when rows are bound again.
 */
package com.galrovik.chaodai.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class WaterAdapter extends CommonAdapter<Bitmap> {

	/**
	 * Starts at 0, so the first row shows as selected until setSelectID or a click changes it.
	 */
	private int selectID;
	private OnMyCheckChangedListener mCheckChange;
	
	public interface OnMyCheckChangedListener{
		void setSelectID(int id);
	}
	
	public WaterAdapter(Context context, List<Bitmap> list) {
		super(context, list);
	}

	public void setSelectID(int selectID){
		this.selectID = selectID;
	}
	
	@Override
	public View getConvertView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
							R.layout.water_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final Bitmap water = list.get(position);
		holder.water_a_img.setImageBitmap(water);	
		if(selectID == position){
			holder.water_a_liner.setBackgroundColor(Color.BLACK);
			holder.radioBtn.setChecked(true);
		}else{
			holder.water_a_liner.setBackgroundColor(Color.TRANSPARENT);
			holder.radioBtn.setChecked(false);
		}
		
		// The listener is replaced on every bind, so a recycled row always reports its current
		// position.
		holder.radioBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectID = position;
				// The listener is optional; with none set, only the stored index changes.
				if(mCheckChange!=null){
					mCheckChange.setSelectID(selectID);
				}
			}
		});
		
		
		return convertView;
	}
	
	
	public void setOncheckChanged(OnMyCheckChangedListener onchange){
		this.mCheckChange = onchange;
	}
	
	public class Holder {
		@ViewInject(R.id.water_a_img)
		private ImageView water_a_img;
		@ViewInject(R.id.water_a_radioBtn)
		RadioButton radioBtn;
		@ViewInject(R.id.water_a_liner)
		private LinearLayout water_a_liner;
	}

	
}
