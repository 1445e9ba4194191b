/*
 * Stand-in for TuSDK (org.lasque.tusdk): the editor's filter options. Filters are no-ops in the
 * stand-in, so they are accepted and unused.
 */
package org.lasque.tusdk.impl.components.filter;

import java.util.List;

public class TuEditFilterOption {

    public void setEnableFiltersHistory(boolean enable) {
    }

    public void setEnableOnlineFilter(boolean enable) {
    }

    public void setFilterGroup(List<String> filterCodes) {
    }
}
