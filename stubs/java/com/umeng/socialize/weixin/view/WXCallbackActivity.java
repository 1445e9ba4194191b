package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for UMeng social's WXCallbackActivity, the screen WeChat calls back into (the app's
 * wxapi.WXEntryActivity extends it). A plain Activity: no WeChat ever calls back here.
 */
public class WXCallbackActivity extends Activity {
}
