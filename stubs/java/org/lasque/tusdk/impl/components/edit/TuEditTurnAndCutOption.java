/*
 * Stand-in for TuSDK (org.lasque.tusdk): the rotate-and-crop options. The crop is a no-op, so
 * only setShowResultPreview is kept (read back by isShowResultPreview); the rest are accepted
 * and unused.
 */
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class TuEditTurnAndCutOption {

    private boolean showResultPreview;

    public void setRootViewLayoutId(int rootViewLayoutId) {
    }

    public void setCutSize(TuSdkSize cutSize) {
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
    }

    public void setShowResultPreview(boolean showResultPreview) {
        this.showResultPreview = showResultPreview;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
    }

    public TuEditTurnAndCutFragment fragment() {
        TuEditTurnAndCutFragment fragment = new TuEditTurnAndCutFragment();
        fragment.showResultPreview = showResultPreview;
        return fragment;
    }
}
