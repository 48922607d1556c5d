/*
 * Wraps the ARouter singleton so callers can build a route Postcard for a path, or build and
 * navigate to it in one call.
 */
package com.fendarel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class Router {

    public static Object navigation(String path) {
        return build(path).navigation();
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
