// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.util.XPopupUtils;

/** Popup whose content sits in the middle of the screen, at most 80% of the window wide. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        if (popupInfo == null || popupInfo.maxWidth == 0) {
            return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
        }
        return popupInfo.maxWidth;
    }

    @Override
    LayoutParams createContentLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
