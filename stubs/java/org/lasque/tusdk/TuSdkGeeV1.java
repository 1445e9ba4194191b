/*
 * Stand-in for TuSDK (org.lasque.tusdk): the component factories the app calls. The album
 * components hand back the first picture of the folder that the setting chaodai.album names;
 * the edit component shows the app's edit entry fragment over the calling Activity.
 */
package org.lasque.tusdk;

import android.app.Activity;

import org.lasque.tusdk.impl.components.TuAlbumComponent;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuSdkGeeV1 {

    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuAlbumMultipleComponent(activity, delegate);
    }

    public static TuSdkComponent albumCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuAlbumComponent(activity, delegate);
    }

    public static TuEditComponent editCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditComponent(activity, delegate);
    }
}
