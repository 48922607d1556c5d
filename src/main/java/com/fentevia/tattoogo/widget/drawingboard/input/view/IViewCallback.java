/*
 * Callback contract between the drawing-board input views and their owner, typed by the option
 * value T. Every method has an empty default body, so implementers override only the calls they
 * need.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view;

import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean;

import java.util.List;

public interface IViewCallback<T> {

    /*传入初始化数据*/
    default void setData(ItemLabelAttributeBean<T> bean) {};

    /*传入初始化数据*/
    default void setList(List<ItemLabelAttributeBean<T>> list) {};

    /*数据回调*/
    default void onDataCallback(ItemLabelAttributeBean<T> bean) {};

    /*点击输入回调*/
    default void onInputClick() {};

    /*点击其他选项*/
    default void onExtraClickCallback() {};

    /*释放资源*/
    default void release() {};

    /*设置回调*/
    default void setViewCallback(IViewCallback<T> viewCallback) {};

}
