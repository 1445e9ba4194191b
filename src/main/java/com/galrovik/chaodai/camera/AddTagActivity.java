/*
 * Collects a short piece of tag text and returns it to the caller. The caller's "name" extra
 * becomes the field's hint and also picks a type code. The commit button accepts 1 to 15
 * characters after trimming. It returns "tag_name" and "lab_type" with RESULT_OK, and the back
 * button finishes with no result.
 */
package com.galrovik.chaodai.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**添加标签*/
@ContentView(R.layout.activity_add_tag)
public class AddTagActivity extends Activity {

	@ViewInject(R.id.add_tag_ed)
	private EditText add_tag_ed;
	
	@ViewInject(R.id.add_tag_back)
	private ImageView add_tag_back;
	
	@ViewInject(R.id.add_tag_commit)
	private TextView add_tag_commit;
	
	private MyApplication app;
	WeakReference<Activity> mContextWR;
	/**
	 * Always overwritten in onCreate by one of the codes chosen from the "name" extra.
	 */
	String lab_type="标签";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
        app=MyApplication.myApplication;
		mContextWR=new WeakReference<Activity>(this);
		app.pushTask(mContextWR);
		// The caller must supply a "name" extra; without it `name.contains` fails.
		Bundle bundle = getIntent().getExtras();
		String name=bundle.getString("name");
		add_tag_ed.setHint(name+"");
		// The checks run in order, so a name containing both 商品 and 价格 gets "xq"; any unmatched
		// name falls back to "zl".
		if(name.contains("商品")){
			lab_type="xq";
		}else if(name.contains("标签")){
			lab_type="zl";
		}else if(name.contains("价格")){
			lab_type="dz";
		}else{
			lab_type="zl";
		}
		add_tag_ed.setFocusable(true); 
		add_tag_ed.setFocusableInTouchMode(true); 
		// Focuses the field and asks for the keyboard so the user can type at once.
		add_tag_ed.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) add_tag_ed.getContext().getSystemService(INPUT_METHOD_SERVICE);    
		inputManager.showSoftInput(add_tag_ed, 0);   
	}
	@Override
	protected void onDestroy() {
		app.removeTask(mContextWR);
		super.onDestroy();
	}
	@OnClick({ R.id.add_tag_back, R.id.add_tag_commit })
	public void Click(View view) {
		switch (view.getId()) {
		case R.id.add_tag_back:
			finish();
			break;
		case R.id.add_tag_commit:
			String str=add_tag_ed.getText().toString().trim();
			if("".equals(str)){
				ToastUtil.TextToast(this, "添加文字");
				return;
			}else if(str.length()>15){
				ToastUtil.TextToast(this, "要小于15字啊");
				return;
			}else{
				// Closes the keyboard before the activity finishes.
				hideSoftInput();
				Bundle bundle=new Bundle();
				bundle.putString("tag_name", str);
				bundle.putString("lab_type", lab_type);
				Intent intent=new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
		
	}
	/**隐藏键盘*/
	private void hideSoftInput() { 
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(add_tag_ed.getWindowToken(), 0); 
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
}
