package com.galrovik.chaodai.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

/** What a finger does to the app's pull lists, for the Discover tests. */
final class Pull {

    private Pull() {
    }

    /**
     * Releases a pull of a PullToRefresh list past its header (fromEnd false) or footer (fromEnd
     * true): the widget takes that direction, shows it refreshing and calls the app's listener,
     * as its touch handling does on ACTION_UP in the RELEASE_TO_REFRESH state.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static void release(PullToRefreshBase<?> ptr, boolean fromEnd) throws ReflectiveOperationException {
        set(ptr, "mCurrentMode", fromEnd ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START);
        ptr.setRefreshing(false);
        Object l2 = get(ptr, "mOnRefreshListener2");
        if (l2 != null) {
            if (fromEnd) {
                ((PullToRefreshBase.OnRefreshListener2) l2).onPullUpToRefresh(ptr);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) l2).onPullDownToRefresh(ptr);
            }
        } else {
            ((PullToRefreshBase.OnRefreshListener) get(ptr, "mOnRefreshListener")).onRefresh(ptr);
        }
    }

    /** A finger moving up over the view, from y 400 to y 100 in steps: the content scrolls up. */
    static void dragUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int y = 350; y >= 100; y -= 50) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400 - y, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** The clickable row under {@code root} that shows the given text (e.g. a load-more footer). */
    static View rowOf(View root, String text) {
        View v = com.galrovik.chaodai.TestServer.findText(root, text);
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Counts shown TextViews under the view whose text contains the given text. */
    static int count(View view, String text) {
        if (!view.isShown()) {
            return 0;
        }
        int n = view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }

    private static Object get(Object o, String name) throws ReflectiveOperationException {
        Field f = PullToRefreshBase.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws ReflectiveOperationException {
        Field f = PullToRefreshBase.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
