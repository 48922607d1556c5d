/*
 * Describes one element placed on the drawing board: its id, type code, selection and lock flags,
 * rotation, offset from the board, pixel size, print and flip flags, and the millimetre size
 * recorded when it was first placed, plus a generic ext slot for type-specific data. Beans are
 * usually made through the nested Builder, which takes a fresh id from DrawingBoardManager and
 * fills in defaults before build() hands itself to the private constructor. The public no-argument
 * constructor instead leaves every number at 0 and ext null, with only takePrint and drawEnable
 * true.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import com.fentevia.tattoogo.manager.DrawingBoardManager;

import java.io.Serializable;

public class LabelAttributeBean<T> implements Serializable, Cloneable {
    /**
     * When built through Builder this comes from DrawingBoardManager.INSTANCE.generateLabelID()
     * unless Builder.setId replaced it; getOperationId returns the same value.
     */
    private int id; //元素的id
    /**
     * Holds one of the LabelHelp.LabelType codes (1 text, 3 canvas, 6 picture); a builder-made
     * bean defaults to 6.
     */
    private int LabelType; //元素类型,定义请看 LabelHelp 中 的 LabelType

    private boolean select; //元素是否被选中
    private boolean locking; //锁定装载 默认：false
    private float rotationAngle;
    private float translationX; //左部距离画板的距离
    private float translationY; //顶部距离画板的距离

    /**
     * The private constructor takes a raw Builder, so copying ext into this field is an unchecked
     * cast to T; going through a typed Builder<T>.build() keeps the two types matched.
     */
    private T ext; //扩展字段

    /**
     * Pixel size as ints; Builder starts both at 300, while the no-argument constructor leaves
     * them at 0.
     */
    private int width;
    private int height;

    private boolean takePrint = true;
    /**
     * The private constructor does not copy this from Builder, so every built bean starts with
     * drawEnable true and only setDrawEnable changes it.
     */
    private boolean drawEnable = true;//是否启用
    private boolean flipX = false;
    private boolean flipY = false;

    /**
     * Recorded once at placement; setWidth and setHeight leave these unchanged, so they stay the
     * reference size after later resizing.
     */
    private float initWidthMM, initHeightMM; //记录初始化时的大小；


    /**
     * Copies every builder field except drawEnable, which keeps its field default of true.
     */
    private LabelAttributeBean(Builder builder) {
        this.id = builder.id;
        this.LabelType = builder.labelType;
        this.select = builder.select;
        this.locking = builder.locking;
        this.rotationAngle = builder.rotationAngle;
        this.translationX = builder.translationX;
        this.translationY = builder.translationY;
        this.ext = (T) builder.ext;
        this.width = builder.width;
        this.height = builder.height;
        this.takePrint = builder.takePrint;
        this.flipX = builder.flipX;
        this.flipY = builder.flipY;
        this.initWidthMM = builder.initWidthMM;
        this.initHeightMM = builder.initHeightMM;

    }

    public LabelAttributeBean() {

    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return LabelType;
    }

    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public boolean isSelect() {
        return select;
    }

    // Lets Kotlin callers write label.select
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public T getExt() {
        return ext;
    }

    public void setExt(T ext) {
        this.ext = ext;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }


    /**
     * Returns the same id as getId; there is no separate operation counter.
     */
    public int getOperationId() {
        return id;
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    public boolean isDrawEnable() {
        return drawEnable;
    }

    public void setDrawEnable(boolean drawEnable) {
        this.drawEnable = drawEnable;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public float getInitWidthMM() {
        return initWidthMM;
    }

    public void setInitWidthMM(float initWidthMM) {
        this.initWidthMM = initWidthMM;
    }

    public float getInitHeightMM() {
        return initHeightMM;
    }

    public void setInitHeightMM(float initHeightMM) {
        this.initHeightMM = initHeightMM;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }


    /**
     * Field initializers run on every new Builder(), so each builder takes one id from
     * DrawingBoardManager.INSTANCE even if setId later replaces it.
     */
    public static class Builder<T> {
        private int id = DrawingBoardManager.INSTANCE.generateLabelID(); //元素的id
        private int labelType = LabelHelp.LabelType.ELEMENT_TYPE_PICTURE; //元素类型,定义请看 LabelHelp 中 的 LabelType

        private boolean select = false; //元素是否被选中
        private boolean locking = false; //锁定装载 默认：false
        private float rotationAngle = 0f;

        private float translationX; //左部距离画板的距离
        private float translationY; //顶部距离画板的距离

        private T ext; //扩展字段

        private int width = 300;
        private int height = 300;

        private boolean takePrint = true;
        private boolean flipX = false;
        private boolean flipY = false;

        private float initWidthMM, initHeightMM; //记录初始化时的大小；


        public Builder() {

        }

        /**
         * Each call builds a new bean from the builder's current state, so calling it twice yields
         * two beans with the same id and the same ext reference.
         */
        public LabelAttributeBean<T> build() {
            return new LabelAttributeBean<T>(this);
        }


        public Builder<T> setLabelType(int labelType) {
            this.labelType = labelType;
            return this;
        }

        public Builder<T> setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder<T> setRotationAngle(float rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder<T> setExt(T ext) {
            this.ext = ext;
            return this;
        }

        public Builder<T> setTranslationX(float translationX) {
            this.translationX = translationX;
            return this;
        }

        public Builder<T> setTranslationY(float translationY) {
            this.translationY = translationY;
            return this;
        }

        public Builder<T> setId(int id) {
            this.id = id;
            return this;
        }

        public Builder<T> setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder<T> setHeight(int height) {
            this.height = height;
            return this;
        }


        public Builder<T> setTakePrint(boolean takePrint) {
            this.takePrint = takePrint;
            return this;
        }

        public Builder<T> setFlipX(boolean flipX) {
            this.flipX = flipX;
            return this;
        }

        public Builder<T> setFlipY(boolean flipY) {
            this.flipY = flipY;
            return this;
        }



        /**
         * These getters let callers read the builder's defaults (rotation 0, size 300×300,
         * unlocked) before building.
         */
        public float getRotationAngle() {
            return rotationAngle;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }


        public float getInitWidthMM() {
            return initWidthMM;
        }

        public Builder<T> setInitWidthMM(float initWidthMM) {
            this.initWidthMM = initWidthMM;
            return this;
        }

        public float getInitHeightMM() {
            return initHeightMM;
        }

        public Builder<T> setInitHeightMM(float initHeightMM) {
            this.initHeightMM = initHeightMM;
            return this;
        }

        public boolean isLocking() {
            return locking;
        }

        public Builder<T> setLocking(boolean locking) {
            this.locking = locking;
            return this;
        }

    }

}
