/*
 * Receives events from label views on the drawing board and passes most of them up to an optional
 * OnDrawingBoardUpdateEvent listener, dropping them while none is set. The constructor supplies
 * the label container and a distance array. The listener and canvas view are attached later
 * through setters, and until the canvas view is set the canvas background lookup yields null. A
 * selection change first clears touch focus on every other label in the container, then reports
 * the selected label's attributes.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import android.view.View;

import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.widget.drawingboard.CanvasView;
import com.fentevia.tattoogo.widget.drawingboard.LabelContainersLayout;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

public class DrawingBoardReceiveChildViewEventImpl implements IDrawingBoardReceiveChildViewEvent {

    LabelContainersLayout labelContainersLayout;
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;
    CanvasView canvasView;
    /**
     * Kept by reference and returned as is, so a caller that writes into the array changes what
     * later callers read.
     */
    float[] viewCanvasDistance;

    public DrawingBoardReceiveChildViewEventImpl(LabelContainersLayout labelContainersLayout, float[] viewCanvasDistance) {
        this.labelContainersLayout = labelContainersLayout;
        this.viewCanvasDistance = viewCanvasDistance;
    }

    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    public void setCanvasView(CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public void onChildViewStateChangeEvent(LabelBaseControlView labelClickView, LabelAttributeBean labelAttribute) {
        if (labelContainersLayout == null) return;
        // Calls clearTouchFocus(false) on every label child except the one that raised the event,
        // which keeps its own state; other child types are skipped.
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView && childAt != labelClickView) {
                ((LabelBaseControlView) childAt).clearTouchFocus(false);
            }
        }
        // Only a non-null attribute marked selected is reported, so a deselecting event clears the
        // others' focus without reaching the listener.
        if (onDrawingBoardUpdateEvent != null && labelAttribute != null && labelAttribute.isSelect()) {
            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttribute);
        }
    }

    @Override
    public void onLabelDoubleClick(LabelAttributeBean labelAttribute) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onLabelDoubleClick(labelAttribute);
        }
    }

    @Override
    public void onLabelSingleClick(LabelAttributeBean labelAttribute) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onLabelSingleClick(labelAttribute);
        }
    }

    @Override
    public void onHideLabelOperationPanel() {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
        }
    }

    @Override
    public void onLabelLayerChanges() {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onLabelLayerChanges();
        }
    }

    @Override
    public CanvasBgBean getCanvasBgBean() {
        if (canvasView != null) {
            return canvasView.getCanvasBgBean();
        }
        return null;
    }


    /**
     * Reports through the same listener method as a selection change, but without the selection
     * check or focus clearing, so layout changes are reported even for unselected labels.
     */
    @Override
    public void layoutParametersChangeRefreshProperties(LabelAttributeBean labelAttribute) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttribute);
        }
    }

    @Override
    public void onCopy(LabelAttributeBean labelAttributeBean) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onCopy(labelAttributeBean);
        }
    }

    @Override
    public void onTattooPreviewBitmapRecalculated(LabelAttributeBean labelAttributeBean) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onTattooPreviewBitmapRecalculated(labelAttributeBean);
        }
    }

    @Override
    public float[] getViewCanvasDistance() {
        if (viewCanvasDistance == null) {
            return null;
        }
        return viewCanvasDistance;
    }

}
