/*
 * Tests whether a value is null or holds nothing, covering the common container types.
 */
package com.core.util;

import android.net.Uri;
import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * Null, and empty strings, collections, maps, arrays, sparse arrays and Uris count as empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj instanceof SparseArray) return ((SparseArray<?>) obj).size() == 0;
        // Uri.EMPTY, or any uri whose string form is empty, counts as empty.
        if (obj instanceof Uri) return Uri.EMPTY.equals(obj) || obj.toString().isEmpty();
        // Array.getLength works for primitive and object arrays alike.
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        // Any other non-null object, such as a number, is never empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
