/*
 * Builds the option lists that the label function views show, each entry an
 * ItemLabelAttributeBean. The three static overloads mirror the bean's constructors. Both list
 * builders use the full form, so every entry carries a name, a value, a normal and a pressed
 * drawable, and starts unselected. Each call returns a new ArrayList, so callers may change the
 * entries without affecting later calls.
 */
package com.fentevia.tattoogo.widget.drawingboard.bean;

import android.view.Gravity;

import com.fentevia.tattoogo.R;

import java.util.ArrayList;
import java.util.List;

/*
* 各个功能视图需要使用到的数据，元素为{@link ItemLabelAttributeBean}
* */
public class LabelFunctionViewData {

    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value, Integer resource, Integer selectResource, boolean select){
        return new ItemLabelAttributeBean<>(name, value, resource, selectResource, select);
    }

    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value, boolean select){
        return new ItemLabelAttributeBean<>(name, value, select);
    }

    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value){
        return new ItemLabelAttributeBean<>(name,value);
    }


    /**
     * The entries are ordered bold, italic, underline, strikethrough, which is not the numeric
     * order of the LabelFunctionViewValue constants (bold is 1 but italic is 4), so code should
     * match entries by value, not by list position.
     */
    public static List<ItemLabelAttributeBean<Integer>> getFontStyleList(){
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("粗体", LabelFunctionViewValue.FONT_STYLE_BOLD, R.drawable.icon_bold, R.drawable.icon_bold_pressed, false));
        list.add(getItemLabelAttributeBean("斜体", LabelFunctionViewValue.FONT_STYLE_ITALIC, R.drawable.icon_italic, R.drawable.icon_italic_pressed, false));
        list.add(getItemLabelAttributeBean("下划线", LabelFunctionViewValue.FONT_STYLE_UNDERLINE, R.drawable.icon_underline, R.drawable.icon_underline_pressed, false));
        list.add(getItemLabelAttributeBean("删除线", LabelFunctionViewValue.FONT_STYLE_STRIKETHROUGH, R.drawable.icon_strikethrough, R.drawable.icon_strikethrough_pressed, false));
        return list;
    }

    /**
     * The alignment values are android.view.Gravity constants (LEFT, CENTER, RIGHT), not
     * LabelFunctionViewValue codes, so they can be passed straight to a gravity setter.
     */
    public static List<ItemLabelAttributeBean<Integer>> getAlignmentList(){
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("左对齐", Gravity.LEFT, R.drawable.icon_left_center, R.drawable.icon_left_center_pressed, false));
        list.add(getItemLabelAttributeBean("居中对齐", Gravity.CENTER, R.drawable.icon_content_center, R.drawable.icon_content_center_pressed, false));
        list.add(getItemLabelAttributeBean("右对齐", Gravity.RIGHT, R.drawable.icon_right_center, R.drawable.icon_right_center_pressed, false));
        return list;
    }


}
