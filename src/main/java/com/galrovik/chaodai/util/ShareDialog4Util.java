package com.galrovik.chaodai.util;

import android.app.Activity;
import android.text.TextUtils;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.umeng.socialize.media.UMImage;

/**
 *分享对话框(0元潮品活动)
 */
public class ShareDialog4Util extends ShareDialogUtil {

    /**
     * Share dialog for one free-trial activity. Links are url_path + id (the activity page the
     * activity screen's own shares link to), images are UrlPath.findfirstlb + the image name, or
     * share_logo without one. A successful share shows a toast.
     */
    public ShareDialog4Util(Activity context){
    	super(context, "http://www.app.example/Album.php/Qgoods/qindex/qid/", null);
    }

    /**
     * The context argument is used to inflate the layout, build the dialog and read the screen
     * height. Share calls use the Activity from the constructor.
     */
    public void showShareDialog(Activity context,final String id,final String title,final String url_image,final String content) {
        show(context,id,title,url_image,content);
    }

    @Override
    UMImage image(String imageurl) {
    	if (TextUtils.isEmpty(imageurl)) {
    		return new UMImage(context, R.drawable.share_logo);
    	}
    	return new UMImage(context, UrlPath.findfirstlb+imageurl);
    }
}
