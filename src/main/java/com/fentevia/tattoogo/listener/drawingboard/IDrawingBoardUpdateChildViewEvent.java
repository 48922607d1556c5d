/*
 * Commands the board sends down to its label views: clear focus except on one label, rotate,
 * update attributes or size, and two forms of deletion.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;

public interface IDrawingBoardUpdateChildViewEvent {
    void onClearFocusEvent(LabelAttributeBean self, boolean isFocus);

    void onRotateEvent(LabelAttributeBean labelAttribute);

    public  void onDelEvent();
    public void onUpdateLabelAttribute(LabelAttributeBean bean);

    public void onUpdateLabelWidthAndHeight(LabelAttributeBean bean);

    public void onDelAllEvent();
}
