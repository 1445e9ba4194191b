/*
 * Stand-in for TuSDK (org.lasque.tusdk): presents a fragment when no component screen is open
 * to push it on. The stand-in opens no new Activity; the fragment is presented at once (the
 * crop fragment hands its picture on to its delegate).
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent {

    public TuSdkHelperComponent(Activity activity) {
    }

    public void presentModalNavigationActivity(TuFragment fragment) {
        fragment.onPresented();
    }
}
