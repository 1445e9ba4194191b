/*
 * Stand-in for TuSDK (org.lasque.tusdk): the editor's entry screen, which the app extends
 * (CustomMultipleFragment). Its view is a vertical bar holding a "完成" (done) Button, id
 * android.R.id.button1, above the root layout the entry option names; onCreateView then calls
 * loadView(root), which puts the picture in an ImageView as the first child of the layout's
 * lsq_imageWrapView (looked up by name, as the SDK finds its ids in the app's resources).
 * "完成" saves the picture unchanged (filters are no-ops) as a JPEG in the cache folder and, on
 * the main thread at once, calls the component's delegate with result.image = the picture,
 * result.imageSqlInfo.path = the saved file and lastFragment = this fragment, which stays on
 * screen until its dismissActivityWithAnim() is called.
 */
package org.lasque.tusdk.impl.components.edit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditEntryFragment extends TuFragment {

    Bitmap image;
    int rootViewLayoutId;
    TuSdkComponent.TuSdkComponentDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        Button complete = new Button(getActivity());
        complete.setId(android.R.id.button1);
        complete.setText("完成");
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        root.addView(complete, params);
        root.addView(inflater.inflate(rootViewLayoutId, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadView(root);
        return root;
    }

    protected void loadView(ViewGroup view) {
        int id = getResources().getIdentifier("lsq_imageWrapView", "id", getActivity().getPackageName());
        View wrap = view.findViewById(id);
        if (wrap instanceof ViewGroup) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(image);
            ((ViewGroup) wrap).addView(imageView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void complete() {
        TuSdkResult result = new TuSdkResult();
        result.image = image;
        result.imageSqlInfo = new ImageSqlInfo();
        try {
            File file = File.createTempFile("lsq_edit_", ".jpg", getActivity().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            result.imageSqlInfo.path = file.getPath();
        } catch (IOException e) {
            delegate.onComponentFinished(null, new Error(e.toString()), this);
            return;
        }
        delegate.onComponentFinished(result, null, this);
    }
}
