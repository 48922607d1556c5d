// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.enums;

/** Where a positioned popup should appear relative to its anchor. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
