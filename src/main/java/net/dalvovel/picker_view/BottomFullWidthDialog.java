/*
 * Dialog that, once a layout resource is set, spans the full screen width, sits at the bottom edge
 * and takes a given fraction of the screen height.
 */
package net.dalvovel.picker_view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

public class BottomFullWidthDialog extends Dialog {
    private Context context;
    private float heightPercentage;  // 高度占屏幕的比例

    public BottomFullWidthDialog(Context context, float heightPercentage) {
        this(context, heightPercentage, R.style.BottomFullWidthDialog);
    }

    public BottomFullWidthDialog(Context context, float heightPercentage, int theme) {
        super(context, theme);
        this.context = context;
        this.heightPercentage = heightPercentage;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Sizing runs after super.setContentView and only in this overload; setting content by a
        // View keeps the default window size.
        super.setContentView(layoutResID);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            params.width = metrics.widthPixels;
            int newHeight = (int) (metrics.heightPixels * heightPercentage);
            // Example: a 2000 px tall screen with 0.4 gives 800 px; a fraction of 0 or less gives
            // no positive height, so the window wraps its content instead.
            params.height = newHeight > 0 ? newHeight : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
