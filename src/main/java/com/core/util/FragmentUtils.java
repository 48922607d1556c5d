/*
 * Puts a fragment into a container through the given FragmentManager.
 */
package com.core.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Replaces whatever is in the container with the fragment.
     */
    public static void replace(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        if (fm == null || fragment == null) return;
        fm.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
