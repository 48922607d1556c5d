// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.internal.entity.Album;

/** Album chooser: a click on the selected-album text opens a popup list of the albums. */
public class AlbumsSpinner {
    private final ListPopupWindow mListPopupWindow;
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private IListener mListener;

    public AlbumsSpinner(Context context) {
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onItemSelected(position);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
        mListPopupWindow.setOnDismissListener(() -> {
            if (mListener != null) mListener.onDismissListener();
        });
    }

    public void setSelection(Context context, int position) {
        mListPopupWindow.setSelection(position);
        onItemSelected(position);
    }

    private void onItemSelected(int position) {
        mListPopupWindow.dismiss();
        Cursor cursor = mAdapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) return;
        if (mSelected != null) mSelected.setText(Album.valueOf(cursor).getDisplayName());
    }

    public void setAdapter(CursorAdapter adapter) {
        mListPopupWindow.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        mSelected.setOnClickListener(v -> {
            if (mAdapter == null || mAdapter.getCount() == 0) return;
            // The popup opens without a height being set, while Matisse's spinner first sizes it
            // from the album item height, capped at a fixed number of rows.
            mListPopupWindow.show();
            if (mListener != null) mListener.onShowListener();
        });
    }

    public void setPopupAnchorView(View view) {
        mListPopupWindow.setAnchorView(view);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public interface IListener {
        void onDismissListener();

        void onShowListener();
    }
}
