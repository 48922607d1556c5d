// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Freely positioned popup: the content starts at the top-left corner of the screen and is moved
 * by popupInfo.offsetX / offsetY.
 */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    LayoutParams createContentLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (popupInfo != null && getPopupContentView() != null) {
            getPopupContentView().setTranslationX(popupInfo.offsetX);
            getPopupContentView().setTranslationY(popupInfo.offsetY);
        }
    }
}
