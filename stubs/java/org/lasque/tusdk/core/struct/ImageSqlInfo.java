/*
 * Stand-in for TuSDK (org.lasque.tusdk): where a picture lies (TuSdkResult.imageSqlInfo).
 */
package org.lasque.tusdk.core.struct;

public class ImageSqlInfo {
    public String path;
}
