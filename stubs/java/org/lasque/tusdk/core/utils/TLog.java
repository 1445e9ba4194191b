/*
 * Stand-in for TuSDK (org.lasque.tusdk): debug log, written to android.util.Log.
 */
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {

    public static void d(String format, Object... args) {
        Log.d("TuSdk", String.format(format, args));
    }
}
