/*
 * Screen where the user writes a comment on an item and posts it to the server. The comment is
 * either top-level or, when a CommentNew with an id arrives in the "comment" extra, a reply to
 * that comment. onCreate reads the user's id from preferences and the item id and picture-owner id
 * from the intent, and initContent copies the replied-to comment's fields and shows a reply hint.
 * Submit sends through inputPinglun2 for a reply or inputPinglun for a top-level comment. On
 * server status "1", each builds a local CommentNew from the returned id, returns it to the caller
 * as the "comment" extra with result code 2410 or 2411, and finishes. A progress dialog is shown
 * before each request and dismissed in every callback branch.
 */
package com.galrovik.chaodai.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.CommentNew;
import com.galrovik.chaodai.base.CommentNewTwo;
import com.galrovik.chaodai.util.CustomProgressDialog;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_add_content)
public class AddContentActivity extends Activity {

	@ViewInject(R.id.top_back)
    private ImageView top_back;
    @ViewInject(R.id.top_text)
    private TextView top_text;
    @ViewInject(R.id.add_content_edit)
    private EditText add_content_edit;
    @ViewInject(R.id.add_content_submit)
    private TextView add_content_submit;
    private CustomProgressDialog progressDialog = null;
	/**
	 * Trimmed text from the last submit, used only for the empty check.
	 */
	private String commentEdit;
	/**
	 * These four hold the replied-to comment's id, author id, author name and content, filled by
	 * initContent.
	 */
	private String input_id;
	private String input_uid;
	private String input_uname;
	private String input_content;
	/**
	 * Owner of the commented item, sent as "uid1" in both requests.
	 */
	private String pictrue_userid;
	private String uid;
	private String id;
	private String imgHead;
	private String user_name;
	/**
	 * Reply source from the caller, or null when no "comment" extra was passed.
	 */
	private CommentNew cm;
	WeakReference<Activity> mContextWR;
	private MyApplication app;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		uid = PreferenceUtils.getPrefString(this, "id", "");
		app = MyApplication.myApplication;
		mContextWR = new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		top_text.setText("添加评论");
        cm = new CommentNew();
		Intent i = getIntent();
		pictrue_userid = i.getStringExtra("pictrue_userid");
		id= i.getStringExtra("id");
		// getSerializableExtra returns null when the extra is absent; initContent then changes
		// nothing and submit posts a top-level comment.
		cm = (CommentNew) i.getSerializableExtra("comment");
		initContent();
	}

	private void initContent() {
		// The current user's name and avatar are shown on the locally built comment, so the caller
		// can display it without fetching again.
		imgHead = PreferenceUtils.getPrefString(this, "profile_image_url", "");
		user_name = PreferenceUtils.getPrefString(this, "name", "");
		if(cm!=null)
		{
			// A comment object without an id is treated as no reply target.
			if(cm.getId()!=null)
		{
			input_id = cm.getId();
			input_uid = cm.getUid();
			input_uname = cm.getUser_name();
			input_content = cm.getContent();
			add_content_edit.setHint("回复：" + input_uname);

		}
	}
	}

	@OnClick({ R.id.top_back,R.id.add_content_submit})
	public void onClicks(View view) {
		switch (view.getId()) {
		case R.id.add_content_submit:
			// Only the trimmed text is checked; the requests below send the field's raw text,
			// including any surrounding spaces.
			commentEdit = add_content_edit.getText().toString().trim();
			if (TextUtils.isEmpty(commentEdit)) {
				ToastUtil.TextToast(AddContentActivity.this, "评论不能为空");
				return;
			}
			if(cm!=null)
			{
				if(cm.getId()!=null)
				{
					startProgressDialog();
					inputPinglun2(add_content_edit.getText().toString(), input_id, input_uid, input_uname, input_content);
				}else {
					startProgressDialog();
					inputPinglun(add_content_edit.getText().toString());
				}
			}else {
				startProgressDialog();
				inputPinglun(add_content_edit.getText().toString());
			}
			break;
		case R.id.top_back:
			finish();
			break;
		}
	}

	/**
	 * contid is sent as "pid" and uid2 as the replied-to author. shangjiname and shangjipl are
	 * never sent; they only fill the quoted child comment built on success.
	 */
	private void inputPinglun2(String content, String contid, String uid2, String shangjiname, String shangjipl) {
		RequestParams param = new RequestParams();
		param.addBodyParameter("pid", contid);
		param.addBodyParameter("iid", id);
		param.addBodyParameter("uid", uid);
		param.addBodyParameter("uid1", pictrue_userid);
		param.addBodyParameter("uid2", uid2);
		param.addBodyParameter("content", content);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.pinglunPost, param, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The dialog is dismissed before parsing, so it closes on every outcome, including
				// a JSON parse error.
				stopProgressDialog();
				try {
					JSONObject jo=new JSONObject(responseInfo.result);
					// Status "1" means success and "10030" or "10031" are the two blacklist cases.
					// Any other value counts as failure.
					if(jo.getString("status").equals("1"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "评论成功");
						// "data" carries the new comment's server id, which the caller needs to
						// refer to the comment later.
						String commid = jo.getString("data");
                        CommentNew bean=new CommentNew();

                        //子评论
                        CommentNewTwo cnt=new CommentNewTwo();
                        // The quoted comment's time is the current epoch milliseconds as a string,
                        // for example "1700000000000".
                        cnt.setC_time(System.currentTimeMillis()+"");
                        cnt.setUser_name(shangjiname);
                        cnt.setContent(shangjipl);
                        cnt.setId(contid);
                        List<CommentNewTwo> comm_two_list=new ArrayList<CommentNewTwo>();
                        comm_two_list.add(cnt);

                        //评论
						bean.setC_time("刚刚");
						bean.setContent(content);
						bean.setUid(uid);
                        bean.setUser_name(user_name);
                        bean.setUser_image(imgHead);
                        bean.setCite(comm_two_list);
						bean.setId(commid);
						add_content_edit.setText("");
						hideSoftInput();
						Bundle bundle = new Bundle();
	    	    		bundle.putSerializable("comment", bean);
	    				Intent mIntent = new Intent();
	    				mIntent.putExtras(bundle);
						// 2410 marks a reply and 2411 a top-level comment, so the caller can tell
						// the two results apart.
						setResult(2410,mIntent);
						finish();
					}else if(jo.getString("status").equals("10030"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "您被对方拉人黑名单");
						hideSoftInput();
					}else if(jo.getString("status").equals("10031"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "您把对方拉人黑名单");
						hideSoftInput();
					}
					else {
					ToastUtil.TextToast(AddContentActivity.this, "评论失败");
					hideSoftInput();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.TextToast(AddContentActivity.this, "评论失败");
				}
			}

			public void onFailure(HttpException error, String msg) {
				stopProgressDialog();
				ToastUtil.TextToast(AddContentActivity.this, "评论失败");
				hideSoftInput();
			}
		});
	}

	/**
	 * Same request as inputPinglun2 without "pid" and "uid2". On success the returned CommentNew
	 * carries no quoted child comment.
	 */
	private void inputPinglun(final String content) {
		RequestParams param = new RequestParams();
		param.addBodyParameter("uid", uid);
		param.addBodyParameter("uid1", pictrue_userid);
		param.addBodyParameter("iid", id);
		param.addBodyParameter("content", content);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.pinglunPost, param, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jo=new JSONObject(responseInfo.result);
					if(jo.getString("status").equals("1"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "评论成功");

						String commid = jo.getString("data");
						CommentNew bean=new CommentNew();
						bean.setC_time("刚刚");
						bean.setContent(content);
						bean.setUid(uid);
                        bean.setUser_name(user_name);
                        bean.setUser_image(imgHead);
						bean.setId(commid);
						add_content_edit.setText("");
						hideSoftInput();
						// Here the dialog is dismissed inside each branch rather than first; every
						// branch, including the catch, does so.
						stopProgressDialog();
						Bundle bundle = new Bundle();
	    	    		bundle.putSerializable("comment", bean);
	    				Intent mIntent = new Intent();
	    				mIntent.putExtras(bundle);
						setResult(2411,mIntent);
						finish();
					}else if(jo.getString("status").equals("10030"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "您被对方拉人黑名单");
						hideSoftInput();
						stopProgressDialog();
					}else if(jo.getString("status").equals("10031"))
					{
						ToastUtil.TextToast(AddContentActivity.this, "您把对方拉人黑名单");
						hideSoftInput();
						stopProgressDialog();
					}
					else {
						ToastUtil.TextToast(AddContentActivity.this, "评论失败");
						stopProgressDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					stopProgressDialog();
					ToastUtil.TextToast(AddContentActivity.this, "评论失败");
				}
			}

			public void onFailure(HttpException error, String msg) {
				stopProgressDialog();
				ToastUtil.TextToast(AddContentActivity.this, "评论失败");
				hideSoftInput();
			}
		});
	}

	/**
	 * Besides hiding the keyboard, this replaces cm with a fresh CommentNew and restores the
	 * default hint, so the reply prompt is cleared after a post attempt.
	 */
	private void hideSoftInput() {
		cm = new CommentNew();
		add_content_edit.setHint("来评论一句吧");
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(add_content_edit.getWindowToken(), 0);
	}
	
	@Override
	protected void onDestroy() {
		// app is always set in onCreate here, so no null check is needed.
		app.removeTask(mContextWR);
		super.onDestroy();
	}

	private void startProgressDialog() {
        // Created lazily; stopProgressDialog nulls the field, so the next start builds a new
        // dialog.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage("正在加载...");
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
