// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Media types the picker can show. */
public enum MimeType {
    /**
     * Only image types are defined here, while Matisse also defines video types.
     */
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
