/*
 * Lets the user edit one profile field named by the launching intent's "title" extra and send it
 * to the server. onCreate fills the header, hint and "完成" button from that title, reads the stored
 * user id and registers the screen with the application's task list, which onDestroy undoes with
 * the same weak reference. Tapping "完成" with non-empty text calls task(), which posts uid and the
 * text to UrlPath.MineName only when the title contains "昵称". A status of "1" hands the text back
 * to the caller and closes the screen.
 */
package com.galrovik.chaodai.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称/姓名
 *
 */
public class NickNameActivity extends Activity {
	/**
	 * Shared application object, set in onCreate and used again in onDestroy, so onCreate must run
	 * first.
	 */
	private MyApplication app;
	/**
	 * Kept as a field so onDestroy can remove the exact reference that onCreate pushed.
	 */
	WeakReference<Activity> mContextWR;
	
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.nick_name_edit)
	private EditText nick_name_edit;
	@ViewInject(R.id.top_right)
	private Button top_right;
	
	private String uid;
	private String title;
	private String content;
	
	/**
	 * 抑制因使用了高版本API而导致的提示错误
	 */
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nick_name);
		ViewUtils.inject(this);
		// The launching intent must carry extras with a "title" string, which feeds the header,
		// the hint and the 昵称 check in task().
		title = this.getIntent().getExtras().getString("title");
		top_text.setText("修改"+title);
		top_right.setVisibility(View.VISIBLE);
		// Clearing the background leaves only the "完成" text; setBackground needs API 16, which the
		// NewApi suppression covers.
		top_right.setBackground(null);
		top_right.setText("完成");
		nick_name_edit.setHint("请输入"+title);
		// The id saved under the "id" preference; with none saved, an empty uid is posted.
		uid = PreferenceUtils.getPrefString(this, "id", "");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		setListener();
	}
	
	private void setListener() {
		nick_name_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returns true only for a hardware Enter key event, marking that key as consumed;
				// editor actions with a null event return false and keep the default handling.
				return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
			}
		});
	}
	
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	
	@OnClick({R.id.top_back,R.id.top_right})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back://返回
			finish();
			break;
		case R.id.top_right://完成
			content = nick_name_edit.getText().toString();
			// Only the empty string is refused; text made of spaces passes and is sent.
			if(content==null||"".equals(content)){
				ToastUtil.TextToast(NickNameActivity.this, "昵称必须要有哦");
			}else {
				task();
			}
			break;
		default:
			break;
		}
	}
	private void task() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		//昵称
		if(title.contains("昵称")){
			params.addBodyParameter("user_name", content);
			// Titles without "昵称" add no request, so the tap then does nothing.
			find_attent(params, UrlPath.MineName);
		}
	}
	private void find_attent(RequestParams params, String mineName) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, mineName, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(responseInfo.result);
							// A reply without "status" throws JSONException, caught below, which
							// leaves the screen open with no toast.
							if(object.getString("status").equals("1")) {
								Bundle bundle=new Bundle();
								bundle.putString("content", content);
								Intent intent=new Intent();
								intent.putExtras(bundle);
								// The caller receives result code 2003 and reads the new text from
								// the "content" extra.
								setResult(2003, intent);
								NickNameActivity.this.finish();
								
							} else {
								ToastUtil.TextToast(NickNameActivity.this, "修改昵称失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.TextToast(NickNameActivity.this, "修改昵称失败");
					}
				});
	}

	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause called in pairs on the same activity.
		MobclickAgent.onResume(NickNameActivity.this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(NickNameActivity.this);
	}
}
