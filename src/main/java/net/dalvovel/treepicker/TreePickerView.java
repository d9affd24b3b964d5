/*
 * Shows a bottom popup that walks the user down at most three levels of a PickerData tree, using
 * one DataAdapter list for whichever level the index field names. A row pick stores its text with
 * setSelectText, refreshes the three tabs from the stored picks, and then does one of two things:
 * it loads the next level into the same list, or, when there is no next level, it calls
 * OnPickerClick. A tab with text reopens its level. The confirm button dismisses the popup and
 * calls OnPickerConfirmClick. The setters must run before build(), and build() before show().
 */
package net.dalvovel.treepicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.treepicker.adapter.DataAdapter;
import net.dalvovel.treepicker.entity.PickerData;
import net.dalvovel.treepicker.listener.OnPickerClickListener;

/**
 * Bottom popup that picks a path through three levels of texts (the tabs show the texts picked so
 * far; a tab opens its level again). A pick with nothing below it is reported by OnPickerClick,
 * the confirm button by OnPickerConfirmClick.
 */
public class TreePickerView extends PopupWindow implements View.OnClickListener {
    private final Activity context;
    private final View view;
    private final RadioGroup groupSelect;
    /**
     * Slot 0 is never used, so tabs[i] is the tab of level i; the layout's fourth tab is hidden in
     * the constructor.
     */
    private final RadioButton[] tabs = new RadioButton[4];
    private final RecyclerView pickerList;
    private DataAdapter adapter;
    private PickerData pickerData;
    private OnPickerClickListener listener;
    /**
     * The level the list shows, from 1 to 3. It starts at 1, pick() raises it only when the next
     * level has texts, and a tab click can set it back to any level already reached.
     */
    private int index = 1;
    /**
     * Stays 0 unless setScreenH gets a positive value; at 0, build() leaves the popup's height
     * untouched.
     */
    private int height;
    /**
     * Used in build() for the two top corners only; the bottom corners stay square.
     */
    private int radius;
    /** Dim of the screen behind the popup. */
    private static final float ALPHA = 0.5f;

    /** Row style, shared by the list adapters (and FamilyAdapter) of every picker. */
    public static boolean contentLine;
    public static int dataColor;
    public static int dataHeight;
    public static int dataSize = 15;
    public static boolean discolour = true;
    public static boolean discolourHook;
    public static int discolourColor;
    public static Drawable contentLineDrawable;
    public static Drawable customHook;

    public TreePickerView(Activity context, PickerData pickerData) {
        super(context);
        this.context = context;
        this.pickerData = pickerData;
        // These statics are rewritten by every new picker, so they hold the values of the last one
        // built. dataSize, discolour, contentLine and discolourHook are not reset here.
        dataColor = ContextCompat.getColor(context, R.color.pick_text_color);
        // 40 dp converted with getPixelsFromDp, for example 40 * 480 / 160 = 120 px on a 480 dpi
        // screen.
        dataHeight = getPixelsFromDp(40);
        discolourColor = ContextCompat.getColor(context, R.color.picker_select_text_color);
        contentLineDrawable = ContextCompat.getDrawable(context, R.drawable.tab_sharp);
        view = LayoutInflater.from(context).inflate(R.layout.picker_view, null);
        groupSelect = view.findViewById(R.id.groupSelect);
        tabs[1] = view.findViewById(R.id.mTextFirst);
        tabs[2] = view.findViewById(R.id.mTextSecond);
        tabs[3] = view.findViewById(R.id.mTextThird);
        view.findViewById(R.id.mTextFourth).setVisibility(View.GONE);
        pickerList = view.findViewById(R.id.pickerList);
        // Clicks on the three tabs and on the confirm button all arrive in onClick, which tells
        // them apart by view.
        for (int i = 1; i <= 3; i++) {
            tabs[i].setOnClickListener(this);
        }
        view.findViewById(R.id.pickerConfirm).setOnClickListener(this);
        if (!TextUtils.isEmpty(pickerData.getPickerTitleName())) {
            ((TextView) view.findViewById(R.id.pickerTitleName)).setText(pickerData.getPickerTitleName());
        }
    }

    /** Height as a part of the screen: 3 gives a third. */
    public TreePickerView setScreenH(int screenHeight) {
        // Integer division: a 1920 px screen with screenHeight 3 gives 640. A zero or negative
        // value is ignored, which also keeps the division from ever being by zero.
        if (screenHeight > 0) height = context.getResources().getDisplayMetrics().heightPixels / screenHeight;
        return this;
    }

    public TreePickerView setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public TreePickerView setContentLine(boolean contentLine) {
        TreePickerView.contentLine = contentLine;
        return this;
    }

    public TreePickerView setDiscolourHook(boolean discolourHook) {
        TreePickerView.discolourHook = discolourHook;
        return this;
    }

    public TreePickerView setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Must run before show(). */
    public void build() {
        // The adapter is created only here, and show() calls adapter.setList, so calling show()
        // without build() fails on a null adapter.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (height > 0) {
            setHeight(height);
        }
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        GradientDrawable background = new GradientDrawable();
        // The array holds four x/y radius pairs, starting at the top-left corner and going
        // clockwise, so only the top-left and top-right corners are rounded.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        background.setColor(Color.WHITE);
        setBackgroundDrawable(background);
        // Puts back the full window alpha that show() lowered, whichever way the popup is
        // dismissed.
        setOnDismissListener(() -> setWindowAlpha(1f));
        tabs[1].setText(pickerData.getInitSelectText());
        adapter = new DataAdapter(context, pickerData.getCurrDatas(1, null));
        // The text is read from the adapter's current list at click time, so the lookup stays
        // right after setList swaps in another level.
        adapter.setOnItemClickListener((position, visibility) -> pick(adapter.getDatas().get(position)));
        pickerList.setLayoutManager(new LinearLayoutManager(context));
        pickerList.setAdapter(adapter);
    }

    public void show(View parent) {
        setWindowAlpha(ALPHA);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Reloads the level that index names, under the text picked one level up, and marks its
        // stored pick. Showing the popup again after a dismiss therefore resumes at the last level
        // shown.
        adapter.setList(pickerData.getCurrDatas(index, pickerData.getSelectText(index - 1)), picked(index));
        underlineState();
    }

    private void pick(String text) {
        pickerData.setSelectText(index, text);
        for (int i = 1; i <= 3; i++) {
            String t = pickerData.getSelectText(i);
            // Each tab shows its stored pick. With no pick, the first tab shows the initial text
            // and the others show "", and a tab with "" cannot be clicked open in onClick.
            tabs[i].setText(t != null ? t : i == 1 ? pickerData.getInitSelectText() : "");
        }
        // Checks the tab of the level just picked, before index may move on to the next level.
        groupSelect.check(tabs[index].getId());
        // At level 3 no next level is looked up, so the path is never deeper than three. A null or
        // empty next level ends the path at the current level.
        List<String> next = index < 3 ? pickerData.getCurrDatas(index + 1, text) : null;
        if (next != null && !next.isEmpty()) {
            index++;
            // A new level has no pick yet, so "" marks no row.
            adapter.setList(next, "");
        } else {
            // index stays where it is, so every pick at the last level reached calls the listener
            // again, including a repeat of the same text.
            adapter.setList(null, text);
            if (listener != null) {
                listener.OnPickerClick(pickerData);
            }
        }
        underlineState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pickerConfirm) {
            if (listener != null) {
                // With no listener set, the confirm button neither dismisses the popup nor reports
                // anything.
                dismiss();
                listener.OnPickerConfirmClick(pickerData);
            }
            return;
        }
        for (int i = 1; i <= 3; i++) {
            // a tab without text is a level not reached yet
            if (v == tabs[i] && tabs[i].getText().length() > 0) {
                // Moves the list to the clicked level, under the parent pick from the level above.
                // A pick made there then overwrites that level, and the walk goes on down from it.
                index = i;
                adapter.setList(pickerData.getCurrDatas(i, pickerData.getSelectText(i - 1)), picked(i));
                underlineState();
            }
        }
    }

    /** The text picked at a level, "" for none (the list marks the row equal to it). */
    private String picked(int level) {
        String t = pickerData.getSelectText(level);
        return t == null ? "" : t;
    }

    private void underlineState() {
        // When contentLine is false, the tab backgrounds are never touched, so they keep the
        // layout's own backgrounds.
        if (!contentLine) return;
        for (int i = 1; i <= 3; i++) {
            tabs[i].setBackground(i == index ? contentLineDrawable : null);
        }
    }

    private void setWindowAlpha(float a) {
        // Dims the whole activity window behind the popup, not the popup itself.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = a;
        context.getWindow().setAttributes(lp);
    }

    private int getPixelsFromDp(int size) {
        // Multiplying before dividing keeps integer precision: 40 * 240 / 160 = 60, where dividing
        // first would have truncated.
        return size * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
