/*
 * Applies board-level commands to the label views held in one container: focus clearing, rotation,
 * attribute and size updates, and deletion. Each command scans the container's children in order
 * and acts only on LabelBaseControlView instances. Every command returns at once when the
 * container is null. Labels are matched by operation id, and attribute and size updates also
 * require the same label type. After deletions, the removed view's own receive-event handler is
 * notified with that view and its attributes.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import android.view.View;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.widget.drawingboard.LabelContainersLayout;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

public class DrawingBoardUpdateChildViewEventImpl implements IDrawingBoardUpdateChildViewEvent{

    LabelContainersLayout labelContainersLayout;
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;
    public DrawingBoardUpdateChildViewEventImpl(LabelContainersLayout labelContainersLayout) {
        this.labelContainersLayout = labelContainersLayout;
    }

    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    private boolean viewGroupIsNull() {
        if (labelContainersLayout == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onClearFocusEvent(LabelAttributeBean self, boolean isFocus) {
        if (viewGroupIsNull()) return;
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            if (childAt instanceof LabelBaseControlView) {
                // A null self clears every label; otherwise only labels whose operation id differs
                // from self's are cleared. For example, with ids 1, 2 and 3 and self id 2, labels
                // 1 and 3 get clearTouchFocus(isFocus).
                if (self == null || (((LabelBaseControlView) childAt)).getLabelAttribute().getOperationId() != self.getOperationId()) {
                    ((LabelBaseControlView) childAt).clearTouchFocus(isFocus);
                }
            }
        }
    }

    @Override
    public void onRotateEvent(LabelAttributeBean self) {
        if (viewGroupIsNull()) return;
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseTStarView = (LabelBaseControlView) childAt;
                // Every label receives the same bean; no matching is done here.
                labelBaseTStarView.setRotation(self);
            }
        }
    }

    @Override
    public void onDelEvent() {
        if (viewGroupIsNull()) return;
        LabelBaseControlView hasDelImageView = null;
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseTStarView = (LabelBaseControlView) childAt;
                // A non-null result is treated as the child having been removed, so i is stepped
                // back to recheck the same index. For example, with children A, B and C, if B is
                // removed at index 1, C moves to index 1 and is checked next.
                LabelBaseControlView delView = labelBaseTStarView.onDelView(false);
                if (delView != null) {
                    hasDelImageView = delView;
                    i--;
                    hasDelImageView.clearTouchFocus(false);
                }
            }
        }
        // Only the last view deleted in the scan is reported, through its own receive-event
        // handler, with that view and its attributes.
        if (hasDelImageView != null) {
            IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent = hasDelImageView.getIDrawingBoardReceiveChildViewEvent();
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(hasDelImageView, hasDelImageView.getLabelAttribute());
            }
        }
    }




    @Override
    public void onUpdateLabelAttribute(LabelAttributeBean bean) {
        if (viewGroupIsNull()) return;
        // bean must be non-null, since its label type is read before the scan.
        int labelType = bean.getLabelType();
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseTStarView = (LabelBaseControlView) childAt;
                // Both operation id and label type must match, and the loop stops at the first
                // match, so at most one label is updated.
                if (labelBaseTStarView.getLabelAttribute().getOperationId() == bean.getOperationId() && labelBaseTStarView.getLabelAttribute().getLabelType() == labelType) {
                    labelBaseTStarView.updateLabelAttribute(bean);
                    break;
                }
            }
        }
    }

    @Override
    public void onUpdateLabelWidthAndHeight(LabelAttributeBean bean) {
        if (viewGroupIsNull()) return;
        int labelType = bean.getLabelType();
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseTStarView = (LabelBaseControlView) childAt;
                // Same match rule as attribute updates: the first label with equal operation id
                // and label type is updated, and no others.
                if (labelBaseTStarView.getLabelAttribute().getOperationId() == bean.getOperationId() && labelBaseTStarView.getLabelAttribute().getLabelType() == labelType) {
                    labelBaseTStarView.updateLabelWidthAndHeight(bean);
                    break;
                }
            }
        }
    }

    @Override
    public void onDelAllEvent() {
        if (viewGroupIsNull()) return;
        LabelBaseControlView hasDelImageView = null;
        for (int i = 0; i < labelContainersLayout.getChildCount(); i++) {
            View childAt = labelContainersLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseTStarView = (LabelBaseControlView) childAt;
                // Passes true where onDelEvent passes false. The result is reassigned for every
                // label child, so the closing notification depends on the call made on the last
                // label visited.
                hasDelImageView = labelBaseTStarView.onDelView(true);
                if (hasDelImageView != null) {
                    i--;
                    hasDelImageView.clearTouchFocus(false);
                }
            }
        }
        if (hasDelImageView != null) {
            IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent = hasDelImageView.getIDrawingBoardReceiveChildViewEvent();
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(hasDelImageView, hasDelImageView.getLabelAttribute());
            }
        }
    }
}
