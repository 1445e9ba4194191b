/*
 * Lets the user edit their own profile. It first shows the values cached in preferences, then asks
 * mineInit for fresh ones and writes the non-null name, signature, address, occupation and avatar
 * back. Nickname and signature are edited in separate activities and return through
 * onActivityResult. Sex, occupation and address are picked in dialogs and saved with saveTask,
 * which changes the view and preferences only after the server answers status "1". A new avatar
 * goes through the album picker, a 640×640 crop, a background thread writing a JPEG under
 * ALBUM_PATH, a main-thread handler, and then an upload to saveimage. Name, signature and avatar
 * changes are posted as UserMsg on EventBus; sex, address and occupation are not.
 */
package com.galrovik.chaodai.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.mine.base.Mine;
import com.galrovik.chaodai.mine.base.UserMsg;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.CustomProgressDialog;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.PreferenceUtils;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.widget.wheel.OnWheelChangedListener;
import com.galrovik.chaodai.widget.wheel.WheelView;
import com.galrovik.chaodai.widget.wheel.WheelViewAdapter;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 个人资料：头像、昵称、个性签名、性别、所在地、职业。
 * 昵称和签名交给 NickNameActivity(结果 2003) 和 EditPersonActivity(结果 2002)；
 * 昵称、签名、头像改好后发 UserMsg，我的页面跟着刷新。
 */
@ContentView(R.layout.activity_user_center)
public class UserCenterActivity extends Activity implements
		TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {

	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	/** 头像 */
	@ViewInject(R.id.head_img_head)
	private CircleImageView head_img_head;
	/** 昵称 */
	@ViewInject(R.id.head_user_name)
	private TextView uc_name;
	/** 个性签名 */
	@ViewInject(R.id.head_user_profesion)
	private TextView uc_signature;
	/** 性别 */
	@ViewInject(R.id.search_tv1)
	private TextView uc_sex;
	/** 所在地 */
	@ViewInject(R.id.search_tv2)
	private TextView uc_address;
	/** 职业 */
	@ViewInject(R.id.search_tv3)
	private TextView uc_occup;

	/**
	 * Shown when the signature is empty and, in that case, also passed to the signature editor as
	 * its starting text.
	 */
	private static final String SIGNATURE_HINT = "介绍一下自己吧";
	/** 性别的取值：朕(男)、本宫(女) */
	private static final String[] SEX_VALUES = { "朕", "本宫" };
	/**
	 * Display labels at the same indices as SEX_VALUES: the dialog lists these, and the tapped
	 * index picks the value sent, e.g. tapping "女" (index 1) sends and stores "本宫".
	 */
	private static final String[] SEX_NAMES = { "男", "女" };
	/**
	 * Occupations are sent, shown and cached exactly as listed.
	 */
	private static final String[] OCCUPS = { "学生党", "上班族", "自由人" };

	/**
	 * Read once from preference "id"; it defaults to an empty string and is sent as is with every
	 * request.
	 */
	private String uid;
	/**
	 * Raw signature text; empty means none, and showSignature then shows the hint instead.
	 */
	private String signature;
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * Null whenever no progress dialog is showing; stopProgressDialog resets it, so the next start
	 * builds a new one.
	 */
	private CustomProgressDialog progressDialog = null;
	/**
	 * Kept in a field so the address dialog's OK and cancel listeners can dismiss it.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		top_text.setText("个人资料");
		uid = PreferenceUtils.getPrefString(this, "id", "");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		initView();
		initData();
	}

	/** 先显示本地保存的资料 */
	private void initView() {
		// Names are rendered through Html.fromHtml, so markup or entities in the stored text are
		// interpreted, not shown literally.
		uc_name.setText(Html.fromHtml(PreferenceUtils.getPrefString(this, "name", "")));
		signature = PreferenceUtils.getPrefString(this, "signature", "");
		showSignature();
		showSex(PreferenceUtils.getPrefString(this, "sex", ""));
		uc_address.setText(PreferenceUtils.getPrefString(this, "city", ""));
		uc_occup.setText(PreferenceUtils.getPrefString(this, "professional", ""));
		String headimg = PreferenceUtils.getPrefString(this, "profile_image_url", "");
		if (!TextUtils.isEmpty(headimg)) {
			// The stored value is a file name or path that only becomes a URL when appended to
			// UrlPath.findHead.
			loadImgeHead(UrlPath.findHead + headimg, head_img_head);
		}
	}

	private void showSignature() {
		if (TextUtils.isEmpty(signature)) {
			uc_signature.setText(SIGNATURE_HINT);
		} else {
			uc_signature.setText(Html.fromHtml(signature));
		}
	}

	private void showSex(String sex) {
		// The constant is on the left, so a null or unknown value falls through to "未选择" instead
		// of throwing.
		if (SEX_VALUES[0].equals(sex)) {
			uc_sex.setText(SEX_NAMES[0]);
		} else if (SEX_VALUES[1].equals(sex)) {
			uc_sex.setText(SEX_NAMES[1]);
		} else {
			uc_sex.setText("未选择");
		}
	}

	/** 取服务器上的资料 */
	private void initData() {
		RequestParams params = new RequestParams();
		// Both parameters carry the user's own id, so the server returns this user's own profile.
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("buid", uid);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.mineInit, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								String[] datas;
								try {
									// "data" may be an array or a single object; getArray throws
									// JSONException for the non-array case, and then the raw
									// object string becomes the only element. Only datas[0] is
									// used.
									datas = JsonDealTool.getArray(JsonDealTool.getOnedata(
											responseInfo.result, "data"));
								} catch (JSONException e) {
									datas = new String[] { JsonDealTool.getOnedata(
											responseInfo.result, "data") };
								}
								Mine mine = JsonDealTool.json2Bean(datas[0], Mine.class);
								if (mine == null) {
									// A body that does not map to Mine leaves the cached values on
									// screen untouched.
									return;
								}
								// Each field changes only when the server sent it, so missing
								// fields keep their cached value.
								if (mine.getUser_name() != null) {
									uc_name.setText(Html.fromHtml(mine.getUser_name()));
									PreferenceUtils.setPrefString(UserCenterActivity.this,
											"name", mine.getUser_name());
								}
								if (mine.getUser_ps() != null) {
									signature = mine.getUser_ps();
									showSignature();
									PreferenceUtils.setPrefString(UserCenterActivity.this,
											"signature", signature);
								}
								String sex = mine.getUser_sex();
								if (sex != null) {
									// Sex is shown but, unlike the other fields, not written to
									// preferences here.
									showSex(sex);
								}
								if (mine.getUser_address() != null) {
									uc_address.setText(mine.getUser_address());
									PreferenceUtils.setPrefString(UserCenterActivity.this,
											"city", mine.getUser_address());
								}
								if (mine.getUser_occup() != null) {
									uc_occup.setText(mine.getUser_occup());
									PreferenceUtils.setPrefString(UserCenterActivity.this,
											"professional", mine.getUser_occup());
								}
								String headimg = mine.getUser_image();
								if (!TextUtils.isEmpty(headimg)) {
									loadImgeHead(UrlPath.findHead + headimg, head_img_head);
									PreferenceUtils.setPrefString(UserCenterActivity.this,
											"profile_image_url", headimg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						ToastUtil.TextToast(UserCenterActivity.this, "获取数据失败");
					}
				});
	}

	@OnClick({ R.id.top_back, R.id.head_img_head, R.id.head_user_name,
			R.id.head_user_profesion, R.id.search_tv1, R.id.search_tv2,
			R.id.search_tv3 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.head_img_head:
			changeHead();
			break;
		case R.id.head_user_name:
			Intent nick = new Intent(this, NickNameActivity.class);
			nick.putExtra("title", "昵称");
			// Request code 1003 pairs with result code 2003 in onActivityResult, and 1002 pairs
			// with 2002 for the signature.
			startActivityForResult(nick, 1003);
			break;
		case R.id.head_user_profesion:
			Intent person = new Intent(this, EditPersonActivity.class);
			// With no signature, the editor receives the hint text itself as its content.
			if (TextUtils.isEmpty(signature)) {
				person.putExtra("content", SIGNATURE_HINT);
			} else {
				person.putExtra("content", signature);
			}
			startActivityForResult(person, 1002);
			break;
		case R.id.search_tv1:
			sexDialog();
			break;
		case R.id.search_tv2:
			addressDialog();
			break;
		case R.id.search_tv3:
			occupDialog();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 修改昵称
		if (requestCode == 1003 && resultCode == 2003 && data != null) {
			String name = data.getExtras().getString("content");
			// Set as plain text here, while initView and initData pass names through
			// Html.fromHtml.
			uc_name.setText(name);
			PreferenceUtils.setPrefString(this, "name", name);
			UserMsg msg = new UserMsg();
			msg.setName(name);
			// Only the name is set on this UserMsg, so listeners can tell which field changed.
			EventBus.getDefault().post(msg);
		}
		// 修改个性签名
		if (requestCode == 1002 && resultCode == 2002 && data != null) {
			// The signature comes back under "signature", while the nickname comes back under
			// "content".
			signature = data.getExtras().getString("signature");
			showSignature();
			PreferenceUtils.setPrefString(this, "signature", signature);
			UserMsg msg = new UserMsg();
			msg.setFashion_name(signature);
			EventBus.getDefault().post(msg);
		}
	}

	/** 选择性别 */
	private void sexDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("性别");
		builder.setItems(SEX_NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The index is valid for SEX_VALUES because SEX_NAMES, which the dialog lists, has
				// the same length and order.
				final String sex = SEX_VALUES[which];
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				params.addBodyParameter("user_sex", sex);
				// The label and cache change only inside the callback, after the server confirms,
				// so a failed save leaves the old value visible.
				saveTask(params, UrlPath.mineSex, "修改性别失败", new Runnable() {
					@Override
					public void run() {
						showSex(sex);
						PreferenceUtils.setPrefString(UserCenterActivity.this, "sex", sex);
					}
				});
			}
		});
		builder.create().show();
	}

	/** 选择职业 */
	private void occupDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("职业");
		builder.setItems(OCCUPS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String occup = OCCUPS[which];
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				params.addBodyParameter("user_occup", occup);
				// Same pattern as sex: the view and preferences update only after the server
				// confirms.
				saveTask(params, UrlPath.mineProfessional, "修改职业失败", new Runnable() {
					@Override
					public void run() {
						uc_occup.setText(occup);
						PreferenceUtils.setPrefString(UserCenterActivity.this, "professional", occup);
					}
				});
			}
		});
		builder.create().show();
	}

	/** 选择所在地：省、市两个滚轮 */
	private void addressDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.wheel_adress, null);
		final WheelView provinceWheel = (WheelView) v.findViewById(R.id.search_d_lay1);
		final WheelView cityWheel = (WheelView) v.findViewById(R.id.search_d_lay2);
		Button ok = (Button) v.findViewById(R.id.login_add);
		Button cancel = (Button) v.findViewById(R.id.login_cancel);

		provinceWheel.setViewAdapter(new AddressAdapter(PROVINCES));
		// Starts on the first row of CITIES, to match the first province.
		cityWheel.setViewAdapter(new AddressAdapter(CITIES[0]));
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Each province change swaps in that province's city row and resets to 0, so the
				// city index always fits the new row. For example, moving from 北京 (1 city) to 广东
				// (10 cities) lands on 广州.
				cityWheel.setViewAdapter(new AddressAdapter(CITIES[newValue]));
				cityWheel.setCurrentItem(0);
			}
		});

		// The dialog is full width and wrap-content high, with its own window animation; it closes
		// on an outside touch.
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(v, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				String province = PROVINCES[provinceWheel.getCurrentItem()];
				// Both indices come from the wheels at OK time; the reset in the change listener
				// keeps the city index inside the chosen row.
				String city = CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()];
				// Single-city regions collapse to one name, e.g. 北京 and 北京 give "北京", while 广东 and
				// 深圳 give "广东深圳".
				final String address = province.equals(city) ? city : province + city;
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				params.addBodyParameter("user_address", address);
				saveTask(params, UrlPath.Mineaddress, "修改所在地失败", new Runnable() {
					@Override
					public void run() {
						uc_address.setText(address);
						PreferenceUtils.setPrefString(UserCenterActivity.this, "city", address);
					}
				});
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/** 滚轮的一列文字 */
	private class AddressAdapter implements WheelViewAdapter {
		private String[] items;
		private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

		AddressAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			TextView text;
			// A recycled TextView is reused with its earlier styling; otherwise a new centred one
			// is made. The text is set in both cases.
			if (convertView instanceof TextView) {
				text = (TextView) convertView;
			} else {
				text = new TextView(UserCenterActivity.this);
				text.setGravity(Gravity.CENTER);
				text.setTextSize(16);
				// Text size is in scaled pixels (the default unit of setTextSize), while the
				// padding is in raw pixels.
				text.setPadding(0, 12, 0, 12);
				text.setTextColor(0xFF333333);
			}
			text.setText(items[index]);
			return text;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			// Supplies no view for empty slots.
			return null;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are stored so the wheel can register and unregister them.
			observers.add(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observers.remove(observer);
		}
	}

	/**
	 * 保存一项资料，成功后执行 done
	 */
	private void saveTask(RequestParams params, String url, final String fail,
			final Runnable done) {
		// The progress dialog opens before the request and closes at the start of both callbacks.
		startProgressDialog();
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject object = new JSONObject(responseInfo.result);
							// Only status "1" runs done; any other status, or a body that fails to
							// parse or lacks "status", shows the fail text.
							if (object.getString("status").equals("1")) {
								done.run();
							} else {
								ToastUtil.TextToast(UserCenterActivity.this, fail);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.TextToast(UserCenterActivity.this, fail);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(UserCenterActivity.this, fail);
					}
				});
	}

	/** 从相册选头像 */
	private void changeHead() {
		// The album result goes to openTuEditTurnAndCut, which opens the crop step.
		TuSdkComponent component = TuSdkGeeV1.albumCommponent(this,
				new TuSdkComponent.TuSdkComponentDelegate() {

					@Override
					public void onComponentFinished(TuSdkResult result,
							Error error, TuFragment lastFragment) {
						openTuEditTurnAndCut(result, error, lastFragment);
					}
				});
		component.showComponent();
	}

	/** 裁剪头像 */
	private void openTuEditTurnAndCut(TuSdkResult result, Error error,
			TuFragment lastFragment) {
		// A cancelled or failed pick stops here, without cropping.
		if (result == null || error != null)
			return;
		TuEditTurnAndCutOption editOption = new TuEditTurnAndCutOption();
		editOption.setRootViewLayoutId(R.layout.cut_fragment);
		// The crop is fixed at 640×640, so every uploaded avatar is that size.
		editOption.setCutSize(new TuSdkSize(640, 640));
		editOption.setAutoRemoveTemp(true);
		// With no preview, onTuEditTurnAndCutFragmentEdited closes the editor itself.
		editOption.setShowResultPreview(false);
		TuEditTurnAndCutFragment fragment = editOption.fragment();
		fragment.setImageSqlInfo(result.imageSqlInfo);
		fragment.setDelegate(this);
		// The crop screen is pushed on the album's fragment stack; without a last fragment it is
		// not shown.
		if (lastFragment != null)
			lastFragment.pushFragment(fragment);
	}

	/**
	 * Passes the cropped bitmap from the delegate callback to the save thread and then to the
	 * handler.
	 */
	private Bitmap btmp;

	@Override
	public void onTuEditTurnAndCutFragmentEdited(
			TuEditTurnAndCutFragment fragment, TuSdkResult result) {
		if (!fragment.isShowResultPreview()) {
			fragment.hubDismissRightNow();
			fragment.dismissActivityWithAnim();
		}
		TLog.d("onTuEditTurnAndCutFragmentEdited: %s", result);
		btmp = result.image;
		// The JPEG is written on a new thread so the UI is not blocked; the handler picks up the
		// result.
		new Thread(saveFileRunnable).start();
	}

	@Override
	public boolean onTuEditTurnAndCutFragmentEditedAsync(
			TuEditTurnAndCutFragment fragment, TuSdkResult result) {
		TLog.d("onTuEditTurnAndCutFragmentEditedAsync: %s", result);
		// Only logs; the result is handled in onTuEditTurnAndCutFragmentEdited.
		return false;
	}

	@Override
	public void onComponentError(TuFragment fragment, TuSdkResult result,
			Error error) {
		TLog.d("onComponentError: fragment - %s, result - %s, error - %s",
				fragment, result, error);
	}

	/**
	 * Computed once, when the class loads, from the external storage directory.
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/chaodai/";

	/**
	 * Written by the save thread and read by the handler; the handler tests it for "成功" to choose
	 * between upload and error toast.
	 */
	private String mSaveMessage;
	/**
	 * Path of the last file saveFile wrote; the handler uploads this file.
	 */
	private String urls;

	private Runnable saveFileRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Names take the form "head" plus 14 timestamp digits plus ".jpg", so saves in
				// different seconds never overwrite each other.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String date = format.format(new Date());
				saveFile(btmp, "head" + date + ".jpg");
				mSaveMessage = "图片处理成功！";
			} catch (IOException e) {
				mSaveMessage = "图片处理失败！";
				e.printStackTrace();
			}
			// The message carries no data; the handler reads btmp, mSaveMessage and urls instead.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	/**
	 * Created during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mSaveMessage.contains("成功")) {
				// The local bitmap is shown at once, before the upload finishes.
				head_img_head.setImageBitmap(btmp);
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				// The saved JPEG is sent as the multipart file field "a", along with uid.
				params.addBodyParameter("a", new File(urls));
				uploadHead(params);
			} else {
				ToastUtil.TextToast(UserCenterActivity.this, mSaveMessage);
			}
		}
	};

	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(ALBUM_PATH);
		// If the directory cannot be made, FileOutputStream throws an IOException that the save
		// thread reports as failure.
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(ALBUM_PATH + fileName);
		// Recorded before writing, so on failure it may name a missing file, but the handler
		// uploads only on success.
		urls = ALBUM_PATH + fileName;
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try {
			// The image is written as JPEG at quality 80; the finally block closes the stream even
			// if compress or flush throws.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/** 上传头像 */
	private void uploadHead(RequestParams params) {
		startProgressDialog();
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.saveimage, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						stopProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("status").equals("1")) {
								String[] datas;
								try {
									datas = JsonDealTool.getArray(JsonDealTool.getOnedata(
											responseInfo.result, "data"));
								} catch (JSONException e) {
									datas = new String[] { JsonDealTool.getOnedata(
											responseInfo.result, "data") };
								}
								// The response is parsed the same way as in initData: array or
								// single object, first element only.
								Mine user = JsonDealTool.json2Bean(datas[0], Mine.class);
								if (user == null) {
									ToastUtil.TextToast(UserCenterActivity.this, "更换头像失败");
									return;
								}
								// The new image name is cached and broadcast; the view already
								// shows the local bitmap.
								String headimg = user.getUser_image();
								PreferenceUtils.setPrefString(UserCenterActivity.this,
										"profile_image_url", headimg);
								UserMsg msg = new UserMsg();
								msg.setImg_head(headimg);
								EventBus.getDefault().post(msg);
								ToastUtil.TextToast(UserCenterActivity.this, "更换头像成功");
							} else {
								ToastUtil.TextToast(UserCenterActivity.this, "更换头像失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopProgressDialog();
						ToastUtil.TextToast(UserCenterActivity.this, "更换头像失败");
					}
				});
	}

	private void loadImgeHead(String url, ImageView imageView) {
		// Display options come from MyApplication, with img_defalut_head as the placeholder image.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head));
	}

	private void startProgressDialog() {
		// An existing dialog is reused, so back-to-back saves do not stack dialogs.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("保存中...");
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next start builds a fresh dialog.
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes any open progress dialog before the activity is destroyed.
		stopProgressDialog();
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

	/** 省份 */
	private static final String[] PROVINCES = { "北京", "上海", "天津", "重庆",
			"广东", "浙江", "江苏", "山东", "河北", "河南", "湖北", "湖南", "四川",
			"福建", "安徽", "江西", "辽宁", "吉林", "黑龙江", "陕西", "山西", "云南",
			"贵州", "广西", "海南", "甘肃", "青海", "宁夏", "新疆", "西藏", "内蒙古",
			"香港", "澳门", "台湾" };

	/** 各省的城市，与 PROVINCES 按位置对应 */
	private static final String[][] CITIES = {
			{ "北京" },
			{ "上海" },
			{ "天津" },
			{ "重庆" },
			{ "广州", "深圳", "珠海", "汕头", "佛山", "东莞", "中山", "惠州", "江门", "湛江" },
			{ "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华", "台州", "舟山", "丽水" },
			{ "南京", "苏州", "无锡", "常州", "南通", "扬州", "徐州", "镇江", "盐城", "泰州" },
			{ "济南", "青岛", "烟台", "潍坊", "威海", "淄博", "临沂", "济宁", "泰安", "日照" },
			{ "石家庄", "唐山", "秦皇岛", "保定", "邯郸", "廊坊", "沧州", "张家口" },
			{ "郑州", "洛阳", "开封", "新乡", "南阳", "安阳", "许昌", "商丘" },
			{ "武汉", "宜昌", "襄阳", "荆州", "黄石", "十堰", "孝感" },
			{ "长沙", "株洲", "湘潭", "衡阳", "岳阳", "常德", "张家界" },
			{ "成都", "绵阳", "德阳", "宜宾", "南充", "乐山", "泸州" },
			{ "福州", "厦门", "泉州", "漳州", "莆田", "龙岩" },
			{ "合肥", "芜湖", "蚌埠", "安庆", "马鞍山", "黄山" },
			{ "南昌", "九江", "赣州", "景德镇", "上饶", "宜春" },
			{ "沈阳", "大连", "鞍山", "抚顺", "丹东", "锦州" },
			{ "长春", "吉林", "四平", "延边", "通化" },
			{ "哈尔滨", "齐齐哈尔", "大庆", "牡丹江", "佳木斯" },
			{ "西安", "宝鸡", "咸阳", "渭南", "延安", "汉中" },
			{ "太原", "大同", "长治", "晋中", "运城" },
			{ "昆明", "大理", "丽江", "曲靖", "玉溪", "西双版纳" },
			{ "贵阳", "遵义", "安顺", "六盘水" },
			{ "南宁", "桂林", "柳州", "北海", "梧州" },
			{ "海口", "三亚", "儋州" },
			{ "兰州", "天水", "酒泉", "嘉峪关" },
			{ "西宁", "海东" },
			{ "银川", "石嘴山", "吴忠" },
			{ "乌鲁木齐", "克拉玛依", "吐鲁番", "喀什" },
			{ "拉萨", "日喀则", "林芝" },
			{ "呼和浩特", "包头", "鄂尔多斯", "赤峰" },
			{ "香港" },
			{ "澳门" },
			{ "台北", "高雄", "台中" } };
}
