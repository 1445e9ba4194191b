/*
 * Lets the user browse mobile Taobao search in an embedded WebView, pull the item id from the
 * page's query string and fetch that item's details as JSON. When `cancelProgressBar` runs, it
 * records the current URL and starts `GetListTask`. That task downloads the detail JSON off the
 * main thread, and `fenjie` parses it into `Tmall` beans and posts them to `handler`. The handler
 * stores `title`, `img` and `price` in fields and shows or hides `ad_link_frame`. Pressing the
 * done button opens a bottom dialog prefilled from those fields, and committing it returns the
 * edited values to the caller as result code 2302.
 */
package com.galrovik.chaodai.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.bean.TContent;
import com.galrovik.chaodai.camera.bean.Tmall;
import com.galrovik.chaodai.camera.util.CustomWebView;
import com.galrovik.chaodai.camera.util.CustomWebViewClient;
import com.galrovik.chaodai.util.JsonDealTool;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_add_link)
public class AddLinkActivity extends Activity implements android.view.View.OnClickListener {

	@ViewInject(R.id.ad_link_back)//返回
	private ImageView ad_link_back;
	@ViewInject(R.id.ad_link_webview)//webview
	private CustomWebView ad_link_webview;
	@ViewInject(R.id.ad_link_right)//完成
	private TextView ad_link_right;
	
	private ImageView ad_gu_img;
	private EditText ad_gu_name;
	private EditText ad_gu_price;
	private CharSequence price_size;
	private CharSequence title_size;
	@ViewInject(R.id.ad_link_frame)
	private FrameLayout ad_link_frame;
	@ViewInject(R.id.add_link_all)
	private FrameLayout add_link_all;
	private Dialog deletedialog;
	
    private MyApplication app;
	/**
	 * Registered with the application's task list in onCreate and removed again in onDestroy.
	 */
	WeakReference<Activity> mContextWR;
	/**截取后的地址*/
	private String url;
	/**截取后的id*/
	private String item_id;
	/**查询数据地址*/
	private String mBaseUrl=System.getProperty("chaodai.taobao.detail", "http://hws.m.taobao.com/cache/wdetail/5.0/?id=");
	/**链接中的title*/
	private String title;
	private String price;
	private String img;
	/**
	 * Accumulates every fetched `Tmall` item across pages; it is filled from the background thread
	 * inside `fenjie`.
	 */
	List<Tmall> list =new ArrayList<Tmall>();
	
	/**
	 * Runs on the main thread; what 222 carries the beans that `fenjie` parsed in the background,
	 * and what 0 only refreshes the frame.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				updateLinkFrame();
			} else if (msg.what == 222) {
				List<Tmall> list = (List<Tmall>) msg.obj;
				// The first apiStack entry's value is itself a JSON string, parsed below into
				// `TContent` beans.
				String value = list.get(0).getApiStack().get(0).getValue();
				title=String.valueOf(list.get(0).getItemInfoModel().getTitle());//存到全局变量
				img=String.valueOf(list.get(0).getItemInfoModel().getPicsPath()[0]);//存到全局变量
				List<TContent> list_content = new ArrayList<TContent>(); 
				try {
					// 检查是否为合法的JSON
					new JSONObject(value);
					List<TContent> list2_1 = new ArrayList<TContent>();
					String array_1[];
					// 取出数据，不是数组时当作单个对象
					try {
						array_1 = JsonDealTool.getArray(JsonDealTool.getOnedata(value, "data"));
					} catch (JSONException e) {
						array_1 = new String[] { JsonDealTool.getOnedata(value, "data") };
					}
					for (int i = 0; i < array_1.length; i++) {
						String data = array_1[i];
						TContent bean = JsonDealTool.json2Bean(data, TContent.class);
						list_content.add(bean);
					}
					list_content.addAll(list2_1);
					updateLinkFrame();
					// Taken from the first `TContent`'s first price unit; both reads run on the
					// main thread, so the dialog cannot see the frame shown before `price` is set.
					price=String.valueOf(list_content.get(0).getItemInfoModel().getPriceUnits().get(0).getPrice());//存到全局变量
					return;
				} catch (JSONException e) {
					e.printStackTrace();
					updateLinkFrame();
				}
			}
		}
	};
	
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
        app=MyApplication.myApplication;
		mContextWR=new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		
		ad_link_webview.getSettings().setJavaScriptEnabled(true);//设置webView中支持JS
		ad_link_webview.getSettings().setSupportZoom(true);//设置此属性，可任意比例缩放
		ad_link_webview.getSettings().setBuiltInZoomControls(true);//设置放大缩小按钮
		ad_link_webview.requestFocus();
		ad_link_webview.setWebViewClient(new CustomWebViewClient(this));
		// The start page can be overridden by a system property; otherwise the fixed mobile search
		// URL is loaded.
		ad_link_webview.loadUrl(System.getProperty("chaodai.taobao.search", "http://s.m.taobao.com/h5?search-btn=&event_submit_do_new_search_auction=1&_input_charset=utf-8&topSearch=1&atype=b&searchfrom=1&action=home%3Aredirect_app_action&from=1"));
	}

	@OnClick({ R.id.ad_link_back, R.id.ad_link_right })
	public void onClik(View view) {
		switch (view.getId()) {
		case R.id.ad_link_back:
			// Walks back through the WebView history first and only closes the screen when there
			// is no page left.
			if (ad_link_webview.canGoBack()) {
				ad_link_webview.goBack();
				return;
			} else {
				finish();
			}
			break;
		case R.id.ad_link_right:
			// `url` is set only by `cancelProgressBar`, so the dialog is refused until a page has
			// been read.
			if(TextUtils.isEmpty(url)){
				ToastUtil.TextToast(this, "网址选择错误");
			}else{
				showContent();
			}
			break;
		default:
			break;
		}
		
	}

	private void showContent() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.add_goods_url,
				null);
		TextView ad_gu_commit=(TextView)layout.findViewById(R.id.ad_gu_commit);
		ImageView ad_gu_nameclear=(ImageView)layout.findViewById(R.id.ad_gu_nameclear);
		ad_gu_name=(EditText)layout.findViewById(R.id.ad_gu_name);
		ad_gu_price=(EditText)layout.findViewById(R.id.ad_gu_price);
		ad_gu_img=(ImageView)layout.findViewById(R.id.ad_gu_img);
		ImageView ad_gu_priceclear=(ImageView)layout.findViewById(R.id.ad_gu_priceclear);
		// Each call builds a new dialog and rebinds the `ad_gu_*` fields to its views, which
		// `onClick` then reads.
		deletedialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		deletedialog.setContentView(layout, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		Window window = deletedialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// Offsets the window vertically by the full display height, so it sits at the bottom; it
		// slides in with the menu animation.
		wl.y = this.getWindowManager().getDefaultDisplay().getHeight();

		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		deletedialog.onWindowAttributesChanged(wl);
		deletedialog.setCanceledOnTouchOutside(true);
		deletedialog.show();
		// Prefills the form from the handler's results; these can be null if the fetch failed or
		// has not finished.
		ad_gu_name.setText(title);
		ad_gu_price.setText(price);
		ad_gu_priceclear.setOnClickListener(this);
		ad_gu_nameclear.setOnClickListener(this);
		if(!TextUtils.isEmpty(ad_gu_price.getText())){
			ad_gu_priceclear.setVisibility(View.VISIBLE);
		}else{
			ad_gu_priceclear.setVisibility(View.INVISIBLE);
		}
		ad_gu_price.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Stores the latest text so afterTextChanged can show the clear icon only while
				// the field is non-empty.
				price_size = s;
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
				if (price_size.length() > 0) {
					ad_gu_priceclear.setVisibility(View.VISIBLE);
				} else {
					ad_gu_priceclear.setVisibility(View.INVISIBLE);
				}
			}
		});
		if(!TextUtils.isEmpty(ad_gu_name.getText())){
			ad_gu_nameclear.setVisibility(View.VISIBLE);
		}else{
			ad_gu_nameclear.setVisibility(View.INVISIBLE);
		}
		ad_gu_name.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				title_size = s;
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
				if (title_size.length() > 0) {
					ad_gu_nameclear.setVisibility(View.VISIBLE);
				} else {
					ad_gu_nameclear.setVisibility(View.INVISIBLE);
				}
			}
		});
		ad_gu_commit.setOnClickListener(this);
		int type;
		// A URL containing "tmall" picks the Tmall placeholder, and any other URL picks the Taobao
		// one; `loadImge` uses it as the error image.
		if(url.contains("tmall")){
			type = R.drawable.img_goods_tm;
		}else{
			type = R.drawable.img_goods_tb;
		}
		loadImge(img,ad_gu_img,type);
	}
	/**
	 * @param url 图片地址
	 * @param imageView 
	 * @param tm  加载错误的图片
	 */
	private void loadImge(String url, ImageView imageView, int tm) {
		// The display options come from `MyApplication`, built from the placeholder resource id
		// `tm`.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(tm),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the hardware back key the same way as the back button, consuming it while
		// WebView history remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && ad_link_webview.canGoBack()) {
			ad_link_webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// `deletedialog` is null if `showContent` never ran; the catch-all keeps that, or any
		// teardown failure, from blocking `super.onDestroy()`.
		try{
			app.removeTask(mContextWR);
			add_link_all.removeAllViews();
			ad_link_webview.removeAllViews();
			ad_link_webview.destroy();
			if(deletedialog.isShowing()){
				deletedialog.dismiss();
			}
		}catch(Exception e){
		}
		super.onDestroy();
	}

	public void onMailTo(String url) {
		Intent sendMail = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(sendMail);
	}

	public void onExternalApplicationUrl(String url) {
		// `startActivity` throws when no app can handle the URL; the dialog then reports the URL
		// through the formatted error string.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			new AlertDialog.Builder(this).setTitle("不能打开网址").setMessage(
					String.format(
							getString(R.string.Main_VndErrorMessage), url))
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).setCancelable(true).create().show();
		}
	}

	/**
	 * Example: for ".../item.htm?id=123&foo=bar", the query is "id=123&foo=bar", the map gets
	 * id→123, and the task requests mBaseUrl+"123".
	 */
	public void cancelProgressBar() {
		url = ad_link_webview.getUrl();
		// With no "?", indexOf gives -1, so the whole URL is treated as the query.
		String query = url.substring(url.indexOf("?") + 1);
		String[] pairs = query.split("&");
		Map<String, String> map=new HashMap<String, String>();
		// Clears the previous item's values so a failed fetch cannot leave stale data in the
		// dialog.
		title=null;
		price=null;
		img=null;
		try{
		for (int i = 0; i < pairs.length; i++) {
			String[] na = pairs[i].split("=");
			// A pair without "=" makes na[1] throw; the catch then blanks `item_id` and hides the
			// frame.
			map.put(na[0], na[1]);
		} 
		String id=map.get("id");
		item_id=id;
		GetListTask task=new GetListTask();
		task.execute(mBaseUrl+id);
		}catch(Exception e){
			item_id="";
			ad_link_frame.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_gu_commit:
			// The name and price are trimmed only for the emptiness checks; the untrimmed name is
			// what is returned.
			String title=ad_gu_name.getText().toString().trim();
			String price=ad_gu_price.getText().toString().trim();
			String names=ad_gu_name.getText().toString();
			if(TextUtils.isEmpty(title)){
				ToastUtil.TextToast(this, "请填写商品名");
				return;
			}
			if(TextUtils.isEmpty(price)){
				ToastUtil.TextToast(this, "请填写商品价格");
				return;
			}else{
				String type;
				if(url.contains("tmall")){
					type = "tmall";
				}else{
					type = "taobao";
				}
				deletedialog.dismiss();
				Bundle bundle=new Bundle();
				bundle.putString("urls",url);
				bundle.putString("titles",names);
				bundle.putString("price",price);
				bundle.putString("type",type);
				bundle.putString("img", img);
				Intent in=new Intent();
				in.putExtras(bundle);
				// Custom result code 2302, paired with the extras "urls", "titles", "price",
				// "type" and "img".
				setResult(2302, in);
				finish();
			}
			
			break;
		case R.id.ad_gu_nameclear:
			// Emptying the field makes its TextWatcher hide this clear icon.
			ad_gu_name.setText("");
			break;
		case R.id.ad_gu_priceclear:
			ad_gu_price.setText("");
			break;
		default:
			break;
		}
		
	}
	class GetListTask extends AsyncTask<String, Integer, Boolean> {


		@Override
		protected Boolean doInBackground(String... arg0) {
			// Returns false on any network or parse exception; a status other than 200 returns
			// true without parsing, and onPostExecute ignores the value.
			boolean isUpdate = true;
			HttpClient client = new DefaultHttpClient();
			try {
				HttpGet get = new HttpGet(arg0[0]);
				HttpResponse response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == 200) {
					// 把服务器返回到结果字符串
					String resultString = EntityUtils.toString(
							response.getEntity(), "utf-8");
					fenjie(resultString);
				}
			} catch (Exception e) {
				isUpdate = false;
				e.printStackTrace();
			} finally {
				// Releases the client's connections whether or not the request succeeded.
				client.getConnectionManager().shutdown();
			}
			return isUpdate;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}

	}
	/**
	 * Runs on the background thread; if "ret" lacks the success text, no message is sent and the
	 * frame stays as it was.
	 */
	private void fenjie(String resultString) throws JSONException {
		JSONObject json = new JSONObject(resultString);
		String statues = json.getString("ret");
		if (statues.contains("成功")) {
			String array_1[];
			List<Tmall> list2_1 = new ArrayList<Tmall>();
			// 不是数组时当作单个对象
			try {
				// Falls back to wrapping "data" as a one-element array when it is a single object
				// rather than an array.
				array_1 = JsonDealTool.getArray(JsonDealTool.getOnedata(resultString, "data"));
			} catch (JSONException e) {
				array_1 = new String[] { JsonDealTool.getOnedata(resultString, "data") };
			}
			for (int i = 0; i < array_1.length; i++) {
				String data = array_1[i];
				Tmall bean = JsonDealTool.json2Bean(data,
						Tmall.class);
				list2_1.add(bean);
			}
			// Only this page's item goes to the handler, so its get(0) is the item just fetched.
			list.addAll(list2_1);
			Message msg2 = new Message();
			msg2.obj = list2_1;
			msg2.what = 222;
			handler.sendMessage(msg2);
		}
	}
	private void updateLinkFrame() {
		
		// Visible only when an id was parsed; null and "" both hide the frame.
		if(TextUtils.isEmpty(item_id)){
			ad_link_frame.setVisibility(View.GONE);
		}else{
			ad_link_frame.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Umeng analytics session tracking must pair each onResume with the onPause below.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
