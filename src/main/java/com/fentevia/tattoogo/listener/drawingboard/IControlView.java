/*
 * Two optional control-view hooks, empty by default, for touch-down points and content size
 * changes.
 */
package com.fentevia.tattoogo.listener.drawingboard;

public interface IControlView<T> {
    //当手指按下时触发接口
    default void onTouchActionDownEvent(float x, float y){}
    //当contentView的宽或高大小发生变化时触发接口
    default void onContentViewGroupWHChange(float containerWidth, float containerHeight,boolean isSetVisibility){}


}
