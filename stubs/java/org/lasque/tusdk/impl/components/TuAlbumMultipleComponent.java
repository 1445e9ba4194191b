/*
 * Stand-in for TuSDK (org.lasque.tusdk): the album-and-camera picker. It hands back one picture
 * the way TuAlbumComponent does (no camera, no screen); its options are accepted and unused.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;

public class TuAlbumMultipleComponent extends TuAlbumComponent {

    private final TuAlbumMultipleComponentOption option = new TuAlbumMultipleComponentOption();

    public TuAlbumMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public TuAlbumMultipleComponentOption componentOption() {
        return option;
    }

    /** The stand-in shows no album screen, so there is nothing to dismiss. */
    public TuAlbumMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }
}
