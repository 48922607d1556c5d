/*
 * Board-side entry points for label changes: update attributes, rotation or width and height, or
 * delete one or all labels.
 */
package com.fentevia.tattoogo.listener.drawingboard;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;

public interface OnDrawingBoardReceiveEvent   {

    //更新子view属性事件
    void onChildViewUpdateAttributeEvent(LabelAttributeBean labelAttribute);
    //更新子view旋转角度
    void setChildViewRotateEvent(LabelAttributeBean labelAttribute);
    //删除事件
    void onChildViewDelEvent();
    //删除所有事件
    void onDelAllEvent();
    //修改宽高事件
    void onChildViewModifyWidthAndHeightEvent(LabelAttributeBean labelAttribute);
}
