/*
 * Shows a dialog pinned to the bottom of the screen at full screen width, with a height set as a
 * fraction of the screen height. The constructors only store the context and that fraction. The
 * window is sized in setContentView, after the layout is set, so the size applies only once
 * content has been given.
 */
package net.dalvovel.customdialog.custom1.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import net.dalvovel.customdialog.R;

public class BottomFullWithDialog extends Dialog {

    private Context context;
    private float heightPercentage;

    public BottomFullWithDialog(@NonNull Context context, float heightPercentage) {
        this(context, heightPercentage, R.style.BottomFullWithDialog);
    }

    protected BottomFullWithDialog(@NonNull Context context, float heightPercentage, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.heightPercentage = heightPercentage;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            wl.width = displayMetrics.widthPixels;
            int height = (int) (displayMetrics.heightPixels*heightPercentage);
            // For example, a 2000 px tall screen with a fraction of 0.4 gives 800 px. A fraction
            // of 0 or less gives a height of 0 or below, so the window wraps its content instead.
            wl.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            wl.gravity = Gravity.BOTTOM;// 底部
            window.setAttributes(wl);// 设置生效
        }
    }
}
