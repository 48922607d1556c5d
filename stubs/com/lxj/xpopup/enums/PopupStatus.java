// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.enums;

/** Lifecycle state of a popup view. */
public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
