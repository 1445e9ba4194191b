/*
 * Shows a giveaway campaign page. Two JavaScript-enabled web views load the campaign's top and
 * bottom pages, and a POST to UrlPath.syqianggo fetches the title, the participation flag, the end
 * time and the list of recipients. The response sets the shared fields sfcy (joined) and bncy
 * (ended), which the submit button checks before it opens a bottom share dialog. Sharing to Sina
 * Weibo, WeChat Moments or QQ Zone goes through the Umeng mController. A share that reports code
 * 200 opens SubmitPhoneActivity for request 1101, and a result of 2100 marks the user as joined.
 */
package com.galrovik.chaodai.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.AdPrise;
import com.galrovik.chaodai.base.Gift;
import com.galrovik.chaodai.first.adapter.GiftAdapter;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ShareAllUtil;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.Constants;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 * @ClassName: AdActiveActivity 
 */
public class AdActiveActivity extends Activity {
	/**
	 * Upper web view, loaded in onCreate and emptied and destroyed in onDestroy.
	 */
	private WebView ad_link_webview;
	/**
	 * Recipient list; hidden in onCreate and shown by gift only when the server returns at least
	 * one entry.
	 */
	@ViewInject(value=R.id.adac_list)
	private ListView ad_list;//免费获取的列表
	private GiftAdapter adapter;
	@ViewInject(value=R.id.adac_top_back)
	private ImageView adac_top_back;
	@ViewInject(value=R.id.adac_top_right)
	private ImageView adac_top_right;
	@ViewInject(value=R.id.adac_submit)
	private ImageView adac_submit;
	@ViewInject(value=R.id.adac_title)
	private TextView adac_title;
	@ViewInject(value=R.id.adac_text_bb)
	private TextView adac_text_bb;
	private String uid;
	private String title;
	private String id;//赠送礼物的活动id
	/**
	 * Seconds from now until the campaign ends, derived from the server's dwtime; a negative value
	 * means the campaign has ended.
	 */
	private long jstime;//距活动结束的秒数
	/**
	 * Participation flag from the server's cy field. The submit check treats empty or "2" as
	 * already joined, and onActivityResult sets "2" after a completed phone submission. The
	 * starting "3" counts as not yet joined.
	 */
	private String sfcy="3";//是否参与
	ShareAllUtil share;
	/**
	 * Set true once the end time has passed; it blocks submission whatever sfcy holds.
	 */
	private  boolean  bncy=false;
	/**
	 * Lower web view, handled the same way as ad_link_webview.
	 */
	private WebView webView2;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_active);
		ViewUtils.inject(this);		
		// Logged-in user id from preferences; it is an empty string when none is stored, and it is
		// still sent as-is.
		uid=PreferenceUtils.getPrefString(this, "id", "");	
		id=getIntent().getStringExtra("id");
		// The list and its caption stay hidden until gift finds entries.
		ad_list.setVisibility(View.GONE);
		adac_text_bb.setVisibility(View.GONE);
		ad_link_webview = (WebView) findViewById(R.id.adac_webView);//大图
		webView2 = (WebView) findViewById(R.id.adac_webView2);//点击赠送方式要显示的dom
		// Helper behind the top-right share button; its dialog is separate from the submit flow's
		// share dialog below.
		share =  new ShareAllUtil(this,"http://www.app-server.example/album.php/qgoods/qsindex/qid/","");
		ad_link_webview.getSettings().setJavaScriptEnabled(true);// 可用JS
		ad_link_webview.getSettings().setSupportZoom(true);// 设置可以支持缩放
		ad_link_webview.requestFocus();
		ad_link_webview.setWebViewClient(new WebViewClient());
		// 内容
		ad_link_webview.loadUrl(System.getProperty("chaodai.campaign.top", "http://www.app-server.example/cdapp/newatc/top.html"));
		webView2.getSettings().setJavaScriptEnabled(true);// 可用JS
		webView2.getSettings().setSupportZoom(true);// 设置可以支持缩放
		webView2.requestFocus();
		webView2.setWebViewClient(new WebViewClient());
		// 内容
		webView2.loadUrl(System.getProperty("chaodai.campaign.bottom", "http://www.app-server.example/cdapp/newatc/bottom.html"));
		// Runs after injection and the web view lookups, since the response handler writes into
		// adac_title, adac_submit and the list.
		inttask();
		// Registers the Sina SSO handler so onActivityResult can look it up by request code.
		// mController is usable here because field initializers run when the activity is
		// constructed, before onCreate.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}
	/**
	 * Posts uid and the fixed campaign qid 13. A failed request, a status other than "1" or a JSON
	 * error leaves the screen with its defaults.
	 */
	private void inttask(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("qid", "13");
		HttpUtils httpsUtils=new HttpUtils();
		httpsUtils.send(HttpRequest.HttpMethod.POST, UrlPath.syqianggo, params, new RequestCallBack<String>() {
		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
					AdPrise info=new AdPrise();
					try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only status "1" carries data, and JsonDealTool maps that data object onto
					// AdPrise.
					if(jsonObject.getString("status").equals("1")){
						String content=jsonObject.getString("data");
						info= JsonDealTool.json2Bean(content, AdPrise.class);
						title=info.getQname();
						adac_title.setText(title);
						sfcy=info.getCy();//是否参与
						String dwtime=info.getDwtime();
						 // dwtime is parsed as a long and turned into a date string for couclate.
						 // Any failure here, such as a non-numeric dwtime, is swallowed and leaves
						 // the submit button enabled, while the recipient list below is still
						 // processed.
						 try {
								long sjian=Long.parseLong(dwtime);
								String endtime=StringUtils.compareDate2(sjian);
								String nowtime=StringUtils.nowTime();
								 jstime=couclate(endtime,nowtime);
								 // Example: an end of 10:00:00 and a current time of 10:00:30 give
								 // -30, so the button switches to the ended image, is disabled and
								 // bncy is set. Exactly 0 still counts as open.
								 if(jstime<0){
										adac_submit.setImageDrawable(getResources().getDrawable( R.drawable.ad_submitover));
										adac_submit.setEnabled(false);
										bncy=true;
									}
							} catch (Exception e) {
								
							}
						 //处理领取信息
						 gift(info.getUserlist());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	//领取信息
	private void gift(List<Gift> userlist){
		// A null or empty list leaves nothing to show, so the list and caption remain hidden.
		if(userlist==null||userlist.size()==0){
			}else{
			ad_list.setVisibility(View.VISIBLE);
			adac_text_bb.setVisibility(View.VISIBLE);
			adapter=new GiftAdapter(this,userlist);
			ad_list.setAdapter(adapter);
		}
	}
	
	
	//计算当前时间和结束时间的差(返回的以秒为单位)
    private long couclate(String str1,String str2){
    	// Parses both strings as yyyy-MM-dd HH:mm:ss and returns the first minus the second in
    	// whole seconds; for example, 10:00:30 against 10:00:00 on the same day gives 30. If
    	// either string fails to parse, the exception is swallowed and 0 is returned, which the
    	// caller reads as not yet ended.
    	long days=0;
    	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	 Date d1;
    	 try {
				d1 = df.parse(str1);
    	 Date d2 = df.parse(str2);
   		days=(d1.getTime()-d2.getTime())/1000;
		} catch (Exception e) {
		}

   		return days;
    	 

    	  }

	/**
	 * Back, top-right share and submit clicks arrive here through the xUtils event binding set up
	 * by ViewUtils.inject.
	 */
	@OnClick({ R.id.adac_top_back,R.id.adac_top_right,R.id.adac_submit})
	public void Click(View v){
		switch (v.getId()) {
		case R.id.adac_top_back:
			finish();
			break;
		case R.id.adac_top_right:
			// Shares campaign 13 through ShareAllUtil, whatever the participation state.
			share.showShareDialog(this,"13","免费日本七日游", "", " 樱你而美，带上TA和潮袋一起去日本赏樱花吧！");
			break;
		case R.id.adac_submit://提交用户信息
			// The ended check comes first, so an ended campaign shows the ended toast even to a
			// user who already joined.
			if(bncy){
				ToastUtil.TextToast(this, "活动已结束");
				
			}else{
				// Empty or "2" means already joined. Any other value, including the starting "3",
				// opens the share dialog, which is the only route to submitting.
				if(TextUtils.isEmpty(sfcy)||sfcy.equals("2")){
					ToastUtil.TextToast(this, "已参与过,每个活动只能参与一次");
				}else{
					showShareDialog();
				}
			}
			break;
		default:
			break;
		}
	}
	/*******友盟分享以下*********/
	
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/**
		 * 根据requestCode获取对应的SsoHandler
		 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		// Only request codes with a registered SSO handler are forwarded to the SDK; for other
		// codes the lookup gives null and this step is skipped.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// 1101 is the request code used to open SubmitPhoneActivity after a successful share. A
		// result of 2100 marks the user as joined, so the next submit tap shows the already-joined
		// toast.
		if (requestCode==1101) {
			if (resultCode==2100) {
			sfcy="2";	
			}
		}
	}


	/**分享弹出框s
	 * **/
	private void showShareDialog() {
		View localView = LayoutInflater.from(this).inflate(R.layout.share_gift, null);
		TextView tv_share_weibo = (TextView) localView.findViewById(R.id.share_weibo2);
		TextView tv_share_wxcircle  = (TextView) localView.findViewById(R.id.share_wxcircle2);
		TextView tv_share_qzone = (TextView) localView.findViewById(R.id.share_qzone2);
		final Dialog dialog = new Dialog(this,  R.style.transparentFrameWindowStyle);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and is
		// as tall as it needs.
		dialog.setContentView(localView, new RelativeLayout.LayoutParams(-1, -2));
		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the screen height pushes the dialog down to the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();

		wl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		wl.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

		// Applies the edited attributes before the dialog is shown.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
		tv_share_weibo.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Each option closes the dialog before it starts its share.
				dialog.dismiss();
				// 进行微博分享
				UMShareOauth();
			}
		});
		tv_share_wxcircle.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// 进行微信朋友圈调用的卡片式分享
				circle();
			}
		});
		tv_share_qzone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// 进行QQ空间的卡片式分享
				qqZone();
			}
		});
	}		
	/**
	 * 对程序进行SINA微博登陆授权并分享
	 */
	private void  UMShareOauth() {

		// If Sina is already authorized, the share starts at once. Otherwise OAuth runs first and
		// the share happens only on completion; an error shows a toast and a cancel does nothing.
		boolean sfsq = OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA);
		if (sfsq) {
			uOauth();
		} else {
			mController.doOauthVerify(this, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							Toast.makeText(AdActiveActivity.this, "授权错误", Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onComplete(Bundle value, SHARE_MEDIA platform) {
								uOauth();//进行直接分享，微博需修改图片（仅文字）分享内容                 
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {}
					});
		}
	}
	
	private void uOauth() {
		// Weibo gets text-only content with the campaign link appended, not the image card used
		// for WeChat Moments and QQ Zone.
		String url="http://www.app-server.example/album.php/qgoods/qsindex/qid/13";
		mController.setShareContent("免费日本七日游 | 樱你而美，带上TA和潮袋一起去日本赏樱花吧！"+url);
		mController.directShare(this, SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {		
			@Override
			public void onStart() {}
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Only code 200 moves on to phone submission with campaign id 13 under request
				// 1101; any other code is ignored silently.
				if (eCode == 200) {
					Toast.makeText(AdActiveActivity.this, "分享成功", Toast.LENGTH_SHORT)
							.show();
					Intent newIntent1=new Intent(AdActiveActivity.this, SubmitPhoneActivity.class);
					newIntent1.putExtra("id","13");
					startActivityForResult(newIntent1,1101);
				} 
			}
		});
	}
	/**
	 * 进行微信朋友圈调用的卡片式分享
	 */                        
	private void circle() {
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,Constants.weixin_appid,Constants.weixin_AppSecret);
		// setToCircle targets Moments instead of a chat. A new handler is created and added to the
		// SDK on each call.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		//设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("樱你而美，带上TA和潮袋一起去日本赏樱花吧！");
		circleMedia.setTitle("免费日本七日游");
		circleMedia.setShareImage(new UMImage(this, R.drawable.share_rb));
		circleMedia.setTargetUrl("http://www.app-server.example/album.php/qgoods/qsindex/qid/13");
		// setShareMedia sets the content on the shared mController, so the card built here is what
		// postShare sends.
		mController.setShareMedia(circleMedia);
		mController.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {}	
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Same follow-up as the Weibo share: on code 200, open phone submission for
				// request 1101.
				if (eCode == 200) {
					Toast.makeText(AdActiveActivity.this, "分享成功.",
							Toast.LENGTH_SHORT).show();
					Intent newIntent1=new Intent(AdActiveActivity.this, SubmitPhoneActivity.class);
					newIntent1.putExtra("id","13");
					startActivityForResult(newIntent1,1101);					
				}
			}
		});
	}
	
	/**
	 * 进行QQ空间的卡片式分享
	 */
	private void qqZone() {
		// 添加QQ空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,Constants.qq_appid, Constants.qq_AppSecret);
		// The QQ Zone handler is created and registered on each call before posting.
		qZoneSsoHandler.addToSocialSDK();
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(" 樱你而美，带上TA和潮袋一起去日本赏樱花吧！");
		qzone.setTargetUrl("http://www.app-server.example/album.php/qgoods/qsindex/qid/13");
		qzone.setTitle("免费日本七日游");
		qzone.setShareImage(new UMImage(this, R.drawable.share_rb));
		mController.setShareMedia(qzone);
		mController.postShare(this, SHARE_MEDIA.QZONE, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {}
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				if (eCode == 200) {
					Toast.makeText(AdActiveActivity.this, "分享成功.",
							Toast.LENGTH_SHORT).show();
					Intent newIntent1=new Intent(AdActiveActivity.this, SubmitPhoneActivity.class);
					newIntent1.putExtra("id","13");
					startActivityForResult(newIntent1,1101);
				} 
			}
		});
	}
	/**分享弹出框e
	 * **/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listeners registered on the Umeng config.
		mController.getConfig().cleanListeners();
		
		// Each web view is emptied, stripped of child views and then destroyed. Any exception is
		// swallowed so the rest of onDestroy is not cut short.
		try {
			webView2.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			ad_link_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			ad_link_webview.removeAllViews();
			webView2.removeAllViews();
			ad_link_webview.destroy();
			webView2.destroy();
		} catch (Exception e) {}
	}
	@Override
	public void onResume() {
	super.onResume();
	   // Umeng analytics session tracking; the calls in onResume and onPause must stay paired.
	   MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	super.onPause();
	   MobclickAgent.onPause(this);
	}
	




	
}
/*****友盟分享以上********/
