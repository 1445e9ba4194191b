/*
 * Stand-in for TuSDK (org.lasque.tusdk): the album picker. It shows nothing: showComponent
 * picks, at once and on the calling thread, the first picture (by file name; .png, .jpg,
 * .jpeg) in the folder named by the system property chaodai.album (else the environment
 * variable CHAODAI_ALBUM) and reports it to the delegate with image = the decoded Bitmap,
 * imageSqlInfo.path = the file, and a TuFragment standing for the album screen as lastFragment
 * (so a crop fragment can be pushed on it). With no folder set, or no picture in it, the
 * delegate gets a null result and an Error.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuAlbumComponent extends TuSdkComponent {

    public TuAlbumComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    @Override
    public void showComponent() {
        String folder = System.getProperty("chaodai.album");
        if (folder == null || folder.length() == 0) {
            folder = System.getenv("CHAODAI_ALBUM");
        }
        String[] names = null;
        if (folder != null && folder.length() > 0) {
            names = new File(folder).list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    String n = name.toLowerCase();
                    return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg");
                }
            });
        }
        if (names == null || names.length == 0) {
            delegate.onComponentFinished(null, new Error("no picture in the album " + folder), null);
            return;
        }
        Arrays.sort(names);
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = new ImageSqlInfo();
        result.imageSqlInfo.path = new File(folder, names[0]).getPath();
        result.image = BitmapFactory.decodeFile(result.imageSqlInfo.path);
        delegate.onComponentFinished(result, null, new TuFragment());
    }
}
