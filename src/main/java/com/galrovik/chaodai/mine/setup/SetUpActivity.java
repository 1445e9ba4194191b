/*
 * Shows the settings screen, where each row in onClick opens another screen, clears the image
 * loader caches, or asks whether to log out. On creation it decodes fourteen watermark images from
 * assets into inwater2. It then shows the entry whose index is stored under the "waterMark"
 * preference. The same array is used when WaterMarkActivity returns result 2101 with an index in
 * extra "no". Logging out runs setTag(""), clears preferences, calls app.removeAll, starts the
 * login screen and ends the process. A weak reference to this activity is registered with the
 * application in onCreate and removed in onDestroy.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.login.LoginActivity;
import com.galrovik.chaodai.login.UserAgreeActivity;
import com.galrovik.chaodai.mine.UserCenterActivity;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MaterialDialog;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.FileUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 设置界面
 * 
 */
@ContentView(R.layout.activity_set_up)
public class SetUpActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.set_up_mine)
	private RelativeLayout set_up_mine;
	@ViewInject(R.id.set_up_zhaq)
	private RelativeLayout set_up_zhaq;
	@ViewInject(R.id.set_up_xxtx)
	private RelativeLayout set_up_xxtx;
	@ViewInject(R.id.set_up_ysaq)
	private RelativeLayout set_up_ysaq;
	@ViewInject(R.id.set_up_qchc)
	private RelativeLayout set_up_qchc;
	@ViewInject(R.id.set_up_fxhp)
	private RelativeLayout set_up_fxhp;
	@ViewInject(R.id.set_up_tcdl)
	private TextView set_up_tcdl;
	@ViewInject(R.id.set_up_water_img)
	private ImageView  set_up_water_img;
	@ViewInject(R.id.set_up_yhxy)
	private RelativeLayout set_up_yhxy;
	@ViewInject(R.id.set_up_yjfk)
	private RelativeLayout set_up_yjfk;
	/**
	 * Decoded watermark bitmaps numbered 0 to 14 without 6. Each is decoded once in initWater:
	 * watermark0 from the "no" asset, the rest from the asset with the same number.
	 */
	private Bitmap watermark0;
	private Bitmap watermark1;
	private Bitmap watermark2;
	private Bitmap watermark3;
	private Bitmap watermark4;
	private Bitmap watermark5;
	private Bitmap watermark7;
	private Bitmap watermark8;
	private Bitmap watermark9;
	private Bitmap watermark10;
	private Bitmap watermark11;
	private Bitmap watermark12;
	private Bitmap watermark13;
	private Bitmap watermark14;
	/**
	 * Asset streams, opened and closed inside initWater, one per watermark bitmap above.
	 */
	InputStream wmStream0;
	InputStream wmStream1;
	InputStream wmStream2;
	InputStream wmStream3;
	InputStream wmStream4;
	InputStream wmStream5;
	InputStream wmStream7;
	InputStream wmStream8;
	InputStream wmStream9;
	InputStream wmStream10;
	InputStream wmStream11;
	InputStream wmStream12;
	InputStream wmStream13;
	InputStream wmStream14;
	/**
	 * Stored watermark index as text, read from the "waterMark" preference in initWater.
	 */
	private String waterisNum;
	/**
	 * Display order of the watermarks, indexed by the stored number, so it does not follow the
	 * field numbers: index 2 shows watermark4 and index 5 shows watermark1.
	 */
	private Bitmap[] inwater2;

	/**
	 * The application list holds this activity only weakly, and this same object must be passed to
	 * removeTask in onDestroy.
	 */
	WeakReference<Activity> mContextWR;
	private MyApplication app;
	MaterialDialog mMaterialDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills the @ViewInject fields, so it must come before any view is touched here
		// or in initWater.
		ViewUtils.inject(this);
		top_text.setText("设置");

		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);

		mMaterialDialog = new MaterialDialog(this);
		initWater();
	}
	@OnClick(value = {R.id.set_up_mine, R.id.set_up_zhaq, R.id.set_up_xxtx,
			R.id.set_up_ysaq, R.id.set_up_qchc, R.id.set_up_fxhp,R.id.set_up_water_img,R.id.set_up_yhxy, R.id.set_up_yjfk,
			R.id.top_back, R.id.set_up_tcdl})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.set_up_mine:
			Intent intent9 = new Intent(SetUpActivity.this,
					UserCenterActivity.class);
			startActivity(intent9);

			break;
		case R.id.set_up_zhaq:

			Intent intent6 = new Intent(SetUpActivity.this, SafeActivity.class);
			startActivity(intent6);
			break;
		case R.id.set_up_xxtx:

			Intent intent4 = new Intent(SetUpActivity.this,
					SetUpMessageActivity.class);
			startActivity(intent4);

			break;
		case R.id.set_up_ysaq:

			Intent intent5 = new Intent(SetUpActivity.this,
					BlackListActivity.class);
			startActivity(intent5);
			break;
			case R.id.set_up_water_img:
				Intent intent8 = new Intent(this, WaterMarkActivity.class);
				// Request code 1101 is the one onActivityResult matches before reading the chosen
				// watermark.
				startActivityForResult(intent8,1101);
				break;
		case R.id.set_up_yjfk:

			Intent intent2 = new Intent(SetUpActivity.this,
					FeedBackActivity.class);
			startActivity(intent2);
			break;
		case R.id.set_up_yhxy:

			Intent intent7 = new Intent(SetUpActivity.this,
					UserAgreeActivity.class);
			startActivity(intent7);
			break;
		case R.id.set_up_qchc:
			// Clears both the memory and disk caches of the shared ImageLoader; the toast follows
			// without checking any result.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			ToastUtil.TextToast(SetUpActivity.this, "清除成功");
			break;
		case R.id.set_up_fxhp:

			Intent intent3 = new Intent(SetUpActivity.this,
					ShareHpActivity.class);

			startActivity(intent3);
			break;
		case R.id.set_up_tcdl:
			// Logging out happens only from the dialog's positive button.
			showConfirmDialog();

			break;

		}
	}

	@Override
	protected void onDestroy() {
		// Must pass the same reference given to pushTask in onCreate.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	/**
	 * Builds a two-button dialog: "退出" runs logout, and "取消" only dismisses it.
	 */
	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("退出登录?");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				logout();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Order matters: push tags are reset first, then preferences are wiped, and only then is
	 * "isFirstIn" written, so that value survives the clear.
	 */
	private void logout() {
		//退出登录时清空推送标签
		setTag("");
		SharedPreferences settings = getSharedPreferences(
				PreferenceUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		PreferenceUtils.clearPreference(SetUpActivity.this, settings);
		try {
			app.removeAll();
			PreferenceUtils.setPrefString(SetUpActivity.this, "isFirstIn", "3");
			Intent intent = new Intent(SetUpActivity.this, LoginActivity.class);
			startActivity(intent);

			// Ends the process right after asking for the login screen; any exception in this
			// block is swallowed and the user stays here.
			System.exit(0);

		} catch (Exception e) {
		}
	}

	/**
	 * Message code that handleMessage maps to the JPush tag update.
	 */
	private static final int MSG_SET_TAGS2 = 301;
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case MSG_SET_TAGS2:
				// Alias is passed as null and the tag set comes from msg.obj, as built by setTag;
				// the outcome goes to mTagsCallback.
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			}
		}
	};
	/**
	 * Receives the JPush result but ignores the code, alias and tags.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
		}
	};

	/**
	 * Splits on commas into an ordered set with duplicates dropped, so "a,b,a" gives [a, b]. The
	 * message is dispatched at once, so the JPush call is made before logout ends the process.
	 */
	private void setTag(String msg) {
		// 通过 Handler 调用 JPush 接口来设置 tag
		String[] sArray = msg.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String tag : sArray) {
			tagSet.add(tag);
		}
		mHandler.dispatchMessage(mHandler.obtainMessage(MSG_SET_TAGS2, tagSet));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1101 with result 2101 changes the preview; any other pair is ignored.
		switch (requestCode) {
			case 1101:
				switch (resultCode) {
					case	2101:
					Bundle b=data.getExtras(); //data为回传的Intent，里边包含bundle数据
					if(b!=null){
						String	num=b.getString("no");
							int nums= 0;
							try {
								// A null or non-numeric value, or one outside 0 to 13 such as
								// "20", lands in the catch, which shows inwater2[1].
								nums = Integer.parseInt(num);
								set_up_water_img.setImageBitmap(inwater2[nums]);
							} catch (Exception e) {
								set_up_water_img.setImageBitmap(inwater2[1]);
							}

						}
						break;
					default:

                    break;
				}

		}

	}
	/**
	 * Opens every watermark asset, decodes each into its bitmap, closes the streams, builds
	 * inwater2 in display order, then shows the saved choice.
	 */
	private void initWater() {
		AssetManager am = getAssets();
		try {
			// If any open throws, the assets after it stay unopened and their streams stay null.
			wmStream0 = am.open("watermarker/s_wm_en_no.png");
			wmStream1 = am.open("watermarker/s_wm_en_01.png");
			wmStream2 = am.open("watermarker/s_wm_en_02.png");
			wmStream3 = am.open("watermarker/s_wm_en_03.png");
			wmStream4 = am.open("watermarker/s_wm_en_04.png");
			wmStream5 = am.open("watermarker/s_wm_en_05.png");
			wmStream7 = am.open("watermarker/s_wm_en_07.png");
			wmStream8 = am.open("watermarker/s_wm_en_08.png");
			wmStream9 = am.open("watermarker/s_wm_en_09.png");
			wmStream10 = am.open("watermarker/s_wm_en_10.png");
			wmStream11 = am.open("watermarker/s_wm_en_11.png");
			wmStream12 = am.open("watermarker/s_wm_en_12.png");
			wmStream13 = am.open("watermarker/s_wm_en_13.png");
			wmStream14 = am.open("watermarker/s_wm_en_14.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		watermark0 = BitmapFactory.decodeStream(wmStream0);
		watermark1 = BitmapFactory.decodeStream(wmStream1);
		watermark2 = BitmapFactory.decodeStream(wmStream2);
		watermark3 = BitmapFactory.decodeStream(wmStream3);
		watermark4 = BitmapFactory.decodeStream(wmStream4);
		watermark5 = BitmapFactory.decodeStream(wmStream5);
		watermark7 = BitmapFactory.decodeStream(wmStream7);
		watermark8 = BitmapFactory.decodeStream(wmStream8);
		watermark9 = BitmapFactory.decodeStream(wmStream9);
		watermark10 = BitmapFactory.decodeStream(wmStream10);
		watermark11 = BitmapFactory.decodeStream(wmStream11);
		watermark12 = BitmapFactory.decodeStream(wmStream12);
		watermark13 = BitmapFactory.decodeStream(wmStream13);
		watermark14 = BitmapFactory.decodeStream(wmStream14);
		// Decoding has finished reading every stream, so all of them can be closed together.
		FileUtils.closeStreams(wmStream0, wmStream1, wmStream2, wmStream3, wmStream4, wmStream5,
				wmStream7, wmStream8, wmStream9, wmStream10, wmStream11, wmStream12, wmStream13,
				wmStream14);

		 inwater2= new Bitmap[]{ watermark0,watermark5,watermark4,watermark7,watermark3,watermark1,watermark2,watermark9,watermark14,watermark8,watermark11,watermark13,watermark10,watermark12};



		// With no saved value the default "1" selects inwater2[1].
		waterisNum = PreferenceUtils.getPrefString(this, "waterMark", "1");
			int nums= 0;
			try {
				nums = Integer.parseInt(waterisNum);
				// Uses the same fallback to index 1 as onActivityResult for a bad stored value.
				set_up_water_img.setImageBitmap(inwater2[nums]);
			} catch (Exception e) {
				set_up_water_img.setImageBitmap(inwater2[1]);
			}

	}


	@Override
	public void onResume() {
		super.onResume();
		// The Umeng analytics session is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
