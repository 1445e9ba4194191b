/*
 * Collects a phone number for the activity whose id arrives in the "id" extra, checks it with
 * StringUtils.isMobileNO, and posts the user id, activity id and phone to UrlPath.syjoin. A
 * progress dialog covers the request. Every reply path dismisses the dialog first, then either
 * finishes with the result code or shows "申请失败" and leaves the page open for another try. On
 * create the activity registers a weak reference to itself with MyApplication, and on destroy it
 * removes that same reference.
 */
package com.galrovik.chaodai.first;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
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

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享成功后填写手机号参加活动（0元申领）：extra "id" 是活动id；
 * 提交成功后返回 2100，活动页把按钮改为"已申请"
 */
@ContentView(R.layout.activity_submit_phone)
public class SubmitPhoneActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.gift_phone_user)
	private EditText gift_phone_user;
	@ViewInject(R.id.gift_phone_submit)
	private TextView gift_phone_submit;

	/**
	 * User id read from preferences key "id". It is an empty string when no id was saved, and it
	 * is sent as is.
	 */
	private String uid;
	private String id;
	private MyApplication app;
	/**
	 * The same WeakReference object goes to pushTask and to removeTask, so removal is given
	 * exactly the object that was pushed.
	 */
	WeakReference<Activity> mContextWR;
	private CustomProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("填写手机号");
		uid = PreferenceUtils.getPrefString(this, "id", "");
		id = getIntent().getStringExtra("id");// 活动id
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
	}

	@OnClick({ R.id.top_back, R.id.gift_phone_submit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.gift_phone_submit:
			// An invalid number only shows a toast; no dialog is opened and no request is sent.
			String phone = gift_phone_user.getText().toString();
			if (!StringUtils.isMobileNO(phone)) {
				ToastUtil.TextToast(this, "手机号错误");
			} else {
				startProgressDialog();
				joinTask(phone);
			}
			break;
		}
	}

	/**
	 * 参加活动
	 */
	private void joinTask(String phone) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);// 用户id
		params.addBodyParameter("qid", id);// 活动id
		params.addBodyParameter("phone", phone);// 手机号
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.syjoin, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only a "status" of "1" counts as success. Any other status, a body that
						// is not JSON or has no "status", and a network failure all end in the
						// same "申请失败" toast.
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								ToastUtil.TextToast(SubmitPhoneActivity.this, "申请成功");
								setResult(2100);
								finish();
							} else {
								ToastUtil.TextToast(SubmitPhoneActivity.this, "申请失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.TextToast(SubmitPhoneActivity.this, "申请失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(SubmitPhoneActivity.this, "申请失败");
					}
				});
	}

	private void startProgressDialog() {
		// Created lazily and set back to null in stopProgressDialog, so each request after a
		// finished one builds a fresh dialog.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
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
		// Dismisses a dialog that is still showing when the activity goes away, for example when
		// the user leaves before the reply arrives.
		stopProgressDialog();
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; each onResume here is paired with the MobclickAgent.onPause call
		// below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
