/*
 * Stand-in for TuSDK (org.lasque.tusdk): the text button layouts use (edit_entry_fragment's
 * lsq_bqtag); a plain Button.
 */
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TuSdkTextButton extends Button {

    public TuSdkTextButton(Context context) {
        super(context);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
