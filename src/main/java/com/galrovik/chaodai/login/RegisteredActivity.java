/*
 * Phone sign-up in two steps. The code button checks the number, starts a 60-second countdown on
 * itself, makes a six-digit code with SecureRandom, and posts the code with the number to
 * UrlPath.registCode; only a "status" of "1" stores the code, the number and the send time in
 * preferences. The submit button compares the typed values with those stored ones, then posts the
 * number and password to UrlPath.loginZc. On success it opens ProfessionalActivity with the new
 * uid and type "2". Back returns to LoginActivity.
 */
package com.galrovik.chaodai.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.StringUtils;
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

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号注册：手机号 + 短信验证码 + 密码，注册成功后依次选性别、身份、完善资料
 */
@ContentView(R.layout.activity_registered)
public class RegisteredActivity extends Activity {

	@ViewInject(R.id.forget_pass_phone)
	private EditText regist_phone;

	@ViewInject(R.id.forget_pass_yanzm)
	private EditText regist_yanzm;

	@ViewInject(R.id.forget_pass_pass)
	private EditText regist_pass;

	@ViewInject(R.id.forget_pass_btn)
	private Button btn;

	@ViewInject(R.id.top_back)
	private ImageView top_back;

	@ViewInject(R.id.top_text)
	private TextView top_text;

	@ViewInject(R.id.forget_pass_submit)
	private TextView regist_submit;

	@ViewInject(R.id.set_up_yhxy)
	private TextView regist_agree;

	/**
	 * Number read from the phone field, read again on each tap of either button.
	 */
	private String phnum;

	private TimeCount time;

	/**
	 * Code typed by the user, read at submit time.
	 */
	private String yzms;

	/**
	 * Set to "1" when initTime finds the stored code older than 30 minutes, otherwise "0". It
	 * starts as "0".
	 */
	private String sfcs = "0";

	/**
	 * Number of the latest code request. It is stored together with the code only when sending
	 * succeeds.
	 */
	private String yzmphone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		top_text.setText("注册");

		// 60 s in total with one tick per second. The same timer is restarted on each send and
		// cancelled in onDestroy.
		time = new TimeCount(60000, 1000);
	}

	@OnClick({ R.id.top_back, R.id.forget_pass_btn, R.id.forget_pass_submit, R.id.set_up_yhxy })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_pass_btn:

			phnum = regist_phone.getText().toString();

			if (!StringUtils.isMobileNO(phnum)) {
				ToastUtil.TextToast(RegisteredActivity.this, "手机号错误");
				return;
			}

			// The countdown starts before the request, so the button is disabled from the first
			// tick even when sending fails.
			time.start();

			String result = "";
			// Each of the 6 digits is 0–9 and is appended as text, so leading zeros are kept; for
			// example, the digits 0,4,2,9,1,7 give "042917".
			Random random = new SecureRandom();
			for (int i = 0; i < 6; i++) {
				result += random.nextInt(10);
			}

			yzmtask(phnum, result);
			break;

		case R.id.forget_pass_submit:

			phnum = regist_phone.getText().toString();
			yzms = regist_yanzm.getText().toString();
			String pass = regist_pass.getText().toString();

			// Code saved by the last successful send, or "" when none was ever saved.
			String oldyzm = PreferenceUtils.getPrefString(this, "yzm", "");

			// Must run before the check below, because it sets sfcs from the stored send time.
			initTime();

			if (sfcs.equals("1")) {
				ToastUtil.TextToast(RegisteredActivity.this, "验证码超时");
				return;
			}

			if (!StringUtils.isMobileNO(phnum)) {
				ToastUtil.TextToast(RegisteredActivity.this, "手机号错误");
				return;
			}

			// The order of checks matters for empty input. With no stored code, an empty typed
			// code equals "" and passes here, and it is then stopped by the empty check below.
			if (!oldyzm.equals(yzms)) {
				ToastUtil.TextToast(RegisteredActivity.this, "请检查验证码是否正确");
				return;
			}

			if (phnum == null || "".equals(phnum) || "".equals(yzms) || pass == null || "".equals(pass)) {
				ToastUtil.TextToast(RegisteredActivity.this, "内容不能为空");
				return;
			}

			// The number at submit must be the one the stored code was sent to, so a code sent to
			// one number cannot register a different number.
			if (!phnum.equals(PreferenceUtils.getPrefString(this, "yzmphone", ""))) {
				ToastUtil.TextToast(RegisteredActivity.this, "请检查验证码是否正确");
				return;
			}

			// Length counts chars, and 6 through 16 are accepted: "12345" fails, while a
			// 16-character password passes.
			if (pass.length() < 6 || pass.length() > 16) {
				ToastUtil.TextToast(RegisteredActivity.this, "密码需设置6-16位");
				return;
			}

			startProgressDialog();
			zcTask(phnum, pass);
			break;
		case R.id.set_up_yhxy:
			Intent agree = new Intent(this, UserAgreeActivity.class);
			startActivity(agree);
			break;
		case R.id.top_back:
			backLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * 登录页打开注册时已关闭自己，返回时重新打开登录页
	 */
	private void backLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backLogin();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Drives the code button's label. While running, the button shows the whole seconds left and
	 * cannot be clicked; when the timer ends, it reads "重新验证" and can be clicked again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发

			btn.setText("重新验证");
			btn.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn.setClickable(false);
			// Integer division truncates, so 59999 ms left shows "59秒".
			btn.setText(millisUntilFinished / 1000 + "秒");

		}
	}

	/**
	 * 验证码是否超过30分钟
	 */
	private void initTime() {
		String oldtime = PreferenceUtils.getPrefString(this, "yzmsj", "");

		// A missing stored send time counts as not expired.
		if (oldtime == null || "".equals(oldtime)) {
			sfcs = "0";
			return;
		}

		String nowtime = StringUtils.nowTime();

		String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT);
		Date d1;
		try {
			d1 = df.parse(nowtime);
			Date d2 = df.parse(oldtime);

			long diff = d1.getTime() - d2.getTime();
			// Counts whole minutes, truncated: 30 min 59 s gives 30 and is not expired, while 31
			// min marks the code as expired. If either time fails to parse, the catch leaves sfcs
			// as it was.
			long minutes = (diff / (1000 * 60));

			if (minutes > 30) {
				sfcs = "1";
			} else {
				sfcs = "0";
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 注册
	 */
	private void zcTask(String regist_phone, String pass) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", regist_phone);// 用户名(手机号)
		params.addBodyParameter("password", pass);// 密码

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				UrlPath.loginZc,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(RegisteredActivity.this, "注册失败");
						stopProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							// On status "1", the "data" value may be a JSON array or a single
							// object. A non-array is wrapped so that arr[0] is the user in both
							// cases.
							if (jsonObject.getString("status").equals("1")) {
								String arr[];
								try {
									arr = JsonDealTool.getArray(JsonDealTool.getOnedata(
											arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool.getOnedata(
											arg0.result, "data") };
								}
								User user = JsonDealTool.json2Bean(arr[0], User.class);
								ToastUtil.TextToast(RegisteredActivity.this, "注册成功");
								// 注册成功后选择性别、身份，最后完善资料
								Intent intent = new Intent(RegisteredActivity.this,
										ProfessionalActivity.class);
								intent.putExtra("uid", user.getUid());
								intent.putExtra("type", "2");
								startActivity(intent);
								finish();
							} else if (jsonObject.getString("data").equals("10026")) {
								ToastUtil.TextToast(RegisteredActivity.this, "此账号已注册");
							} else {
								ToastUtil.TextToast(RegisteredActivity.this, "注册失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.TextToast(RegisteredActivity.this, "注册失败");
						}
					}
				});
	}

	private void yzmtask(String sji, String yanzm) {
		RequestParams params = new RequestParams();
		// The "num" parameter carries the code generated on the device.
		params.addBodyParameter("dm", "send");	//dm=send
		params.addBodyParameter("username", sji);
		params.addBodyParameter("num", yanzm);
		// Kept in a field so the reply callback can store it with the code; the callback reads the
		// field when the reply arrives.
		yzmphone = sji;

		find_pictrue(params, UrlPath.registCode, yanzm);

	}

	/**
	 * 发送验证码，成功后保存验证码、手机号和发送时间
	 */
	private void find_pictrue(RequestParams params, String url, final String yzm) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				url,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(RegisteredActivity.this, "发送失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							// Code, number and time are saved only on status "1". With any other
							// status nothing is stored or shown, and the values saved earlier stay
							// in place.
							if (jsonObject.getString("status").equals("1")) {
								ToastUtil.TextToast(RegisteredActivity.this, "发送成功");
								PreferenceUtils.setPrefString(RegisteredActivity.this, "yzm", yzm);
								PreferenceUtils.setPrefString(RegisteredActivity.this, "yzmphone", yzmphone);
								PreferenceUtils.setPrefString(RegisteredActivity.this, "yzmsj", StringUtils.nowTime());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Created lazily and set to null on dismissal. Each submit that passes the checks shows it,
	 * and both reply paths of zcTask dismiss it.
	 */
	private CustomProgressDialog progressDialog = null;

	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("注册中...");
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
		// Cancelling stops ticks that would otherwise keep updating the button after the activity
		// is gone.
		time.cancel();
		stopProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
