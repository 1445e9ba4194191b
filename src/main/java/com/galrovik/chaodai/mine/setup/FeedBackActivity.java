/*
 * Collects a feedback message and an optional contact entry and posts them with the stored user
 * id. While the user types, a label shows the current text length against 100. Submit refuses only
 * an empty message. Any parsed server reply, or a network failure, shows a toast and closes the
 * screen.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

@ContentView(R.layout.activity_feed_back)
public class FeedBackActivity extends Activity {
	/**
	 * Used only to build the counter text, such as "37/100".
	 */
	private static final int MAX_LENGTH = 100;
    @ViewInject(R.id.feed_back_edit)
    private EditText statusEdit;
    @ViewInject(R.id.feed_back_submit)
    private TextView  feed_back_submit;
	@ViewInject(R.id.feed_back_qq)
	private EditText feed_back_qq;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	 @ViewInject(R.id.feed_back_text)
	    private TextView feed_back_text;
	private String uid;
	private String content;
	/**
	 * Contact text from feed_back_qq, sent as "contact"; it may be empty.
	 */
	private String feed;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		uid=PreferenceUtils.getPrefString(this, "id", "");
		top_text.setText("意见反馈");
		app=MyApplication.myApplication;
		mContextWR=new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// Must run after ViewUtils.inject because it attaches a listener to statusEdit.
		init();
	}
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	private void init() {
		 statusEdit.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // Reads the whole editor text on each change, so typing 37 characters shows
	                // "37/100"; this local hides the content field.
	                String content = statusEdit.getText().toString();
	                feed_back_text.setText(content.length() + "/" + MAX_LENGTH);
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }

	            @Override
	            public void afterTextChanged(Editable s) {
	            }
	        });
	}
	@OnClick({R.id.top_back,R.id.feed_back_submit})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.feed_back_submit:
			content=statusEdit.getText().toString();
			feed=feed_back_qq.getText().toString();
			// Only the message is checked; an empty contact is still sent.
			if(TextUtils.isEmpty(content)){
				ToastUtil.TextToast(this, "意见不能为空哦");
			}else{
				task();
			}
			break;
		default:
			break;
		}
	}
	private void task() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("contact", feed);
		params.addBodyParameter("content", content);
		HttpUtils hu=new HttpUtils();
		hu.send(HttpRequest.HttpMethod.POST,UrlPath.mineSugesst, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.result);
					if(jsonObject.getString("status").equals("1")){
						ToastUtil.TextToast(FeedBackActivity.this, "反馈成功");
					}else{
						ToastUtil.TextToast(FeedBackActivity.this, "反馈失败");
					}
					// The screen closes after either toast, whatever the status was.
					finish();
				} catch (JSONException e) {
					// A reply that is not valid JSON shows nothing and leaves the screen open.
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.TextToast(FeedBackActivity.this, "反馈失败");
				// A network failure also closes the screen after its toast.
				finish();
			}
		});
	}
	 //友盟统计
	  @Override
		public void onResume() {
			super.onResume();
			// Starts the analytics session that onPause closes.
			MobclickAgent.onResume(this);
		}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}
