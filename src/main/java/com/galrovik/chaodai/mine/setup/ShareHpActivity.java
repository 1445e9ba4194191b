/*
 * Lets the user share the app through an AppShare built in onCreate, or open the app's page in an
 * app market to rate it. The share has the app name as title, a fixed invitation sentence as text
 * and "分享成功" as success text. Clicks are routed by view id: each share button calls one AppShare
 * method, Weibo goes through its authorising path, and the rating row starts a market intent.
 * Results from SSO login screens are handed to the Umeng handler registered for the request code.
 * The activity registers a weak reference to itself with MyApplication on create and removes that
 * same reference on destroy; resume and pause are reported to Umeng analytics.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.mine.AppShare;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.ref.WeakReference;

/**
 * 分享好评：把应用分享给朋友（微信、朋友圈、微博、QQ、QQ空间），或去应用市场给个好评
 */
@ContentView(R.layout.activity_share_hp)
public class ShareHpActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;

	private MyApplication app;
	WeakReference<Activity> mContextWR;
	private AppShare share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before top_text is used, because the annotated views stay null until injection.
		ViewUtils.inject(this);
		top_text.setText("分享好评");
		String title = getString(R.string.app_name);
		String content = "我在用" + title + "，发现了好多好看的穿搭，快来一起玩吧";
		share = new AppShare(this, title, content, "分享成功");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		// The same reference object is passed to removeTask in onDestroy, which is why it is kept
		// in a field.
		app.pushTask(mContextWR);
	}

	@OnClick({ R.id.top_back, R.id.share_wechat, R.id.share_wxcircle,
			R.id.share_weibo, R.id.share_qq, R.id.share_qzone, R.id.set_up_fxhp })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.share_wechat:
			share.wx();
			break;
		case R.id.share_wxcircle:
			share.circle();
			break;
		case R.id.share_weibo:
			share.UMShareOauth();
			break;
		case R.id.share_qq:
			share.qq();
			break;
		case R.id.share_qzone:
			share.qqZone();
			break;
		case R.id.set_up_fxhp:
			// 去应用市场评分
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				ToastUtil.TextToast(this, "没有找到应用市场");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		// Null when no SSO handler is registered for this request code, so other results are
		// ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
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
