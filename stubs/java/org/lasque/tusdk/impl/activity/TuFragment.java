/*
 * Stand-in for TuSDK (org.lasque.tusdk): the base of the SDK's screens, a support-v4 Fragment.
 * The stand-in keeps no stack of screens: pushFragment just presents the pushed fragment, and
 * dismissActivityWithAnim takes this fragment off its Activity if it was put on one (only the
 * edit entry screen is; the album and crop screens show nothing).
 */
package org.lasque.tusdk.impl.activity;

import android.support.v4.app.Fragment;

public class TuFragment extends Fragment {

    public void pushFragment(TuFragment fragment) {
        fragment.onPresented();
    }

    public void dismissActivityWithAnim() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Stand-in plumbing: called when this fragment is pushed or presented. A plain fragment
     * does nothing; the crop fragment hands its picture on.
     */
    public void onPresented() {
    }
}
