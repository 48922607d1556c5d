/*
 * Shows image path strings in a BaseQuickAdapter list, one adapter_puzzle_image_select item per
 * path, each loaded into iv_selected.
 */
package com.zhihu.matisse.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.core.widget.CoreImageLoader;
import com.zhihu.matisse.R;

import java.util.List;

public class PuzzleImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PuzzleImageSelectAdapter(List<String> data) {
        super(R.layout.adapter_puzzle_image_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // override receives itemView.getWidth(), the item's width at bind time; before the first
        // layout pass that width is 0.
        CoreImageLoader.glide().load(item).override(helper.itemView.getWidth()).into((ImageView) helper.getView(R.id.iv_selected));
    }

}
