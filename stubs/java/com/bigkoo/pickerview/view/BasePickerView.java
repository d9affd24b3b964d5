// Stand-in for Android-PickerView's BasePickerView: a bottom panel with cancel, title and confirm
// over a row of wheels, shown in a Dialog (dialog mode) or laid over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final TextView title;
    protected View clickView;
    private final LinearLayout contentContainer;
    private final LinearLayout wheels;
    private final FrameLayout root;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        android.content.Context ctx = options.context;
        contentContainer = new LinearLayout(ctx);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        title = new TextView(ctx);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(options.titleSize);
        title.setText(options.titleText);
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);

        wheels = new LinearLayout(ctx);
        wheels.setGravity(Gravity.CENTER);
        contentContainer.addView(wheels);

        root = new FrameLayout(ctx);
        root.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            dialog = new Dialog(ctx);
            dialog.setContentView(root);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            root.setBackgroundColor(0x60000000);
            root.setOnClickListener(v -> dismiss());
        }
    }

    private TextView button(String text) {
        TextView b = new TextView(options.context);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad / 2, pad, pad / 2);
        return b;
    }

    /** Adds a wheel to the row, set up from the options. */
    protected WheelView addWheel() {
        WheelView w = new WheelView(options.context);
        w.setCyclic(false);
        w.setTextSize(options.contentSize);
        w.setItemsVisibleCount(options.itemsVisibleCount);
        w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        w.setAlphaGradient(options.alphaGradient);
        wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    /** Hands the chosen value to the listener (confirm pressed). */
    protected abstract void returnData();

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * The overlay panel appears here at once and dismiss removes it at once, where the library
     * slides it in and out with animations.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (root.getParent() == null) {
            android.content.Context c = options.context;
            while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            ((ViewGroup) ((Activity) c).findViewById(android.R.id.content)).addView(root,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the picker for {@code v}, which the listener then receives. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
