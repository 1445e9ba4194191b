/*
 * Stand-in for TuSDK (org.lasque.tusdk): the options of the photo editor.
 */
package org.lasque.tusdk.impl.components;

import org.lasque.tusdk.impl.components.edit.TuEditCuterOption;
import org.lasque.tusdk.impl.components.edit.TuEditEntryOption;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;

/**
 * Each getter returns the same sub-option instance, so settings made through it persist.
 */
public class TuEditComponentOption {

    private final TuEditCuterOption cuterOption = new TuEditCuterOption();
    private final TuEditFilterOption filterOption = new TuEditFilterOption();
    private final TuEditEntryOption entryOption = new TuEditEntryOption();

    public TuEditCuterOption editCuterOption() {
        return cuterOption;
    }

    public TuEditFilterOption editFilterOption() {
        return filterOption;
    }

    public TuEditEntryOption editEntryOption() {
        return entryOption;
    }
}
