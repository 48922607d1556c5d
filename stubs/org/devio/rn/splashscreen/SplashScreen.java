// Stand-in for react-native-splash-screen, written for this JVM build; it is not the real library.
// No splash dialog is shown; only a flag is kept.
package org.devio.rn.splashscreen;

import android.app.Activity;

public class SplashScreen {
    private static volatile boolean sShowing;

    public static void show(Activity activity) {
        sShowing = true;
    }

    public static void hide(Activity activity) {
        sShowing = false;
    }

    public static boolean isShowing() {
        return sShowing;
    }
}
