// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The picker settings SelectionCreator fills in and MatisseActivity reads. */
public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean hasInited;
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public int originalMaxSize;
    public OnCheckedListener onCheckedListener;
    public boolean compression;
    public boolean backup;
    public int from;
    public boolean isFilterRatio;
    public float filterRatio;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
        reset();
        hasInited = false;
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        showSingleMediaType = false;
        themeId = R.style.Matisse_Zhihu;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        filters = new ArrayList<>();
        capture = false;
        captureStrategy = null;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // Leaves no engine, while Matisse's reset installs a GlideEngine by default;
        // AlbumMediaAdapter here falls back to setImageURI when none is set.
        imageEngine = null;
        hasInited = true;
        onSelectedListener = null;
        originalable = false;
        originalMaxSize = Integer.MAX_VALUE;
        onCheckedListener = null;
        compression = false;
        backup = false;
        from = 0;
        isFilterRatio = false;
        filterRatio = 0f;
    }

    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
