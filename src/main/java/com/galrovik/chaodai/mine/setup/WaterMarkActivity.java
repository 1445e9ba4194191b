/*
 * Shows a list of watermark images for the user to pick from and reports the pick back to the
 * caller. onCreate injects the views, decodes the watermark assets into the bitmap list, builds
 * the adapter over that list and marks the row saved under the "waterMark" preference. Tapping a
 * row saves its position to that preference, returns it in the result intent and closes the
 * screen. Both the saved value and the returned value are row positions, so they index the display
 * order built in initWater rather than the asset file numbers.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.mine.adapter.WaterAdapter;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.FileUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 水印选择
 */
public class WaterMarkActivity extends Activity {
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.water_mark_list)
	private ListView water_mark_list;
	/**
	 * Rows of the list; initWater fills it before onCreate hands it to the adapter.
	 */
	private List<Bitmap> listbit = new ArrayList<Bitmap>();
	private WaterAdapter adapter;
	private String waterisNum;
	private Bitmap watermark0, watermark1, watermark2, watermark3, watermark4,
			watermark5, watermark7, watermark8, watermark9, watermark10,
			watermark11, watermark12, watermark13, watermark14;
	/**
	 * The asset streams are held here between opening and decoding, and all of them are closed
	 * together once every bitmap is decoded.
	 */
	InputStream is0, is1, is2, is3, is4, is5, is7, is8, is9, is10, is11, is12,
			is13, is14;
	/**
	 * Display order of the watermarks; row i shows inwater2[i].
	 */
	private Bitmap[] inwater2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_mark);
		ViewUtils.inject(this);
		top_text.setText("水印");
		// Must run before the adapter is built so that the list already holds the bitmaps.
		initWater();

		// With nothing saved yet, row 1 is marked.
		waterisNum = PreferenceUtils.getPrefString(this, "waterMark", "1");
		adapter = new WaterAdapter(this, listbit);
		water_mark_list.setAdapter(adapter);
		water_mark_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// A saved value that is not a number falls back to row 1 instead of failing.
		try {
			int nums = Integer.parseInt(waterisNum);
			adapter.setSelectID(nums);
		} catch (Exception e) {
			adapter.setSelectID(1);
		}
		// Selection changes reported by the adapter only move the highlight and redraw; they
		// neither save nor return the choice.
		adapter.setOncheckChanged(new WaterAdapter.OnMyCheckChangedListener() {
			@Override
			public void setSelectID(int selectID) {
				adapter.setSelectID(selectID);
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void initWater() {
		AssetManager am = this.getAssets();

		try {
			is0 = am.open("watermarker/s_wm_en_no.png");
			is1 = am.open("watermarker/s_wm_en_01.png");
			is2 = am.open("watermarker/s_wm_en_02.png");
			is3 = am.open("watermarker/s_wm_en_03.png");
			is4 = am.open("watermarker/s_wm_en_04.png");
			is5 = am.open("watermarker/s_wm_en_05.png");
			is7 = am.open("watermarker/s_wm_en_07.png");
			is8 = am.open("watermarker/s_wm_en_08.png");
			is9 = am.open("watermarker/s_wm_en_09.png");
			is10 = am.open("watermarker/s_wm_en_10.png");
			is11 = am.open("watermarker/s_wm_en_11.png");
			is12 = am.open("watermarker/s_wm_en_12.png");
			is13 = am.open("watermarker/s_wm_en_13.png");
			is14 = am.open("watermarker/s_wm_en_14.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 把InputStream转换成Bitmap
		watermark0 = BitmapFactory.decodeStream(is0);

		watermark1 = BitmapFactory.decodeStream(is1);

		watermark2 = BitmapFactory.decodeStream(is2);

		watermark3 = BitmapFactory.decodeStream(is3);

		watermark4 = BitmapFactory.decodeStream(is4);

		watermark5 = BitmapFactory.decodeStream(is5);

		watermark7 = BitmapFactory.decodeStream(is7);

		watermark8 = BitmapFactory.decodeStream(is8);
		watermark9 = BitmapFactory.decodeStream(is9);
		watermark10 = BitmapFactory.decodeStream(is10);
		watermark11 = BitmapFactory.decodeStream(is11);
		watermark12 = BitmapFactory.decodeStream(is12);
		watermark13 = BitmapFactory.decodeStream(is13);
		watermark14 = BitmapFactory.decodeStream(is14);
		FileUtils.closeStreams(is0, is1, is2, is3, is4, is5, is7, is8, is9, is10, is11,
				is12, is13, is14);

		// Positions follow this order, not the file numbers: row 1 is watermark5 from
		// s_wm_en_05.png and row 2 is watermark4.
		inwater2 = new Bitmap[] { watermark0, watermark5, watermark4,
				watermark7, watermark3, watermark1, watermark2, watermark9,
				watermark14, watermark8, watermark11, watermark13, watermark10,
				watermark12 };
		for (int i = 0; i < inwater2.length; i++) {
			listbit.add(inwater2[i]);
		}
	}

	@OnClick(R.id.top_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
	}

	@OnItemClick(R.id.water_mark_list)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Highlight, persist and return, in that order; the caller reads the position as the
		// string extra "no", so tapping row 3 stores and returns "3".
		adapter.setSelectID(position);
		adapter.notifyDataSetChanged();
		PreferenceUtils.setPrefString(this, "waterMark", position + "");
		Bundle bundle = new Bundle();
		bundle.putString("no", position + "");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Result code 2101 lets the caller tell this result apart in its activity result handling.
		setResult(2101, intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
