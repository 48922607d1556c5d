// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.entity;

/** Where captured photos go: the public Pictures folder or the app's own, shared through authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
