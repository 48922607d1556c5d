package com.fentevia.tattoogo.widget.wheel;

/**
 * Items shown by a wheel supply their label through this.
 */
public interface IWheel {

    /**
     * 设置要展示的名称，后面扩展的话可以设置成{@link CharSequence}
     *
     * @return 展示的名称
     */
    String getShowText();

}
