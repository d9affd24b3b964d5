/*
 * Turns drawable resources into bitmaps and resizes bitmaps. getBitmapFromResource tries a plain
 * decode first and otherwise renders the drawable. ZoomBitmap scales a bitmap to an exact size.
 */
package net.dalvovel.duobao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps from resources, and scaling.
 */
public class BitmapUtil {

    /** A bitmap of the resource; a drawable that is no image file (a shape) is drawn into one. */
    public static Bitmap getBitmapFromResource(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource returns null for resources that are not image files, such as shape or
        // vector XML, and only those reach the drawing path.
        if (bitmap != null) return bitmap;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Such drawables can report -1 for their size; clamping to 1 gives at least a 1×1 bitmap,
        // because createBitmap rejects sizes of zero or less.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap ZoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Each axis has its own factor, so the result is exactly width × height and the aspect
        // ratio may change. Example: 200×100 scaled to 50×50 uses factors 0.25 and 0.5.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // true enables filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
