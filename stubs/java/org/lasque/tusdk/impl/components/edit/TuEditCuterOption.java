/*
 * Stand-in for TuSDK (org.lasque.tusdk): the editor's cutter options. The stand-in has no
 * cutter in the editor, so they are accepted and unused.
 */
package org.lasque.tusdk.impl.components.edit;

public class TuEditCuterOption {

    public void setRatioTypeList(int[] ratioTypes) {
    }
}
