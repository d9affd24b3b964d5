/*
 * Builds GradientDrawable backgrounds in code: one rounded shape with an optional translucent fill
 * and a border, or a StateListDrawable that switches between two rounded, bordered shapes
 * depending on whether the view is checked.
 */
package net.dalvovel.customdialog.Utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ShapeTools {
    /**
     * 自定义shape,可设置有/无边框，圆角半径，底色，透明度
     * @param radius 圆角弧度
     * @param color 填充色
     * @param alpha 透明度，0为不填充
     * @param strokeWidth 边框宽度，0为无边框
     * @param strokeColor 边框色，为0时和填充色一样
     */
    public static GradientDrawable myCustomShape(int radius, int color, double alpha, int strokeWidth, int strokeColor){
        // 创建一个GradientDrawable对象，定义圆角矩形
        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置圆角矩形的圆角半径
        gradientDrawable.setCornerRadius(radius);

        // An alpha of 0 skips the fill entirely; otherwise the 0–1 fraction is scaled to 0–255, so
        // 0.5 gives (int)127.5 = 127.
        if(0 != alpha) {
            gradientDrawable.setColor(color);    // 设置填充色
            gradientDrawable.setAlpha((int) (alpha * 255));
        }

        // A strokeColor of 0 falls back to the fill colour, so a border in the exact zero colour
        // value cannot be requested.
        gradientDrawable.setStroke(strokeWidth, (strokeColor==0)?color:strokeColor);

        return gradientDrawable;
    }

    /**
     * Each corner gets its own radius, and both states share the same corners, so only colour and
     * border change on check.
     */
    public static Drawable getDrawable(int unCheckColor, int unCheckStrokeColor, int checkedColor, int checkedStrokeColor, int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius) {
        StateListDrawable out = new StateListDrawable();
        GradientDrawable unChecked = new GradientDrawable();

        unChecked.setColor(unCheckColor);
        // setCornerRadii takes x/y pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left), which is why the arguments appear in a different order than
        // the parameters.
        unChecked.setCornerRadii(new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
        unChecked.setStroke(5, unCheckStrokeColor);

        GradientDrawable checked = new GradientDrawable();
        checked.setColor(checkedColor);
        checked.setColor(checkedColor);
        checked.setCornerRadii(new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
        checked.setStroke(5, checkedStrokeColor);

        // StateListDrawable uses the first state set that matches; the empty set matches
        // everything, so the checked shape must be added before it.
        out.addState(new int[]{android.R.attr.state_checked}, checked);
        out.addState(new int[]{}, unChecked);
        return out;
    }
}
