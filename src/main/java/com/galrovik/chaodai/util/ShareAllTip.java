/*
 * Shows a share dialog with five social targets and posts a link, title, text and image to the
 * chosen one through the Umeng social SDK. The constructor fixes a base link URL and a base image
 * URL. showShareDialog builds the dialog and wires each button to a per-platform method. Each
 * method registers that platform's handler, builds its content, stores it on the shared
 * mController and posts. Sina Weibo first passes an authorization check and then posts with
 * directShare. The platform methods are reached only through the listeners installed by
 * showShareDialog, which also assigns the dialog that the WeChat Moments path dismisses.
 */
package com.galrovik.chaodai.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.Constants;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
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

public class ShareAllTip {
	/**
	 * Single Umeng controller shared by all five platforms; every platform method replaces the
	 * share media on it immediately before posting, so setting content must stay ahead of the post
	 * call.
	 */
	public final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Reassigned on every showShareDialog call; the WeChat Moments listener dismisses it once
	 * posting starts.
	 */
	private Dialog dialog;
	private TextView share_weibo, share_wechat, share_wxcircle, share_qq,
			share_qzone;

	/**
	 * url_path and img_url are plain prefixes joined by string concatenation with no separator
	 * added. For example, url_path "P/" and id "42" give the target link "P/42".
	 */
	public ShareAllTip(Activity context, String url_path, String img_url) {
		this.context = context;
		this.url_path = url_path;
		this.img_url = img_url;
	}

	UMImage image;
	private Activity context;
	String url_path;
	String img_url;

	/**
	 * The id, title, image path and content are captured by the click listeners, so each button
	 * shares the values from the call that built this dialog. The Weibo button does not receive
	 * content.
	 */
	public void showShareDialog(Activity context, final String id,
			final String title, final String url_image, final String content) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.share_dialog, null);
		share_weibo = (TextView) view.findViewById(R.id.share_weibo);
		share_wechat = (TextView) view.findViewById(R.id.share_wechat);
		share_wxcircle = (TextView) view.findViewById(R.id.share_wxcircle);
		share_qq = (TextView) view.findViewById(R.id.share_qq);
		share_qzone = (TextView) view.findViewById(R.id.share_qzone);
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// 设置窗口的动画效果
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// Places the window at x 0 with a vertical offset equal to the full display height,
		// stretched to the screen width and sized to its content.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		// Applies the edited attributes to the already created window before it is shown.
		dialog.onWindowAttributesChanged(wl);
		// Lets a tap outside the dialog close it without sharing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		share_weibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UMShareOauth(id, title, url_image);
			}
		});
		share_wechat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				wx(id, title, url_image, content);
			}
		});
		share_wxcircle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				circle(id, title, url_image, content);
			}
		});
		share_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				qq(id, title, url_image, content);
			}
		});
		share_qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				qqZone(id, title, url_image, content);
			}

		});

	}

	/**
	 * Registers a WeChat handler switched to Moments, then fills circle content and posts to
	 * WEIXIN_CIRCLE.
	 */
	private void circle(final String id, String title, String imageurl,
			final String content) {
		UMWXHandler wxCircleHandler = new UMWXHandler(context,
				Constants.weixin_appid, Constants.weixin_AppSecret);
		// The same UMWXHandler type as the chat share is used; this flag makes it target Moments
		// instead.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		String img = img_url + imageurl;
		UMImage shareImage;
		// Falls back to the bundled share_logo whenever imageurl is null or empty. For example,
		// base "B" and path "a.jpg" load "Ba.jpg", while a null path loads the drawable.
		if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(imageurl)) {
			shareImage = new UMImage(context, img);
		} else {
			shareImage = new UMImage(context, R.drawable.share_logo);
		}
		circleMedia.setShareMedia(shareImage);

		// The link opened from the share is the base path followed directly by the item id.
		circleMedia.setTargetUrl(url_path + id);
		mController.setShareMedia(circleMedia);
		mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,
				new SnsPostListener() {
					@Override
					public void onStart() {
						// This is the only platform callback that closes the dialog; the QQ,
						// QZone, WeChat and Weibo paths leave it open.
						dialog.dismiss();
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}
				});
	}

	/**
	 * Registers the QQ SSO handler with the QQ app id and secret, then posts title, text, image
	 * and link to QQ. It uses the same image fallback as the other platforms.
	 */
	private void qq(final String id, String title, String imageurl,
			String content) {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context,
				Constants.qq_appid, Constants.qq_AppSecret);
		qqSsoHandler.addToSocialSDK();
		String img = img_url + imageurl;
		UMImage shareImage;
		if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(imageurl)) {
			shareImage = new UMImage(context, img);
		} else {
			shareImage = new UMImage(context, R.drawable.share_logo);
		}

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(shareImage);
		qqShareContent.setTargetUrl(url_path + id);
		mController.setShareMedia(qqShareContent);
		mController.postShare(context, SHARE_MEDIA.QQ, new SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {

			}
		});
	}

	/**
	 * Builds the same QQ-keyed content for QZone through a QZone-specific handler and content
	 * type.
	 */
	private void qqZone(final String id, String title, String imageurl,
			String content) {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context,
				Constants.qq_appid, Constants.qq_AppSecret);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url_path + id);
		qzone.setTitle(title);
		String img = img_url + imageurl;
		if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(imageurl)) {
			qzone.setShareMedia(new UMImage(context, img));
		} else {

			qzone.setShareMedia(new UMImage(context, R.drawable.share_logo));
		}
		mController.setShareMedia(qzone);
		mController.postShare(context, SHARE_MEDIA.QZONE, new SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
			}
		});
	}

	/**
	 * Registers a WeChat handler without the circle flag, so the post goes to a chat rather than
	 * Moments.
	 */
	private void wx(final String id, String title, String imageurl,
			String content) {
		UMWXHandler wxHandler = new UMWXHandler(context, Constants.weixin_appid,
				Constants.weixin_AppSecret);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);

		weixinContent.setTargetUrl(url_path + id);
		String img = img_url + imageurl;
		if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(imageurl)) {
			weixinContent.setShareMedia(new UMImage(context, img));
		} else {
			weixinContent.setShareMedia(new UMImage(context, R.drawable.share_logo));

		}
		mController.setShareMedia(weixinContent);
		mController.postShare(context, SHARE_MEDIA.WEIXIN, new SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
			}
		});
	}

	/**
	 * Sina Weibo needs a stored authorization. If one exists, the share runs at once. Otherwise
	 * OAuth runs first, and the share runs only from its onComplete callback.
	 */
	private void UMShareOauth(final String id, final String title,
			final String url_image) {

		// Checks locally saved Sina credentials for this context.
		boolean sfsq = OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA);
		if (sfsq) {
			uOauth(id, title, url_image);

		} else {

			mController.doOauthVerify(context, SHARE_MEDIA.SINA,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA arg0) {

						}

						@Override
						public void onError(SocializeException arg0,
								SHARE_MEDIA arg1) {
							// An authorization failure shows a short toast and does not share;
							// cancelling does nothing at all.
							Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onComplete(Bundle arg0, SHARE_MEDIA arg1) {

							// Continues to the actual post only after authorization succeeds.
							uOauth(id, title, url_image);
						}

						@Override
						public void onCancel(SHARE_MEDIA arg0) {
						}

					});
		}
	}

	/**
	 * Posts to Sina using a single text string instead of separate title and content fields.
	 */
	private void uOauth(final String id, final String title,
			final String url_image) {
		// Installs a fresh Sina SSO handler on the controller config before each post.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// The title is followed directly by the link. For example, title "T", url_path "P/" and id
		// "42" give "TP/42".
		mController.setShareContent(title + url_path + id);
		String img = img_url + url_image;
		// Same rule as the other platforms: an empty or null url_image selects the bundled logo.
		if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(url_image)) {
			mController.setShareMedia(new UMImage(context, img));
		} else {
			mController.setShareMedia(new UMImage(context, R.drawable.share_logo));

		}
		// directShare sends the text and image set above to SINA; both callbacks are empty, so the
		// outcome is not reported to the user.
		mController.directShare(context, SHARE_MEDIA.SINA,
				new SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}
				});
	}
}
