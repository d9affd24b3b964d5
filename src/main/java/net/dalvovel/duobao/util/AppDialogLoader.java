/*
 * Builds its whole view in code: a vertical, centred layout with a spinner and, when a message is
 * given, a line of text below it. getLoader and getProxyLoader differ only in that text.
 */
package net.dalvovel.duobao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog: a spinner with an optional text. Being a Dialog, dismiss() may be called from
 * any thread.
 */
public class AppDialogLoader extends Dialog {

    private AppDialogLoader(Context context, String msg) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp is turned into pixels, so the padding looks the same on every screen density.
        int pad = Tools.dip2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        // A null message, as getLoader passes, leaves the spinner alone.
        if (msg != null) {
            TextView tv = new TextView(context);
            tv.setText(msg);
            layout.addView(tv);
        }
        setContentView(layout);
        // Only outside taps are ignored; cancelability is left at the Dialog default, so the back
        // key still closes it.
        setCanceledOnTouchOutside(false);
    }

    public static AppDialogLoader getLoader(Context context) {
        return new AppDialogLoader(context, null);
    }

    public boolean isShow() {
        return isShowing();
    }

    public static AppDialogLoader getProxyLoader(Context context, String msg) {
        return new AppDialogLoader(context, msg);
    }
}
