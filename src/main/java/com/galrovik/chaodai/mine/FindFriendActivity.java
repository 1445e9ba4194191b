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
import com.galrovik.chaodai.util.customer.Constants;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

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
	private String title;
	private String content;

	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("找好友");
		title = getString(R.string.app_name);
		content = "我在" + title + "等你，一起来分享好看的穿搭吧";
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
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				sms.putExtra("sms_body", content + " " + UrlPath.downloadapk);
				startActivity(sms);
			} catch (ActivityNotFoundException e) {
				ToastUtil.TextToast(this, "无法发送短信");
			}
			break;
		case R.id.f_f_add_sina:
			UMShareOauth();
			break;
		case R.id.f_f_wx:
			wx();
			break;
		case R.id.f_f_qq:
			qq();
			break;
		case R.id.f_f_talent:
			Intent intent = new Intent(this, AttentActivity.class);
			intent.putExtra("title", "推荐达人");
			startActivity(intent);
			break;
		}
	}

	/** 邀请结果 */
	private SocializeListeners.SnsPostListener postListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			if (eCode == 200) {
				ToastUtil.TextToast(FindFriendActivity.this, "邀请已发出");
			}
		}
	};

	private void wx() {
		UMWXHandler wxHandler = new UMWXHandler(this, Constants.weixin_appid, Constants.weixin_AppSecret);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(UrlPath.downloadapk);
		weixinContent.setShareMedia(new UMImage(this, R.drawable.share_logo));
		mController.setShareMedia(weixinContent);
		mController.postShare(this, SHARE_MEDIA.WEIXIN, postListener);
	}

	private void qq() {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, Constants.qq_appid,
				Constants.qq_AppSecret);
		qqSsoHandler.addToSocialSDK();
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(new UMImage(this, R.drawable.share_logo));
		qqShareContent.setTargetUrl(UrlPath.downloadapk);
		mController.setShareMedia(qqShareContent);
		mController.postShare(this, SHARE_MEDIA.QQ, postListener);
	}

	/**
	 * 微博先授权再分享
	 */
	private void UMShareOauth() {
		boolean sfsq = OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA);
		if (sfsq) {
			wbShare();
		} else {
			mController.doOauthVerify(this, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onError(SocializeException e, SHARE_MEDIA platform) {
							ToastUtil.TextToast(FindFriendActivity.this, "授权错误");
						}

						@Override
						public void onComplete(Bundle value, SHARE_MEDIA platform) {
							wbShare();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
						}
					});
		}
	}

	private void wbShare() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.setShareContent(content + UrlPath.downloadapk);
		mController.setShareMedia(new UMImage(this, R.drawable.share_logo));
		mController.directShare(this, SHARE_MEDIA.SINA, postListener);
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
