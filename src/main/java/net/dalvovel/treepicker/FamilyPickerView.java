/*
 * Shows a bottom popup for picking one item per level through up to four cascading levels, backed
 * by a PickerFamilyData that stores the picks and supplies each level's list. The constructor
 * inflates the layout and resets shared style defaults. Chained setters then adjust the look, and
 * build() applies the popup settings and creates the list adapter, so it must run before show(). A
 * list tap stores the bean for the current level, and UpdateData then either loads that bean's
 * children or, when there are none, ends the pick. A tab tap reloads that level's list from its
 * parent bean, and the index field names the level the list shows.
 */
package net.dalvovel.treepicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.treepicker.adapter.DataAdapter;
import net.dalvovel.treepicker.adapter.FamilyAdapter;
import net.dalvovel.treepicker.entity.DataBean;
import net.dalvovel.treepicker.entity.LevelData;
import net.dalvovel.treepicker.entity.PickerFamilyData;
import net.dalvovel.treepicker.listener.OnPickerFamilyClickListener;

/**
 * Acts as the click listener for the four level tabs and the confirm button, telling them apart by
 * view id in onClick.
 */
public class FamilyPickerView extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private View view;
    private FrameLayout contentLayout;
    private TextView pickerTitleName;
    private TextView pickerConfirm;
    private RadioGroup groupSelect;
    private RadioButton mTextFirst, mTextSecond, mTextThird, mTextFourth;
    private View line;
    private RecyclerView pickerList;
    private FamilyAdapter adapter;

    /**
     * Decides whether choosing the initial bean at the top level leaves the first tab checked, and
     * whether a preset first bean starts checked.
     */
    private boolean initialSelect = true;
    /**
     * With the confirm bar shown, a pick ends only on the confirm tap. With it hidden, UpdateData
     * dismisses and reports as soon as a picked bean has no children.
     */
    private boolean confirmEnable = true;

    /**
     * The level the list currently shows: 1 to 4 for the four tabs, and 0 after the initial bean
     * was chosen at the top level. Item taps store into this level.
     */
    private int index = 0;
    /**
     * Popup height in pixels. Left at 0 it is never applied, and the PopupWindow keeps its own
     * height.
     */
    private int height;
    /**
     * Corner radius in raw pixels, applied only to the two top corners.
     */
    private int radius = 0;
    private int backgroundColor = Color.parseColor("#ffffff");

    /**
     * Window alpha set on the activity while the popup shows; the dismiss listener restores it to
     * 1.
     */
    private float alpha = 0.5f;

    /**
     * Per-level picks, copied from pickerFamilyData after each item tap. Each one highlights its
     * own level's list and gives its id as the parent for the next level.
     */
    private DataBean mBeanFirst;
    private DataBean mBeanSecond;
    private DataBean mBeanThird;
    private DataBean mBeanFourth;
    private PickerFamilyData pickerFamilyData;
    private OnPickerFamilyClickListener listener;
    /**
     * The list now in the adapter. Item tap positions index into it, so it must change together
     * with every setList call.
     */
    private List<DataBean> currData;

    /**
     * Style values kept as public statics, so all instances share them and a setter on one picker
     * changes the next. The constructor resets dataColor, dataHeight, discolourColor and
     * contentLineDrawable, so their setters only stick if called after construction.
     */
    public static boolean contentLine;
    public static int dataColor;
    public static int dataHeight;
    public static int dataSize = 15;
    public static boolean scrollBal;
    public static boolean discolour = true;
    public static boolean discolourHook;
    public static int discolourColor;
    public static Drawable contentLineDrawable;
    public static Drawable customHook;

    public FamilyPickerView(Activity context, PickerFamilyData pickerFamilyData) {
        super(context);
        this.context = context;
        this.pickerFamilyData = pickerFamilyData;
        initView();
    }

    public FamilyPickerView setHeights(int heights) {
        // Takes dp and stores pixels; zero or negative values leave the height unchanged. Must be
        // called before build(), which reads height.
        if (heights > 0) this.height = getPixelsFromDp(heights);
        return this;
    }

    public FamilyPickerView setScreenH(int screenHeight) {
        // The argument divides the screen height: on a 1920-pixel-high screen, 2 gives 960 pixels
        // and 3 gives 640. Must precede build().
        if (screenHeight > 0) this.height = getScreenH(context) / screenHeight;
        return this;
    }

    public FamilyPickerView setBackground(int backgroundColor) {
        // Read by getSharp() during build(), so it must be set before build().
        this.backgroundColor = backgroundColor;
        return this;
    }

    public FamilyPickerView setRadius(int radius) {
        // Raw pixels, not dp. Used at build() and by setContentBackground, so call it before both.
        this.radius = radius;
        return this;
    }

    public FamilyPickerView setContentBackground(int contentColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left, giving rounded top corners and square bottom ones.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        gradientDrawable.setColor(contentColor);
        contentLayout.setBackground(gradientDrawable);
        return this;
    }

    public FamilyPickerView setContentHeight(int contentHeight) {
        // The cast requires the tab group's parent to be a FrameLayout; the height is given in dp.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) groupSelect.getLayoutParams();
        params1.height = getPixelsFromDp(contentHeight);
        groupSelect.setLayoutParams(params1);
        return this;
    }

    /**
     * The size goes to TextView.setTextSize, which reads it in scaled pixels.
     */
    public FamilyPickerView setContentText(int TxtSize, int TxtColor) {
        mTextFirst.setTextSize(TxtSize);
        mTextFirst.setTextColor(TxtColor);

        mTextSecond.setTextSize(TxtSize);
        mTextSecond.setTextColor(TxtColor);

        mTextThird.setTextSize(TxtSize);
        mTextThird.setTextColor(TxtColor);

        mTextFourth.setTextSize(TxtSize);
        mTextFourth.setTextColor(TxtColor);

        return this;
    }

    public FamilyPickerView setContentText(ColorStateList TxtColor) {
        mTextFirst.setTextColor(TxtColor);
        mTextSecond.setTextColor(TxtColor);
        mTextThird.setTextColor(TxtColor);
        mTextFourth.setTextColor(TxtColor);
        return this;
    }

    public FamilyPickerView setContentLine(boolean contentLine) {
        FamilyPickerView.contentLine = contentLine;
        return this;
    }

    public FamilyPickerView setContentLineColor(Drawable contentLineColor) {
        FamilyPickerView.contentLineDrawable = contentLineColor;
        return this;
    }

    public FamilyPickerView setLine(int lines, int lineColor) {
        // The cast requires the divider's parent to be a LinearLayout; the thickness is given in
        // dp and converted.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        params.height = getPixelsFromDp(lines);
        line.setLayoutParams(params);
        line.setBackgroundColor(lineColor);
        return this;
    }

    public FamilyPickerView setItemHeight(int dataHeight) {
        // Converts dp to pixels at call time, so 40 at 480 dpi stores 120.
        FamilyPickerView.dataHeight = getPixelsFromDp(dataHeight);
        return this;
    }

    public FamilyPickerView setListText(int dataSize, int dataColor) {
        FamilyPickerView.dataSize = dataSize;
        FamilyPickerView.dataColor = dataColor;
        return this;
    }

    public FamilyPickerView setScrollBal(boolean scrollBal) {
        // Only read when build() sets up the list, so calling it after build() changes nothing on
        // that picker.
        FamilyPickerView.scrollBal = scrollBal;
        return this;
    }


    public FamilyPickerView setAlpha(float alpha) {
        // Not the popup's own transparency: show() applies it to the activity window behind the
        // popup.
        this.alpha = alpha;
        return this;
    }

    public FamilyPickerView setDiscolour(boolean discolour) {
        FamilyPickerView.discolour = discolour;
        return this;
    }

    public FamilyPickerView setDiscolourColor(int discolourColor) {
        FamilyPickerView.discolourColor = discolourColor;
        return this;
    }

    public FamilyPickerView setDiscolourHook(boolean discolourHook) {
        FamilyPickerView.discolourHook = discolourHook;
        return this;
    }

    public FamilyPickerView setCustomHook(Drawable customHook) {
        FamilyPickerView.customHook = customHook;
        return this;
    }

    /**
     * Must run before show(), since show() uses the adapter that initData creates. Each call
     * creates a new adapter over the top-level list.
     */
    public void build() {
        initPicker();
        initData();
    }

    /**
     * Swaps the data source before rebuilding. The title set in the constructor is not refreshed
     * here.
     */
    public void build(PickerFamilyData pickerFamilyData) {
        this.pickerFamilyData = pickerFamilyData;
        build();
    }

    /**
     * Popup background: backgroundColor with the same top-only rounding as setContentBackground.
     */
    private GradientDrawable getSharp() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        gradientDrawable.setColor(backgroundColor);
        return gradientDrawable;
    }

    public FamilyPickerView setOnPickerFamilyClickListener(OnPickerFamilyClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void initPicker() {
        setContentView(view);//设置PickerView的View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
        // Zero means no height was set, so the PopupWindow default is kept.
        if (height > 0) {//设置高
            setHeight(height);
        }
        //设置焦点
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);//设置动画
        setBackgroundDrawable(getSharp());//设置背景
        // Undoes the dimming from show(), whatever closed the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();  //创建当前界面的对象
                lp.alpha = 1f;                   //设置透明度
                context.getWindow().setAttributes(lp);
            }
        });
    }

    private void initView() {
        // These overwrite the shared statics on every construction, so styles set by an earlier
        // picker's setters are lost here.
        dataColor = ContextCompat.getColor(context, R.color.pick_text_color);
        dataHeight = getPixelsFromDp(40);
        discolourColor = ContextCompat.getColor(context, R.color.picker_select_text_color);
        contentLineDrawable = ContextCompat.getDrawable(context, R.drawable.tab_sharp);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.picker_view, null);
        contentLayout = view.findViewById(R.id.contentLayout);
        pickerTitleName = view.findViewById(R.id.pickerTitleName);
        pickerConfirm = view.findViewById(R.id.pickerConfirm);
        groupSelect = view.findViewById(R.id.groupSelect);
        mTextFirst = view.findViewById(R.id.mTextFirst);
        mTextSecond = view.findViewById(R.id.mTextSecond);
        mTextThird = view.findViewById(R.id.mTextThird);
        mTextFourth = view.findViewById(R.id.mTextFourth);
        line = view.findViewById(R.id.line);
        pickerList = view.findViewById(R.id.pickerList);
        mTextFirst.setOnClickListener(this);
        mTextSecond.setOnClickListener(this);
        mTextThird.setOnClickListener(this);
        mTextFourth.setOnClickListener(this);
        // The confirm button only gets a click listener when its bar is shown.
        if (confirmEnable) {
            view.findViewById(R.id.rl_confirm_layout).setVisibility(View.VISIBLE);
            pickerConfirm.setOnClickListener(this);
        } else {
            view.findViewById(R.id.rl_confirm_layout).setVisibility(View.GONE);
        }
        // An empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(pickerFamilyData.getPickerTitleName())) {
            pickerTitleName.setText(pickerFamilyData.getPickerTitleName());
        }
    }

    public void show(View parent) {
        // Dims the activity by setting its window alpha; the dismiss listener set in initPicker
        // reverses this.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();  //创建当前界面的对象
        lp.alpha = alpha;                   //设置透明度
        context.getWindow().setAttributes(lp);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Re-syncs the list with the current level's data and highlighted bean. Levels 0 and 1
        // always refresh the underline; deeper levels refresh it only once that level has a pick.
        switch (index) {
            case 0:
            case 1:
                adapter.setList(currData, mBeanFirst);
                underlineState();
                break;
            case 2:
                adapter.setList(currData, mBeanSecond);
                if (mBeanSecond != null) {
                    underlineState();
                }
                break;
            case 3:
                adapter.setList(currData, mBeanThird);
                if (mBeanThird != null) {
                    underlineState();
                }
                break;
            case 4:
                adapter.setList(currData, mBeanFourth);
                if (mBeanFourth != null) {
                    underlineState();
                }
                break;
        }
    }

    private void initData() {
        // Level 1 lists the top level, requested with parent id 0.
        int currIndex = 1;
        currData = pickerFamilyData.getCurrDatas(currIndex, 0);
        adapter = new FamilyAdapter(context, currData);
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int selectType) {
                // The position indexes currData, the list the adapter was last given.
                DataBean selectData = currData.get(position);
                // Called with the level being changed, before the new pick is stored.
                pickerFamilyData.clearSelectBean(index);
                if (index == 0 || index == 1) {
                    // selectType 0 is handled as a pick of the initial bean. The stored pick
                    // becomes pickerFamilyData's initial bean and index drops to 0, so UpdateData
                    // reloads the top-level list instead of children.
                    if (selectType == 0) {
                        selectData = pickerFamilyData.getInitialBean();
                        index = 0;
                    } else {
                        index = 1;
                    }
                    pickerFamilyData.setFirstBean(selectData);
                    mTextFirst.setText(selectData.getName());
                    if (initialSelect || selectType != 0) {
                        groupSelect.check(mTextFirst.getId());
                    } else {
                        groupSelect.clearCheck();
                    }
                    // UpdateData only checks this level data for emptiness; the children
                    // themselves come from getCurrDatas.
                    new UpdateData(selectData, pickerFamilyData.getSecondDatas()).invoke();
                } else if (index == 2) {
                    pickerFamilyData.setSecondBean(selectData);
                    mTextSecond.setText(selectData.getName());
                    groupSelect.check(mTextSecond.getId());
                    new UpdateData(selectData, pickerFamilyData.getSecondDatas()).invoke();
                } else if (index == 3) {
                    pickerFamilyData.setThirdBean(selectData);
                    mTextThird.setText(selectData.getName());
                    groupSelect.check(mTextThird.getId());
                    new UpdateData(selectData, pickerFamilyData.getSecondDatas()).invoke();
                } else if (index == 4) {
                    pickerFamilyData.setFourthBean(selectData);
                    mTextFourth.setText(selectData.getName());
                    groupSelect.check(mTextFourth.getId());
                    new UpdateData(selectData, pickerFamilyData.getSecondDatas()).invoke();
                }
                // Re-reads all four picks from pickerFamilyData so the fields and tab texts match
                // it. The first tab falls back to the initial bean's name. A level with no pick
                // gets blank text, which onClick treats as a tab that cannot be opened.
                mBeanFirst = pickerFamilyData.getFirstBean();
                mTextFirst.setText(mBeanFirst != null ? mBeanFirst.getName() : pickerFamilyData.getInitialBean().getName());
                mBeanSecond = pickerFamilyData.getSecondBean();
                mTextSecond.setText(mBeanSecond != null ? mBeanSecond.getName() : "");
                mBeanThird = pickerFamilyData.getThirdBean();
                mTextThird.setText(mBeanThird != null ? mBeanThird.getName() : "");
                mBeanFourth = pickerFamilyData.getFourthBean();
                mTextFourth.setText(mBeanFourth != null ? mBeanFourth.getName() : "");
            }
        });
        pickerList.setVerticalScrollBarEnabled(scrollBal);
        pickerList.setLayoutManager(new LinearLayoutManager(context));
        pickerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pickerList.setAdapter(adapter);

        // A preset first pick fills the tab texts down the chain, stopping at the first level
        // without a pick.
        if (pickerFamilyData.getFirstBean() != null) {//设置初始项
            mTextFirst.setText(pickerFamilyData.getFirstBean().getName());
            // The stored preset beans back the tabs, so tapping a tab before any pick lists the
            // children of the preset pick one level up.
            mBeanFirst = pickerFamilyData.getFirstBean();
            mBeanSecond = pickerFamilyData.getSecondBean();
            mBeanThird = pickerFamilyData.getThirdBean();
            if (pickerFamilyData.getSecondBean() != null) {
                mTextSecond.setText(pickerFamilyData.getSecondBean().getName());
                if (pickerFamilyData.getThirdBean() != null) {
                    mTextThird.setText(pickerFamilyData.getThirdBean().getName());
                    if (pickerFamilyData.getFourthBean() != null) {
                        mTextFourth.setText(pickerFamilyData.getFourthBean().getName());
                    }
                }
            }

            // This only sets the checked state; index stays 0 until a tap.
            if (initialSelect) {
                mTextFirst.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Without a listener the confirm tap does nothing, not even dismiss.
        if (viewId == R.id.pickerConfirm) {
            if (listener != null) {
                // Dismissing first restores the window alpha before the listener runs.
                dismiss();
                listener.OnPickerFamilyConfirmClick(pickerFamilyData);
            }
        } else {
            RadioButton mRadioButton = (RadioButton) v;
            String textSelect = mRadioButton.getText().toString();
            // Tabs for levels not yet reached have blank text, so tapping them is ignored.
            if (textSelect.isEmpty()) return;
            if (viewId == R.id.mTextFirst) {
                // Coming back from a deeper level moves the underline; from level 0 or 1 it is
                // left as is.
                if (index > 1) {
                    index = 1;
                    underlineState();
                } else {
                    index = 1;
                }
                currData = pickerFamilyData.getCurrDatas(index, 0);
                adapter.setList(currData, mBeanFirst);
            } else if (viewId == R.id.mTextSecond) {
                index = 2;
                // Loads level 2 as the children of the first-level pick, so mBeanFirst must be
                // non-null here.
                currData = pickerFamilyData.getCurrDatas(index, mBeanFirst.getId());
                adapter.setList(currData, mBeanSecond);
                underlineState();
            } else if (viewId == R.id.mTextThird) {
                index = 3;
                // The same pattern one level down: the previous level's pick supplies the parent
                // id, and this level's pick is highlighted.
                currData = pickerFamilyData.getCurrDatas(index, mBeanSecond.getId());
                adapter.setList(currData, mBeanThird);
                underlineState();
            } else if (viewId == R.id.mTextFourth) {
                index = 4;
                currData = pickerFamilyData.getCurrDatas(index, mBeanThird.getId());
                adapter.setList(currData, mBeanFourth);
                underlineState();
            }
        }
    }

    private void underlineState() {
        // Underlines are only drawn when contentLine is enabled; otherwise tab backgrounds are
        // left untouched.
        if (!contentLine) return;
        switch (index) {
            // Level 0 means the initial bean was chosen, so no tab is underlined.
            case 0:
                mTextFirst.setBackground(null);
                mTextSecond.setBackground(null);
                mTextThird.setBackground(null);
                mTextFourth.setBackground(null);
                break;
            // One shared drawable goes on whichever tab matches index, and the other tabs are
            // cleared.
            case 1:
                mTextFirst.setBackground(contentLineDrawable);
                mTextSecond.setBackground(null);
                mTextThird.setBackground(null);
                mTextFourth.setBackground(null);
                break;
            case 2:
                mTextFirst.setBackground(null);
                mTextSecond.setBackground(contentLineDrawable);
                mTextThird.setBackground(null);
                mTextFourth.setBackground(null);
                break;
            case 3:
                mTextFirst.setBackground(null);
                mTextSecond.setBackground(null);
                mTextThird.setBackground(contentLineDrawable);
                mTextFourth.setBackground(null);
                break;
            case 4:
                mTextFirst.setBackground(null);
                mTextSecond.setBackground(null);
                mTextThird.setBackground(null);
                mTextFourth.setBackground(contentLineDrawable);
                break;
        }
    }

    public int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Used by setScreenH as the full height to divide.
     */
    public int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getPixelsFromDp(int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // DENSITY_DEFAULT is 160 and the integer math truncates: 25 dp at 420 dpi gives 25*420/160
        // = 65.625, stored as 65.
        return size * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Handles what follows a stored pick. It either shows the picked bean's children and moves
     * index down a level, or treats the bean as final.
     */
    private class UpdateData {
        private DataBean bean;
        private LevelData data;

        UpdateData(DataBean bean, LevelData dates) {
            this.bean = bean;
            this.data = dates;
        }

        void invoke() {
            // Missing or empty level data counts as a final pick. The adapter is handed a null
            // list along with the bean, and without a confirm bar the popup closes and reports at
            // once.
            if (data == null || data.getRepData().getData() == null || data.getRepData().getData().isEmpty()) {
                underlineState();
                adapter.setList(null, bean);
                if (listener != null && !confirmEnable) {
                    dismiss();
                    listener.OnPickerFamilyClick(pickerFamilyData);
                }
                return;
            }
            // 更新级联item
            underlineState();
            // At index 0 the initial bean was chosen, so the top-level list is reloaded. Otherwise
            // the bean's children are fetched for the next level: at index 2, a bean with id 7
            // asks for getCurrDatas(3, 7).
            List<DataBean> temp = index == 0 ? pickerFamilyData.getFirstDatas().getRepData().getOne() : 
                    pickerFamilyData.getCurrDatas(index + 1, bean.getId());
            if (temp != null && temp.size() > 0) {
                currData = temp;
                adapter.setList(currData, bean);
                // Index advances only when the bean is not the initial bean, compared by name. At
                // index 0 it stays 0, and at index 2 with children it becomes 3, so the next tap
                // stores a third-level pick.
                if (!bean.getName().equals(pickerFamilyData.getInitialBean().getName())) {
                    index++;
                }
            } else {
                // No children either, so the bean is final and handled as in the empty-data case.
                adapter.setList(null, bean);
                if (listener != null && !confirmEnable) {
                    dismiss();
                    listener.OnPickerFamilyClick(pickerFamilyData);
                }
            }
        }
    }
}
