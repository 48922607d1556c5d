/*
 * Runs a media picker screen. Albums are loaded through AlbumCollection into a spinner, the chosen
 * album's grid is shown in a MediaSelectionFragment, and a preview fragment can be laid over it in
 * fl_preview. A tapped item, an applied preview and a finished camera capture are each filtered
 * down to image paths; if any remain, they go to compressHandle. compressHandle can convert webp
 * files and compress with Luban, and for certain SelectionSpec.from values it turns the first path
 * into a LocalMedia result for selectorConfig. The selection and the original-image flag are saved
 * across recreation. Settings come from the SelectionSpec singleton, which must be initialised
 * before launch, or the screen finishes with RESULT_CANCELED.
 */
package com.luck.picture.lib.masisse;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.core.base.CoreActivity;
import com.core.rxjava.RxSchedulersHelper;
import com.core.util.ColorUtils;
import com.core.util.CorePermissionsUtil;
import com.core.util.FileUtils;
import com.core.util.FragmentUtils;
import com.core.util.ImageUtils;
import com.core.util.ObjectUtils;
import com.core.util.PathUtils;
import com.core.util.StatusBarUtil;
import com.core.util.ToastUtils;
import com.core.widget.CoreImageLoader;
import com.core.widget.TitleBar;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.listener.IPreviewActivity;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * The activity implements the album-loader, spinner, grid-adapter and preview callbacks itself, so
 * every selection event comes back into this activity's state.
 */
public class MatisseActivity extends CoreActivity implements
        AlbumCollection.AlbumCallbacks,
        AdapterView.OnItemSelectedListener,
        MediaSelectionFragment.SelectionProvider,
        View.OnClickListener,
        AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener,
        AlbumMediaAdapter.OnPhotoCapture, AlbumMediaAdapter.onPreviewClickListener, IPreviewActivity {
    /**
     * 请求跳转到预览页面
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    /**
     * 请求跳转到拍照
     */
    private static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * When this request comes back with RESULT_OK, maxSelectable is set back to 9.
     */
    private static final int REQUEST_CODE_PRINT_PICTURE = 25;
    /**
     * Bundle key for saving and restoring mOriginalEnable.
     */
    public static final String CHECK_STATE = "checkState";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /**
     * Map key for the compressed path list that compressHandle reads. When nothing was compressed,
     * it holds the original paths.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Map key for the backup copies. When nothing was compressed, it gets the same list as the
     * main key.
     */
    public static final String EXTRA_RESULT_SELECTION_BACKUP_PATH = "extra_result_selection_backup_path_";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * 所有图片资源
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * Assigned only in capture mode, which is the mode that dispatches REQUEST_CODE_CAPTURE.
     */
    private MediaStoreCompat mMediaStoreCompat;
    private SelectionSpec mSpec;
    private AlbumsSpinner mAlbumsSpinner;
    private AlbumsAdapter mAlbumsAdapter;
    private TextView mTvSelectedAlbum;
    /**
     * Dim overlay, shown only while the album popup is open.
     */
    private View mViewMask;
    /**
     * Holds the preview fragment. Its visibility is the only test isPreviewFragmentVisible uses.
     */
    private FrameLayout mFlPreview;
    private TitleBar mTitleBar;
    /**
     * 选择的资源集合
     */
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private View mContainer;
    private View mEmptyView;
    /**
     * 是否原图
     */
    private boolean mOriginalEnable;
    /**
     * 拍照Uri
     */
    private Uri mCaptureUri;
    /**
     * 当前显示的预览Fragment
     */
    private MatissePreviewFragment mMatissePreviewFragment;
    /**
     * Fetched from SelectorProviders in onCreate; processPic delivers its result through this
     * object's onResultCallListener.
     */
    protected SelectorConfig selectorConfig;

    @Override
    protected int getLayoutId() {
        // The layout is set explicitly in onCreate after the settings check, not through this id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectorConfig = SelectorProviders.getInstance().getSelectorConfig();
        // 取出传递进来的选择器配置
        mSpec = SelectionSpec.getInstance();
        // 设置主题
        setTheme(mSpec.themeId);
        // setTheme runs before super.onCreate so that the theme applies to the window and to views
        // created by the base class.
        super.onCreate(savedInstanceState);
        // 配置未初始化，直接取消并关闭页面
        if (!mSpec.hasInited) {
            // Exits before setContentView and before any loader starts, so this instance has no
            // views and no album callbacks.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_matisse);
        // 判断横竖屏
        if (mSpec.needOrientationRestriction()) {
            setRequestedOrientation(mSpec.orientation);
        }
        // 拍照
        if (mSpec.capture) {
            mMediaStoreCompat = new MediaStoreCompat(this);
            // Capture mode cannot work without a strategy, so this fails at once rather than at
            // the first capture.
            if (mSpec.captureStrategy == null)
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            mMediaStoreCompat.setCaptureStrategy(mSpec.captureStrategy);
        }
        // 状态栏背景与布局一致
        StatusBarUtil.setColorForSwipeBack(this, ColorUtils.getColor(com.core.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        // 顶部栏
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.getLeftView().setOnClickListener(this);

        // 获取tab页布局
        mContainer = findViewById(R.id.container);
        // 空数据
        mEmptyView = findViewById(R.id.empty_view);
        // 当前相册名称
        mTvSelectedAlbum = findViewById(R.id.selected_album);
        mViewMask = findViewById(R.id.v_mask);
        mFlPreview = findViewById(R.id.fl_preview);

        // Restores the selection and the original flag from the keys that onSaveInstanceState
        // writes.
        mSelectedCollection.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOriginalEnable = savedInstanceState.getBoolean(CHECK_STATE);
        }
        // The adapter starts with no cursor; onAlbumLoad swaps one in.
        mAlbumsAdapter = new AlbumsAdapter(this, null, false);
        mAlbumsSpinner = new AlbumsSpinner(this);
        mAlbumsSpinner.setOnItemSelectedListener(this);
        mAlbumsSpinner.setSelectedTextView(mTvSelectedAlbum);
        mAlbumsSpinner.setPopupAnchorView(findViewById(R.id.title_bar));
        mAlbumsSpinner.setAdapter(mAlbumsAdapter);
        mAlbumsSpinner.setListener(new AlbumsSpinner.IListener() {
            @Override
            public void onDismissListener() {
                // The arrow icon and the mask follow the popup state: up with the mask while it is
                // shown, down without the mask once it is dismissed.
                updateSelectedAlbumIcon(com.core.R.mipmap.icon_down_angle_arr);
                mViewMask.setVisibility(View.GONE);
            }

            @Override
            public void onShowListener() {
                updateSelectedAlbumIcon(com.core.R.mipmap.icon_up_angle_arr);
                mViewMask.setVisibility(View.VISIBLE);
            }
        });
        mAlbumCollection.onCreate(this, this);
        // Restores the saved album position, which onAlbumLoad reads through getCurrentSelection.
        // It must run before loadAlbums.
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        // 加载相册
        mAlbumCollection.loadAlbums();
    }

    private void updateSelectedAlbumIcon(int imgId) {
        mTvSelectedAlbum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, imgId, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
        outState.putBoolean(CHECK_STATE, mOriginalEnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
        // Clearing the singleton's listeners means SelectionSpec no longer holds references to
        // them after this screen is gone.
        mSpec.onCheckedListener = null;
        mSpec.onSelectedListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 回退按钮
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // 判断预览页面是否展示,展示直接关闭
        if (isPreviewFragmentVisible() && mMatissePreviewFragment != null) {
            mMatissePreviewFragment.clickBack();
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍摄
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CAPTURE) {
            mMediaStoreCompat.getCurrentPhotoUri();
            String path = mMediaStoreCompat.getCurrentPhotoPath();
            // Only an image path continues; otherwise the photo is neither scanned nor compressed.
            if (!ImageUtils.isImage(path)) return;
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            // The scan adds the new photo to the media store. When it finishes, the callback
            // stores the uri and posts a loader restart through a view, so the album list reloads
            // on the main thread.
            MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/jpeg"},
                    (path1, uri) -> {
                        mCaptureUri = uri;
                        mTvSelectedAlbum.post(mAlbumCollection::restartLoader);
                    });
            // Compression of the captured path starts straight away and does not wait for the
            // scan.
            compressHandle(paths);
        } else if (requestCode == REQUEST_CODE_PRINT_PICTURE) {
            // 恢复最多选择9张
            mSpec.maxSelectable = 9;
        }
    }

    @Override
    public void onClick(View v) {
        // The left title button finishes without setting a result here.
        if (v.getId() == com.core.R.id.title_left) {
            finish();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Remembers the position so that it is saved and reused after a reload.
        mAlbumCollection.setStateCurrentSelection(position);
        mAlbumsAdapter.getCursor().moveToPosition(position);
        Album album = Album.valueOf(mAlbumsAdapter.getCursor());
        // In capture mode the all-media album gets addCaptureCount before it is shown.
        if (album.isAll() && SelectionSpec.getInstance().capture) album.addCaptureCount();
        onAlbumSelected(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        mAlbumsAdapter.swapCursor(cursor);
        // select default album.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
                mAlbumsSpinner.setSelection(MatisseActivity.this,
                        mAlbumCollection.getCurrentSelection());
                Album album = Album.valueOf(cursor);
                if (album.isAll() && SelectionSpec.getInstance().capture)
                    album.addCaptureCount();
                onAlbumSelected(album);
            }
        });
    }

    @Override
    public void onAlbumReset() {
        // Drops the cursor when the loader resets.
        mAlbumsAdapter.swapCursor(null);
    }

    private void onAlbumSelected(Album album) {
        // The empty view appears only for an empty all-media album; other empty albums still get a
        // grid.
        if (album.isAll() && album.isEmpty()) {
            // 空数据界面
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // 切换文件夹时重新创建fragment，并销毁旧fragment的加载器
            MediaSelectionFragment fragment = MediaSelectionFragment.newInstance(album);
            Fragment findFragmentByTag = getSupportFragmentManager()
                    .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
            if (findFragmentByTag instanceof MediaSelectionFragment) {
                MediaSelectionFragment selectionFragment = (MediaSelectionFragment) findFragmentByTag;
                selectionFragment.destroyManagerLoader();
            }
            // commitAllowingStateLoss lets the replacement go through even after state has been
            // saved, for example from a posted loader callback. The change may then be lost on
            // recreation.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, MediaSelectionFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onUpdate() {
        // notify the selection listener that check state changed.
        if (mSpec.onSelectedListener != null) {
            // The listener receives the selection both as uris and as path strings.
            mSpec.onSelectedListener.onSelected(
                    mSelectedCollection.asListOfUri(), mSelectedCollection.asListOfString());
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        preview(item);
    }

    /**
     * 直接处理预览音频 视频 图片
     */
    private void preview(Item item) {
        ArrayList<Item> items = new ArrayList<>();
        items.add(item);
        // Replaces the whole selection with just this item, passing 1 as the collection type, and
        // then completes at once.
        mSelectedCollection.overwrite(items, 1);
        chooseComplete();
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }


    @Override
    public void capture() {
        CorePermissionsUtil.requestCameraPermissions(this, new CorePermissionsUtil.PermissionsListener() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                if (mMediaStoreCompat != null) mMediaStoreCompat.dispatchCaptureIntent(MatisseActivity.this
                        , REQUEST_CODE_CAPTURE);
            }

            @Override
            public void onDenied(List<String> permissions, boolean isAllDenied) {
                ToastUtils.showShort(com.core.R.string.permissions_photo_hint);
            }
        });
    }

    private void chooseComplete() {
        // Keeps only image paths. When none remain, nothing happens and the screen stays open.
        List<String> selectedPaths = mSelectedCollection.asListOfString();
        ArrayList<String> input = new ArrayList<>();
        for (String path : selectedPaths) {
            if (ImageUtils.isImage(path))
                input.add(path);
        }
        if (input.size() > 0) {
            compressHandle(input);
        }
    }

    /**
     * 压缩处理
     */
    private void compressHandle(ArrayList<String> input) {
        // The map step builds the path map on the scheduler set by RxSchedulersHelper.iomain, and
        // subscribe consumes the map. The subscription is registered through addDisposable.
        addDisposable(Flowable.just(input)
                .map(input1 -> {
                    Map<String, ArrayList<String>> resultMap;
                    if (SelectionSpec.getInstance().compression) {
                        resultMap = compress(input1);
                    } else {
                        resultMap = null;
                    }
                    // Without compression, or when compression returns nothing, both keys hold the
                    // original paths. For example, input [a.jpg] gives path [a.jpg] and backup
                    // [a.jpg].
                    if (ObjectUtils.isEmpty(resultMap)) resultMap = new HashMap<>();
                    if (resultMap.size() <= 0) {
                        resultMap.put(EXTRA_RESULT_SELECTION_PATH, input1);
                        resultMap.put(EXTRA_RESULT_SELECTION_BACKUP_PATH, input1);
                    }
                    return resultMap;
                })
                .compose(RxSchedulersHelper.iomain())
                .subscribe(resultMap -> {
                    ArrayList<String> compressResult = resultMap.get(EXTRA_RESULT_SELECTION_PATH);
                    ArrayList<String> compressBackupResult = resultMap.get(EXTRA_RESULT_SELECTION_BACKUP_PATH);
                    // 指定来源直接返回结果
                    int from = SelectionSpec.getInstance().from;
                    // Only these from values deliver a result, and only the first path is used.
                    // Other sources just close the preview.
                    if (from == 2 || from == 3 || from == 5 || from == 6 || from == 7) {
                        String path = compressResult.get(0);
                        processPic(path);
                        finish();
                    }
                    // Also runs after finish; hidePreviewFragment posts nothing once the activity
                    // is destroyed.
                    hidePreviewFragment(1000);
                }));
    }

    /**
     * 构造选择结果并回调
     */
    private void processPic(String path) {
        // An empty path produces no result and does not finish.
        if (!TextUtils.isEmpty(path)) {
            ArrayList<LocalMedia> result = new ArrayList<>();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 只决定这个图片的大小，并不是把这个图片的像素点加载到内存中
            options.inJustDecodeBounds = true;
            // Decodes bounds only, so no pixels are held in memory. If decoding fails, outWidth
            // and outHeight are -1.
            BitmapFactory.decodeFile(path, options); //这里返回的options是加载一个图片的所有的相关信息
            int imageWidth, imageHeight;
            // 图片尺寸
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
            try {
                ExifInterface exif = new ExifInterface(path);
                int attributeInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // A 90 or 270 degree Exif tag swaps the reported size. For example, a stored
                // 4000x3000 image tagged ROTATE_90 is reported as 3000x4000. If the Exif data
                // cannot be read, the decoded size is kept.
                if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90 || attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                    imageWidth = options.outHeight;
                    imageHeight = options.outWidth;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            // The mime type is always reported as image/jpeg, whatever the file's real format.
            media.setMimeType("image/jpeg");
            media.setWidth(imageWidth);
            media.setHeight(imageHeight);
            media.setDuration(0);
            result.add(media);
            if (!result.isEmpty()) {
                selectorConfig.onResultCallListener.onResult(result);
                finish();
            }
        }
    }

    /**
     * 文件压缩
     */
    private Map<String, ArrayList<String>> compress(ArrayList<String> input) {
        // Both lists stay null until Luban returns, so any exception leaves them null.
        List<File> result = null;
        List<File> resultB = null;
        try {
            // webP to jpeg
            for (int i = 0; i < input.size(); i++) {
                String p = input.get(i);
                // A webp file is loaded as a bitmap through Glide, saved as a new file, and its
                // entry in input is replaced in place. Later Luban passes and the caller's list
                // both see the new path.
                if (p.endsWith("webp")) {
                    Bitmap bitmap = CoreImageLoader.glide().asBitmap().load(p).submit().get();
                    String jpgPath = ImageUtils.save(bitmap);
                    input.set(i, jpgPath);
                }
            }
            // ignoreBy(100) makes Luban skip files of 100 KB or less and return them as they are.
            result = Luban.with(this).load(input)
                    .ignoreBy(100)
                    .setTargetDir(PathUtils.getExternalAppPicturesPath())
                    .get();

            String backupPath = PathUtils.getExternalAppPicturesPath() + "/Backup";
            // The backup is a second compression pass over the same inputs into the Backup folder.
            // It runs only when backup is enabled and the folder exists or can be created.
            if (SelectionSpec.getInstance().backup && FileUtils.createOrExistsDir(backupPath)) {
                resultB = Luban.with(this).load(input)
                        .ignoreBy(100)
                        .setTargetDir(backupPath)
                        .get();
            }
        } catch (Exception e) {
            // Every failure, including a failed webp conversion, is swallowed here. If result is
            // still empty, compress returns an empty map and compressHandle falls back to the
            // original paths.
            e.printStackTrace();
        }
        if (ObjectUtils.isEmpty(result)) return new HashMap<>();
        Map<String, ArrayList<String>> resultMap = new HashMap<>();
        ArrayList<String> compressResult = new ArrayList<>(result.size());
        for (File file : result) {
            compressResult.add(file.getAbsolutePath());
        }
        resultMap.put(EXTRA_RESULT_SELECTION_PATH, compressResult);
        // The backup key is added only when the backup pass ran.
        if (SelectionSpec.getInstance().backup && resultB != null) {
            ArrayList<String> compressBackupResult = new ArrayList<>(result.size());
            for (File file : resultB) {
                compressBackupResult.add(file.getAbsolutePath());
            }
            resultMap.put(EXTRA_RESULT_SELECTION_BACKUP_PATH, compressBackupResult);
        }
        return resultMap;
    }

    @Override
    public void onPreviewClick(Item item) {
        // 不需要添加到选中集合
        mMatissePreviewFragment = MatissePreviewFragment.newInstance(mSelectedCollection.getDataWithBundle(), mOriginalEnable, 0, item);
        mMatissePreviewFragment.setUserVisibleHint(true);
        // The fragment is swapped into fl_preview before that container is made visible.
        FragmentUtils.replace(getSupportFragmentManager(), mMatissePreviewFragment, R.id.fl_preview);

        // 预览界面处理逻辑
        showPreviewFragment();
    }

    @Override
    public void handlePreviewData(Intent data) {
        boolean apply = data.getBooleanExtra("extra_result_apply", false);
        if (apply) {
            Bundle bundle = data.getBundleExtra("extra_result_bundle");
            ArrayList<Item> selected = bundle.getParcelableArrayList("state_selection");
            // This key has the same value as EXTRA_RESULT_ORIGINAL_ENABLE.
            mOriginalEnable = data.getBooleanExtra("extra_result_original_enable", false);
            int collectionType = bundle.getInt("state_collection_type", SelectedItemCollection.COLLECTION_UNDEFINED);
            // The preview's selection replaces the current one, and the visible grid is then
            // refreshed so its check marks match.
            mSelectedCollection.overwrite(selected, collectionType);
            Fragment findFragmentByTag = getSupportFragmentManager()
                    .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
            if (findFragmentByTag instanceof MediaSelectionFragment) {
                MediaSelectionFragment selectionFragment = (MediaSelectionFragment) findFragmentByTag;
                selectionFragment.refreshMediaGrid();
            }
            ArrayList<String> input = new ArrayList<>();
            if (selected != null && !selected.isEmpty()) {
                for (Item item : selected) {
                    // Each content uri is resolved to a file path, and non-image paths are dropped
                    // before compression.
                    String path = com.zhihu.matisse.internal.utils.PathUtils.getPath(this, item.getContentUri());
                    if (ImageUtils.isImage(path)) {
                        input.add(path);
                    }
                }
            }
            if (input.size() > 0) {
                compressHandle(input);
            }
        } else {
            // When the preview is not applied, it closes at once and the selection stays as it
            // was.
            hidePreviewFragment(0);
        }
    }

    private void hidePreviewFragment(long delay) {
        // delay is in milliseconds, for example 1000 after compression. Nothing is posted once the
        // activity is destroyed.
        if (!isDestroyed()) {
            mFlPreview.postDelayed(() -> {
                mFlPreview.setVisibility(View.GONE);
                // Closing the preview restores the white status bar that onCreate set.
                setStatusBar(ColorUtils.getColor(com.core.R.color.white));
            }, delay);
        }
    }

    private void showPreviewFragment() {
        mFlPreview.setVisibility(View.VISIBLE);
        // The preview uses a light grey status bar; hidePreviewFragment switches it back.
        setStatusBar(ColorUtils.getColor(com.core.R.color.color_f7f7f7));
    }

    private boolean isPreviewFragmentVisible() {
        return mFlPreview.getVisibility() == View.VISIBLE;
    }
}
