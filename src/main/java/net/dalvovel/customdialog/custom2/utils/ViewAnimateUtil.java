/*
 * Maps a gravity and an in-or-out flag to a slide animation resource. Only TOP and BOTTOM are
 * supported.
 */
package net.dalvovel.customdialog.custom2.utils;

import android.view.Gravity;

import net.dalvovel.customdialog.R;

public class ViewAnimateUtil {

    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any other gravity leaves this at -1, which is not a resource id, so callers must pass
        // TOP or BOTTOM.
        int res = INVALID;
        switch (gravity) {
            case Gravity.TOP:
                res = isInAnimation ? R.anim.top_defaults_view_slide_in_from_top
                        : R.anim.top_defaults_view_slice_out_to_top;
                break;
            case Gravity.BOTTOM:
                res = isInAnimation ? R.anim.top_defaults_view_slide_in_from_bottom
                        : R.anim.top_defaults_view_slice_out_to_bottom;
                break;
        }
        return res;
    }

}
