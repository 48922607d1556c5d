// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Receives the lifecycle events of a popup. */
public interface XPopupCallback {
    /** Called once, right after the popup's onCreate(). */
    void onCreated(BasePopupView popupView);

    /** Called every time just before the popup becomes visible. */
    void beforeShow(BasePopupView popupView);

    /** Called every time the popup has been shown. */
    void onShow(BasePopupView popupView);

    /** Called when a dismiss starts. */
    void beforeDismiss(BasePopupView popupView);

    /** Called after the popup has been removed from the screen. */
    void onDismiss(BasePopupView popupView);

    /** Return true to consume the back key yourself; false lets the popup handle it. */
    boolean onBackPressed(BasePopupView popupView);

    /** Called when the user taps outside the popup content. */
    void onClickOutside(BasePopupView popupView);
}
