/*
 * Callback contract a label view uses to report clicks, selection, layer and layout changes,
 * copying and preview recalculation to its board. It also lets the view read the board's canvas
 * background and its view-to-canvas distance.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

public interface IDrawingBoardReceiveChildViewEvent {
    //LabelBaseControlView 点击之后，使之自身成为获得焦点状体，并为其他LabelBaseControlView视图去除焦点状态
    void  onChildViewStateChangeEvent(LabelBaseControlView labelBaseTStarView, LabelAttributeBean labelAttribute);
    /**
     * 双击标签回调
     */
    void onLabelDoubleClick(LabelAttributeBean labelAttribute);
    /**
     * 单击标签回调
     */
    void onLabelSingleClick(LabelAttributeBean labelAttribute);

    /**
     * 隐藏标签操作面板
     */
    void onHideLabelOperationPanel();


    void onLabelLayerChanges();

    CanvasBgBean getCanvasBgBean();


    void layoutParametersChangeRefreshProperties(LabelAttributeBean labelAttributeBean);

    void onCopy(LabelAttributeBean labelAttributeBean);
    void onTattooPreviewBitmapRecalculated(LabelAttributeBean labelAttributeBean);

    /**
     * May return null; the implementation shown hands back the array given at construction without
     * copying it.
     */
    float[] getViewCanvasDistance();
}
