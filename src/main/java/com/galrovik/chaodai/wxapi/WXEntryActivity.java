/*
 * Empty activity that takes all its behavior from the Umeng social library's WXCallbackActivity.
 */
package com.galrovik.chaodai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
