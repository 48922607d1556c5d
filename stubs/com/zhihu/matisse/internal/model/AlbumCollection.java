// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.model;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the image albums (buckets) of the media store into a cursor with Album's columns, the
 * "All" album first, and hands it to the callbacks.
 */
public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private FragmentActivity mContext;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = activity;
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mCallbacks != null) mCallbacks.onAlbumReset();
        mCallbacks = null;
        mContext = null;
    }

    public void loadAlbums() {
        if (mContext == null || mCallbacks == null) return;
        // Queries on the calling thread and delivers the cursor before returning, unlike Matisse,
        // which loads through a LoaderManager and calls back later.
        mCallbacks.onAlbumLoad(queryAlbums());
    }

    public void restartLoader() {
        if (mCallbacks != null) mCallbacks.onAlbumReset();
        loadAlbums();
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    private Cursor queryAlbums() {
        String[] columns = {Album.COLUMN_BUCKET_ID, Album.COLUMN_BUCKET_DISPLAY_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT};
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        try (Cursor images = MediaQuery.queryImages(mContext, SelectionSpec.getInstance(), null)) {
            while (images != null && images.moveToNext()) {
                String bucketId = images.getString(images.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String cover = MediaQuery.uriOf(images).toString();
                if (allCover == null) allCover = cover;
                total++;
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    row = new Object[]{bucketId, images.getString(images.getColumnIndex(
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME)), cover, 0};
                    buckets.put(bucketId, row);
                }
                row[3] = (Integer) row[3] + 1;
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[]{Album.ALBUM_ID_ALL, "All", allCover, total});
        for (Object[] row : buckets.values()) cursor.addRow(row);
        return cursor;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
