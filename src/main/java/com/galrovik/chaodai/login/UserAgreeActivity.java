/*
 * Shows the user-agreement page, a fixed screen with only a back button. onCreate injects the
 * layout and views, sets the header text and adds a weak reference to this activity to the
 * application's task list. onDestroy removes that same reference. onResume and onPause forward to
 * the analytics agent so that time on the page is counted.
 */
package com.galrovik.chaodai.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 用户协议
 */
@ContentView(R.layout.activity_user_agree)
public class UserAgreeActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;

	private MyApplication app;
	/**
	 * Held weakly so the shared task list does not keep a finished activity alive; removeTask must
	 * receive this same object.
	 */
	WeakReference<Activity> mContextWR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("用户协议");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
	}

	@OnClick({ R.id.top_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			// Back only finishes the page; nothing else needs saving here.
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}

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
