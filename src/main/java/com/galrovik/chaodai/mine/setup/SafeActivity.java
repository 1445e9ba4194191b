/*
 * Shows the account-and-security screen: on creation it posts the stored user id to a
 * binding-status endpoint, and the reply fills bindphone, bindqq, bindwx, bindwb and zczh and sets
 * each row's label. Taps on a social row read those fields: if zczh names that same platform the
 * row is refused, a bound row first asks for confirmation, and an unbound one goes straight to the
 * social SDK's OAuth flow. After authorization, the matching validation method posts the platform
 * id to a bind or an unbind endpoint, chosen by the same field, and on success rewrites the label
 * and the field. Phone binding runs through BindPhoneActivity and comes back through
 * onActivityResult. A weak reference to the activity is pushed onto the application's task list in
 * onCreate and removed in onDestroy.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.login.ForgetPassActivity;
import com.galrovik.chaodai.mine.base.Bind;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.Constants;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
@ContentView(R.layout.activity_safe)
public class SafeActivity extends Activity {
	@ViewInject(R.id.top_back) private ImageView top_back;//返回键
	@ViewInject(R.id.top_text) private TextView top_text;//标题
	@ViewInject(R.id.safe_phone_text) private TextView safe_phone_text;//手机绑定
	@ViewInject(R.id.safe_phone_textwz) private TextView safe_phone_textwz;//手机绑定
	@ViewInject(R.id.safe_pass_rela2) private RelativeLayout safe_pass_rela2;//修改密码
	@ViewInject(R.id.safe_qq_rela) private RelativeLayout safe_qq_rela;//qq
	@ViewInject(R.id.safe_qq_text) private TextView safe_qq_text;//qq绑定
	@ViewInject(R.id.safe_wx_rela) private RelativeLayout safe_wx_rela;//微信
	@ViewInject(R.id.safe_wx_text) private TextView safe_wx_text;//微信绑定
	@ViewInject(R.id.safe_wb_rela) private RelativeLayout safe_wb_rela;//微博
	@ViewInject(R.id.safe_wb_text) private TextView safe_wb_text;//微博绑定
	@ViewInject(R.id.safe_lines_img) private ImageView safe_lines_img;//分割线
	/**
	 * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so the
	 * next start builds a new dialog.
	 */
	private CustomProgressDialog progressDialog = null;
	/**
	 * Read from preferences under the key "id", with an empty string when absent; every request in
	 * this class posts it as "uid".
	 */
	private String uid;
	/**
	 * Server status strings. For the three social fields, null or "3" is treated as unbound and
	 * any other value as bound, while only "2" switches the label to "已绑定". bindphone counts as
	 * bound when it is non-empty and not "3", and then holds the number shown.
	 */
	private String bindphone,bindqq,bindwx,bindwb;
	/**
	 * Login class from the server reply. A social row whose code ("qq", "wx" or "wb") equals it is
	 * refused, and while it is still null, before the reply arrives or after a failed one, all
	 * three social rows are refused.
	 */
	private String zczh;
	private MyApplication app;
	UMSocialService mController;
	/**
	 * The same reference object is passed to pushTask and removeTask, so the two calls match.
	 */
	WeakReference<Activity> mContextWR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);//绑定xutils框架
		top_text.setText("账号与安全");
		// Must be read before initTask, which posts this value.
		uid = PreferenceUtils.getPrefString(this, "id", "");
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// Shown before the request starts; both the success and the failure callback of initTask
		// dismiss it.
		startProgressDialog();
		// 8 is View.GONE. The password row and its divider stay hidden until the reply or a
		// returned phone binding shows a bound phone.
		safe_pass_rela2.setVisibility(8);//隐藏修改密码栏
		safe_lines_img.setVisibility(8);//隐藏修改密码分割线
		initTask();//请求网络，为已经绑定的账号显示绑定成功
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(SafeActivity.this);
		app.pushTask(mContextWR);
	}
	//按钮的点击事件
	@OnClick({R.id.top_back,R.id.safe_phone_text,R.id.safe_wb_rela,R.id.safe_qq_rela,R.id.safe_wx_rela,R.id.safe_pass_rela2})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.top_back://返回键
			SafeActivity.this.finish();
			break;
		case R.id.safe_phone_text://手机绑定按钮
			// A bound phone makes the tap do nothing; a null, empty or "3" value opens the
			// phone-binding screen.
			if(!TextUtils.isEmpty(bindphone)&&!bindphone.equals("3")){
				return;
			}else{
				Intent intent = new Intent(SafeActivity.this,BindPhoneActivity.class);
				// Request code 1006 is the one onActivityResult checks.
				startActivityForResult(intent, 1006);
			}
			break;
		case R.id.safe_pass_rela2://修改密码按钮
			Intent intent2 = new Intent(SafeActivity.this,ForgetPassActivity.class);
			startActivity(intent2);
			break;
		case R.id.safe_wx_rela://微信点击事件
			// Both branches end in wxBind; whether that binds or unbinds is decided later, after
			// authorization, by reading bindwx again. For example zczh "qq" with bindwx "2" shows
			// the confirm dialog, and bindwx null starts authorization directly.
			if(zczh!=null && !zczh.equals("wx")){
				if(bindwx!=null && !bindwx.equals("3")){
					// "2" is the dialog's code for WeChat; the dialog codes are separate from the
					// server status codes.
					showConfirmDialog("2");
					return;
				}else{
					wxBind();
				}
			}else{
				ToastUtil.TextToast(SafeActivity.this, "不能操作此账号");
			}
			break;
		case R.id.safe_qq_rela://qq点击事件
			if(zczh!=null && !zczh.equals("qq")){
				if (bindqq != null && !bindqq.equals("3")) {
					// Dialog code "1" selects QQ.
					showConfirmDialog("1");
					return;
				}else{
					qqBind();
				}
			}else{
				ToastUtil.TextToast(SafeActivity.this, "不能操作此账号");
			}
			break;
		case R.id.safe_wb_rela://微博点击事件
			if(zczh!=null && !zczh.equals("wb")){
				if (bindwb != null && !bindwb.equals("3")) {
					// Dialog code "3" selects Weibo.
					showConfirmDialog("3");
					return;
				}else{
					wbBind();
				}
			}else{
				ToastUtil.TextToast(SafeActivity.this, "不能操作此账号");
			}
			break;
		}
	}
	/**
	 * Confirming runs the same authorization method an unbound tap would; the unbind endpoint is
	 * chosen only because the bind field is still not "3" when the platform info arrives. Any type
	 * other than "1", "2" or "3" makes the confirm button do nothing.
	 */
	private void showConfirmDialog(final String type){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setTitle("提示");  
        builder.setMessage("确定要解绑此账号吗");  
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {               
            public void onClick(DialogInterface dialog, int which) {  
                //确定的方法
            	if(type.equals("2")){
            		wxBind();
            	}else if(type.equals("1")){
            		qqBind();
            	}else if(type.equals("3")){
            		wbBind();
            	}
            }  
        });  
        // Cancelling only closes the dialog and leaves every bind field unchanged.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
            }  
        });  
        builder.create().show();  
	}
	/**
	 * 请求各种绑定的账号
	 */
	private void initTask(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);//用户id
		HttpUtils http = new HttpUtils();
		// The callbacks run after onCreate has returned, so app and mContextWR are already set by
		// then.
		http.send(HttpRequest.HttpMethod.POST, UrlPath.safeBd, params, new RequestCallBack<String>(){
			//请求成功
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Dismissed before parsing, so a JSON error or a non-"1" status still removes the
				// loading dialog.
				stopProgressDialog();
				//把Json数据保存在responseInfo.result里面
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);//json数据
					// Only status "1" fills the fields; any other status shows a failure toast and
					// leaves every field null, which also keeps all social rows refused.
					String status = jsonObject.getString("status");
					if(status.equals("1")){//判断状态码
						Bind bind = new Bind();
						String [] data;
						try {
							// "data" may hold an array or a single object. If getArray throws, the
							// raw "data" string becomes a one-element array, and in both cases
							// only the first element is mapped to Bind.
							data = JsonDealTool.getArray(JsonDealTool.getOnedata(responseInfo.result, "data"));//解析json数据到数组中
						} catch (JSONException e) {
							data = new String[1];
							data[0] = JsonDealTool.getOnedata(responseInfo.result, "data");
						}
						String data1 = data[0];
						bind = JsonDealTool.json2Bean(data1, Bind.class);
						bindphone = bind.getSj();//手机
						zczh = bind.getLogcla();//用什么注册的（判断无法点击）
						System.out.println("用什么绑定的=========="+zczh);
						// Same bound-phone rule as the click handler: a bound number hides the
						// bind button, shows the number and reveals the password row and divider.
						if(!TextUtils.isEmpty(bindphone) && !bindphone.equals("3")){
							safe_phone_text.setVisibility(View.GONE);//隐藏绑定按钮
							safe_phone_textwz.setText("手机号"+bind.getSj());
							safe_pass_rela2.setVisibility(View.VISIBLE);//显示修改密码
							safe_lines_img.setVisibility(View.VISIBLE);//显示修改密码分割线
						}else{
							// For an unbound phone the button keeps its visibility and only gets
							// the "绑定" text.
							safe_phone_text.setText("绑定");
						}
						bindqq = bind.getQq();//QQ
						// Only "2" changes the QQ label and background; any other value keeps
						// whatever the layout shows.
						if(bindqq.equals("2")){
							safe_qq_text.setText("已绑定");
							safe_qq_text.setBackgroundColor(Color.GRAY);
						}
						bindwx = bind.getWx();//微信
						if(bindwx.equals("2")){
							safe_wx_text.setText("已绑定");
							safe_wx_text.setBackgroundColor(Color.GRAY);
						}
						bindwb = bind.getWb();//微博
						if(bindwb.equals("2")){
							safe_wb_text.setText("已绑定");
							safe_wb_text.setBackgroundColor(Color.GRAY);
						}
						// Sets zczh again to the same value read at the start of this block.
						zczh = bind.getLogcla();//用什么注册的
					}else{
						ToastUtil.TextToast(SafeActivity.this, "查询账户信息失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				stopProgressDialog();
				ToastUtil.TextToast(SafeActivity.this, "查询账户信息失败");
			}
		});
	}
	/**
	 * 重写这个方法，接收页面跳转回来的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1006) {
			// 2006 is the result code this screen accepts from BindPhoneActivity; other result
			// codes, and a null extras bundle, leave the screen unchanged.
			if (resultCode == 2006) {
				Bundle bundler = data.getExtras();
				if (bundler != null) {
					String phnum = bundler.getString("phnum");
					// Storing the number means later taps on the phone row are ignored, as long as
					// the returned value is non-empty and not "3".
					bindphone = phnum;
					safe_phone_textwz.setText("手机号"+phnum);
					safe_phone_text.setVisibility(View.GONE);//隐藏绑定按钮
					safe_pass_rela2.setVisibility(View.VISIBLE);//显示修改密码
					safe_lines_img.setVisibility(View.VISIBLE);//显示修改密码分割线
				}
			}
		}
	}
	/**
	 * qq绑定(第一次)
	 * @param openid授权的openid
	 */
	private void validationqq(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Sends the QQ openid with the user id to the bind endpoint; unlike initTask, no
			// progress dialog is shown.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safeBdqq, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("qq======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						// Setting bindqq to "2" makes the next tap on the QQ row go through the
						// confirm dialog and then unbind.
						if(status.equals("1")){//绑定成功
							safe_qq_text.setText("已绑定");
							bindqq="2";
							safe_qq_text.setBackgroundColor(Color.GRAY);
						}else{//数据失败信息
							String data = jsonObject.getString("data");
							// A "data" value of "10026" shows the already-registered toast; any
							// other failure code shows the generic bind-failure toast.
							if(data.equals("10026")){
								ToastUtil.TextToast(SafeActivity.this, "此账号已注册");
								return;
							}else{
								ToastUtil.TextToast(SafeActivity.this, "绑定失败");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
	/**
	 * qq绑定(解除绑定)
	 * @param openid授权的openid
	 */
	private void validationqqjc(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Same request as validationqq, sent to the unbind endpoint.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safejcBdqq, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("qq======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						// Setting bindqq to "3" puts the row back into the unbound state, so the
						// next tap binds again without a confirm dialog; the green background
						// replaces the gray one set on binding.
						if(status.equals("1")){
							safe_qq_text.setText("绑定");
							bindqq="3";
							safe_qq_text.setBackgroundColor(Color.GREEN);
						}else{
							ToastUtil.TextToast(SafeActivity.this, "解除绑定失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
	/**
	 * weixin绑定(第一次)
	 * @param openid授权的openid
	 */
	private void validationwx(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Sends the WeChat openid to the bind endpoint.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safeBdwx, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("wx======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						// Success sets bindwx to "2", so the next tap offers unbinding.
						if(status.equals("1")){//绑定成功
							safe_wx_text.setText("已绑定");
							bindwx="2";
							safe_wx_text.setBackgroundColor(Color.GRAY);
						}else{//数据失败信息
							String data = jsonObject.getString("data");
							// Only "10026" produces a toast here; any other failure code returns
							// with no message.
							if(data.equals("10026")){
								ToastUtil.TextToast(SafeActivity.this, "此账号已注册");
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
	/**
	 * weixin绑定(解除绑定)
	 * @param openid授权的openid
	 */
	private void validationwxjc(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Unbinds WeChat for this user with the given openid.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safejcBdwx, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("wx======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						// Resetting bindwx to "3" makes the next tap run a fresh bind.
						if(status.equals("1")){
							safe_wx_text.setText("绑定");
							bindwx="3";
							safe_wx_text.setBackgroundColor(Color.GREEN);
						}else{
							ToastUtil.TextToast(SafeActivity.this, "解除绑定失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
	/**
	 * weibo绑定(第一次)
	 * @param openid授权的openid
	 */
	private void validationwb(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Sends the Weibo id, posted under the "openid" key, to the bind endpoint.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safeBdwb, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("wb======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						if(status.equals("1")){//绑定成功
							safe_wb_text.setText("已绑定");
							bindwb="2";
							safe_wb_text.setBackgroundColor(Color.GRAY);
						}else{//数据失败信息
							String data = jsonObject.getString("data");
							// As in validationwx, only "10026" is reported to the user.
							if(data.equals("10026")){
								ToastUtil.TextToast(SafeActivity.this, "此账号已注册");
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
	/**
	 * weibo绑定(解除绑定)
	 * @param openid授权的openid
	 */
	private void validationwbjc(String openid){
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", uid);//id
			params.addBodyParameter("openid", openid);//授权的openid
			HttpUtils http = new HttpUtils();
			// Unbinds Weibo for this user with the given id.
			http.send(HttpRequest.HttpMethod.POST, UrlPath.safejcBdwb, params, new RequestCallBack<String>(){
				//请求成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println("wb======="+responseInfo.result);
					try {
						JSONObject jsonObject =  new JSONObject(responseInfo.result);
						String status = jsonObject.getString("status");//状态码
						// Resetting bindwb to "3" returns the row to the unbound state.
						if(status.equals("1")){
							safe_wb_text.setText("绑定");
							bindwb="3";
							safe_wb_text.setBackgroundColor(Color.GREEN);
						}else{
							ToastUtil.TextToast(SafeActivity.this, "解除绑定失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(SafeActivity.this, "操作失败");
				}
			});
	}
//友盟第三方登陆
	/**
	 * 授权。如果授权成功，则获取用户信息
	 */
	public void qqBind(){
		// The QQ handler is built and added to the SDK on every call, before authorization starts.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(SafeActivity.this,Constants.qq_appid,Constants.qq_AppSecret);
		qqSsoHandler.addToSocialSDK();
		mController.doOauthVerify(SafeActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
				ToastUtil.TextToast(SafeActivity.this, "授权开始");
			}
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					ToastUtil.TextToast(SafeActivity.this, "授权错误");
				}
				@Override
				public void onComplete(final Bundle value, SHARE_MEDIA platform) {
					ToastUtil.TextToast(SafeActivity.this, "授权完成");
					//获取相关授权信息
					mController.getPlatformInfo(SafeActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
						@Override
						public void onStart() {
						}
						@Override
						public void onComplete(int status, Map<String, Object> info) {
							// A status other than 200 or a null map ends the flow with no message.
							if (status == 200 && info != null) {
								// bindqq is read when the platform info arrives, not when the row
								// was tapped; not "3" sends the unbind request, null or "3" sends
								// the bind request.
								if (bindqq != null && !bindqq.equals("3")) {
									validationqqjc(value.getString("openid"));
									return;
								} else {
									validationqq(value.getString("openid"));
								}
							} 
						}
					});
				}
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					ToastUtil.TextToast(SafeActivity.this, "授权取消");
				}
			});
	}
	/**
	 * 授权。如果授权成功，则获取用户信息
	 */
	public void wbBind(){
		// Weibo uses a Sina SSO handler set on the controller config instead of adding a handler
		// to the SDK.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.doOauthVerify(SafeActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
				//授权开始的回调
			}
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				
			}
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				// Authorization counts as successful only when the bundle is non-null and has a
				// non-empty "uid"; otherwise a failure toast is shown and no platform info is
				// requested.
				if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
	                Toast.makeText(SafeActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
					//授权成功，获取相关授权信息
					mController.getPlatformInfo(SafeActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {

						@Override
						public void onStart() {
							
						}
						@Override
						public void onComplete(int status, Map<String, Object> info) {
							if(status==200&&info != null){
								if (bindwb != null && !bindwb.equals("3")) {
									// The Weibo id comes from the "uid" entry of the info map and
									// is passed to the same parameter the other platforms fill
									// with an openid.
									validationwbjc(info.get("uid").toString());
									return;
								} else {
									validationwb(info.get("uid").toString());
								}
							}else{
								// Any status other than 200, or a null map, shows the status
								// number in the error toast.
								ToastUtil.TextToast(SafeActivity.this, "发生错误："+status);
							}
						}
					});
	            } else {
	                Toast.makeText(SafeActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
	            }
			}
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				//授权取消的回调
			}
			});
	}
	/**
	 * 授权。如果授权成功，则获取用户信息
	 */
	public void wxBind(){
		// Like qqBind, a new WeChat handler is registered with the SDK on each call.
		UMWXHandler wxHandler = new UMWXHandler(SafeActivity.this,Constants.wx_appid,Constants.wx_AppSecret);
		wxHandler.addToSocialSDK();
		mController.doOauthVerify(SafeActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
				ToastUtil.TextToast(SafeActivity.this, "授权开始");
			}
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				ToastUtil.TextToast(SafeActivity.this, "授权错误");
			}
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				//获取相关授权信息
				mController.getPlatformInfo(SafeActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
					
					@Override
					public void onStart() {
					}
					@Override
					public void onComplete(int status, Map<String, Object> info) {
						// Non-200 status or a null map ends the flow silently.
						if (status == 200 && info != null) {
							if (bindwx != null && !bindwx.equals("3")) {
								// Unlike QQ, the WeChat openid is read from the info map rather
								// than from the authorization bundle.
								validationwxjc(info.get("openid").toString());
								return;
							} else {
								validationwx(info.get("openid").toString());
							}
						}
					}
				});
			}
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				ToastUtil.TextToast(SafeActivity.this, "授权取消");
			}
		});
	}
	private void startProgressDialog() {
		// Reuses an existing dialog, so a second start before a stop shows the same instance
		// again.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes a later stop, such as the one in onDestroy, do nothing.
			progressDialog = null;
		}
	}
	/**
	 * 重写onDestroy方法
	 */
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing dialog from outliving the activity's window if the
		// status request has not answered yet.
		stopProgressDialog();
		// Removes the reference pushed in onCreate.
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	/**
	 * 查看页面调用(onResume)
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below, so the analytics agent can time each
		// visit to this screen.
		MobclickAgent.onResume(this);
	}
	/**
	 * 查看页面调用(onPause)
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Ends the visit that the onResume call started.
		MobclickAgent.onPause(this);
	}
}
