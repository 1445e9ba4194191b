package com.galrovik.chaodai.widget.staggeredgrid;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

/**
* A wrapper around {@link android.widget.Scroller} to get the current velocity on
* API level 14 (Ice Cream Sandwich) and above.
*/
class ScrollerCompatIcs {
    /**
     * Callers must check that the SDK level is at least ICE_CREAM_SANDWICH; the annotation only
     * quiets lint.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static float getCurrVelocity(Scroller scroller) {
        return scroller.getCurrVelocity();
    }
}
