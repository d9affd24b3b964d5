/*
 * Builds one horizontal row for a device property: a bold name label, a value widget chosen from
 * the property's data type and service type, and an optional unit label. Int32, float, double and
 * string properties get an EditText or a read-only TextView. Enum properties get a TextView, a
 * text field with a drop-down list in a PopupWindow, or a Switch; bool properties get a TextView,
 * a RadioGroup or a Switch. Date properties get a TextView that a Handler refreshes each second
 * while the row is attached. Switch changes are passed to an optional SwitchChangedListener.
 */
package net.dalvovel.nb.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import net.dalvovel.nb.R;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;

/**
 * The view listens to itself: onClick reacts only to the drop-down arrow's id, and onItemClick
 * only to the enum list built in the constructor.
 */
public class CustomPropertyView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Formats the current time as year-month-day and 24-hour time for the date row; it is only
     * used inside the handler.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private static String TAG = "CustomPropertyView";
    private Handler mHandler;
    private TextView tv_property, tv_date;
    private ImageView iv_dropDown;
    private PopupWindow popupWindow;
    private ListView listView;
    private MyAdapter myAdapter;
    /**
     * Enum entries parsed from the description. They are filled only in the enum plus
     * COMMAND_ISSUE_SET branch and are read by the adapter, the popup height and item clicks.
     */
    private ArrayList<PropertyStruct> msgs;
    /**
     * May be null; the checked-change listener tests it before forwarding.
     */
    private SwitchChangedListener switchChangedListener;

    public CustomPropertyView(Context context, PropertyInfo propertyInfo) {
        // With a null service type, numeric and string properties become editable, because null
        // counts like COMMAND_ISSUE_SET at the checks below, and enum and bool properties become a
        // read-only TextView.
        this(context, null, propertyInfo, null);
    }

    public CustomPropertyView(Context context, EnumServiceType serviceType, PropertyInfo propertyInfo, SwitchChangedListener switchChangedListener) {
        super(context);
        this.context = context;
        this.switchChangedListener = switchChangedListener;
        // The handler runs on the constructing thread's looper and reschedules itself every 1000
        // ms while the view is attached; it only writes tv_date, so it must be started only after
        // tv_date is assigned.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Refresh the displayed time every second
                tv_date.setText(sdf.format(new Date()));
                // Reposts itself, so the loop runs until onDetachedFromWindow clears the queue.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        };
        // The description is read as a JSON object of enum or bool values to display labels; when
        // it is null or not a JSON object, enum and bool properties build no value view at all and
        // the row shows only the name (and unit).
        String mapStr = propertyInfo.getDescription();
        Map<String, String> enumMap = null;
        if (mapStr != null) {
            try {
                // A JsonParseException leaves the map null. The keys come back as strings; the
                // enum branch later parses them as integers and the bool branch as booleans.
                enumMap = new Gson().fromJson(mapStr, Map.class);
            } catch (JsonParseException e) {
                enumMap = null;
            }
        }

        TextView tv_name = new TextView(context);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        tv_name.setSingleLine(true);
        tv_name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tv_name.setText(propertyInfo.getPropertyName());

        // Stays null for an unknown data type, or for enum and bool without a parsed map; then
        // only the name and unit are added.
        View v = null;
        if ("Int32".equals(propertyInfo.getDataType()) ||
                "float".equals(propertyInfo.getDataType()) ||
                "double".equals(propertyInfo.getDataType()) ||
                "string".equals(propertyInfo.getDataType())) {
            // A null service type or COMMAND_ISSUE_SET makes the value editable; any other service
            // type shows it read-only.
            if (serviceType == null || serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                v = new EditText(context);
                v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                v.setTag(propertyInfo.getPropertyFlag());
                v.setBackgroundResource(R.color.transparent);
                ((EditText) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ((EditText) v).setHint("请输入");
            } else {
                // This read-only view gets no id, so a lookup by TV_PROPERTY_VALUE will not find
                // it; only the tag identifies it.
                v = new TextView(context);
                v.setTag(propertyInfo.getPropertyFlag());
                v.setBackgroundResource(R.color.transparent);
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // This call replaces the transparent background set two lines up, so the rounded
                // drawable is what shows.
                v.setBackgroundResource(R.drawable.bg_white_round);
            }
        } else if ("enum".equals(propertyInfo.getDataType())) {
            if (enumMap != null) {
                if (serviceType == null) {
                    v = new TextView(context);
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    v.setTag(propertyInfo.getPropertyFlag());
                    v.setBackgroundResource(R.color.transparent);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    v.setBackgroundResource(R.drawable.bg_white_round);
                } else if (serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                    // The container holds the text and the arrow. The property flag is tagged on
                    // tv_property, not on this layout.
                    v = new RelativeLayout(context);
                    tv_property = new TextView(context);
                    tv_property.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    tv_property.setTag(propertyInfo.getPropertyFlag());
                    tv_property.setPadding(Tools.dip2px(context, 5), 0, Tools.dip2px(context, 15), 0);
                    tv_property.setGravity(Gravity.CENTER_VERTICAL);
                    tv_property.setSingleLine();
                    tv_property.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    tv_property.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    tv_property.setBackgroundResource(R.drawable.listview_background);
                    ((RelativeLayout) v).addView(tv_property);
                    try {
                        iv_dropDown = new ImageView(context);
                        iv_dropDown.setId(context.getResources().getInteger(R.integer.IV_DROPDOWN));
                        iv_dropDown.setPadding(Tools.dip2px(context, 5), Tools.dip2px(context, 5), Tools.dip2px(context, 5), Tools.dip2px(context, 5));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // These rules point to tv_property's id, so that id must be set before
                        // this point. The arrow sits at the text's top-right corner, over the 15
                        // dp right padding.
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, tv_property.getId());
                        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, tv_property.getId());
                        iv_dropDown.setLayoutParams(layoutParams);
                        iv_dropDown.setBackgroundResource(R.drawable.down_arrow);
                        iv_dropDown.setOnClickListener(this);
                        listView = new ListView(context);
                        listView.setBackgroundResource(R.drawable.listview_background);
                        // Each key must be a decimal integer string, for example
                        // {"0":"off","1":"on"} gives entries (0,"off") and (1,"on"). A key such as
                        // "on" makes parseInt throw. The catch below then skips adding the arrow,
                        // and the row shows only the text field.
                        Set keySet = enumMap.keySet();
                        msgs = new ArrayList<>();
                        for (Object key : keySet) {
                            PropertyStruct propertyStruct = new PropertyStruct(Integer.parseInt((String) key), enumMap.get(key));
                            msgs.add(propertyStruct);
                        }
                        myAdapter = new MyAdapter();
                        listView.setAdapter(myAdapter);
                        listView.setOnItemClickListener(this);
                        ((RelativeLayout) v).addView(iv_dropDown);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue()) {
                    // For control commands the enum becomes an on/off Switch; the map's labels are
                    // not shown, only its presence is required.
                    v = new Switch(context);
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    v.setTag(propertyInfo.getPropertyFlag());
                    ((Switch) v).setOnCheckedChangeListener(checkedChangeListener);
                } else {
                    v = new TextView(context);
                    v.setTag(propertyInfo.getPropertyFlag());
                    v.setBackgroundResource(R.color.transparent);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    v.setBackgroundResource(R.drawable.bg_white_round);
                }
            }
        } else if ("bool".equals(propertyInfo.getDataType())) {
            if (enumMap != null) {
                if (serviceType == null) {
                    v = new TextView(context);
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    v.setTag(propertyInfo.getPropertyFlag());
                    v.setBackgroundResource(R.color.transparent);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    v.setBackgroundResource(R.drawable.bg_white_round);
                } else if (serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                    v = new RadioGroup(context);
                    // Unlike the other value widgets, the radio group takes the TV_PROPERTY_NAME
                    // id.
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_NAME));
                    v.setTag(propertyInfo.getPropertyFlag());
                    ((RadioGroup) v).setOrientation(HORIZONTAL);
                    int order = 0;
                    Set<String> keys = enumMap.keySet();
                    for (String key : keys) {
                        RadioButton rb = new RadioButton(context);
                        // Button ids count up from bt_property_id_base in key order; two keys give
                        // base and base+1.
                        rb.setId(context.getResources().getInteger(R.integer.bt_property_id_base) + (order++));
                        // Boolean.valueOf yields true only for "true" in any case, so a key like
                        // "1" tags the button false.
                        rb.setTag(Boolean.valueOf(key));
                        rb.setText(enumMap.get(key));
                        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        ((RadioGroup) v).addView(rb);
                        // The button whose key reads as true starts checked; if no key is "true",
                        // none is checked.
                        if ((Boolean) rb.getTag()) rb.setChecked(true);
                    }
                } else if (serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue()) {
                    v = new Switch(context);
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    v.setTag(propertyInfo.getPropertyFlag());
                    ((Switch) v).setOnCheckedChangeListener(checkedChangeListener);
                } else {
                    v = new TextView(context);
                    v.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
                    v.setTag(propertyInfo.getPropertyFlag());
                    v.setBackgroundResource(R.color.transparent);
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    v.setBackgroundResource(R.drawable.bg_white_round);
                }
            }
        } else if ("date".equals(propertyInfo.getDataType())) {
            v = new TextView(context);
            tv_date = (TextView) v;
            tv_date.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
            tv_date.setTag(propertyInfo.getPropertyFlag());
            // Starts the first tick right away, after tv_date is assigned; onAttachedToWindow
            // restarts the chain once the view is attached.
            mHandler.sendEmptyMessage(0);
        }

        // Only editable views get an input type. The conditions repeat the check at the top, so
        // the EditText casts match the views built there.
        switch (propertyInfo.getDataType()) {
            case "Int32": {
                if (serviceType == null || serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            }
            case "float":
            case "double": {
                if (serviceType == null || serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                break;
            }
            case "string": {
                if (serviceType == null || serviceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()) {
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            }
        }
        // Row weights: name 2, value 3 with no unit, or name 2, value 2 and unit 1 with a unit.
        // The row thus splits 2:3 or 2:2:1.
        LayoutParams nameLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);
        tv_name.setLayoutParams(nameLayoutParams);
        this.addView(tv_name);

        if (v != null) {
            LayoutParams layoutParams;
            if (propertyInfo.getUnit() == null) {
                layoutParams = new LayoutParams(0, Tools.dip2px(context, 30), 3);
            } else {
                layoutParams = new LayoutParams(0, Tools.dip2px(context, 30), 2);
            }
            // Clears all margins, then gives the value 10 dp of end margin to separate it from the
            // unit.
            layoutParams.setMargins(Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0));
            layoutParams.setMarginEnd(Tools.dip2px(context, 10));
            v.setLayoutParams(layoutParams);
            this.addView(v);
        }
        // Whether a unit label appears depends on getUnit, but the text shown is getUnitName.
        if (propertyInfo.getUnit() != null) {
            TextView tv_unit = new TextView(context);
            tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_unit.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            this.addView(tv_unit);
            tv_unit.setText(propertyInfo.getUnitName());
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when the Switch branches attach it.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (switchChangedListener != null) {
                switchChangedListener.onCheckedChange(buttonView, isChecked);
            }
        }
    };

    /**
     * Receives Switch toggles from enum or bool control rows, with the Switch itself so the caller
     * can read its property-flag tag.
     */
    public interface SwitchChangedListener {
        void onCheckedChange(CompoundButton buttonView, boolean isChecked);
    }

    /**
     * Inflation constructor: it builds no children, so the row stays empty until views are added
     * elsewhere.
     */
    public CustomPropertyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Builds no children and leaves the context field unset.
     */
    public CustomPropertyView(Context context, AttributeSet attributeSet, int defaultAttribute) {
        super(context, attributeSet, defaultAttribute);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only date rows have tv_date. Removing a pending tick first keeps a single chain, so the
        // time is not updated twice a second.
        if (mHandler != null && tv_date != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Passing null removes every pending message, which ends the self-reposting loop while
            // detached.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, each child is measured again with its own measured size and the
        // parent's mode. For example, with an EXACTLY width a child measured at 120 px is fixed at
        // exactly 120 px. The row's own size from super is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode, widthSpecSize;
        int heightSpecMode, heightSpecSize;

        widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int index = 0; index < getChildCount(); ++index) {
            View v = getChildAt(index);
            v.measure(MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), widthSpecMode), MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), heightSpecMode));
        }
    }

    @Override
    public void onClick(View view) {
        // Ids come from integer resources, so the arrow is recognised by comparing with the same
        // resource value used in the constructor.
        if (view.getId() == context.getResources().getInteger(R.integer.IV_DROPDOWN)) {
            try {
                if (popupWindow == null) {
                    // The popup is created lazily on the first click, taking tv_property's width
                    // at that moment.
                    popupWindow = new PopupWindow(context);
                    popupWindow.setWidth(tv_property.getWidth());
                    // Height is 35 dp per entry, capped at 210 dp (six rows); for example, 3
                    // entries give 105 dp and 8 entries give 210 dp.
                    popupWindow.setHeight(Tools.dip2px(context, msgs.size() * 35 > 210 ? 210 : (msgs.size() * 35)));
                    popupWindow.setContentView(listView);
                    popupWindow.setFocusable(true);
                }
                popupWindow.showAsDropDown(tv_property, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match msgs indexes, because the adapter's count is msgs.size().
        PropertyStruct st = msgs.get(position);
        // Only the label is shown in the field; the entry's integer value is not stored on
        // tv_property.
        tv_property.setText(st.name);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Dropping the popup makes the next click rebuild it with the current width. A popup
            // dismissed another way is kept and reused.
            popupWindow = null;
        }

    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero items when no enum list was built. getItem and getItemId return placeholders,
            // so clicks rely on the position alone.
            return msgs == null ? 0 : msgs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // New item views are inflated once; the holder caches tv_content, so recycled
                // views skip findViewById.
                convertView = View.inflate(context, R.layout.property_item_layout, null);
                holder = new ViewHolder();
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each list item's text view carries the entry's integer value as its tag, next to the
            // shown label.
            holder.tv_content.setTag(msgs.get(position).value);
            holder.tv_content.setText(msgs.get(position).name);
            return convertView;
        }

    }

    static class ViewHolder {
        TextView tv_content;
    }

    /**
     * One enum choice: the integer key parsed from the description and its display label.
     */
    public class PropertyStruct {
        public Integer value;
        public String name;

        public PropertyStruct(Integer value, String name) {
            this.value = value;
            this.name = name;
        }
    }
}
