/*
 * Stand-in for TuSDK (org.lasque.tusdk): what a component or fragment hands its delegate, the
 * picture and the file it came from or was saved to.
 */
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.struct.ImageSqlInfo;

public class TuSdkResult {
    public Bitmap image;
    public ImageSqlInfo imageSqlInfo;
}
