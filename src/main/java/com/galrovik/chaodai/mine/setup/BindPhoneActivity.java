/*
 * Binds a phone number and password to the user id kept in preferences. The code button checks the
 * number, starts a 60-second countdown on the button, builds a six-digit code on the device and
 * posts it with the number to the code endpoint. When that reply has status "1", the code, the
 * number and the send time are saved to preferences. Submit reads those saved values back and
 * rejects an expired code, a code or number that does not match, blank fields, or a password of
 * the wrong length. It then posts uid, number and password, and on success hands the number back
 * to the caller.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.ToastUtil;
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

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能：绑定手机号
 */
@ContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends Activity{
	@ViewInject(R.id.bind_phone)
	private EditText  bind_phone;
	@ViewInject(R.id.bind_yanzm)
	private EditText  bind_yanzm;
	@ViewInject(R.id.bind_pass_pass)
	private EditText  bind_pass_pass;
	@ViewInject(R.id.bind_btn)
	private Button btn;
	@ViewInject(R.id.bind_submit)
	private TextView  bind_submit;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	private String uid;
	/**
	 * phnum is overwritten on each click and read again by zcTask's success callback, so the value
	 * returned is whatever the field held when the reply arrived.
	 */
	private String phnum,yzms;
	private TimeCount time;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * sfcs holds "0" or "1" and is refreshed by initTime just before the submit checks; "1" means
	 * the saved send time is more than 30 minutes old.
	 */
	private String sfcs="0";
	/**
	 * The number the last code request went to; it reaches preferences only if that send succeeds.
	 */
	private String yzmphone;
	private CustomProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		uid=PreferenceUtils.getPrefString(this, "id", "");
		top_text.setText("绑定手机号");
		app=MyApplication.myApplication;
		// The same weak reference is handed to the application's task list here and removed from
		// it in onDestroy.
		mContextWR=new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// A 60000 ms total with 1000 ms ticks gives about sixty one-second updates on the code
		// button before onFinish re-enables it.
		time = new TimeCount(60000, 1000);
		
	}
	@OnClick({R.id.top_back,R.id.bind_btn,R.id.bind_submit})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.bind_btn:
			phnum=bind_phone.getText().toString();
			String result="";
			// An invalid number returns before the timer starts, so the button stays usable.
			if(StringUtils.isMobileNO(phnum)==false){
				ToastUtil.TextToast(this, "手机号错误");
			}else{
				//倒计时
				time.start();
				// Six draws of 0–9 are appended as text, so leading zeros are kept, e.g. "041937".
				SecureRandom r=new SecureRandom();  
				for(int i=0; i<6;i++){  
				    result += r.nextInt(10);  
				}  
				yzmtask(phnum,result);
			}
			break;
		case R.id.bind_submit:
			phnum=bind_phone.getText().toString();
			yzms=bind_yanzm.getText().toString();
			String pass=bind_pass_pass.getText().toString();
			// Code from the last successful send, or "" if none was ever saved.
			String oldyzm=PreferenceUtils.getPrefString(this, "yzm", "");
			// initTime must run before the sfcs test because it recomputes sfcs from the saved
			// send time.
			initTime();
			if(sfcs.equals("1")){
				ToastUtil.TextToast(this, "验证码超时");
			}else{
				if(StringUtils.isMobileNO(phnum)==false){
					ToastUtil.TextToast(this, "手机号错误");
				}else{
						// An empty entry equals an empty saved code here; the blank check below
						// then rejects it.
						if(!oldyzm.equals(yzms)){
							ToastUtil.TextToast(this, "请检查验证码是否正确");
						}else{
							if(phnum==null||"".equals(phnum)||"".equals(yzms)|| pass==null||"".equals(pass)){
								ToastUtil.TextToast(this, "内容不能为空");
							}else if(!phnum.equals(PreferenceUtils.getPrefString(this, "yzmphone", ""))){
								ToastUtil.TextToast(this, "请检查验证码是否正确");
							}else{
								// Bounds are inclusive: 6 and 16 characters pass, 5 and 17 are
								// rejected.
								if(pass.length()<6||pass.length()>16){
									ToastUtil.TextToast(this, "密码需设置6-16位");
								}else{
									// The dialog opens before the request, and both callbacks
									// close it.
									startProgressDialog();
									zcTask(phnum, pass);
								}
							}
						}
				}
			}
			
			break;

		default:
			break;
		}
	}
	//绑定手机号
	private void zcTask(final String regist_phone, String pass) {
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("username", regist_phone);
		params.addBodyParameter("password", pass);
		HttpUtils hu=new HttpUtils();
		hu.send(HttpRequest.HttpMethod.POST, UrlPath.bindPhone, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				stopProgressDialog();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.result);
					// Success needs status "1" and info exactly "ok"; any other info value with no
					// matching branch ends without a toast.
					if(jsonObject.getString("status").equals("1")&&jsonObject.getString("info").equals("ok")){
						ToastUtil.TextToast(BindPhoneActivity.this, "绑定手机号成功");
						Bundle bundle=new Bundle();
						bundle.putString("phnum", phnum);
						Intent intent=new Intent();
						intent.putExtras(bundle);
						// 200*10+6 evaluates to 2006, the result code the caller receives along
						// with "phnum".
						BindPhoneActivity.this.setResult(200*10+6, intent);
						finish();
					}else if(jsonObject.getString("info").contains("already")){
						ToastUtil.TextToast(BindPhoneActivity.this, "此手机号已被绑定");
					}else if(jsonObject.getString("info").contains("Password Length error")){
						ToastUtil.TextToast(BindPhoneActivity.this, "密码需设置6-16位");
					}else if(jsonObject.getString("info").equals("10026")){
						ToastUtil.TextToast(BindPhoneActivity.this, "此账号已注册");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				stopProgressDialog();
				ToastUtil.TextToast(BindPhoneActivity.this, "绑定手机号失败");
			}
		});
	}
		/**初始化短信验证码倒计时*/
		class TimeCount extends CountDownTimer{
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
			}
			@Override
			public void onFinish() {//计时完毕时触发
				btn.setText("重新验证");
				btn.setClickable(true);
			}
			@Override
			public void onTick(long millisUntilFinished){//计时过程显示
				btn.setClickable(false);
				// Integer division truncates, e.g. 42500 ms left shows "42秒".
				btn.setText(millisUntilFinished /1000+"秒");

			}
		}
		//判断验证码是否超时
		private void initTime() {
			String oldtime=PreferenceUtils.getPrefString(this, "yzmsj", "");
			// With no saved send time, the code counts as not expired.
			if(oldtime==null||"".equals(oldtime)){
				sfcs="0";
			}else{
				String nowtime=StringUtils.nowTime();
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				try   
				{                    
				    Date d1 = df.parse(nowtime);  
				    Date d2 = df.parse(oldtime);  
				    // For example, 30 min 59 s truncates to 30 minutes and is still valid, while
				    // 31 minutes sets sfcs to "1".
				    long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别  
				    long minutes = diff / (1000 * 60);  
				    
				    if(minutes>30){
				    	sfcs="1";
				    }else{
				    	sfcs="0";
				    }
				}   
				catch (Exception e)   
				{  

				}  
			}
		}
		//发送验证码
	    private void yzmtask(String sji, final String yanzm) {
			RequestParams params=new RequestParams();
			params.addBodyParameter("dm", "send");
			params.addBodyParameter("username", sji);
			params.addBodyParameter("num", yanzm);
			// Kept in a field so the success callback can save the number alongside the code.
			yzmphone = sji;
			find_pictrue(params,UrlPath.registCode,yanzm);
		}
		private void find_pictrue(RequestParams params, String url, final String yzm) {
			HttpUtils hu=new HttpUtils();
			hu.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject jsonObject=new JSONObject(responseInfo.result);
						// The code, the number and the time are saved only on status "1"; any
						// other status shows nothing.
						if(jsonObject.getString("status").equals("1")){
							ToastUtil.TextToast(BindPhoneActivity.this, "发送成功");
							//存储验证码
							PreferenceUtils.setPrefString(BindPhoneActivity.this,"yzm", yzm);
							PreferenceUtils.setPrefString(BindPhoneActivity.this,"yzmphone", yzmphone);
							// The time is taken when the reply arrives, so the 30-minute window
							// counts from then.
							PreferenceUtils.setPrefString(BindPhoneActivity.this,"yzmsj", StringUtils.nowTime());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.TextToast(BindPhoneActivity.this, "发送失败");
				}
			});
		}
	    /**
		 * 开启提示框
		 */
		private void startProgressDialog(){
			// Created lazily; stopProgressDialog clears the field, so the next start builds a
			// fresh dialog.
			if (progressDialog == null){
				progressDialog = CustomProgressDialog.createDialog(this);
				progressDialog.setMessage("正在绑定...");
			}

			progressDialog.show();
		}

		/**
		 * 关闭提示框
		 */
		private void stopProgressDialog(){
			if (progressDialog != null){
				progressDialog.dismiss();
				// Clearing the field makes a second stop, such as the one in onDestroy, do
				// nothing.
				progressDialog = null;
			}
		}
		@Override
		protected void onDestroy() {
			stopProgressDialog();
			// Cancelling the timer stops further ticks from touching the button after the screen
			// is gone.
			time.cancel();
			app.removeTask(mContextWR);
			super.onDestroy();
		}
		 //友盟统计
		  @Override
			public void onResume() {
				super.onResume();
				// Starts the analytics session that onPause closes.
				MobclickAgent.onResume(this);
			}
			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPause(this);
			}
}
