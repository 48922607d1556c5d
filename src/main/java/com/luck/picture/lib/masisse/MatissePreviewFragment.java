/*
 * Shows one media item in a zoomable image view and lets the user build a list of selected file
 * paths, then hands the selection to the hosting activity. The arguments come from one of two
 * factories: a saved selection Bundle, whose items are turned into paths, or a ready-made path
 * list. loadData reads them, uses maxCount to choose which bottom bar is visible, and fills the
 * horizontal strip of selected images. Adding or deleting an entry refreshes the toolbar. On back
 * or apply, an Intent carrying both the item collection and the path list goes to the activity if
 * it implements IPreviewActivity.
 */
package com.luck.picture.lib.masisse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.CoreFragment;
import com.core.rxjava.RxViewHelper;
import com.core.util.ColorUtils;
import com.core.util.SizeUtils;
import com.core.util.StringUtils;
import com.core.util.ToastUtils;
import com.core.widget.ScrollSpeedLinearLayoutManger;
import com.core.widget.SpacesItemDecoration;
import com.core.widget.TitleBar;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zhihu.matisse.R;
import com.zhihu.matisse.adapter.PuzzleImageSelectAdapter;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.listener.IPreviewActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MatissePreviewFragment extends CoreFragment implements View.OnClickListener {
    private SubsamplingScaleImageView mImageView;
    private TitleBar mTitleBar;
    private TextView mTvOk;
    private RecyclerView mSelectedRv;
    private TextView mButtonApply;
    private PuzzleImageSelectAdapter mSelectAdapter;
    /**
     * Holds the selected Item objects. loadData seeds it from the saved bundle, and sendBackResult
     * returns it as the result bundle. It is kept apart from mSelectedPaths.
     */
    protected final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(getContext());
    /**
     * Paths shown in the strip and returned as "selectedList". loadData may replace this list with
     * the one passed in the arguments.
     */
    private ArrayList<String> mSelectedPaths = new ArrayList<>();
    /**
     * Read from the arguments and defaults to 0. A value above 0 turns on the add UI, and clickAdd
     * uses it as the upper limit on paths.
     */
    private int mMaxCount;
    protected boolean mOriginalEnable;
    private TextView mTvSelectHint;
    private LinearLayout mLlBottom1;
    private ConstraintLayout mClBottom2;
    private ImageView mIvAdd;
    private boolean canShowAddUI;
    private Item targetItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_matisse_preview;
    }

    /**
     * Use this factory when the caller has a saved selection. The Bundle is stored under
     * "extra_default_bundle", and its "state_selection" items are later turned into paths.
     */
    public static MatissePreviewFragment newInstance(Bundle bundle, boolean extra, int maxCount, Item item) {
        Bundle arg = new Bundle();
        arg.putBundle("extra_default_bundle", bundle);
        arg.putBoolean("extra_result_original_enable", extra);
        arg.putInt("maxCount", maxCount);
        arg.putParcelable("targetItem", item);
        MatissePreviewFragment previewFragment = new MatissePreviewFragment();
        previewFragment.setArguments(arg);
        return previewFragment;
    }
    /**
     * The list must really be an ArrayList, or the cast throws ClassCastException.
     */
    public static MatissePreviewFragment newInstance(List<String> bundle, boolean extra, int maxCount, Item item) {
        Bundle arg = new Bundle();
        arg.putStringArrayList("selectedList", (ArrayList<String>) bundle);
        arg.putBoolean("extra_result_original_enable", extra);
        arg.putInt("maxCount", maxCount);
        arg.putParcelable("targetItem", item);
        MatissePreviewFragment previewFragment = new MatissePreviewFragment();
        previewFragment.setArguments(arg);
        return previewFragment;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mImageView = (SubsamplingScaleImageView) findViewById(R.id.image_view);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mSelectedRv = (RecyclerView) findViewById(R.id.rv_selected);
        mButtonApply = (TextView) findViewById(R.id.button_apply);
        mTvSelectHint = (TextView) findViewById(R.id.tv_select_hint);
        mLlBottom1 = (LinearLayout) findViewById(R.id.ll_bottom_1);
        mClBottom2 = (ConstraintLayout) findViewById(R.id.cl_bottom_2);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
    }

    @Override
    protected void setListener() {
        RxViewHelper.setRxViewClicks(this, mTitleBar.getLeftView(), mTvOk, mButtonApply, mIvAdd);
    }

    @Override
    public void init() {
        loadData();
    }

    private void loadData() {
        mMaxCount = getArguments().getInt("maxCount", 0);
        targetItem = getArguments().getParcelable("targetItem");
        mOriginalEnable = getArguments().getBoolean("extra_result_original_enable", false);
        Bundle selectedState = getArguments().getBundle("extra_default_bundle");
        // Restores the item collection from the same bundle that supplies the path list below, so
        // both start from the saved selection.
        mSelectedCollection.onCreate(selectedState);
        List<Item> list = null;
        if (selectedState != null) {
            list = selectedState.getParcelableArrayList("state_selection");
        }
        ArrayList<String> strings = getArguments().getStringArrayList("selectedList");
        // An explicit path list wins over the bundle's items. If neither is present, the path list
        // stays empty.
        if (strings != null) {
            mSelectedPaths = strings;
        } else if (list != null){
            for (Item item : list) {
                mSelectedPaths.add(PathUtils.getPath(getContext(), item.getContentUri()));
            }
        }
        // For example, with maxCount 0 only ll_bottom_1 is shown and the add button is hidden.
        // With maxCount 3, cl_bottom_2 and the add button are shown.
        canShowAddUI = mMaxCount > 0;
        showFunctionUI(canShowAddUI);
        updateBottomToolbar();
        initList();

        // Needs the "targetItem" argument; getParcelable returns null when it is missing, and this
        // line would then throw.
        mImageView.setImage(ImageSource.uri(targetItem.getContentUri()));
    }

    private void showFunctionUI(boolean canShowAddUI) {
        mLlBottom1.setVisibility(canShowAddUI ? View.GONE : View.VISIBLE);
        mClBottom2.setVisibility(canShowAddUI ? View.VISIBLE : View.GONE);
        mIvAdd.setVisibility(canShowAddUI ? View.VISIBLE : View.GONE);
    }

    private void initList() {
        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, 0.5f);
        mSelectedRv.setLayoutManager(mLayoutManager);
        mSelectedRv.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(1)));
        mSelectAdapter = new PuzzleImageSelectAdapter(mSelectedPaths);
        mSelectedRv.setAdapter(mSelectAdapter);
        mSelectAdapter.addChildClickViewIds(R.id.iv_delete);
        // The delete button removes only the path at that adapter position. The item collection is
        // left as is. The full refresh and toolbar update keep the count text and the apply button
        // in step.
        mSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mSelectedPaths.remove(position);
            mSelectAdapter.notifyDataSetChanged();
            updateBottomToolbar();
        });
    }

    /**
     * With maxCount 5, the hint formats txt_select_more_image with 1 and 5. With maxCount 1 or 0,
     * it formats txt_select_image with that one value. Apply is enabled, blue and white only when
     * at least one path is selected, and its text carries the count, such as 2.
     */
    private void updateBottomToolbar() {
        boolean enable = mSelectedPaths.size() > 0;
        String txtSelectImage;
        String format;
        if (mMaxCount > 1) {
            txtSelectImage = StringUtils.getString(R.string.txt_select_more_image);
            format = String.format(txtSelectImage, 1, mMaxCount);
        } else {
            txtSelectImage = StringUtils.getString(R.string.txt_select_image);
            format = String.format(txtSelectImage, mMaxCount);
        }

        mTvSelectHint.setText(format);
        mButtonApply.setEnabled(enable);
        String format1 =
                MessageFormat.format(StringUtils.getString(R.string.txt_finish_count), mSelectedPaths.size());
        mButtonApply.setText(format1);
        mButtonApply.setBackground(getResources().getDrawable(enable
                ? com.core.R.drawable.btn_blue : com.core.R.drawable.bg_f5f5f5_corner_20));
        mButtonApply.setTextColor(ColorUtils.getColor(enable ? com.core.R.color.white : com.core.R.color.color_666666));
    }

    public void clickBack() {
        sendBackResult(false);
    }
    private void clickApply() {
        sendBackResult(true);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back view's id comes from the core library's R, not this module's.
        if (i == com.core.R.id.title_left) {
            clickBack();
        } else if (i == R.id.tv_ok) {
            clickApply();
        } else if (i == R.id.button_apply) {
            clickApply();
        } else if (i == R.id.iv_add) {
            clickAdd();
        }
    }

    private void clickAdd() {
        // With maxCount 3 and three paths already listed, a toast is shown and nothing is added.
        // The same check blocks adding when maxCount is 0.
        if (mSelectedPaths.size() >= mMaxCount) {
            ToastUtils.showShort(String.format(getResources().getString(R.string.txt_select_more), mMaxCount));
            return;
        }
        // The target goes into both the collection and the path list. Each tap appends another
        // copy of its path, even if it is already there, until the limit is reached.
        addTargetItem();
        mSelectedPaths.add(getTargetItemPath());
        mSelectAdapter.notifyDataSetChanged();
        updateBottomToolbar();
    }

    private String getTargetItemPath() {
        return PathUtils.getPath(getContext(), targetItem.getContentUri());
    }

    private void addTargetItem() {
        mSelectedCollection.add(targetItem);
    }

    /**
     * If the collection is empty, the previewed item is added first, so the result bundle is built
     * after that item is put in. applyCurrent is false for back and true for either apply control.
     * When the host activity does not implement IPreviewActivity, the Intent is built and then
     * dropped.
     */
    public void sendBackResult(boolean applyCurrent) {
        if (mSelectedCollection.count() == 0) {
            addTargetItem();
        }
        Intent intent = new Intent();
        intent.putExtra("extra_result_bundle", mSelectedCollection.getDataWithBundle());
        intent.putExtra("extra_result_apply", applyCurrent);
        intent.putExtra("extra_result_original_enable", mOriginalEnable);
        intent.putStringArrayListExtra("selectedList", mSelectedPaths);
        if (getActivity() instanceof IPreviewActivity) {
            ((IPreviewActivity) getActivity()).handlePreviewData(intent);
        }
    }
}
