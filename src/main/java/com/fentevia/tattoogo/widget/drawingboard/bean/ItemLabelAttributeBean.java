/*
 * Holds one option for the drawing-board label function views: a display name, a value of any type
 * T, optional normal and selected drawable resource ids, and a selected flag. Instances are plain
 * mutable holders, and nothing here checks or copies the values passed in.
 */
package com.fentevia.tattoogo.widget.drawingboard.bean;

public class ItemLabelAttributeBean<T> {
    //显示名称
    String name;
    //显示的值
    T value;
    //Tab分页资源
    Integer resource;
    //Tab分页选中资源
    Integer selectResource;
    //该项是否被选中， 多用于例如 粗体、斜体、下划线、删除线等可兼容类型的功能种类的赋值
    boolean select;

    /**
     * The two shorter constructors leave resource and selectResource null and select false, so
     * callers must check the resource ids for null before using them as drawables.
     */
    public ItemLabelAttributeBean(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public ItemLabelAttributeBean(String name, T value, boolean select) {
        this.name = name;
        this.value = value;
        this.select = select;
    }

    public ItemLabelAttributeBean(String name, T value, Integer resource, Integer selectResource, boolean select) {
        this.name = name;
        this.value = value;
        this.resource = resource;
        this.selectResource = selectResource;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Integer getResource() {
        return resource;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public Integer getSelectResource() {
        return selectResource;
    }

    public void setSelectResource(Integer selectResource) {
        this.selectResource = selectResource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
