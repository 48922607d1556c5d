// Stand-in for Toaster (com.hjq.toast) written for this JVM build; it is not the real library.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.widget.Toast;

/** Static toast helper. Call init(Application) once before showing anything. */
public final class Toaster {
    /** Texts longer than this are shown with Toast.LENGTH_LONG by show(). */
    private static final int LONG_TEXT_LIMIT = 20;

    private static Application sApplication;
    private static IToastStrategy sToastStrategy;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
        if (sToastStrategy == null) {
            sToastStrategy = new ToastStrategy();
        }
        sToastStrategy.registerStrategy(application);
    }

    public static boolean isInit() {
        return sApplication != null && sToastStrategy != null;
    }

    /** Shows a string resource; an unknown id is shown as the number itself. */
    public static void show(int id) {
        checkInit();
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    /** Shows the text; long texts stay up longer. Null or empty text is ignored. */
    public static void show(CharSequence text) {
        showText(text, text != null && text.length() > LONG_TEXT_LIMIT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void setStrategy(IToastStrategy strategy) {
        if (strategy == null) {
            return;
        }
        sToastStrategy = strategy;
        if (sApplication != null) {
            strategy.registerStrategy(sApplication);
        }
    }

    private static void showText(CharSequence text, int duration) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        ToastParams params = new ToastParams();
        params.text = text;
        params.duration = duration;
        params.gravity = sGravity;
        params.xOffset = sXOffset;
        params.yOffset = sYOffset;
        sToastStrategy.showToast(params);
    }

    private static void checkInit() {
        if (!isInit()) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
