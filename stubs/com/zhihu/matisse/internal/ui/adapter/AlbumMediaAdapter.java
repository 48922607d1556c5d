// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of an album's images, with a capture cell first when capture is on. A click picks the
 * image, a long click previews it; selected images are dimmed.
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {
    private final Album mAlbum;
    private final SelectedItemCollection mSelectedCollection;
    private final int mImageResize;
    private final List<Item> mItems = new ArrayList<>();
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;
    private OnPhotoCapture mOnPhotoCapture;
    private onPreviewClickListener mOnPreviewClickListener;

    public AlbumMediaAdapter(Album album, SelectedItemCollection selectedCollection, int imageResize) {
        mAlbum = album;
        mSelectedCollection = selectedCollection;
        mImageResize = imageResize;
    }

    public void setItems(List<Item> items) {
        mItems.clear();
        if (mAlbum.isAll() && SelectionSpec.getInstance().capture) {
            // Adds the capture cell whenever capture is on, while Matisse's loader also requires a
            // camera on the device and adds the cell as a cursor row.
            mItems.add(new Item(Item.ITEM_ID_CAPTURE, null, 0, 0, 0));
        }
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void registerListeners(Object host) {
        mCheckStateListener = host instanceof CheckStateListener ? (CheckStateListener) host : null;
        mOnMediaClickListener = host instanceof OnMediaClickListener ? (OnMediaClickListener) host : null;
        mOnPhotoCapture = host instanceof OnPhotoCapture ? (OnPhotoCapture) host : null;
        mOnPreviewClickListener = host instanceof onPreviewClickListener ? (onPreviewClickListener) host : null;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageResize));
        return new MediaViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        Item item = mItems.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        if (item.isCapture()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
            imageView.setAlpha(1f);
            imageView.setOnClickListener(v -> {
                if (mOnPhotoCapture != null) mOnPhotoCapture.capture();
            });
            imageView.setOnLongClickListener(null);
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.imageEngine != null) {
            if (item.isGif()) {
                spec.imageEngine.loadGifThumbnail(imageView.getContext(), mImageResize, null, imageView, item.getContentUri());
            } else {
                spec.imageEngine.loadThumbnail(imageView.getContext(), mImageResize, null, imageView, item.getContentUri());
            }
        } else {
            // With no engine, which SelectionSpec here leaves by default, the uri goes straight
            // onto the view, while Matisse always loads through its engine.
            imageView.setImageURI(item.getContentUri());
        }
        // Dims selected images, while Matisse marks selection with a check view on each cell.
        imageView.setAlpha(mSelectedCollection != null && mSelectedCollection.isSelected(item) ? 0.5f : 1f);
        imageView.setOnClickListener(v -> {
            if (mOnMediaClickListener == null) return;
            mOnMediaClickListener.onMediaClick(mAlbum, item, holder.getBindingAdapterPosition());
            if (mCheckStateListener != null) mCheckStateListener.onUpdate();
        });
        imageView.setOnLongClickListener(v -> {
            if (mOnPreviewClickListener == null) return false;
            mOnPreviewClickListener.onPreviewClick(item);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        MediaViewHolder(ImageView itemView) {
            super(itemView);
        }
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }

    public interface onPreviewClickListener {
        void onPreviewClick(Item item);
    }
}
