/*
 * Contract for configuring a scrolling wheel list: callers supply IWheel items whose text is
 * displayed, set text look, row spacing, visible row count and offset, and set or read the
 * selected index, optionally animated, with a WheelView.OnSelectedListener reporting selections.
 */
package com.fentevia.tattoogo.widget.wheel;

public interface IWheelViewSetting {

    // 设置列表的文字大小
    void setTextSize(float textSize);
    // 设置文字颜色
    void setTextColor(int textColor);
    // 设置Item上下的间距
    void setItemVerticalSpace(int itemVerticalSpace);
    // 设置该列表willSelect的index值
    void setSelectedIndex(int index);
    // 设置该列表willSelect的index值，并执行动画
    void setSelectedIndex(int index, boolean animExec);
    // 获取该列表已经select的index值
    int getSelectedIndex();
    // 设置列表的数据
    void setItems(IWheel[] wheels);
    // 设置总的偏移量
    void setTotalOffsetX(int totalOffsetX);
    // 设置选择监听
    void setOnSelectedListener(WheelView.OnSelectedListener listener);
    // 获取是否正在执行动画
    boolean isScrolling();
    // 设置展示个数
    void setShowCount(int showCount);

}
