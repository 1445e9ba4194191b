/*
 * Lets the user choose a sex before the identity screen. The @ContentView annotation together with
 * ViewUtils.inject sets the layout and binds the views, so there is no setContentView call. Each
 * of the two switches records a marker in user_occup ("朕" for the male option, "本宫" for the female
 * one), toggles both switches and images, and styles the next button. Next requires a choice,
 * starts OccurActivity with sex, uid and type, and finishes this screen. The hardware back key
 * asks for confirmation instead of leaving directly.
 */
package com.galrovik.chaodai.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 选取性别
 */
@ContentView(R.layout.activity_professional)
public class ProfessionalActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.profession_img1)
	private ImageView profession_img1;
	@ViewInject(R.id.profession_unchecked1)
	private ImageView profession_unchecked1;
	@ViewInject(R.id.profession_img2)
	private ImageView profession_img2;
	@ViewInject(R.id.profession_unchecked2)
	private ImageView profession_unchecked2;
	@ViewInject(R.id.profession_next)
	private TextView profession_next;
	/**
	 * Holds the sex marker that is sent on as the "sex" extra; null until a switch is tapped.
	 */
	private String user_occup;
	private String uid;
	private String type;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout from @ContentView and binds the fields, so it must run before top_text
		// is used.
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// uid and type are not used here; they are only relayed to OccurActivity.
		uid = intent.getStringExtra("uid");
		type = intent.getStringExtra("type");

		top_text.setText("请进行性别选择");
		// 无用的返回键
		top_back.setVisibility(View.GONE);
	}

	/**
	 * 点击控件的监听事件
	 */
	@OnClick({ R.id.profession_unchecked1, R.id.profession_unchecked2,
			R.id.profession_next })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {

		// The two cases mirror each other: each turns its own switch on and the other off and
		// swaps both images, so exactly one option looks selected.
		case R.id.profession_unchecked1:// 选择男
			user_occup = "朕";
			profession_unchecked1.setImageDrawable(getResources().getDrawable(
					R.drawable.img_switch_on));
			profession_unchecked2.setImageDrawable(getResources().getDrawable(
					R.drawable.img_switch_off));
			profession_next.setBackgroundResource(R.anim.photo_add_btn);
			profession_next.setTextColor(getResources().getColor(R.color.xhs_text));
			profession_img1.setImageDrawable(getResources().getDrawable(
					R.drawable.img_sex_male));
			profession_img2.setImageDrawable(getResources().getDrawable(
					R.drawable.img_sex_femaleun));
			break;
		case R.id.profession_unchecked2:// 选择女
			user_occup = "本宫";
			profession_unchecked1.setImageDrawable(getResources().getDrawable(
					R.drawable.img_switch_off));
			profession_unchecked2.setImageDrawable(getResources().getDrawable(
					R.drawable.img_switch_on));
			profession_next.setBackgroundResource(R.anim.photo_add_btn);
			profession_next.setTextColor(getResources().getColor(R.color.xhs_text));
			profession_img1.setImageDrawable(getResources().getDrawable(
					R.drawable.img_sex_maleun));
			profession_img2.setImageDrawable(getResources().getDrawable(
					R.drawable.img_sex_female));
			break;
		case R.id.profession_next:
			if (user_occup == null||TextUtils.isEmpty(user_occup)) {
				ToastUtil.TextToast(ProfessionalActivity.this, "请先选择性别");
			} else {
				Intent intent = new Intent(ProfessionalActivity.this,
						OccurActivity.class);
				// Sent as "sex" because OccurActivity compares it against "朕" to pick its
				// drawables.
				intent.putExtra("sex", user_occup);
				intent.putExtra("uid", uid);
				intent.putExtra("type", type);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击物理键返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the activity stays open unless the dialog's
			// confirm button is pressed.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				showConfirmDialog();
				// 由对话框决定是否退出
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ProfessionalActivity.this);
		builder.setTitle("提示");
		builder.setMessage("返回后需要重新注册");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming closes this screen without starting another one.
				finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling only closes the dialog, and the user stays on the sex choice.
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * umeng
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
