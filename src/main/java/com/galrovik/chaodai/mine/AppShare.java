/*
 * Posts one fixed invitation to WeChat, WeChat Moments, QQ, QZone or Sina Weibo through the social
 * SDK. The invitation is the content text, the title, the UrlPath.downloadapk link and the
 * share_logo image. Each platform method first registers that platform's handler with its app keys
 * from Constants. It then builds the platform's content object, sets it on the single shared
 * mController and posts. Every post reports to postListener, which shows the done text only for
 * result code 200. Weibo starts at UMShareOauth, which asks for authorization when none is stored
 * and then calls wbShare.
 */
package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.os.Bundle;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.Constants;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享应用（找好友、分享好评）：文字 content，标题 title，链接 UrlPath.downloadapk，图片 share_logo；
 * 分享成功时提示 done
 */
public class AppShare {

	private Activity activity;
	private String title;
	private String content;
	private String done;

	/**
	 * One controller is shared by all methods, and each call replaces its share media before
	 * posting, so only the content set by the current call is sent.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public AppShare(Activity activity, String title, String content, String done) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.done = done;
	}

	/** 分享结果 */
	private SocializeListeners.SnsPostListener postListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			if (eCode == 200) {
				ToastUtil.TextToast(activity, done);
			}
		}
	};

	public void wx() {
		// The handler is built and added on every call, so the WeChat keys are registered just
		// before the post whichever method runs first.
		UMWXHandler wxHandler = new UMWXHandler(activity, Constants.weixin_appid, Constants.weixin_AppSecret);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(UrlPath.downloadapk);
		weixinContent.setShareMedia(new UMImage(activity, R.drawable.share_logo));
		mController.setShareMedia(weixinContent);
		mController.postShare(activity, SHARE_MEDIA.WEIXIN, postListener);
	}

	/** 朋友圈的标题也是 content */
	public void circle() {
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, Constants.weixin_appid, Constants.weixin_AppSecret);
		// This flag is the only difference from the handler in wx(); it sends the post to Moments
		// instead of a chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(content);
		circleMedia.setShareMedia(new UMImage(activity, R.drawable.share_logo));
		circleMedia.setTargetUrl(UrlPath.downloadapk);
		mController.setShareMedia(circleMedia);
		mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
	}

	public void qq() {
		// QQ and QZone use the same QQ app id and secret from Constants, with different handler
		// types.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, Constants.qq_appid,
				Constants.qq_AppSecret);
		qqSsoHandler.addToSocialSDK();
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(new UMImage(activity, R.drawable.share_logo));
		qqShareContent.setTargetUrl(UrlPath.downloadapk);
		mController.setShareMedia(qqShareContent);
		mController.postShare(activity, SHARE_MEDIA.QQ, postListener);
	}

	public void qqZone() {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
				Constants.qq_appid, Constants.qq_AppSecret);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(UrlPath.downloadapk);
		qzone.setTitle(title);
		qzone.setShareMedia(new UMImage(activity, R.drawable.share_logo));
		mController.setShareMedia(qzone);
		mController.postShare(activity, SHARE_MEDIA.QZONE, postListener);
	}

	/**
	 * 微博先授权再分享
	 */
	public void UMShareOauth() {
		// When a stored Sina authorization exists the share goes straight out; otherwise
		// doOauthVerify runs first.
		boolean sfsq = OauthHelper.isAuthenticated(activity, SHARE_MEDIA.SINA);
		if (sfsq) {
			wbShare();
		} else {
			mController.doOauthVerify(activity, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onError(SocializeException e, SHARE_MEDIA platform) {
							ToastUtil.TextToast(activity, "授权错误");
						}

						@Override
						public void onComplete(Bundle value, SHARE_MEDIA platform) {
							// Sharing continues only after authorization completes; on error a
							// toast appears, and on cancel nothing is posted.
							wbShare();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
						}
					});
		}
	}

	private void wbShare() {
		// Weibo gets no separate title or target URL, unlike the other platforms, so the link has
		// to travel inside the text.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// The link is appended with no separator, so the text runs straight into the URL, e.g.
		// "…穿搭吧" followed directly by the link.
		mController.setShareContent(content + UrlPath.downloadapk);
		mController.setShareMedia(new UMImage(activity, R.drawable.share_logo));
		// Posted with directShare rather than postShare, with the same postListener for the result
		// toast.
		mController.directShare(activity, SHARE_MEDIA.SINA, postListener);
	}
}
