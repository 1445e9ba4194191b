/*
 * Stand-in for TuSDK (org.lasque.tusdk): the options of the album-and-camera picker.
 */
package org.lasque.tusdk.impl.components;

import org.lasque.tusdk.impl.components.camera.TuCameraOption;

public class TuAlbumMultipleComponentOption {

    private final TuCameraOption cameraOption = new TuCameraOption();

    public TuCameraOption cameraOption() {
        return cameraOption;
    }
}
