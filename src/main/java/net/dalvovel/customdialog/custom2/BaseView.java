/*
 * Builds a Dialog around a container inflated from layout_baseview and places it at the top or
 * bottom of the screen. The constructor stores only the context and gravity. A subclass must call
 * initViews, which inflates the shell, sets up contentContainer for subclasses to fill, and then
 * creates the dialog. The same gravity drives the container's layout gravity, the window gravity
 * and the slide animation lookup.
 */
package net.dalvovel.customdialog.custom2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.custom2.utils.ViewAnimateUtil;

public class BaseView {

    protected ViewGroup contentContainer;
    private Context context;
    protected int animGravity = Gravity.BOTTOM;
    private ViewGroup dialogView;
    private Dialog mDialog;

    public BaseView(Context context, int animGravity) {
        this.context = context;
        // Any gravity other than TOP or BOTTOM is ignored and BOTTOM is kept. This keeps
        // ViewAnimateUtil from returning its invalid result.
        if (animGravity == Gravity.TOP || animGravity == Gravity.BOTTOM)
            this.animGravity = animGravity;
    }

    protected void initViews() {
        // The layout gravity places the container at the top or bottom edge of the root frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, animGravity);
        LayoutInflater inflaterr = LayoutInflater.from(context);
        // isDialog always returns true here, so this branch always runs.
        if (isDialog()) {
            dialogView = (ViewGroup) inflaterr.inflate(R.layout.layout_baseview, null, false);
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = dialogView.findViewById(R.id.content_container);
            // These margins are raw pixels, not dp, so they look narrower on denser screens.
            params.leftMargin = 30;
            params.rightMargin = 30;
            contentContainer.setLayoutParams(params);
            createDialog();
        }
    }

    private Animation getInAnimation() {
        int res = ViewAnimateUtil.getAnimationResource(animGravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    private Animation getOutAnimation() {
        int res = ViewAnimateUtil.getAnimationResource(animGravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    public void createDialog() {
        // Before initViews runs, dialogView is null and this call creates no dialog.
        if (dialogView != null) {
            mDialog = new Dialog(context, R.style.custom_dialog2);
            mDialog.setCancelable(true);
            mDialog.setContentView(dialogView);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.view_scale_anim);
                // Window gravity matches the container gravity, so the dialog sits at the same
                // edge it slides from.
                dialogWindow.setGravity(animGravity);
            }

        }
    }


    public boolean isDialog() {
        return true;
    }

}
