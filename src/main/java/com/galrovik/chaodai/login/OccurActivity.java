/*
 * Lets the user pick one of three identities after a sex has been chosen on the previous screen,
 * then either submits the choice to the server or passes it on. onCreate reads sex, uid and type
 * from the launching intent, and sex then decides between a male and a female set of drawables
 * everywhere on this screen. Each selection click first resets all icons and switches through
 * nanTu or nvTu, then highlights the tapped option and records its label in shenfen. The next
 * button needs a recorded identity. With type "1" it posts the data and, when the server answers
 * status "1", stores the values and opens MainActivity. Otherwise it hands everything to
 * PerfectInformationActivity. Both back paths return to ProfessionalActivity with uid and type.
 */
package com.galrovik.chaodai.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选取身份
 */
public class OccurActivity extends Activity {

	/**
	 * 顶部布局
	 */
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.occur_xsd)
	private ImageView occur_xsd;
	@ViewInject(R.id.occur_xsd_checked)
	private ImageView occur_xsd_checked;
	@ViewInject(R.id.occur_sbz)
	private ImageView occur_sbz;
	@ViewInject(R.id.occur_sbz_checked)
	private ImageView occur_sbz_checked;
	@ViewInject(R.id.occur_zyr)
	private ImageView occur_zyr;
	@ViewInject(R.id.occur_zyr_checked)
	private ImageView occur_zyr_checked;
	@ViewInject(R.id.occor_next)
	private TextView occor_next;
	/**
	 * Sex marker passed from ProfessionalActivity: "朕" selects the male drawable set, and any
	 * other value selects the female set.
	 */
	private String sex;
	/**
	 * Value "1" makes this screen the last step (submit, then MainActivity); any other value
	 * continues to PerfectInformationActivity. It is also handed back when the user returns to the
	 * sex screen.
	 */
	private String type;
	private String uid;
	/**
	 * Stays null until one of the three switches is tapped, and the next button refuses to proceed
	 * while it is null or empty.
	 */
	private String shenfen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_occur);
		// Must run after setContentView so the @ViewInject fields are bound to the inflated layout
		// before they are used below.
		ViewUtils.inject(this);
		top_text.setText("请进行身份选择");
		Intent intent = getIntent();
		sex = intent.getStringExtra("sex");
		uid = intent.getStringExtra("uid");
		type = intent.getStringExtra("type");
		// When this screen finishes the flow, the next button's label is changed to mark
		// completion.
		if (type.equals("1")) {
			occor_next.setText("完成");
		}
		// Initially every option shows its full image for the chosen sex; the images are dimmed
		// only once a choice is made.
		if (sex.equals("朕")) {
			occur_xsd.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_xs));
			occur_sbz.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_sb));
			occur_zyr.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_zyr));
		} else {
			occur_xsd.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_xsn));
			occur_sbz.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_sbn));
			occur_zyr.setImageDrawable(getResources().getDrawable(
					R.drawable.img_regist_zyrn));
		}
	}

	/**
	 * 点击控件的监听事件
	 */
	@OnClick({ R.id.occur_xsd_checked, R.id.top_back, R.id.occur_zyr_checked,
			R.id.occur_sbz_checked, R.id.occor_next })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:// 标题栏返回
			Intent intentqq = new Intent(OccurActivity.this,
					ProfessionalActivity.class);
			intentqq.putExtra("uid", uid);
			intentqq.putExtra("type", type);
			startActivity(intentqq);
			finish();
			break;
		case R.id.occur_xsd_checked:// 学生党
			shenfen = "学生党";
			occor_next.setBackgroundResource(R.anim.photo_add_btn);
			if (sex.equals("朕")) {
				// The reset turns every switch off and dims all three icons, so it must come
				// before the two lines that highlight the tapped option; the other order would
				// wipe the new selection.
				nanTu();
				occur_xsd.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_xs));
				occur_xsd_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			} else {
				nvTu();
				occur_xsd.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_xsn));
				occur_xsd_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			}

			break;
		case R.id.occur_sbz_checked:// 上班族
			occor_next.setBackgroundResource(R.anim.photo_add_btn);
			shenfen = "上班族";
			if (sex.equals("朕")) {
				nanTu();
				occur_sbz.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_sb));
				occur_sbz_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			} else {
				nvTu();
				occur_sbz.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_sbn));
				occur_sbz_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			}

			break;
		case R.id.occur_zyr_checked:// 自由人
			occor_next.setBackgroundResource(R.anim.photo_add_btn);
			shenfen = "自由人";
			if (sex.equals("朕")) {
				nanTu();
				occur_zyr.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_zyr));
				occur_zyr_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			} else {
				nvTu();
				occur_zyr.setImageDrawable(getResources().getDrawable(
						R.drawable.img_regist_zyrn));
				occur_zyr_checked.setImageDrawable(getResources().getDrawable(
						R.drawable.img_switch_on));
			}

			break;
		case R.id.occor_next:// 点击下一步
			if (shenfen == null || TextUtils.isEmpty(shenfen)) {
				ToastUtil.TextToast(OccurActivity.this, "请先选择身份");
			} else {
				if (type.equals("1")) {
					
					occup();		
				
				} else {
					// Forwards sex, type, uid and the chosen identity (as user_occup), and
					// finishing removes this screen from the back stack.
					Intent intent = new Intent(OccurActivity.this,
							PerfectInformationActivity.class);
					intent.putExtra("sex", sex);
					intent.putExtra("type", type);
					intent.putExtra("uid", uid);
					intent.putExtra("user_occup", shenfen);
					startActivity(intent);
					finish();
					}
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 男图
	 */
	private void nanTu() {
		// Reset for the male set: dims all three icons and turns every switch off. nvTu does the
		// same with the female images, and each click handler then re-highlights a single option.
		occur_xsd.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unxs));
		occur_sbz.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unsb));
		occur_zyr.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unzyr));
		occur_zyr_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
		occur_sbz_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
		occur_xsd_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
	}

	/**
	 * 女图
	 */
	private void nvTu() {
		occur_xsd.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unxsn));
		occur_sbz.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unsbn));
		occur_zyr.setImageDrawable(getResources().getDrawable(
				R.drawable.img_regist_unzyrn));
		occur_zyr_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
		occur_sbz_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
		occur_xsd_checked.setImageDrawable(getResources().getDrawable(
				R.drawable.img_switch_off));
	}

	/**
	 * 职业选择请求
	 */	
	private CustomProgressDialog progressDialog = null;
	private void occup() {
		// startProgressDialog creates the dialog if needed, so progressDialog is non-null when
		// setCancelable runs. A non-cancelable dialog keeps the user waiting until a callback
		// dismisses it.
		startProgressDialog();
		progressDialog.setCancelable(false);
		RequestParams params = new RequestParams();
		// The body carries the user id, the chosen identity and the sex marker exactly as received
		// from the previous screen.
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("user_occup", shenfen);
		params.addBodyParameter("user_sex", sex);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.loginProfession, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Dismissed first so the dialog closes on every branch. The later
						// stopProgressDialog calls find the field null and do nothing.
						stopProgressDialog();
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// Only status "1" counts as success. A response without a status key
							// throws JSONException and ends in the catch branch.
							if (json.getString("status").equals("1")) {
								// Stores the identity, sex and uid under the keys professional,
								// sex and id before switching to MainActivity.
								PreferenceUtils.setPrefString(
										OccurActivity.this, "professional",
										shenfen);
								PreferenceUtils.setPrefString(
										OccurActivity.this, "sex", sex);
								PreferenceUtils.setPrefString(
										OccurActivity.this, "id", uid);

								// 成功之后切换到主界面
								Intent intent = new Intent(OccurActivity.this,
										MainActivity.class);
								startActivity(intent);
								finish();

							} else {
								stopProgressDialog();
								ToastUtil.TextToast(OccurActivity.this,
										"选择职业失败");
							}
						} catch (JSONException e) {
							// If the response cannot be parsed, the dialog is dismissed and a
							// failure message is shown, and the user stays on this screen.
							e.printStackTrace();
							stopProgressDialog();
							ToastUtil.TextToast(OccurActivity.this, "选择职业失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network or HTTP errors show the same message as a rejected or
						// unparseable response, and the user stays here.
						stopProgressDialog();
						ToastUtil.TextToast(OccurActivity.this, "选择职业失败");
					}

				});
	}

	/**
	 * 点击物理键返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Behaves like the title back arrow: it restarts ProfessionalActivity with uid and type
		// only, so the sex has to be chosen again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				Intent intentqq = new Intent(OccurActivity.this,
						ProfessionalActivity.class);
				intentqq.putExtra("uid", uid);
				intentqq.putExtra("type", type);
				startActivity(intentqq);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void startProgressDialog() {
		// The dialog is created lazily, and its message is set only at creation. It is reused
		// until stopProgressDialog clears the field.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(OccurActivity.this);
			progressDialog.setMessage("注册中...");
		}
		progressDialog.show();
	}

	/**
	 * 结束进度条
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			// Clearing the field makes repeated calls harmless and forces the next start to build
			// a new dialog.
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing if the screen is destroyed while a request is pending.
		stopProgressDialog();
		super.onDestroy();
	}
	/**
	 * umeng
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be reported in pairs for each
		// activity.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
