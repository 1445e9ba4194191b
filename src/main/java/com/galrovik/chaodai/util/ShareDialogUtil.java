/*
 * Bottom share sheet for one item, posting through the Umeng social SDK. show inflates
 * share_dialog into a dialog placed at the bottom of the screen and wires five buttons to
 * per-platform methods. Each of these registers its platform's handler, fills a content object
 * with the text, title, image() and the link url_path + id, and then posts through the shared
 * controller. Weibo instead checks authorisation, runs OAuth first when needed, and shares the
 * title plus the link directly. Each post's listener closes the current dialog when posting starts
 * and shows a toast on code 200; subclasses change the link base, the text and image().
 */
package com.galrovik.chaodai.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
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
 *分享对话框(单图)
 */
public class ShareDialogUtil {

	/**
	 * Buttons of the latest dialog; each show call reassigns them.
	 */
	private TextView share_weibo,share_wechat,share_wxcircle,share_qq,share_qzone;

	/**
	 * Latest dialog; the listener reads this field when a post starts, so it closes whichever
	 * dialog was shown last.
	 */
	private Dialog dialog;

	/**
	 * Activity from the constructor; handlers, images, toasts and posts all use it, not the
	 * Activity passed to show.
	 */
	Activity context;
    /**
     * Each share method sets its own media here immediately before posting. The picture screen
     * hands its activity results to this controller's SSO handlers.
     */
    public final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Link base; the id is appended with no separator, so id 42 gives url_path + "42".
     */
    String url_path;
    /**
     * Text for showShareDialog: the public constructor reads share_title_pic, while
     * ShareDialog4Util stores null and passes its own text to show on each call.
     */
    String content;
    /**
     * Share dialog for one picture post. Links are url_path + id, images are UrlPath.findImg + the
     * picture path, and the text is the share_title_pic string. A successful share shows a toast.
     */
    public ShareDialogUtil(Activity context){
    	this(context, "http://www.photoshare.example/album.php/Mjx/image/id/",
    			context.getResources().getString(R.string.share_title_pic));
    }

    /** For ShareDialog4Util, which links to its own pages and hands each dialog its own text. */
    ShareDialogUtil(Activity context,String url_path,String content){
    	this.context = context;
    	this.url_path = url_path;
    	this.content = content;
    }

    /**
     * The context argument is used to inflate the layout, build the dialog and read the screen
     * height. Share calls use the Activity from the constructor.
     */
    public void showShareDialog(Activity context,final String id,final String title,final String url_image) {
        // Forwards the stored content, so this form always shares the constructor's text.
        show(context,id,title,url_image,content);
    }

    /** The dialog itself; content is the text of every share but Weibo's. */
    void show(Activity context,final String id,final String title,final String url_image,final String content) {
        // Inflated with no parent; the layout params come from setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        share_weibo = (TextView) view.findViewById(R.id.share_weibo);
        share_wechat = (TextView) view.findViewById(R.id.share_wechat);
        share_wxcircle = (TextView) view.findViewById(R.id.share_wxcircle);
        share_qq = (TextView) view.findViewById(R.id.share_qq);
        share_qzone = (TextView) view.findViewById(R.id.share_qzone);
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With x at 0, full width and y set to the display height, the window is pushed to the
        // bottom edge across the whole screen.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // A touch outside closes the sheet without sharing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Each listener captures this call's id, title and image, so every button shares the item
        // of the dialog it belongs to.
        share_weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMShareOauth(id,title,url_image);
			}
		});
        share_wechat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wx(id,title,url_image,content);
			}
		});
        share_wxcircle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				circle(id,title,url_image,content);
			}
		});
        share_qq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qq(id,title,url_image,content);
			}
		});
        share_qzone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qqZone(id,title,url_image,content);
			}
		});
    }

    /**
     * A new listener for each post; the SDK calls onStart when posting begins and onComplete with
     * a status code.
     */
    private SocializeListeners.SnsPostListener postListener() {
    	return new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            	dialog.dismiss();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Only 200 counts as success; other codes end silently.
                if (eCode == 200) {
                	Toast.makeText(context, "分享成功.", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /** The image of each share. */
    UMImage image(String imageurl) {
    	// The image name is appended to UrlPath.findImg; ShareDialog4Util overrides this with a
    	// logo fallback for an empty name.
    	return new UMImage(context, UrlPath.findImg+imageurl);
    }

    private void circle(String id,String title,String imageurl,String content) {
        UMImage shareImage = image(imageurl);
        UMWXHandler wxCircleHandler = new UMWXHandler(context,Constants.weixin_appid,Constants.weixin_AppSecret);
        // A new WeChat handler marked for Moments is registered on each share, before the content
        // is built.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareMedia(shareImage);
        circleMedia.setTargetUrl(url_path+id);
        // setShareMedia must come before postShare: with one controller for all platforms, the
        // post sends whatever media was set last.
        mController.setShareMedia(circleMedia);
        mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, postListener());
    }

    private void qq(String id,String title,String imageurl,String content) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, Constants.qq_appid,
        		Constants.qq_AppSecret);
        // The QQ handler is registered on each share, before the content is set and posted.
        qqSsoHandler.addToSocialSDK();
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareMedia(image(imageurl));
        qqShareContent.setTargetUrl(url_path+id);
        mController.setShareMedia(qqShareContent);
        mController.postShare(context, SHARE_MEDIA.QQ, postListener());
    }

    private void qqZone(String id,String title,String imageurl,String content) {
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context,
        		Constants.qq_appid, Constants.qq_AppSecret);
        // Uses the same app id and secret as the QQ share, but with a Qzone handler and
        // QZoneShareContent.
        qZoneSsoHandler.addToSocialSDK();
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(content);
        qzone.setTargetUrl(url_path+id);
        qzone.setTitle(title);
        qzone.setShareMedia(image(imageurl));
        mController.setShareMedia(qzone);
        mController.postShare(context, SHARE_MEDIA.QZONE, postListener());
    }

    private void wx(String id,String title,String imageurl,String content) {
    	 UMWXHandler wxHandler = new UMWXHandler(context,Constants.weixin_appid,Constants.weixin_AppSecret);
         // Without the Moments flag, this handler targets a WeChat chat.
         wxHandler.addToSocialSDK();
         WeiXinShareContent weixinContent = new WeiXinShareContent();
         weixinContent.setShareContent(content);
         weixinContent.setTitle(title);
         weixinContent.setTargetUrl(url_path+id);
         weixinContent.setShareMedia(image(imageurl));
         mController.setShareMedia(weixinContent);
         mController.postShare(context, SHARE_MEDIA.WEIXIN, postListener());
    }

    private void UMShareOauth(final String id,final String title,final String url_image){
    	 // Weibo needs an authorised account; without one, authorisation runs first and the post
    	 // follows only on its success.
    	 boolean sfsq = OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA);
    	// Already authorised, so the share starts at once with no login step.
    	if(sfsq){
    		uOauth(id,title,url_image);
        }else{
        	mController.doOauthVerify(context, SHARE_MEDIA.SINA,
        	                new SocializeListeners.UMAuthListener() {
        	                    @Override
        	                    public void onStart(SHARE_MEDIA platform) {
        	                    }

        	                    @Override
        	                    public void onError(SocializeException e,
        	                            SHARE_MEDIA platform) {
        	                        // An authorisation error only shows a toast and nothing is
        	                        // posted; onStart and onCancel do nothing.
        	                        Toast.makeText(context, "授权错误",
    	                                Toast.LENGTH_SHORT).show();
    	                    }

    	                    @Override
    	                    public void onComplete(Bundle value,
    	                            SHARE_MEDIA platform) {
    	                            // Successful authorisation continues to the same share that
    	                            // the authorised path takes.
    	                            uOauth(id,title,url_image);
    	                    }

    	                    @Override
    	                    public void onCancel(SHARE_MEDIA platform) {
    	                    }
    	                });
        }
    }

	private void uOauth(String id,String title,String url_image) {
		// Registered before every Weibo share; SSO results reach it only when the hosting activity
		// forwards onActivityResult, as ShareHpActivity does.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// Weibo gets no separate link field: the text is the title followed directly by the link,
		// so title "Look" and id 42 give "Look" + url_path + "42".
		mController.setShareContent(title+url_path+id);
		mController.setShareMedia(image(url_image));
		// directShare, unlike postShare in the other four methods, sends the content set above to
		// Weibo with the same listener.
		mController.directShare(context, SHARE_MEDIA.SINA, postListener());
	}
}
