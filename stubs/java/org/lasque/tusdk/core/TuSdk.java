/*
 * Stand-in for TuSDK (org.lasque.tusdk): init does nothing, and the filter manager is ready at
 * once (filters are no-ops), so checkFilterManager calls its delegate back straight away.
 */
package org.lasque.tusdk.core;

import android.content.Context;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {

    public static void init(Context context, String appKey) {
    }

    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        delegate.onFilterManagerInited(new FilterManager());
    }
}
