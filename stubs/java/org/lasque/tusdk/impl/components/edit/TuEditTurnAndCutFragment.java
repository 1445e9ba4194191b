/*
 * Stand-in for TuSDK (org.lasque.tusdk): the rotate-and-crop screen. It shows nothing: when it
 * is pushed or presented it reads the picture at imageSqlInfo.path and, on the calling thread,
 * hands it on unchanged (result.image; result.imageSqlInfo as given) to
 * onTuEditTurnAndCutFragmentEditedAsync and, when that returns false, to
 * onTuEditTurnAndCutFragmentEdited. A picture that cannot be read goes to onComponentError.
 */
package org.lasque.tusdk.impl.components.edit;

import android.graphics.BitmapFactory;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditTurnAndCutFragment extends TuFragment {

    public interface TuEditTurnAndCutFragmentDelegate {
        void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    boolean showResultPreview;
    private ImageSqlInfo imageSqlInfo;
    private TuEditTurnAndCutFragmentDelegate delegate;

    public void setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
    }

    public void setDelegate(TuEditTurnAndCutFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isShowResultPreview() {
        return showResultPreview;
    }

    /** The stand-in shows no progress HUD. */
    public void hubDismissRightNow() {
    }

    @Override
    public void onPresented() {
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = imageSqlInfo;
        result.image = BitmapFactory.decodeFile(imageSqlInfo.path);
        if (result.image == null) {
            delegate.onComponentError(this, result, new Error("cannot read " + imageSqlInfo.path));
            return;
        }
        if (!delegate.onTuEditTurnAndCutFragmentEditedAsync(this, result)) {
            delegate.onTuEditTurnAndCutFragmentEdited(this, result);
        }
    }
}
