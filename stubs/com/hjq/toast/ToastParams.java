// Stand-in for Toaster (com.hjq.toast) written for this JVM build; it is not the real library.
package com.hjq.toast;

/** One toast request as handed to an IToastStrategy. */
public class ToastParams {
    public CharSequence text;
    /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public int duration;
    /** 0 means the system default position. */
    public int gravity;
    public int xOffset;
    public int yOffset;
}
