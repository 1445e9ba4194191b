/*
 * Builds a bottom-sheet share dialog and posts an item to Sina Weibo, WeChat chat, WeChat Moments,
 * QQ or QZone through the Umeng social SDK. showShareDialog inflates the sheet and binds each
 * entry to one private share method, passing along the item id, title, image path and text. Each
 * share method registers that platform's handler, builds the content and sets it on the shared
 * mController before posting. The target link is url_path plus the id, and the image is img_url
 * plus the image path. Sina Weibo goes through an authorization check first and is then shared
 * directly.
 */
package com.galrovik.chaodai.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
 * Holds one Activity and two string prefixes that every share path joins to its inputs: url_path
 * goes before the item id in the link, and img_url goes before the image path.
 */
public class ShareAllUtil  {
	
	/**
	 * These fields are rebound from a freshly inflated layout on each showShareDialog call, so a
	 * later call replaces the earlier references.
	 */
	private TextView share_weibo,share_wechat,share_wxcircle,share_qq,share_qzone;
	
	/**
	 * Holds the most recently shown dialog; the WeChat Moments path closes it when posting starts.
	 */
	private Dialog dialog;
    
	private Activity context;
    /**
     * Each share method sets its content or media on this controller and then posts through it, so
     * a post sends whatever was set just before it.
     */
    public final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    UMImage image;
    String url_path,img_url;
    
    /**
     * The prefixes are stored unchecked; a null prefix turns into the text "null" when the share
     * methods concatenate it.
     */
    public ShareAllUtil(Activity context,String url_path,String img_url){
    	this.context = context;
    	this.url_path = url_path;
    	this.img_url = img_url;
		
    }
    
    /**
     * Inflates share_dialog, shows it full width, then wires the five entries to their platform
     * methods with the same id, title and image path. Every path except Sina Weibo also receives
     * content. The dialog is built on the Activity passed here, while the share calls use the
     * Activity from the constructor.
     */
    public void showShareDialog(Activity context,final String id,final String title,final String url_image,final String content) {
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
        // Uses no horizontal offset and a vertical offset equal to the display height, with full
        // width and content height.
        wl.x = 0;
        // 这里的X、Y表示坐标点的大小，不是中心店的坐标
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Weibo is given no content text, because uOauth builds its own text from the title and
        // the link.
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
     * Registers a WeChat handler switched to Moments before postShare targets WEIXIN_CIRCLE, fills
     * a CircleShareContent and sets it on the controller.
     */
    private void circle(String id,String title,String imageurl,String content) {
        UMWXHandler wxCircleHandler = new UMWXHandler(context,Constants.weixin_appid,Constants.weixin_AppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        // The image path is img_url followed by imageurl, so "a/" and "b.jpg" give "a/b.jpg". The
        // result is empty only when both parts are empty strings, and only then is the bundled
        // share_rb drawable used. A null part appears as the text "null".
        String img = img_url + imageurl;
        UMImage shareImage = TextUtils.isEmpty(img) ? new UMImage(context, R.drawable.share_rb) : new UMImage(context, img);
        circleMedia.setShareMedia(shareImage);
        // The link is url_path with the id appended; for example, id "7" yields url_path followed
        // by "7".
        circleMedia.setTargetUrl(url_path+id);
        mController.setShareMedia(circleMedia);
        mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            	// Of the five share paths, only this one dismisses the dialog; the others leave it
            	// open.
            	dialog.dismiss();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Only code 200 shows the success toast; any other code ends with no message.
                if (eCode == 200) {
                    Toast.makeText(context, "分享成功.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Follows the same flow as circle but for QQ: it registers the QQ handler, builds a
     * QQShareContent with the same image fallback and link, sets it on the controller and posts.
     */
    private void qq(String id,String title,String imageurl,String content) {
        //参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
    	
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, Constants.qq_appid,
        		Constants.qq_AppSecret);
        qqSsoHandler.addToSocialSDK();
        String img = img_url + imageurl;
        UMImage shareImage = TextUtils.isEmpty(img) ? new UMImage(context, R.drawable.share_rb) : new UMImage(context, img);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareMedia(shareImage);
        qqShareContent.setTargetUrl(url_path+id);
        mController.setShareMedia(qqShareContent);
        mController.postShare(context, SHARE_MEDIA.QQ, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200) {
                    Toast.makeText(context, "分享成功.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The QZone variant registers its handler with the QQ credentials and picks the image with the
     * same empty-string fallback, written here as an if/else.
     */
    private void qqZone(String id,String title,String imageurl,String content) {
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context,
        		Constants.qq_appid, Constants.qq_AppSecret);
        qZoneSsoHandler.addToSocialSDK();
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(content);
        qzone.setTargetUrl(url_path+id);
        qzone.setTitle(title);
        String img = img_url + imageurl;
        if(TextUtils.isEmpty(img)){
        	UMImage image1 = new UMImage(context, R.drawable.share_rb);
        	qzone.setShareMedia(image1);
        }else{
        	qzone.setShareMedia(new UMImage(context, img));
        }

        mController.setShareMedia(qzone);
        mController.postShare(context, SHARE_MEDIA.QZONE, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200) {
                    Toast.makeText(context, "分享成功.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Works like circle, except the WeChat handler is left in chat mode and the content is a
     * WeiXinShareContent posted to WEIXIN.
     */
    private void wx(String id,String title,String imageurl,String content) {
    	 UMWXHandler wxHandler = new UMWXHandler(context,Constants.weixin_appid,Constants.weixin_AppSecret);
         wxHandler.addToSocialSDK();
         WeiXinShareContent weixinContent = new WeiXinShareContent();
         weixinContent.setShareContent(content);
         weixinContent.setTitle(title);
         weixinContent.setTargetUrl(url_path+id);
         String img = img_url + imageurl;
         if(TextUtils.isEmpty(img)){
         	UMImage image1 = new UMImage(context, R.drawable.share_rb);
         	weixinContent.setShareMedia(image1);
         }else{
         	weixinContent.setShareMedia(new UMImage(context, img));
         }
         mController.setShareMedia(weixinContent);
         mController.postShare(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
             @Override
             public void onStart() {
             }

             @Override
             public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                 if (eCode == 200) {
                     Toast.makeText(context, "分享成功.", Toast.LENGTH_SHORT).show();
                 }
             }
         });
    }
    
    /**
     * Shares to Sina Weibo only after authorization. If OauthHelper already reports Sina as
     * authenticated, uOauth runs at once. Otherwise doOauthVerify runs first, and uOauth follows
     * only from its onComplete. An error shows a toast and a cancel does nothing, so neither case
     * shares.
     */
    private void UMShareOauth(final String id,final String title,final String url_image){
    	
    	 boolean sfsq = OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA);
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
    	                        Toast.makeText(context, "授权错误",
    	                                Toast.LENGTH_SHORT).show();

    	                    }

    	                    @Override
    	                    public void onComplete(Bundle value,
    	                            SHARE_MEDIA platform) {
    	                            uOauth(id,title,url_image);
    	                    }

    	                    @Override
    	                    public void onCancel(SHARE_MEDIA platform) {
    	                    }
    	                });
        }
    }

	/**
	 * Installs a Sina SSO handler and then puts the text and image straight on the controller
	 * instead of a platform content object, before calling directShare.
	 */
	private void uOauth(String id,String title,String url_image) {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// The text is the title, url_path and id run together with no separator; for example,
		// title "Tea" and id "7" give "Tea", then url_path, then "7".
		mController.setShareContent(title+url_path+id);
		String img = img_url + url_image;
        if(TextUtils.isEmpty(img)){
        	UMImage image1 = new UMImage(context, R.drawable.share_rb);
        	mController.setShareMedia(image1);
        }else{
        	mController.setShareMedia(new UMImage(context, img));
        }
		mController.directShare(context, SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			// The status code is not checked here, so a Sina share shows no toast whatever the
			// outcome.
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {

			}
		});
	}
}
