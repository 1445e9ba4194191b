package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for UMeng analytics' MobclickAgent. The served jar (analytics 7.5.3 with common 1.5.3)
 * fails bytecode verification under Robolectric, so this plain stand-in takes its place: the app
 * reports page visits, events and sign-ins, and nothing is sent anywhere.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onProfileSignIn(String provider, String puid) {
    }
}
