// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.MediaQuery;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.List;

/** The image grid of one album; its images are loaded off the main thread. */
public class MediaSelectionFragment extends Fragment {
    public static final String EXTRA_ALBUM = "extra_album";

    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;
    private volatile boolean mLoaderDestroyed;

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        SelectionSpec spec = SelectionSpec.getInstance();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Falls back to a fixed 3 columns, while Matisse uses the spec's spanCount, which defaults
        // to 3.
        int spanCount = spec.gridExpectedSize > 0 ? Math.max(1, screenWidth / spec.gridExpectedSize) : 3;
        int cellSize = screenWidth / spanCount;
        Album album = requireArguments().getParcelable(EXTRA_ALBUM);
        mAdapter = new AlbumMediaAdapter(album, mSelectionProvider.provideSelectedItemCollection(), cellSize);
        mAdapter.registerListeners(getActivity());
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(mAdapter);
        loadMedia(context.getApplicationContext(), album);
        return recyclerView;
    }

    private void loadMedia(Context context, Album album) {
        mLoaderDestroyed = false;
        Handler main = new Handler(Looper.getMainLooper());
        // Starts a new plain thread each time the view is built, where Matisse uses a
        // LoaderManager; destroyManagerLoader only drops the result and does not stop the query.
        new Thread(() -> {
            List<Item> items = MediaQuery.loadItems(context, album);
            main.post(() -> {
                if (!mLoaderDestroyed && mAdapter != null) mAdapter.setItems(items);
            });
        }, "matisse-media").start();
    }

    /** Drops a load still running, so its result never reaches the grid. */
    public void destroyManagerLoader() {
        mLoaderDestroyed = true;
    }

    public void refreshMediaGrid() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyManagerLoader();
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
