// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Settings collected by XPopup.Builder and handed to the popup by asCustom(). */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Dim the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** Kept for API compatibility; this stand-in draws no blur. */
    public boolean hasBlurBg = false;
    public boolean isViewMode = false;
    /** Kept for API compatibility; this stand-in has no drag gestures. */
    public boolean enableDrag = true;
    /** Kept for API compatibility; this stand-in has no drag gestures. */
    public boolean isThreeDrag = false;
    public PopupPosition popupPosition = null;
    public XPopupCallback xPopupCallback;
    /** 0 means no limit / use the layout's own size. */
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
}
