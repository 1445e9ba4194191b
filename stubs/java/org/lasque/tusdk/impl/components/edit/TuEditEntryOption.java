/*
 * Stand-in for TuSDK (org.lasque.tusdk): the editor's entry screen options, the fragment class
 * (made by reflection, public no-argument constructor) and its root layout.
 */
package org.lasque.tusdk.impl.components.edit;

import android.graphics.Bitmap;

import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditEntryOption {

    private Class<? extends TuEditEntryFragment> componentClazz = TuEditEntryFragment.class;
    private int rootViewLayoutId;

    public void setComponentClazz(Class<? extends TuEditEntryFragment> componentClazz) {
        this.componentClazz = componentClazz;
    }

    public void setRootViewLayoutId(int rootViewLayoutId) {
        this.rootViewLayoutId = rootViewLayoutId;
    }

    /** Stand-in plumbing for TuEditComponent: the entry fragment for this picture. */
    public TuEditEntryFragment fragment(Bitmap image, TuSdkComponent.TuSdkComponentDelegate delegate) {
        TuEditEntryFragment fragment;
        try {
            fragment = componentClazz.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fragment.image = image;
        fragment.rootViewLayoutId = rootViewLayoutId;
        fragment.delegate = delegate;
        return fragment;
    }
}
