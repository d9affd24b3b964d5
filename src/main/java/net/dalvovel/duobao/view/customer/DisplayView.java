/*
 * Horizontally scrollable table that builds a title row and value rows from '|'-separated title
 * strings and a channel map, and keeps sibling instances scrolled together. The map constructor
 * calls addView for the first list under the map's "phase" keys, or "N", then for the second list
 * under "L"; each call appends rows to the vertical root. Value cells start as "-" and carry tags
 * built from the title's flag fields. The row being dragged stores its integer tag in static
 * fields shared by all instances, and its move steps and, after release, its scroll changes are
 * applied to the other DisplayView children of the same parent.
 */
package net.dalvovel.duobao.view.customer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.internal.LinkedTreeMap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;

public class DisplayView extends HorizontalScrollView {
    /**
     * Vertical container for every row; it is created only when construction passes through the
     * one or two argument constructor, since the three argument one skips it.
     */
    LinearLayout root;
    List<String> NTitleList;
    List<String> LTitleList;
    Context mContext;
    /**
     * Used as each row's minimum width so a row fills at least one screen width before it scrolls.
     */
    int screenWidth;
    float startX;
    float shiftX;
    /**
     * startScroll, tagScroll and bUp are static, so every DisplayView shares one record of which
     * row is being dragged and whether the finger is up.
     */
    static int startScroll;
    static int tagScroll;
    static boolean bUp;
    /**
     * Raw channel map: its "phase" entry is a '|'-separated string of keys, and each key maps to a
     * LinkedTreeMap whose "name" entry labels that key's row.
     */
    Map channel_self;

    public DisplayView(Map channel_self, List<String> NTitleList, List<String> LTitleList, Context context) {
        this(context);
        this.channel_self = channel_self;
        this.NTitleList = NTitleList;
        this.LTitleList = LTitleList;

        // Errors while building rows, such as a missing map for a phase key, are printed and
        // swallowed, leaving whatever rows were already added.
        try {
            String phase = channel_self == null?null:(String) channel_self.get("phase");
            // With no map or no "phase" entry the first list is built under the single key "N";
            // the second list is always built under "L".
            addView(context, NTitleList, phase == null ? "N" : phase);
            addView(context, LTitleList, "L");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends new rows below the existing ones; nothing already in root is removed. Unlike the
     * constructor, exceptions here reach the caller.
     */
    public void setTitleList(List<String> NTitleList, List<String> LTitleList) {
        this.NTitleList = NTitleList;
        this.LTitleList = LTitleList;

        String phase = channel_self == null ? null : (String) channel_self.get("phase");
        addView(mContext, NTitleList, phase == null ? "N" : phase);
        addView(mContext, LTitleList, "L");
    }

    public DisplayView(Context context) {
        this(context, null);
    }

    public DisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // These run after the chained constructor returns, so mContext, screenWidth and root are
        // set before the map constructor's body calls addView.
        mContext = context;
        screenWidth = Tools.getScreenWidth(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);
    }

    public DisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends to root one title row tagged phase+"_title", then one value row per phase key tagged
     * key+"_value"; a null or empty titleList adds nothing.
     */
    private void addView(Context context, List<String> titleList, String phase) {
        LinearLayout layout;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp2px(5), dp2px(5), dp2px(5), dp2px(5));

        if (titleList != null && titleList.size() > 0) {
            layout = new LinearLayout(context);
            layout.setMinimumWidth(this.screenWidth);
            layout.setTag(phase + "_title");
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.parseColor("#22000000"));

            // Splitting "" would yield one empty key, hence the isEmpty check; with no keys no
            // value rows are built and the title row is added empty, because title cells are made
            // only inside the per-key loop. "A|B|C" gives rows tagged "A_value", "B_value" and
            // "C_value".
            String[] phaseValueKeyArray = phase.isEmpty() ? new String[0] : phase.split("[|]");
            LinearLayout[] phaseValueKeyArrayLayout = new LinearLayout[phaseValueKeyArray.length];
            LinkedTreeMap[] phaseValueKeyArrayMap = new LinkedTreeMap[phaseValueKeyArray.length];
            for (int i1 = 0; i1 < phaseValueKeyArray.length; i1++) {
                phaseValueKeyArrayLayout[i1] = new LinearLayout(context);
                phaseValueKeyArrayLayout[i1].setMinimumWidth(this.screenWidth);
                phaseValueKeyArrayLayout[i1].setTag(phaseValueKeyArray[i1] + "_value");
                phaseValueKeyArrayLayout[i1].setOrientation(LinearLayout.HORIZONTAL);
                if (channel_self != null) {
                    // The entry may be null here; that matters only at the "name" lookup further
                    // down.
                    phaseValueKeyArrayMap[i1] = (LinkedTreeMap) channel_self.get(phaseValueKeyArray[i1]); //拿到Map
                }
            }

            // Title cells are added only during the first key's pass, so the title row holds one
            // cell per title while each value row gets its own value cells.
            boolean bShowTitle = true;
            Paint mPaint = new Paint();
            Rect mRect = new Rect();

            for (int i1 = 0; i1 < phaseValueKeyArrayLayout.length; i1++) { //遍历 N L A B C

                for (String key : titleList) { //遍历标题数组
                    // 标题数组格式：名称（单位） | 属性标志 | 状态 ... 后边两项可以没有
                    String[] splitKey = key.split("[|]");
                    String unit = "";

                    // Runs only when the unified_unit resource is nonzero: the unit comes from the
                    // first PropertyInfo matching the title's flag field, is wrapped in
                    // parentheses, and is left empty when missing or the text "null". mContext is
                    // cast to Activity, so this mode needs an Activity context.
                    if (mContext.getResources().getInteger(R.integer.unified_unit) != 0 && key.length() > 1) {
                        //将名称后边的单位从配置文件取出来
                        List<PropertyInfo> propertyInfos = null;
                        if (splitKey.length > 1) {
                            propertyInfos = ((JtdlApplication) ((Activity) mContext).getApplication()).mMainActivity.getPropertyInfoByRelatedFlag(splitKey[1]);
                        }
                        if (propertyInfos != null && propertyInfos.size() > 0) {
                            PropertyInfo propertyInfo = propertyInfos.get(0);
                            if (propertyInfo.getUnit() == null || "null".equals(propertyInfo.getUnit())) {
                                unit = "";
                            } else {
                                unit = "(" + propertyInfo.getUnit() + ")";
                            }
                        } else {
                            unit = "";
                        }
                    }

                    // A timeStamp column is sized by the current time formatted as yy-MM-dd
                    // HH:mm:ss instead of by its title text.
                    if (splitKey.length > 1 && "timeStamp".equals(splitKey[1])) {
                        String timeStamp = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
                        mPaint.getTextBounds(timeStamp, 0, timeStamp.length(), mRect); // 文本宽度
                    } else {
                        mPaint.getTextBounds((splitKey[0] + unit), 0, (splitKey[0].length() + unit.length()), mRect); // 文本宽度
                    }

                    int minWidth;
                    // alias and chver columns use fixed resource widths; a title with no flag uses
                    // its measured text width; any other takes the larger of its measured width
                    // and other_min_width, so with a minimum of 60 a width of 40 gives 60 and 80
                    // gives 80.
                    if (splitKey.length > 1 && "alias".equals(splitKey[1])) {
                        minWidth = context.getResources().getInteger(R.integer.alias_min_width); // 设备别名
                    } else if (splitKey.length > 1 && "chver".equals(splitKey[1])) {
                        minWidth = context.getResources().getInteger(R.integer.version_min_width); // 版本号
                    } else {
                        minWidth = context.getResources().getInteger(R.integer.other_min_width); //其他
                        if (splitKey.length == 1) {
                            minWidth = mRect.width();
                        } else if (mRect.width() >= minWidth) {
                            minWidth = mRect.width();
                        }
                    }

                    // The chosen number goes through dp2px whether it came from a resource or from
                    // a measured text width, so at density 2 a value of 60 becomes 120 px.
                    minWidth = dp2px(minWidth);
                    Drawable drawable = null;

                    LinearLayout layoutTitle = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.disply_title_layout, null);
                    TextView titleTv = (TextView) layoutTitle.getChildAt(0);
                    if (splitKey.length > 1) {
                        layoutTitle.setTag(splitKey[1]);
                    }
                    titleTv.setText(splitKey[0] + unit);
                    titleTv.setTypeface(Typeface.DEFAULT_BOLD);
                    titleTv.setGravity(Gravity.CENTER);
                    Integer id = getDrawable(key);
                    if (id != null) {
                        drawable = ContextCompat.getDrawable(context, id);
                        // setCompoundDrawables draws at the drawable's bounds, so they are set
                        // here; the icon's width is added so text and icon both fit.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        minWidth += drawable.getMinimumWidth();
                    }

                    if (bShowTitle) {
                        titleTv.setCompoundDrawables(drawable, null, null, null);
                        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        layoutTitle.setMinimumWidth(minWidth);
                        layout.addView(layoutTitle, params);
                    }

                    // The value cell gets the same width as the title cell's minimum, so each
                    // value sits under its title.
                    TextView valueTv = (TextView) LayoutInflater.from(context).inflate(R.layout.disply_value_layout, null);
                    valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    valueTv.setWidth(minWidth);
                    valueTv.setGravity(Gravity.CENTER);
                    // The tag is every field after the name joined back with '|', so
                    // "Voltage|ua|1" gives tag "ua|1".
                    if (splitKey.length > 1) {

                        StringBuilder tagValue = new StringBuilder();
                        for (int i = 1; i < splitKey.length; i++) {
                            if (tagValue.length() > 0) {
                                tagValue.append("|");
                            }
                            tagValue.append(splitKey[i]);
                        }
                        valueTv.setTag(tagValue.toString());
                        valueTv.setText("-");
                        if ("route".equals(splitKey[1])) {
                            titleTv.setTextColor(Color.parseColor("#55000000"));
                            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                        }
                    } else {
                        // phase is the whole key string here, so "A|B|C" contains "A" and turns
                        // the title red, while "L" leaves it gray.
                        if (phase.contains("N") || phase.contains("A") || phase.contains("B") || phase.contains("C")) {
                            titleTv.setTextColor(Color.parseColor("#F44336"));
                        } else {
                            titleTv.setTextColor(Color.parseColor("#55000000"));
                        }
                        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    }

                    // In rows built from more than one phase key, the first value cell shows that
                    // key's map "name" entry instead of "-"; this needs channel_self and that
                    // key's map to be present.
                    if (phaseValueKeyArray.length > 1 && phaseValueKeyArrayLayout[i1].getChildCount() == 0) { // 非 L 相
                        valueTv.setText((String) phaseValueKeyArrayMap[i1].get("name"));
                    }

                    phaseValueKeyArrayLayout[i1].addView(valueTv, params);

                }
                bShowTitle = false; // 只在第一个子 View 中出现
            }

            // Title row first, then value rows in the order of the phase keys.
            root.addView(layout);
            for (int i = 0; i < phaseValueKeyArray.length; i++) {
                root.addView(phaseValueKeyArrayLayout[i]);
            }
        }

    }

    /**
     * Appends one row of nine fixed-text TextViews to root, with the same 5 dp margins as the real
     * rows.
     */
    private void addTest(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp2px(5), dp2px(5), dp2px(5), dp2px(5));

        TextView tv = new TextView(context);
        tv.setText("HelloWorld1");
        layout.addView(tv, params);

        TextView tv1 = new TextView(context);
        tv1.setText("HelloWorld2");
        layout.addView(tv1, params);

        TextView tv2 = new TextView(context);
        tv2.setText("HelloWorld3");
        layout.addView(tv2, params);

        TextView tv3 = new TextView(context);
        tv3.setText("HelloWorld4");
        layout.addView(tv3, params);

        TextView tv4 = new TextView(context);
        tv4.setText("HelloWorld5");
        layout.addView(tv4, params);

        TextView tv5 = new TextView(context);
        tv5.setText("HelloWorld6");
        layout.addView(tv5, params);

        TextView tv6 = new TextView(context);
        tv6.setText("HelloWorld7");
        layout.addView(tv6, params);

        TextView tv7 = new TextView(context);
        tv7.setText("HelloWorld8");
        layout.addView(tv7, params);

        TextView tv8 = new TextView(context);
        tv8.setText("HelloWorld9 ");
        layout.addView(tv8, params);

        root.addView(layout);
    }

    /**
     * Keywords are matched against the whole title string, flags included, and the first hit wins;
     * "漏电流" is tested before "电流" because any title containing the first also contains the second
     * and would otherwise get the current icon. Returns null when nothing matches.
     */
    private Integer getDrawable(String title) {
        // 图标按标题关键字写死
        Integer id = null;
        if (title.contains("更新时间")) {
            id = R.drawable.time;
        } else if (title.contains("温度")) {
            id = R.drawable.temperature;
        } else if (title.contains("漏电流")) {
            id = R.drawable.leakage;
        } else if (title.contains("电流")) {
            id = R.drawable.current;
        } else if (title.contains("电压")) {
            id = R.drawable.voltage;
        } else if (title.contains("功率")) {
            id = R.drawable.electric_power;
        } else if (title.contains("电量")) {
            id = R.drawable.electric_energy;
        } else if(title.contains("版本")){
            id = R.drawable.version;
        }
        return id;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super scrolls this view itself; the code below moves only the sibling rows.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("子：ACTION_DOWN....................");
                startX = event.getX();

                bUp = false;

                Object tag = getTag();
                if (tag != null) {
                    // The tag must be an Integer; it marks this row as the one being dragged so
                    // the others follow it.
                    tagScroll = (int) tag;
                    System.out.println("当前 tag = " + tagScroll);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // shiftX is the finger's movement since the previous event, positive when moving
                // left: from x 200 to 180 gives 20, and each other tagged DisplayView in the same
                // parent scrolls by 20.
                shiftX = startX - event.getX();
                ViewGroup parent = ((ViewGroup) getParent());
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child instanceof DisplayView) {
                        Object tag2 = child.getTag();
                        if (tag2 != null && (int) tag2 != tagScroll) {
                            child.scrollBy((int) shiftX, 0);
                        }
                    }
                }
                // Resetting startX makes each move apply only its own step, not the total since
                // the down.
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("子：ACTION_UP....................");

                bUp = true;
                // Zero tells onScrollChanged it has no baseline yet for scrolling that continues
                // after release.
                startScroll = 0;
                // Asks the ancestors not to intercept touches on this view.
                this.requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Always claiming the event keeps the whole gesture in this view.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        System.out.println("子：onScrollChanged....................");
        int currentScroll = 0;
        Object tagCurrent = getTag();
        if (tagCurrent != null && (int) tagCurrent == tagScroll) { // 如果是当前 DisplayView 在滑动
            if (!bUp) { // 还没有松手
                return;
            }
            // The loop only finds this view among its siblings, so currentScroll ends up as this
            // view's scroll x.
            ViewGroup parent = ((ViewGroup) getParent());

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof DisplayView) {
                    Object tag2 = child.getTag();
                    if (tag2 != null && (int) tag2 == (int) getTag()) {
                        currentScroll = this.getScrollX();
                    }
                }
            }

            // The first callback after release takes the previous offset as the baseline, so
            // siblings shift by its own step. Later calls shift them by the change since the
            // previous call, so 100 then 130 moves them by 30.
            if (startScroll == 0) {
                startScroll = oldl;
            }

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof DisplayView) {
                    Object tag2 = child.getTag();
                    if (tag2 != null && (int) tag2 != tagScroll) {
                        shiftX = currentScroll - startScroll;
                        child.scrollBy((int) shiftX, 0);
                    }
                }
            }

            // Stored so the next callback shifts siblings by only the new change.
            startScroll = currentScroll;
        }

    }

    /**
     * Truncates toward zero: 5 dp is 15 px at density 3 and 7 px at density 1.5, where 7.5 is cut.
     */
    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics()); // getResources().getDisplayMetrics()) 获取屏幕密度
    }

    /**
     * Same conversion for sp, which also follows the user's font scale.
     */
    private int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    /**
     * Inverse for text: 30 px with scaledDensity 3 gives 10.
     */
    public float px2sp(float pxValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }
}
