/*
 * Stand-in for TuSDK (org.lasque.tusdk): the photo editor. showComponent puts the edit entry
 * fragment (editEntryOption's class, with its root layout and the picture given to setImage)
 * over the calling FragmentActivity's content, at once (android.R.id.content, transaction
 * executed before it returns). The user finishes with its "完成" button; see
 * TuEditEntryFragment. Filters and the cutter are no-ops, so the picture is handed on as given.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.lasque.tusdk.impl.components.edit.TuEditEntryFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditComponent extends TuSdkComponent {

    private final TuEditComponentOption option = new TuEditComponentOption();
    private Bitmap image;

    public TuEditComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public TuEditComponentOption componentOption() {
        return option;
    }

    public TuEditComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    /** The app always passes false: the editor stays until lastFragment.dismissActivityWithAnim(). */
    public TuEditComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }

    @Override
    public void showComponent() {
        TuEditEntryFragment fragment = option.editEntryOption().fragment(image, delegate);
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commit();
        manager.executePendingTransactions();
    }
}
