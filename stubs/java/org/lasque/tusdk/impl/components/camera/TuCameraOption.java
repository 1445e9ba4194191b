/*
 * Stand-in for TuSDK (org.lasque.tusdk): camera options. The stand-in has no camera, so they
 * are accepted and unused.
 */
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {

    public void setSaveToTemp(boolean saveToTemp) {
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
    }
}
