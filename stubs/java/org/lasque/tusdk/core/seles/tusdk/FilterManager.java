/*
 * Stand-in for TuSDK (org.lasque.tusdk): the filter manager. Filters are no-ops, so it holds
 * nothing; see TuSdk.checkFilterManager.
 */
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
