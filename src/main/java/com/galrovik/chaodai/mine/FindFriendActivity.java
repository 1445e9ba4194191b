/*
 * Screen for inviting friends. onCreate builds one invitation text from the app name and one
 * AppShare object, with "邀请已发出" as its success toast, and every share button reuses it. Contacts
 * are invited through an SMS compose intent carrying the same text plus the download link. Sina,
 * WeChat and QQ go through AppShare, and the talent button opens AttentActivity. onActivityResult
 * hands results to the SDK's SSO handler so that logins started by AppShare can finish. The
 * activity joins and leaves the application task list through a weak reference.
 */
package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.first.AttentActivity;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.ref.WeakReference;

/**
 * 找好友：邀请通讯录、微博、微信、QQ好友，或去看推荐达人
 */
@ContentView(R.layout.activity_find_friend)
public class FindFriendActivity extends Activity {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;

	private MyApplication app;
	WeakReference<Activity> mContextWR;
	private String content;
	private AppShare share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("找好友");
		String title = getString(R.string.app_name);
		// Built once here, the same text is used for the SMS body and for every platform share.
		content = "我在" + title + "等你，一起来分享好看的穿搭吧";
		// The app name doubles as the share title, which AppShare uses for WeChat, QQ and QZone.
		share = new AppShare(this, title, content, "邀请已发出");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
	}

	@OnClick({ R.id.top_back, R.id.f_f_add_contacts, R.id.f_f_add_sina,
			R.id.f_f_wx, R.id.f_f_qq, R.id.f_f_talent })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.f_f_add_contacts:
			// 短信邀请通讯录好友
			try {
				// "smsto:" with no number opens a compose screen with an empty recipient; the
				// catch covers devices with no app that handles it.
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				// Here the link is separated by a space, unlike the Weibo path in AppShare.
				sms.putExtra("sms_body", content + " " + UrlPath.downloadapk);
				startActivity(sms);
			} catch (ActivityNotFoundException e) {
				ToastUtil.TextToast(this, "无法发送短信");
			}
			break;
		case R.id.f_f_add_sina:
			share.UMShareOauth();
			break;
		case R.id.f_f_wx:
			share.wx();
			break;
		case R.id.f_f_qq:
			share.qq();
			break;
		case R.id.f_f_talent:
			Intent intent = new Intent(this, AttentActivity.class);
			// The header text for the next screen is passed as the "title" extra.
			intent.putExtra("title", "推荐达人");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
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
