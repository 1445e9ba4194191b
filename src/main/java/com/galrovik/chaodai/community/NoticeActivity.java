/*
 * Shows a fixed notice screen. xUtils annotations bind its layout, its views and the back-button
 * click, and the click just finishes the activity. In onCreate a weak reference to the activity is
 * pushed onto the application's task list, and the same object is removed in onDestroy. Umeng
 * analytics is told of each resume and pause.
 */
package com.galrovik.chaodai.community;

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

@ContentView(R.layout.activity_notice)
public class NoticeActivity extends Activity{

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	 private MyApplication app;
		WeakReference<Activity> mContextWR;//管理activity
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject fills the @ViewInject fields and sets the layout, so it must run before top_text
		// is used; otherwise setText throws a NullPointerException.
		ViewUtils.inject(this);
		top_text.setText("新人须知");
		
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(NoticeActivity.this);
		app.pushTask(mContextWR);
	}
	
	@OnClick({R.id.top_back})
	public void onClick(View v){
		NoticeActivity.this.finish();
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
