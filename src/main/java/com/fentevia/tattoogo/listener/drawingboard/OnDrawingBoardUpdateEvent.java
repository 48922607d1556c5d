/*
 * Callbacks the drawing board raises to its listener: label clicks, the label chosen for the
 * operation panel, changes in label count and layers, and hiding the panel.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;

public interface OnDrawingBoardUpdateEvent {
    //更新等待操作的标签，使它呈点击状态并将它的属性反馈到操作面板
    void onUpdateWaitOperationLabelEvent(LabelAttributeBean labelAttributeBean);

    /**
     * 双击标签回调
     */
    void onLabelDoubleClick(LabelAttributeBean labelAttribute);
    /**
     * 单击标签回调
     */
    void onLabelSingleClick(LabelAttributeBean labelAttribute);

    /***
     * 当contentView标签数量发生变化的回调方法
     */
    void labelCountChange(int childViewCount);
    /***
     * 隐藏取消操作面板
     */
    void onHideLabelOperationPanel();
    void onLabelLayerChanges();
    /**
     * The copy, preview recalculation and pointer-up size callbacks have empty defaults, so
     * implementers may ignore them.
     */
    default void onCopy(LabelAttributeBean labelAttributeBean){
    }
    default void onTattooPreviewBitmapRecalculated(LabelAttributeBean labelAttributeBean){
    }
    default void onActionPointerUpImageWidthAndHeight(int width, int height){
    }
}
