/*
 * Lets the user edit a profile signature and post it to the server. onCreate fills the field from
 * the "content" extra; if that extra equals the placeholder prompt, it shows the prompt as a hint
 * instead. onCreate also registers the activity in the application's task list, and onDestroy
 * removes it. A text watcher keeps the counter in the form "length/50". Tapping the right title
 * button posts uid and text. Status "1" returns result code 2002 and closes the screen; any other
 * outcome shows a failure toast and leaves the screen open.
 */
package com.galrovik.chaodai.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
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
 * 编辑个性签名
 */
@ContentView(R.layout.activity_edit_person)
public class EditPersonActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.top_right)
	private Button top_right;
	@ViewInject(R.id.edit_person_edit)
	private EditText statusEdit;
	@ViewInject(R.id.edit_person_text)
	private TextView chCounterText;
	/**
	 * The code shown uses this only as the counter's denominator. For example, 12 typed characters
	 * display "12/50".
	 */
	private final static int MAX_LENGTH = 50;

	/**
	 * Read from preferences under key "id", falling back to an empty string, and sent as "uid".
	 */
	private String uid;
	/**
	 * Captured when the button is tapped, so the value returned to the caller is the text that was
	 * posted, not text typed afterwards.
	 */
	private String signature;
	private MyApplication app;
	/**
	 * The same reference object must be passed to both pushTask and removeTask.
	 */
	WeakReference<Activity> mContextWR;

	/**
	 * Suppresses the lint API-level check that the setBackground call in this method triggers.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		top_text.setText("编辑个性签名");
		top_right.setVisibility(View.VISIBLE);
		top_right.setBackground(null);
		top_right.setText("完成");
		Bundle bundle = getIntent().getExtras();
		String mine_Signature = bundle.getString("content");
		// The caller passes the prompt text when no signature exists. Using it as a hint keeps the
		// field empty, so the prompt is never posted as a real signature.
		if (mine_Signature.equals("介绍一下自己吧")) {
			statusEdit.setHint("介绍一下自己吧");
		} else {
			statusEdit.setText(mine_Signature + "");
		}

		uid = PreferenceUtils.getPrefString(EditPersonActivity.this, "id", "");

		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(EditPersonActivity.this);
		app.pushTask(mContextWR);

		init();
		setListener();
	}

	private void setListener() {
		// Consuming a hardware Enter key stops a line break from being inserted. Returning false
		// for everything else lets IME actions keep their default handling.
		statusEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions from the soft keyboard come without a key event
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					return true;
				return false;
			}
		});
	}

	private void init() {
		statusEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field itself rather than s. For "hello", the counter shows "5/50".
				String statusStr = statusEdit.getText().toString();
				chCounterText.setText(statusStr.length() + "/" + MAX_LENGTH);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@OnClick({ R.id.top_back, R.id.top_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_right:
			// Snapshot taken before task() so the same string is sent and later returned.
			signature = statusEdit.getText().toString();
			task();
			break;
		}
	}

	private void task() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("user_ps", signature);
		find_attent(params, UrlPath.Mineps);
	}

	private void find_attent(RequestParams params, String mineName) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, mineName, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object;
				try {
					object = new JSONObject(responseInfo.result);
					// Only status "1" counts as success. The caller gets result code 2002 with the
					// new text under "signature". A missing status ends in the catch block, which
					// shows the failure toast.
					String status = object.getString("status");
					if (status.equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putString("signature", signature);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						setResult(2002, intent);
						finish();
					} else {
						ToastUtil.TextToast(EditPersonActivity.this, "修改个性签名失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.TextToast(EditPersonActivity.this, "修改个性签名失败");
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network or HTTP errors get the same toast as a rejected update, and the screen
				// stays open for a retry.
				ToastUtil.TextToast(EditPersonActivity.this, "修改个性签名失败");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the framework teardown, using the reference pushed in onCreate.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the analytics call in onPause so the page session is timed.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
