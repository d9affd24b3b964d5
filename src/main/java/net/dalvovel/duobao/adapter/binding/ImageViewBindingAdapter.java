/*
 * Two static helpers, each setting an ImageView's picture from a drawable resource id through
 * setImageResource; both behave the same.
 */
package net.dalvovel.duobao.adapter.binding;

import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImage2(ImageView view, int resId) {
        view.setImageResource(resId);
    }

}
