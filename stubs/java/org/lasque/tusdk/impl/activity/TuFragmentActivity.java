/*
 * Stand-in for TuSDK (org.lasque.tusdk): the base Activity of the app's screens that use the
 * SDK. A real support-v4 FragmentActivity whose onCreate runs initActivity(), sets the layout
 * that initActivity gave to setRootView as the content view, then runs initView().
 */
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class TuFragmentActivity extends FragmentActivity {

    private int rootViewLayoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        if (rootViewLayoutId != 0) {
            setContentView(rootViewLayoutId);
        }
        initView();
    }

    protected void initActivity() {
    }

    protected abstract void initView();

    /** The second argument is always 0 in the app and is not used. */
    protected void setRootView(int layoutId, int wrapViewId) {
        rootViewLayoutId = layoutId;
    }
}
