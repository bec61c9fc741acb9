// Stand-in for XPopup (com.lxj.xpopup): the listener of a list popup's rows.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    /** The chosen row: its index and text. */
    void onSelect(int position, String text);
}
