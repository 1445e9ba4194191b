/*
 * Final step of phone sign-up. It reads sex, type, uid and user_occup from the starting Intent,
 * asks for a nickname, and posts the nickname with uid, sex and user_occup to UrlPath.loginWs. On
 * status "1" the same values are stored in preferences and MainActivity replaces this screen. Both
 * the title-bar back button and the hardware back key go to OccurActivity instead of simply
 * closing.
 */
package com.galrovik.chaodai.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料（手机号注册的最后一步）：填昵称，连同性别、身份提交，成功后进入主界面。
 * extras: sex, type, uid, user_occup（来自 OccurActivity）
 */
@ContentView(R.layout.activity_perfect_information)
public class PerfectInformationActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.nick_name_edit)
	private EditText nick_name_edit;
	@ViewInject(R.id.occor_next)
	private TextView occor_next;

	/**
	 * Extras are read once in onCreate. A missing extra leaves null here, and that null is what
	 * gets sent or passed back.
	 */
	private String sex;
	private String type;
	private String uid;
	private String user_occup;
	/**
	 * Trimmed nickname, set on each tap of the next button before the request reads it.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("完善资料");
		Intent intent = getIntent();
		sex = intent.getStringExtra("sex");
		type = intent.getStringExtra("type");
		uid = intent.getStringExtra("uid");
		user_occup = intent.getStringExtra("user_occup");
	}

	@OnClick({ R.id.top_back, R.id.occor_next })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			backOccur();
			break;
		case R.id.occor_next:
			name = nick_name_edit.getText().toString().trim();
			// Because the input is trimmed first, a name made only of spaces is rejected too.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.TextToast(PerfectInformationActivity.this, "昵称必须要有哦");
			} else {
				perfectTask();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 返回身份选择
	 */
	private void backOccur() {
		// Passes sex, uid and type back, but not user_occup, then finishes so this screen does not
		// stay under OccurActivity.
		Intent intent = new Intent(PerfectInformationActivity.this,
				OccurActivity.class);
		intent.putExtra("sex", sex);
		intent.putExtra("uid", uid);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the default finish does not run; the user always leaves through
		// backOccur.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backOccur();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 提交资料
	 */
	private void perfectTask() {
		startProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("user_name", name);
		params.addBodyParameter("user_sex", sex);
		params.addBodyParameter("user_occup", user_occup);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.loginWs, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// Preferences are written before MainActivity is started. The key
							// "professional" holds user_occup and the key "id" holds uid.
							if (json.getString("status").equals("1")) {
								PreferenceUtils.setPrefString(
										PerfectInformationActivity.this, "name", name);
								PreferenceUtils.setPrefString(
										PerfectInformationActivity.this, "professional", user_occup);
								PreferenceUtils.setPrefString(
										PerfectInformationActivity.this, "sex", sex);
								PreferenceUtils.setPrefString(
										PerfectInformationActivity.this, "id", uid);
								// 完成后进入主界面
								Intent intent = new Intent(PerfectInformationActivity.this,
										MainActivity.class);
								startActivity(intent);
								finish();
							} else {
								ToastUtil.TextToast(PerfectInformationActivity.this, "完善资料失败");
							}
						} catch (JSONException e) {
							// A body that is not JSON or has no "status" only logs the stack
							// trace. The dialog is already gone and no toast appears.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(PerfectInformationActivity.this, "完善资料失败");
					}
				});
	}

	/**
	 * Created lazily and set to null on dismissal, so the next submit builds a new one. onDestroy
	 * dismisses one that is still showing.
	 */
	private CustomProgressDialog progressDialog = null;

	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(PerfectInformationActivity.this);
			progressDialog.setMessage("提交中...");
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		stopProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
