/*
 * A password-change screen: xUtils builds the layout and view fields, and handles clicks from the
 * back button and the submit button. Submit reads the three password fields and compares the new
 * password with its confirmation. The activity passes a weak reference to itself to the
 * application's pushTask on creation, and passes that same reference to removeTask on destruction.
 * onResume and onPause report session time to Umeng analytics.
 */
package com.galrovik.chaodai.mine.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

@ContentView(R.layout.activity_modify_pass)
public class ModifyPassActivity extends Activity {

	@ViewInject(R.id.modify_pass_new)
	private EditText modify_pass_new;
	@ViewInject(R.id.modify_pass_old)
	private EditText modify_pass_old;
	@ViewInject(R.id.modify_pass_yes)
	private EditText modify_pass_yes;
	@ViewInject(R.id.modify_pass_submit)
	private Button modify_pass_submit;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
    @ViewInject(R.id.top_text)
    private TextView top_text;
    private MyApplication app;
    //弱引用
    WeakReference<Activity> mContextWR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before top_text is used, because the injected fields stay null until then.
		ViewUtils.inject(this);
		top_text.setText("修改密码");
		app = MyApplication.myApplication;
		 //把tastk加入到全局的变量中
        mContextWR = new WeakReference<Activity>(this);
        // The reference is kept in a field so that onDestroy hands removeTask the exact object
        // registered here.
        app.pushTask(mContextWR);
	}

	@OnClick({ R.id.top_back,R.id.modify_pass_submit})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.modify_pass_submit:
			// 取得旧密码和新密码
			String old = modify_pass_old.getText().toString();
			String newpass = modify_pass_new.getText().toString();
			String yes = modify_pass_yes.getText().toString();
			//验证
			if(yes.equals(newpass))
				return;
			else{
				// Reached only when the confirmation differs from the new password; two empty
				// fields count as equal and return silently.
				ToastUtil.TextToast(this, "两次输入密码不一致");
			}
			break;
		}
	}
    @Override
    protected void onDestroy() {
        //将该task移出堆栈
        app.removeTask(mContextWR);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }
}
