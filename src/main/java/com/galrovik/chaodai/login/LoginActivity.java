/*
 * Runs the login screen, which offers username and password login plus third-party sign-in through
 * the Umeng social SDK for Sina Weibo, WeChat and QQ. Password login posts the credentials to
 * UrlPath.loginEntry. On status "1" it stores the returned uid under "id" and opens MainActivity.
 * Each social flow authorizes, then fetches the platform profile into the shared fields openid,
 * name, city and profile_image_url, then posts openid to that platform's validation URL. When
 * validation does not succeed it may fall back to a registration post (qqLogin, wxLogin or
 * wbLogin) that opens ProfessionalActivity. onActivityResult must forward SSO results for the
 * authorization callbacks to fire.
 */
package com.galrovik.chaodai.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovik.chaodai.MainActivity;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.User;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.login_submit)
	private TextView login_submit;
	@ViewInject(R.id.login_zc)
	private TextView login_zc;
	@ViewInject(R.id.login_wx)
	private Button login_wx;
	@ViewInject(R.id.login_qq)
	private Button login_qq;
	@ViewInject(R.id.login_wb)
	private Button login_wb;
	@ViewInject(R.id.login_forget)
	private TextView login_forget;
	/**
	 * One social service shared by all three OAuth flows; onActivityResult also reads its config
	 * to find the SSO handler registered for a request code.
	 */
	UMSocialService mController;

	/**
	 * These two inputs are looked up with findViewById in onCreate rather than injected, and the
	 * text watchers and submitContent read them.
	 */
	private EditText login_user;
	private EditText login_pass;
	/**
	 * Created lazily by startProgressDialog and reset to null by stopProgressDialog, so each new
	 * login attempt builds a fresh dialog.
	 */
	private CustomProgressDialog progressDialog = null;

	/**
	 * These four fields are written by whichever platform profile callback ran last and read later
	 * by the validation and registration requests, so a second social attempt overwrites the
	 * values from the first.
	 */
	public String openid;
	private String name;
	private String city;
	private String profile_image_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the injected views are touched; top_text on the next line would
		// otherwise still be null.
		ViewUtils.inject(this);
		top_text.setText("登录");
		top_back.setVisibility(View.GONE);

		login_user = (EditText) findViewById(R.id.login_user);
		login_pass = (EditText) findViewById(R.id.login_pass);
		// Sets the underline flag on the forget-password link's paint so it looks like a link.
		login_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Obtains the Umeng social service for the descriptor "com.umeng.login"; the Sina, WeChat
		// and QQ handlers are later attached to this same service.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// 登录设置监听
		login_user.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Only restyles the submit button and never changes whether it is clickable. It
				// looks active only when the username is non-empty and the password has at least
				// six characters. For example "12345" (length 5) keeps the muted style and
				// "123456" switches it. submitContent repeats the same checks before sending
				// anything.
				if (TextUtils.isEmpty(login_user.getText().toString())
						|| login_pass.getText().toString().length() <= 5) {
					login_submit.setBackgroundResource(R.drawable.yiguanzhu_drawable);
					login_submit.setTextColor(getResources().getColor(
							R.color.send_tag_color));
				} else {
					login_submit.setBackgroundResource(R.anim.photo_add_btn);
					login_submit.setTextColor(getResources().getColor(
							R.color.xhs_text));
				}
			}
		});
		// Mirrors the username watcher so that editing either field re-evaluates the button style
		// against both current values.
		login_pass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (TextUtils.isEmpty(login_user.getText().toString())
						|| login_pass.getText().toString().length() <= 5) {
					login_submit.setBackgroundResource(R.drawable.yiguanzhu_drawable);
					login_submit.setTextColor(getResources().getColor(
							R.color.send_tag_color));
				} else {
					login_submit.setBackgroundResource(R.anim.photo_add_btn);
					login_submit.setTextColor(getResources().getColor(
							R.color.xhs_text));
				}
			}
		});
	}

	/**
	 * A single handler for the six clickable views; ViewUtils routes each click here by view id.
	 */
	@OnClick({ R.id.login_submit, R.id.login_zc, R.id.login_forget,
			R.id.login_wb, R.id.login_wx, R.id.login_qq })
	public void Click(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.login_submit:
			submitContent();
			break;
		case R.id.login_zc:
			intent = new Intent();
			intent.setClass(LoginActivity.this, RegisteredActivity.class);
			startActivity(intent);
			// Registration replaces the login screen by finishing it, while the forget-password
			// screen is opened on top and Back returns here.
			LoginActivity.this.finish();
			break;
		case R.id.login_forget:
			intent = new Intent(this, ForgetPassActivity.class);
			startActivity(intent);
			break;
		case R.id.login_wb:
			// Disabled so a second tap cannot start another authorization while one is pending.
			// onError, onCancel and the failure branches below turn it back on.
			login_wb.setClickable(false);
			// 添加新浪的sso授权
			mController.getConfig().setSsoHandler(new SinaSsoHandler());
			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权错误");
							login_wb.setClickable(true);
						}

						@Override
						public void onComplete(Bundle value,
								SHARE_MEDIA platform) {
							// 获得uid，授权成功
							if (value != null
									&& !TextUtils.isEmpty(value
											.getString("uid"))) {
								Toast.makeText(LoginActivity.this, "授权成功.",
										Toast.LENGTH_SHORT).show();
								// 开始获取账号信息
								mController.getPlatformInfo(
										LoginActivity.this, SHARE_MEDIA.SINA,
										new UMDataListener() {

											@Override
											public void onStart() {

											}

											@Override
											public void onComplete(int status,
													Map<String, Object> info) {
												// A profile is used only when the SDK reports status
												// 200 with a non-null map. For Weibo the city is
												// left empty and openid comes from the profile's
												// "uid" entry.
												if (status == 200
														&& info != null) {
													name = info.get(
															"screen_name")
															.toString();
													city = "";
													openid = info.get("uid")
															.toString();
													profile_image_url = info
															.get("profile_image_url")
															.toString();
													// 请求服务器进行登录
													validationwb();
												} else {
													login_wb.setClickable(true);
													ToastUtil.TextToast(
															LoginActivity.this,
															"发生错误：" + status);
												}
											}
										});
							} else {
								login_wb.setClickable(true);
								Toast.makeText(LoginActivity.this, "授权失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							login_wb.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "授权取消");
						}
					});
			break;
		case R.id.login_wx:
			// Disabled while WeChat authorization and the follow-up requests run; the failure
			// callbacks restore it.
			login_wx.setClickable(false);
			// 添加微信平台
			UMWXHandler wxHandler = new UMWXHandler(LoginActivity.this,
					Constants.wx_appid, Constants.wx_AppSecret);
			wxHandler.addToSocialSDK();
			// 实现微信的sso登陆授权

			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN,
					new UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权开始");
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权错误");
							login_wx.setClickable(true);
						}

						// Unlike the Weibo path, the returned bundle is not inspected here; the
						// profile is requested straight away.
						@Override
						public void onComplete(Bundle value,
								SHARE_MEDIA platform) {
							// 获取用户资料(QQ、和微信都可以获取到用户资料)
							mController.getPlatformInfo(LoginActivity.this,
									SHARE_MEDIA.WEIXIN, new UMDataListener() {

										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status,
												Map<String, Object> info) {
											// Same status 200 and non-null map check as the other
											// platforms before the profile fields are copied.
											if (status == 200 && info != null) {
												name = info.get("nickname")
														.toString();
												String country = info.get(
														"country").toString();
												String province = info.get(
														"province").toString();
												String ct = info.get("city")
														.toString();
												// Joins the parts with no separator, so country "A",
												// province "B" and city "C" give "ABC".
												city = country + province + ct;
												// WeChat supplies openid inside the profile map,
												// whereas QQ takes it from the authorization bundle.
												openid = info.get("openid")
														.toString();
												profile_image_url = info.get(
														"headimgurl")
														.toString();
												// 请求服务器进行登录
												validationwx();
											} else {
												login_wx.setClickable(true);
												ToastUtil
														.TextToast(
																LoginActivity.this,
																"发生错误："
																		+ status);
											}
										}
									});
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权取消");
							login_wx.setClickable(true);
						}
					});
			break;
		case R.id.login_qq:
			// Disabled for the whole QQ flow; onError, onCancel and the request failure callbacks
			// re-enable it.
			login_qq.setClickable(false);
			// 添加qq平台
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginActivity.this,
					Constants.qq_appid, Constants.qq_AppSecret);
			// The QQ SSO handler is registered with the app id and secret from Constants before
			// authorizing.
			qqSsoHandler.addToSocialSDK();
			// 这是qq的授权
			mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ,
					new UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权开始");
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权错误");
							login_qq.setClickable(true);
						}

						// value is final so the nested profile listener can read openid from it
						// once the profile arrives.
						@Override
						public void onComplete(final Bundle value,
								SHARE_MEDIA platform) {
							ToastUtil.TextToast(LoginActivity.this, "授权完成");
							// 获取用户资料
							mController.getPlatformInfo(LoginActivity.this,
									SHARE_MEDIA.QQ, new UMDataListener() {

										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status,
												Map<String, Object> info) {
											if (status == 200 && info != null) {
												name = info.get("screen_name")
														.toString();
												String province = info.get(
														"province").toString();
												String ct = info.get("city")
														.toString();
												// QQ builds city from province and city only,
												// concatenated directly, for example "B" and "C"
												// give "BC".
												city = province + ct;
												// For QQ the openid comes from the authorization
												// bundle, not from the profile map.
												openid = value
														.getString("openid");
												profile_image_url = info.get(
														"profile_image_url")
														.toString();
												// 请求服务器进行登录
												validationqq();
											} else {
												// When the profile fails on QQ, only the button is
												// restored; unlike Weibo and WeChat, no error toast
												// is shown.
												login_qq.setClickable(true);
											}
										}
									});
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							login_qq.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "授权取消");
						}
					});
			break;
		}
	}

	/**
	 * 验证条件
	 */
	private void submitContent() {
		String username = login_user.getText().toString();
		String password = login_pass.getText().toString();
		// Checks run in order: any empty field first, then a password of five characters or fewer,
		// which is rejected locally with a toast and no request. For example "abc" and "12345"
		// shows the second toast.
		if ("".equals(username) || "".equals(password)) {
			ToastUtil.TextToast(LoginActivity.this, "用户名密码不能为空");
		} else if (password.length() <= 5) {
			ToastUtil.TextToast(LoginActivity.this, "密码错误");
		} else {
			// The progress dialog and the disabled submit button are set before the request. Every
			// response branch except status "1" undoes both, and status "1" closes the dialog and
			// finishes the screen.
			startProgressDialog();
			login_submit.setClickable(false);
			taskEntry(username, password);
		}
	}

	/**
	 * 登录
	 * 
	 * @param username
	 * @param password
	 */
	private void taskEntry(String username, String password) {
		// Sends username and password as POST body parameters; the response is JSON whose "status"
		// string picks the branch.
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, UrlPath.loginEntry, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						stopProgressDialog();
						login_submit.setClickable(true);
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								// The "data" payload is handled either as a list of entries or,
								// when getArray throws JSONException, as one entry wrapped in a
								// one-element array. Each entry is mapped to a User, but only the
								// first is used afterwards.
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								// Status "1": the first user's uid is saved under preference key
								// "id" before MainActivity opens.
								PreferenceUtils.setPrefString(
										LoginActivity.this, "id", list.get(0)
												.getUid());
								stopProgressDialog();
								Intent intent = new Intent();
								intent.setClass(LoginActivity.this,
										MainActivity.class);
								startActivity(intent);
								LoginActivity.this.finish();
							} else if (jsonObject.getString("status")
									.equals("2")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								stopProgressDialog();
								login_submit.setClickable(true);
								// Status "2": if the user carries an "end" value, a dialog shows
								// it. Otherwise only a toast appears.
								if (list.get(0).getEnd() != null
										&& !TextUtils.isEmpty(list.get(0)
												.getEnd())) {
									String time = list.get(0).getEnd();
									String str = "0";
									// "end" must parse as a long for StringUtils.compareNYR. If
									// parsing or that call throws, str keeps "0", so an "end" of
									// "abc" puts "0" into the dialog text.
									try {
										long banEnd = Long.parseLong(time);
										str = StringUtils.compareNYR(banEnd);
									} catch (Exception e) {

									}
									showConfirmDialog("您的账号被举报违规已禁用,"
											+ str + "可登录");
								} else {
									ToastUtil
											.TextToast(LoginActivity.this, "您被禁言");
								}
							} else if (jsonObject.getString("status").equals(
									"3")) {
								// Status "3" re-enables the form and only shows a toast; nothing
								// is stored.
								stopProgressDialog();
								login_submit.setClickable(true);
								ToastUtil.TextToast(LoginActivity.this,
										"您的账号被举报违规，已永久停用");
							} else {
								// For any other status, "data" is compared with "10018" to choose
								// between two toasts. If "data" is absent, getString throws and
								// the catch below reports the failure instead.
								if (jsonObject.getString("data").equals("10018")) {
									login_submit.setClickable(true);
									stopProgressDialog();
									ToastUtil.TextToast(LoginActivity.this,
											"账号尚未注册");
								} else {
									login_submit.setClickable(true);
									stopProgressDialog();
									ToastUtil.TextToast(LoginActivity.this,
											"用户名密码错误");
								}
							}
						} catch (JSONException e) {
							// Any JSON error in the response lands here, which restores the dialog
							// and button state just as a network failure does.
							e.printStackTrace();
							stopProgressDialog();
							login_submit.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						}
					}
				});
	}

	/**
	 * qq登录
	 */
	private void qqLogin(final RequestParams params, String updateSession) {
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, updateSession, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						login_qq.setClickable(true);
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "name", name);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "city", city);
								PreferenceUtils.setPrefString(
										LoginActivity.this,
										"profile_image_url", profile_image_url);
								MobclickAgent.onProfileSignIn("QQ", list.get(0)
										.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										ProfessionalActivity.class);
								intentqq.putExtra("uid", list.get(0).getUid());
								intentqq.putExtra("type", "1");
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else {
								// Any status other than "1" just restores the QQ button, with no
								// message.
								login_qq.setClickable(true);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							login_qq.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The platform SSO screens return through this callback, so the result has to be passed to
		// the matching handler here or the authorization listeners never complete.
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 使用SSO授权必须添加如下代码
		 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		// A null handler means the request code belongs to no registered SSO handler, so the
		// result is ignored here.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * qq登陆验证
	 */
	private void validationqq() {
		// Posts the QQ openid to the validation URL. Statuses "1", "2" and "3" are handled as in
		// taskEntry, but without a progress dialog.
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", openid);
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, UrlPath.validationQQ, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						login_qq.setClickable(true);
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "id", list.get(0)
												.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										MainActivity.class);
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else if (jsonObject.getString("status")
									.equals("2")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								login_qq.setClickable(true);
								if (list.get(0).getEnd() != null
										&& !TextUtils.isEmpty(list.get(0)
												.getEnd())) {
									String time = list.get(0).getEnd();
									String str = "0";
									try {
										long banEnd = Long.parseLong(time);
										str = StringUtils.compareNYR(banEnd);
									} catch (Exception e) {

									}
									showConfirmDialog("您的账号被举报违规已禁用,"
											+ str + "可登录");
								} else {
									ToastUtil
											.TextToast(LoginActivity.this, "您被禁言");
								}
							} else if (jsonObject.getString("status").equals(
									"3")) {
								login_qq.setClickable(true);
								ToastUtil.TextToast(LoginActivity.this,
										"您的账号被举报违规，已永久停用");
							} else {
								// For other statuses, data "10031" with a non-empty "info" sends
								// the user to ProfessionalActivity using "info" as the uid. Any
								// other data value falls through to registration via qqLogin.
								if (jsonObject.getString("data").equals(
										"10031")) {
									String uids = jsonObject.getString("info");
									if (!TextUtils.isEmpty(uids)) {
										Intent intentqq = new Intent(
												LoginActivity.this,
												ProfessionalActivity.class);
										intentqq.putExtra("uid", uids);
										intentqq.putExtra("type", "1");
										startActivity(intentqq);
										LoginActivity.this.finish();
									}
								} else {
									// Registration sends the shared openid, name, city and avatar
									// URL captured by the QQ profile callback, so those fields
									// must already be filled when validation runs.
									RequestParams params = new RequestParams();
									params.addBodyParameter("openid", openid);
									params.addBodyParameter("user_name", name);
									params.addBodyParameter("user_address", city);
									params.addBodyParameter("localurl",
											profile_image_url);
									qqLogin(params, UrlPath.loginQQ);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							login_qq.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						}
					}
				});
	}

	/**
	 * 微信验证登录
	 */
	private void validationwx() {
		// Same decision tree as validationqq but for WeChat: its own validation URL and button,
		// with wxLogin as the registration fallback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", openid);
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, UrlPath.validationWX, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						login_wx.setClickable(true);
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "id", list.get(0)
												.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										MainActivity.class);
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else if (jsonObject.getString("status")
									.equals("2")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								login_wx.setClickable(true);
								if (list.get(0).getEnd() != null
										&& !TextUtils.isEmpty(list.get(0)
												.getEnd())) {
									String time = list.get(0).getEnd();
									String str = "0";
									try {
										long banEnd = Long.parseLong(time);
										str = StringUtils.compareNYR(banEnd);
									} catch (Exception e) {

									}
									showConfirmDialog("您的账号被举报违规已禁用,"
											+ str + "可登录");
								} else {
									ToastUtil
											.TextToast(LoginActivity.this, "您被禁言");
								}
							} else if (jsonObject.getString("status").equals(
									"3")) {
								login_wx.setClickable(true);
								ToastUtil.TextToast(LoginActivity.this,
										"您的账号被举报违规，已永久停用");
							} else {
								if (jsonObject.getString("data").equals(
										"10031")) {
									String uids = jsonObject.getString("info");
									if (!TextUtils.isEmpty(uids)) {
										Intent intentqq = new Intent(
												LoginActivity.this,
												ProfessionalActivity.class);
										intentqq.putExtra("uid", uids);
										intentqq.putExtra("type", "1");
										startActivity(intentqq);
										LoginActivity.this.finish();
									}
								} else {
									// Builds the WeChat registration body from the shared profile
									// fields set in the WeChat profile callback.
									RequestParams params = new RequestParams();
									params.addBodyParameter("openid", openid);
									params.addBodyParameter("user_name", name);
									params.addBodyParameter("user_address", city);
									params.addBodyParameter("localurl",
											profile_image_url);
									wxLogin(params, UrlPath.loginWX);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							login_wx.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						}
					}
				});

	}

	/**
	 * 微信登录
	 * 
	 * @param loginWX
	 */
	private void wxLogin(final RequestParams params, String loginWX) {
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, loginWX, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						login_wx.setClickable(true);
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "name", name);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "city", city);
								PreferenceUtils.setPrefString(
										LoginActivity.this,
										"profile_image_url", profile_image_url);
								MobclickAgent.onProfileSignIn("WX", list.get(0)
										.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										ProfessionalActivity.class);
								intentqq.putExtra("uid", list.get(0).getUid());
								intentqq.putExtra("type", "1");
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else {
								login_wx.setClickable(true);
							}
						} catch (JSONException e) {
							// A JSON error here is only printed; no toast is shown and the button
							// is not touched.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 微博验证登录
	 */
	private void validationwb() {
		// Same decision tree as validationqq but for Weibo, with wbLogin as the registration
		// fallback. For Weibo the city sent is the empty string set in the profile callback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", openid);
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, UrlPath.validationWB, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						login_wb.setClickable(true);
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "id", list.get(0)
												.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										MainActivity.class);
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else if (jsonObject.getString("status")
									.equals("2")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								login_wb.setClickable(true);
								if (list.get(0).getEnd() != null
										&& !TextUtils.isEmpty(list.get(0)
												.getEnd())) {
									String time = list.get(0).getEnd();
									String str = "0";
									try {
										long banEnd = Long.parseLong(time);
										str = StringUtils.compareNYR(banEnd);
									} catch (Exception e) {

									}
									showConfirmDialog("您的账号被举报违规已禁用,"
											+ str + "可登录");
								} else {
									ToastUtil
											.TextToast(LoginActivity.this, "您被禁言");
								}
							} else if (jsonObject.getString("status").equals(
									"3")) {
								login_wb.setClickable(true);
								ToastUtil.TextToast(LoginActivity.this,
										"您的账号被举报违规，已永久停用");
							} else {
								if (jsonObject.getString("data").equals(
										"10031")) {
									String uids = jsonObject.getString("info");
									if (!TextUtils.isEmpty(uids)) {
										Intent intentqq = new Intent(
												LoginActivity.this,
												ProfessionalActivity.class);
										intentqq.putExtra("uid", uids);
										intentqq.putExtra("type", "1");
										startActivity(intentqq);
										LoginActivity.this.finish();
									}
								} else {
									// Builds the Weibo registration body from the shared fields
									// that the Weibo profile callback filled.
									RequestParams params = new RequestParams();
									params.addBodyParameter("openid", openid);
									params.addBodyParameter("user_name", name);
									params.addBodyParameter("user_address", city);
									params.addBodyParameter("localurl",
											profile_image_url);
									wbLogin(params, UrlPath.loginWB);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							login_wb.setClickable(true);
							ToastUtil.TextToast(LoginActivity.this, "登陆失败");
						}
					}
				});

	}

	/**
	 * 微博登录
	 * 
	 * @param loginWB
	 */
	private void wbLogin(final RequestParams params, String loginWB) {
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.POST, loginWB, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						login_wb.setClickable(true);
						ToastUtil.TextToast(LoginActivity.this, "登陆失败");
					}

					public void onSuccess(ResponseInfo<String> arg0) {
						List<User> list = new ArrayList<User>();
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							if (jsonObject.getString("status").equals("1")) {
								List<User> pictures = new ArrayList<User>();
								String arr[];// 数组
								try {
									arr = JsonDealTool
											.getArray(JsonDealTool.getOnedata(
													arg0.result, "data"));
								} catch (JSONException e) {
									// 不是数组
									arr = new String[] { JsonDealTool
											.getOnedata(arg0.result, "data") };
								}

								for (int i = 0; i < arr.length; i++) {
									String jsonString = arr[i];
									User info = JsonDealTool.json2Bean(
											jsonString, User.class);
									pictures.add(info);
								}
								list.addAll(pictures);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "name", name);
								PreferenceUtils.setPrefString(
										LoginActivity.this, "city", city);
								PreferenceUtils.setPrefString(
										LoginActivity.this,
										"profile_image_url", profile_image_url);
								MobclickAgent.onProfileSignIn("WB", list.get(0)
										.getUid());
								Intent intentqq = new Intent(LoginActivity.this,
										ProfessionalActivity.class);
								intentqq.putExtra("uid", list.get(0).getUid());
								intentqq.putExtra("type", "1");
								startActivity(intentqq);
								LoginActivity.this.finish();
							} else {
								login_wb.setClickable(true);
							}
						} catch (JSONException e) {
							// As in wxLogin, a JSON error is printed and nothing else changes.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Shows the given text in a modal alert with a title and one button that dismisses it. The ban
	 * branches of the password login and of each validation request call it.
	 */
	private void showConfirmDialog(String type) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("提示");
		alertDialog.setMessage(type);
		alertDialog.setButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * 开始进度
	 */
	private void startProgressDialog() {
		// The dialog and its message are created only once per instance. After stopProgressDialog
		// resets the field, the next call builds a new one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("登录中...");
		}
		progressDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before the activity goes away keeps a progress dialog that is
		// still showing from outliving the screen when it closes mid-request.
		stopProgressDialog();
		super.onDestroy();
	}

	/**
	 * 停止进度
	 */
	private void stopProgressDialog() {
		// The null check makes repeated calls harmless. Clearing the field lets
		// startProgressDialog create a fresh dialog next time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void onResume() {
		super.onResume();
		// Reports the screen as resumed to Umeng analytics; it is paired with the
		// MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		// The pause counterpart of MobclickAgent.onResume, called after the superclass so the pair
		// brackets each visible period.
		MobclickAgent.onPause(this);
	}
}
