package net.dalvovel.duobao.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Icons with a badge drawn at their top right corner.
 */
public class BitmapUtil_badge {

    /** A copy of icon; when isShowNum, with a red round badge holding num. */
    public static Bitmap generatorNumIcon2(Context context, Bitmap icon, boolean isShowNum, String num) {
        // The 24dp size is used only when icon is null. The bitmap must be a mutable copy because
        // a Canvas can only draw on a mutable bitmap.
        Bitmap bitmap = copy(icon, Tools.dip2px(context, 24));
        if (!isShowNum) return bitmap;
        Canvas canvas = new Canvas(bitmap);
        // A quarter of the width makes the badge touch the top and right edges. For a 96 px icon:
        // radius 24, centre (72, 24).
        float radius = bitmap.getWidth() / 4f;
        float cx = bitmap.getWidth() - radius, cy = radius;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // Text of three or more characters is drawn smaller so it stays inside the circle.
        paint.setTextSize(radius * (num.length() > 2 ? 0.9f : 1.3f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of (descent + ascent) puts the middle of the
        // glyphs on cy.
        canvas.drawText(num, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    /** A copy of icon with a dot of that colour and diameter in pixels. */
    public static Bitmap generatorStatusIcon(Bitmap icon, Resources res, int color, int size) {
        // With no icon, the blank square is twice the dot's diameter.
        Bitmap bitmap = copy(icon, size * 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The radius is capped at half the width so a dot wider than the icon still fits. For size
        // 10: radius 5, centre (width - 5, 5).
        float radius = Math.min(size, bitmap.getWidth()) / 2f;
        new Canvas(bitmap).drawCircle(bitmap.getWidth() - radius, radius, radius, paint);
        return bitmap;
    }

    /** A mutable copy; a blank square of side px when there is no icon. */
    private static Bitmap copy(Bitmap icon, int px) {
        if (icon == null) return Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        return icon.copy(Bitmap.Config.ARGB_8888, true);
    }
}
