// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/** Media-store query of the images the spec allows, newest first, optionally of one bucket. */
public final class MediaQuery {
    static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private MediaQuery() {
    }

    /**
     * This stub queries only the images table, so video MIME types in the spec match nothing,
     * whereas Matisse's own album loaders query the MediaStore files table for images and videos.
     */
    static Cursor queryImages(Context context, SelectionSpec spec, String bucketId) {
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0");
        List<String> args = new ArrayList<>();
        if (spec.mimeTypeSet != null && !spec.mimeTypeSet.isEmpty()) {
            selection.append(" AND ").append(MediaStore.MediaColumns.MIME_TYPE).append(" IN (");
            for (MimeType type : spec.mimeTypeSet) {
                selection.append(args.isEmpty() ? "?" : ",?");
                args.add(type.toString());
            }
            selection.append(')');
        }
        if (bucketId != null) {
            selection.append(" AND ").append(MediaStore.Images.Media.BUCKET_ID).append("=?");
            args.add(bucketId);
        }
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    /** The items of an album that pass the spec's filters and aspect-ratio limit. */
    public static List<Item> loadItems(Context context, Album album) {
        SelectionSpec spec = SelectionSpec.getInstance();
        List<Item> items = new ArrayList<>();
        try (Cursor cursor = queryImages(context, spec, album.isAll() ? null : album.getId())) {
            while (cursor != null && cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                if (accepts(context, spec, item)) items.add(item);
            }
        }
        return items;
    }

    /**
     * Items that fail a filter are dropped here at load time; Matisse instead lists them and
     * applies its filters when the user checks an item.
     */
    private static boolean accepts(Context context, SelectionSpec spec, Item item) {
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                if (filter.filter(context, item)) return false;
            }
        }
        if (spec.isFilterRatio && spec.filterRatio > 0 && item.width > 0 && item.height > 0) {
            float ratio = (float) Math.max(item.width, item.height) / Math.min(item.width, item.height);
            return ratio <= spec.filterRatio;
        }
        return true;
    }

    static Uri uriOf(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
    }
}
