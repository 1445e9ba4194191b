/*
 * Shows four notification switches and keeps them matched to the server. onCreate reads the user
 * id from preference "id", shows a progress dialog and calls task, which posts the id to
 * UrlPath.setMessage. On status "1", task stores the four switch values from the first element of
 * "data" and sets each "n" icon to off. A click sends the opposite value through that switch's own
 * request method, and on status "1" its callback flips the stored field and the icon. One shared
 * progress dialog is shown before each request and dismissed in every callback and in onDestroy.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.MessaSet;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息设置界面
 * 
 */
@ContentView(R.layout.activity_set_up_message)
public class SetUpMessageActivity extends Activity {
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	@ViewInject(R.id.s_u_message_gzimg)
	private ImageView s_u_message_gzimg;
	@ViewInject(R.id.s_u_message_mdrimg)
	private ImageView s_u_message_mdrimg;
	@ViewInject(R.id.s_u_message_xtxximg)
	private ImageView s_u_message_xtxximg;
	@ViewInject(R.id.s_u_message_xxtsimg)
	private ImageView s_u_message_xxtsimg;
	/**
	 * Switch values taken from the server's zan, com, xtx and fans fields. Each stays null until
	 * task succeeds, and a click toggles "y" to "n" and any other value to "y".
	 */
	private String jp_message;
	private String jp_night;
	private String jp_system;
	private String jp_gz;
	/**
	 * User id sent with every request; it is empty when the "id" preference is missing.
	 */
	private String uid;

	WeakReference<Activity> mContextWR;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		top_text.setText("消息设置");
		uid = PreferenceUtils.getPrefString(SetUpMessageActivity.this, "id", "");
		startProgressDialog();
		task();

	}

	/**
	 * Loads the current switch values for uid. The dialog is dismissed in both callbacks before
	 * anything else.
	 */
	private void task() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlPath.setMessage, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String ststus = jsonObject.getString("status");
							if (ststus.equals("1")) {
								String[] datas;
								try {
									datas = JsonDealTool.getArray(JsonDealTool
											.getOnedata(responseInfo.result,
													"data"));
								} catch (JSONException e) {
									// When "data" is not an array, getArray throws and the raw
									// value is wrapped as a one-element array, so datas[0] works
									// for both a list and a single object.
									datas = new String[] { JsonDealTool
											.getOnedata(responseInfo.result,
													"data") };
								}

								String s = datas[0];
								MessaSet info = JsonDealTool.json2Bean(s,
										MessaSet.class);

								// Field to icon pairing: zan drives the push icon, com the mdr
								// icon, xtx the system icon, and fans the follow icon.
								jp_message = info.getZan();
								jp_night = info.getCom();
								jp_system = info.getXtx();
								jp_gz = info.getFans();
								// Only "n" changes an icon here, and any other value leaves the
								// icon the layout set.
								if (jp_message != null
										&& jp_message.equals("n")) {
									s_u_message_xxtsimg
											.setImageResource(R.drawable.img_switch_off);
								}
								if (jp_night != null && jp_night.equals("n")) {
									s_u_message_mdrimg
											.setImageResource(R.drawable.img_switch_off);
								}
								if (jp_system != null && jp_system.equals("n")) {
									s_u_message_xtxximg
											.setImageResource(R.drawable.img_switch_off);
								}
								if (jp_gz != null && jp_gz.equals("n")) {
									s_u_message_gzimg
											.setImageResource(R.drawable.img_switch_off);
								}

							}
						} catch (JSONException e) {
							// A malformed body is only printed, so the fields stay null and clicks
							// on the switches send nothing.
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						// After a failure the fields stay null, so the switch clicks below do
						// nothing.
						ToastUtil
								.TextToast(SetUpMessageActivity.this, "获取数据失败");
					}
				});
	}

	@OnClick(value = { R.id.s_u_message_xxtsimg, R.id.top_back,
			R.id.s_u_message_mdrimg, R.id.s_u_message_xtxximg,
			R.id.s_u_message_gzimg })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// 消息推送
		case R.id.s_u_message_xxtsimg:
			// No request is sent, and no dialog shown, while the value is null, for example before
			// task() has succeeded.
			if (jp_message != null) {
				startProgressDialog();
				String newValue;
				if (jp_message.equals("y")) {
					newValue = "n";

				} else {
					newValue = "y";
				}
				zanTask(newValue);
			}
			break;
		// The mdr icon goes with jp_night and zanComm.
		case R.id.s_u_message_mdrimg:
			if (jp_night != null) {
				startProgressDialog();
				String newValue;
				if (jp_night.equals("y")) {
					newValue = "n";
				} else {
					newValue = "y";
				}
				zanComm(newValue);
			}
			break;
		// The follow icon goes with jp_gz and gzSystem.
		case R.id.s_u_message_gzimg:
			if (jp_gz != null) {
				startProgressDialog();
				String newValue;
				if (jp_gz.equals("y")) {
					newValue = "n";
				} else {
					newValue = "y";
				}
				gzSystem(newValue);
			}
			break;
		// The system icon goes with jp_system and zanSystem.
		case R.id.s_u_message_xtxximg:
			if (jp_system != null) {
				startProgressDialog();
				String newValue;
				if (jp_system.equals("y")) {
					newValue = "n";
				} else {
					newValue = "y";
				}
				zanSystem(newValue);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Asks the server to set the follow switch to newValue. The icon and field flip only when status is
	 * "1".
	 */
	private void gzSystem(final String newValue) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		// The server reads the follow switch under "jgfan"; the other switches use "jgzan",
		// "jgcom" and "jgxtx".
		params.addBodyParameter("jgfan", newValue);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlPath.setMessageGz, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String ststus = jsonObject.getString("status");
							if (ststus.equals("1")) {
								// Flips from the current field rather than from newValue. A second tap
								// whose request is still in flight therefore flips the state
								// again.
								if (jp_gz.equals("y")) {
									s_u_message_gzimg
											.setImageResource(R.drawable.img_switch_off);
									jp_gz = "n";
								} else {
									s_u_message_gzimg
											.setImageResource(R.drawable.img_switch_on);
									jp_gz = "y";
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(SetUpMessageActivity.this, "同步数据失败");
					}
				});
	}

	/**
	 * Sends the push switch value to UrlPath.setMessageZan. As in gzSystem, status "1" flips
	 * jp_message from its current value rather than from jgzan.
	 */
	private void zanTask(final String jgzan) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("jgzan", jgzan);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlPath.setMessageZan, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String ststus = jsonObject.getString("status");
							if (ststus.equals("1")) {
								if (jp_message != null) {
									if (jp_message.equals("y")) {
										s_u_message_xxtsimg
												.setImageResource(R.drawable.img_switch_off);
										jp_message = "n";

									} else {
										s_u_message_xxtsimg
												.setImageResource(R.drawable.img_switch_on);
										jp_message = "y";
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(SetUpMessageActivity.this, "同步数据失败");
					}
				});
	}

	/**
	 * Sends the system switch value to UrlPath.setMessageSystem. On status "1" it flips jp_system
	 * and its icon from the current field value.
	 */
	private void zanSystem(final String jgxtx) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("jgxtx", jgxtx);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlPath.setMessageSystem, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String ststus = jsonObject.getString("status");
							if (ststus.equals("1")) {
								if (jp_system.equals("y")) {
									s_u_message_xtxximg
											.setImageResource(R.drawable.img_switch_off);
									jp_system = "n";
								} else {
									s_u_message_xtxximg
											.setImageResource(R.drawable.img_switch_on);
									jp_system = "y";
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(SetUpMessageActivity.this, "同步数据失败");
					}
				});
	}

	/**
	 * Sends the mdr switch value to UrlPath.setMessageComm. On status "1" it flips jp_night and
	 * its icon, skipping the flip if the field is null.
	 */
	private void zanComm(final String jgcom) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("jgcom", jgcom);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlPath.setMessageComm, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String ststus = jsonObject.getString("status");
							if (ststus.equals("1")) {
								if (jp_night != null) {
									if (jp_night.equals("y")) {
										s_u_message_mdrimg
												.setImageResource(R.drawable.img_switch_off);
										jp_night = "n";
									} else {
										s_u_message_mdrimg
												.setImageResource(R.drawable.img_switch_on);
										jp_night = "y";
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(SetUpMessageActivity.this, "同步数据失败");
					}
				});
	}

	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		// Dismisses any dialog still showing when the screen closes during a request.
		stopProgressDialog();
		super.onDestroy();
	}

	/**
	 * One dialog is shared by all requests, and it is null whenever it is not showing.
	 */
	private CustomProgressDialog progressDialog = null;

	/**
	 * An existing dialog is reused, so overlapping requests share one dialog, and the first
	 * callback to return dismisses it for all of them.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("正在加载...");
		}

		progressDialog.show();
	}

	/**
	 * 进度条消失方法
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes the next start create a new dialog.
			progressDialog = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng analytics session is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
