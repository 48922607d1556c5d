// Stand-in for ShapeView (com.hjq.shape) written for this JVM build; it is not the real library.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds the shape settings of one view (fill, pressed fill, stroke, corner radii) and turns
 * them into a GradientDrawable background when intoBackground() is called.
 * Setters only store values; nothing changes on screen until intoBackground().
 */
public class ShapeDrawableBuilder {
    /**
     * Only these attributes are read; ShapeView also reads gradient, shadow and other state
     * colours, which this stub ignores.
     */
    private static final String[] XML_ATTRS = {
            "shape_type", "shape_solidColor", "shape_solidPressedColor", "shape_strokeColor",
            "shape_strokeWidth", "shape_radius", "shape_radiusInTopLeft", "shape_radiusInTopRight",
            "shape_radiusInBottomLeft", "shape_radiusInBottomRight"
    };

    private final View mView;
    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor = Color.TRANSPARENT;
    private Integer mSolidPressedColor;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

    /**
     * Reads the shape_* XML attributes of the view, if the app declares them, and applies the
     * background at once when any of them is set.
     */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        if (attrs != null && readXmlAttributes(attrs)) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /** Fill used while the view is pressed; null removes it. */
    public ShapeDrawableBuilder setSolidPressedColor(Integer color) {
        mSolidPressedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /** Same radius for all four corners, in pixels. */
    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    /** Corner radii in pixels. */
    public ShapeDrawableBuilder setRadius(float topLeftRadius, float topRightRadius,
                                          float bottomLeftRadius, float bottomRightRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
        mBottomRightRadius = bottomRightRadius;
        return this;
    }

    /** A new drawable for the current settings; a StateListDrawable when a pressed fill is set. */
    public Drawable buildBackgroundDrawable() {
        GradientDrawable normal = createDrawable(mSolidColor);
        if (mSolidPressedColor == null) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, createDrawable(mSolidPressedColor));
        states.addState(new int[]{}, normal);
        return states;
    }

    /** Sets the drawable built from the current settings as the view's background. */
    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }

    private GradientDrawable createDrawable(int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShape);
        drawable.setColor(solidColor);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        drawable.setCornerRadii(new float[]{
                mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius
        });
        return drawable;
    }

    /** Returns true when at least one shape_* attribute was found in the XML. */
    private boolean readXmlAttributes(AttributeSet attrs) {
        boolean hasShapeAttr = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name != null && name.startsWith("shape_")) {
                hasShapeAttr = true;
                break;
            }
        }
        if (!hasShapeAttr) {
            return false;
        }
        Context context = mView.getContext();
        Resources resources = context.getResources();
        boolean found = false;
        for (String name : XML_ATTRS) {
            int attrId = resources.getIdentifier(name, "attr", context.getPackageName());
            if (attrId == 0) {
                continue;
            }
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attrId});
            try {
                if (!array.hasValue(0)) {
                    continue;
                }
                found = true;
                switch (name) {
                    case "shape_type":
                        mShape = array.getInt(0, GradientDrawable.RECTANGLE);
                        break;
                    case "shape_solidColor":
                        mSolidColor = array.getColor(0, Color.TRANSPARENT);
                        break;
                    case "shape_solidPressedColor":
                        mSolidPressedColor = array.getColor(0, Color.TRANSPARENT);
                        break;
                    case "shape_strokeColor":
                        mStrokeColor = array.getColor(0, Color.TRANSPARENT);
                        break;
                    case "shape_strokeWidth":
                        mStrokeWidth = array.getDimensionPixelSize(0, 0);
                        break;
                    case "shape_radius":
                        setRadius(array.getDimension(0, 0));
                        break;
                    case "shape_radiusInTopLeft":
                        mTopLeftRadius = array.getDimension(0, 0);
                        break;
                    case "shape_radiusInTopRight":
                        mTopRightRadius = array.getDimension(0, 0);
                        break;
                    case "shape_radiusInBottomLeft":
                        mBottomLeftRadius = array.getDimension(0, 0);
                        break;
                    case "shape_radiusInBottomRight":
                        mBottomRightRadius = array.getDimension(0, 0);
                        break;
                    default:
                        break;
                }
            } finally {
                array.recycle();
            }
        }
        return found;
    }
}
