/*
 * Builds one horizontal row for a device property: a bold name label, a value widget chosen from
 * the property's data type and the service type, and an optional unit label. The property's
 * description, when present, is parsed as a JSON object whose entries become the options for bool
 * and enum rows. Enum rows under COMMAND_ISSUE_SET show a text field with a drop-down arrow that
 * opens a popup list. Picking an item copies its label into the field. Date rows show the current
 * time, refreshed once per second by a handler that runs only while the row is attached to a
 * window.
 */
package net.dalvovel.duobao.view.customer;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;

public class PropertyView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener{

	private static String TAG = "PropertyView";
	
	/**
	 * Created only by the constructor that takes a service type, so it stays null for rows
	 * inflated from XML; that is why the attach and detach hooks check it.
	 */
	private Handler mHandler;
	/**
	 * Formats the live clock on date rows, e.g. "2024-01-31 09:05:07" style: four-digit year,
	 * 24-hour time.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private TextView tv_property;
	private ImageView iv_dropDown;
	private PopupWindow popupWindow;
	private ListView listView;
	private MyAdapter myAdapter;
	/**
	 * Options for an enum COMMAND_ISSUE_SET row, in the map's iteration order; the adapter and
	 * onItemClick both index into it by list position.
	 */
	private ArrayList<PropertyStruct>msgs;
	private TextView tv_date;
	private Context context;

	public PropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(HORIZONTAL);
	}

	public PropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Passes a null service type, which gives an editable field for Int32/float/double/string and
	 * a read-only boxed text view for bool and enum.
	 */
	public PropertyView(Context context, PropertyInfo param){
		
		this(context, null, param);
	}
	@SuppressWarnings("deprecation")
	public PropertyView(Context context, EnumServiceType enumServiceType,PropertyInfo param) {
		super(context);
		this.context = context;
		// refreshes the date field once per second
		mHandler = new Handler(Looper.myLooper()){

			@Override
			public void handleMessage(Message msg) {
				tv_date.setText(sdf.format(new Date()));
				// Each tick queues the next one, so the clock keeps running while the view is
				// attached.
				mHandler.sendEmptyMessageDelayed(0, 1000);
			}
		};
		// With no description, dataMap stays null, and bool and enum rows then get no value
		// widget, only the name (and unit, if any).
		Map dataMap = null;
		String description = param.getDescription();
		if (description != null){
			Gson gson = new Gson();
			dataMap = gson.fromJson(description,Map.class);
		}
		TextView tv_property_name = new TextView(context);
		tv_property_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		tv_property_name.setTypeface(Typeface.DEFAULT_BOLD);
		tv_property_name.setSingleLine(true);
		tv_property_name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		tv_property_name.setText(param.getPropertyName());
		View propertyView = null;
		// For these four types, a null service type or COMMAND_ISSUE_SET gives an EditText; any
		// other service type gives a read-only TextView. The switch below relies on this split
		// when it casts to EditText.
		if (param.getDataType().equals("Int32") || param.getDataType().equals("float") || param.getDataType().equals("double") || param.getDataType().equals("string")){
			if (enumServiceType == null || enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
				EditText et_property_integer = new EditText(context);
				// Value views carry the TV_PROPERTY_NAME id, and their tag holds the property flag
				// so the view can be matched back to its property.
				et_property_integer.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_NAME));
				et_property_integer.setTag(param.getPropertyFlag());
				et_property_integer.setBackgroundResource(R.color.transparent);
				et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				et_property_integer.setHint("\u8bf7\u8f93\u5165");
				propertyView = et_property_integer;
			}else {
				TextView et_property_integer = new TextView(context);
				et_property_integer.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_NAME));
				et_property_integer.setTag(param.getPropertyFlag());
				et_property_integer.setBackgroundResource(R.color.transparent);
				et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				et_property_integer.setBackgroundResource(R.drawable.bg_white_round);

				propertyView = et_property_integer;
			}
		} else if (param.getDataType().equals("date")){
			tv_date = new TextView(context);
			propertyView = tv_date;
			tv_date.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_NAME));
			tv_date.setTag(param.getPropertyFlag());
			// Starts the tick chain. handleMessage runs later on the looper, after tv_date is
			// assigned above, so the first tick finds it set.
			mHandler.sendEmptyMessage(0);
		}else if (param.getDataType().equals("bool")){
			if (dataMap != null){
				if (enumServiceType == null){
					TextView et_property_integer = new TextView(context);
					et_property_integer.setTag(param.getPropertyFlag());
					et_property_integer.setBackgroundResource(R.color.transparent);
					et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
					et_property_integer.setBackgroundResource(R.drawable.bg_white_round);
					propertyView = et_property_integer;
				}else if (enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
					RadioGroup radioGroup = new RadioGroup(context);
					radioGroup.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_NAME));
					radioGroup.setTag(param.getPropertyFlag());
					radioGroup.setOrientation(RadioGroup.HORIZONTAL);
					int count = 0;
					// Each map entry becomes one radio button with ids counting up from
					// bt_property_id_base. For example, {"true":"On","false":"Off"} gives "On" at
					// base+0 and "Off" at base+1, with "On" checked.
					for (Object key : dataMap.keySet()) {
						RadioButton radioButton = new RadioButton(context);
						radioButton.setId(context.getResources().getInteger(R.integer.bt_property_id_base) + count++);
						// Boolean.valueOf is true only for the text "true" in any case; every
						// other key gives false, so only a "true" key is pre-checked.
						radioButton.setTag(Boolean.valueOf((String) key));
						radioButton.setText((CharSequence) dataMap.get(key));
						radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
						radioGroup.addView(radioButton);
						if ((boolean)radioButton.getTag()){
							radioButton.setChecked(true);
						}
					}
					propertyView = radioGroup;
				}else if (enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue()){
					// no control view for boolean commands
				}else {
					TextView et_property_integer = new TextView(context);
					et_property_integer.setTag(param.getPropertyFlag());
					et_property_integer.setBackgroundResource(R.color.transparent);
					et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
					et_property_integer.setBackgroundResource(R.drawable.bg_white_round);
					propertyView = et_property_integer;
				}
			}
		}else if(param.getDataType().equals("enum")){
			if (dataMap != null){
				if (enumServiceType  == null){
					TextView et_property_integer = new TextView(context);
					et_property_integer.setTag(param.getPropertyFlag());
					et_property_integer.setBackgroundResource(R.color.transparent);
					et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
					et_property_integer.setBackgroundResource(R.drawable.bg_white_round);
					propertyView = et_property_integer;
				}else if (enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
					// The text field fills the width, and the arrow is laid over its top-right
					// corner by aligning to the field's id; the field's right padding of 15dp
					// leaves room for it.
					RelativeLayout relativeLayout = new RelativeLayout(context);
					tv_property = new TextView(context);
					tv_property.setId(context.getResources().getInteger(R.integer.TV_PROPERTY_VALUE));
					tv_property.setTag(param.getPropertyFlag());
					tv_property.setPadding(Tools.dip2px(context,5),0,Tools.dip2px(context,15),0);
					tv_property.setGravity(Gravity.CENTER_VERTICAL);
					tv_property.setSingleLine();
					tv_property.setEllipsize(TextUtils.TruncateAt.MIDDLE);
					tv_property.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					tv_property.setBackgroundResource(R.drawable.listview_background);

					relativeLayout.addView(tv_property);

					try {
						iv_dropDown = new ImageView(context);
					iv_dropDown.setId(context.getResources().getInteger(R.integer.IV_DROPDOWN));
					iv_dropDown.setPadding(Tools.dip2px(context,5),Tools.dip2px(context,5),Tools.dip2px(context,5),Tools.dip2px(context,5));
					RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					ivParams.addRule(RelativeLayout.ALIGN_TOP,tv_property.getId());
					ivParams.addRule(RelativeLayout.ALIGN_RIGHT,tv_property.getId());
					iv_dropDown.setLayoutParams(ivParams);
					iv_dropDown.setBackgroundResource(R.drawable.down_arrow);
					iv_dropDown.setOnClickListener(this);
					listView = new ListView(context);
					listView.setBackgroundResource(R.drawable.listview_background);
					msgs = new ArrayList<PropertyStruct>();

						for (Object key : dataMap.keySet()) {
							// Keys must be integer text. A key such as "a" throws
							// NumberFormatException into the catch below, which skips the adapter,
							// the item listener and adding the arrow, but the layout is still
							// used.
							PropertyStruct propertyStruct = new PropertyStruct(Integer.parseInt((String) key),(String)dataMap.get(key));
							msgs.add(propertyStruct);
						}

					myAdapter = new MyAdapter();
					listView.setAdapter(myAdapter);
					listView.setOnItemClickListener(this);
					relativeLayout.addView(iv_dropDown);
					}catch (Exception e){
						e.printStackTrace();
					}
					propertyView = relativeLayout;
				}else if (enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_CTL.getType().longValue()){
					// For a COMMAND_ISSUE_CTL enum row the value widget is a plain Switch with no
					// id, tag or listener set.
					propertyView = new Switch(context);
				}else {
					TextView et_property_integer = new TextView(context);
					et_property_integer.setTag(param.getPropertyFlag());
					et_property_integer.setBackgroundResource(R.color.transparent);
					et_property_integer.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
					et_property_integer.setBackgroundResource(R.drawable.bg_white_round);
					propertyView = et_property_integer;
				}
			}
		}
		// Each cast here is guarded by the same service-type test that chose an EditText above, so
		// it only runs on an EditText.
		switch (param.getDataType()){
			case "string":
				if (enumServiceType == null || enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
					((EditText)propertyView).setInputType(InputType.TYPE_CLASS_TEXT);
				}
				break;
			case "Int32":
				if (enumServiceType == null || enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
					((EditText)propertyView).setInputType(InputType.TYPE_CLASS_NUMBER);
				}
				break;
			case "float":
			case "double":
				if (enumServiceType == null || enumServiceType.getType().longValue() == EnumServiceType.COMMAND_ISSUE_SET.getType().longValue()){
					((EditText)propertyView).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
				break;
			default:
				break;
		}
		LayoutParams name_params;
		// Row weights total 5 either way: name 2 + value 3 without a unit, or name 2 + value 2 +
		// unit 1 with one.
		name_params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,2);
		tv_property_name.setLayoutParams(name_params);
		addView(tv_property_name);
		if (propertyView != null){
			LayoutParams valueparams = null;
			if (param.getUnit() == null){
				valueparams = new LinearLayout.LayoutParams(0,Tools.dip2px(context, 30),3);
			}else {
				valueparams = new LinearLayout.LayoutParams(0,Tools.dip2px(context, 30),2);
			}
			valueparams.setMargins(Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0));
			// The margins are zeroed first, then only the end margin is set to 10dp, which
			// separates the value from the unit label.
			valueparams.setMarginEnd(Tools.dip2px(context, 10));
			propertyView.setLayoutParams(valueparams);
			addView(propertyView);
		}
		// Whether the label appears depends on getUnit, but its text comes from getUnitName.
		if (param.getUnit() != null){
			TextView tvName = new TextView(context);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			tvName.setLayoutParams(layoutParams);
			addView(tvName);
			tvName.setText(param.getUnitName());
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// tv_date is non-null only on date rows. Removing first keeps a single tick chain even
		// though the constructor already started one.
		if (mHandler != null && tv_date != null){
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mHandler != null){
			// Drops pending ticks so the clock stops updating a detached view; onAttachedToWindow
			// restarts it.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the normal pass, each child is measured again at its own measured size, using the
		// parent's width and height modes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childWidthSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(),
					widthMode);
			int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(),
					heightMode);
			child.measure(childWidthSpec, childHeightSpec);
		}

	}

	@Override
	public void onClick(View v) {
		// Only the drop-down arrow is registered with this listener, so this id test picks out its
		// clicks.
		if (v.getId() == context.getResources().getInteger(R.integer.IV_DROPDOWN)){
			try {
				if (popupWindow == null) {
                popupWindow = new PopupWindow(context);
                // The width is read on the first click, after layout, so the popup matches the
                // text field's width.
                popupWindow.setWidth(tv_property.getWidth());
                // Each option gets 35dp, capped at 210dp (six rows). For example, 4 options give
                // 140dp and 8 give 210dp.
                popupWindow.setHeight(Tools.dip2px(context, msgs.size()*35 > 210 ? 210 : msgs.size()*35));
                popupWindow.setContentView(listView);
                // Being focusable lets a touch outside close the popup. That closes it without
                // clearing the field, so the same window is shown again next time.
                popupWindow.setFocusable(true);
            }
            popupWindow.showAsDropDown(tv_property, 0, 0);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes msgs directly, because the adapter draws row N from msgs.get(N).
		PropertyStruct temp = msgs.get(position);
		tv_property.setText(temp.name);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// Clearing the field forces the next arrow click to build a fresh popup, reading the
			// field's width again.
			popupWindow = null;
		}
	}

	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Reports zero rows until msgs is filled for an enum COMMAND_ISSUE_SET row.
			return msgs ==null?0:msgs.size();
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
			ViewHolder viewHolder;
			if(convertView == null){
				// A new row is inflated only when the list has none to recycle; a recycled row
				// reuses its holder from the tag.
				convertView = View.inflate(context, R.layout.property_item_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The tag keeps the option's integer value next to its displayed label.
			viewHolder.tv_content.setTag(msgs.get(position).value);
			viewHolder.tv_content.setText(msgs.get(position).name);

			return convertView;
		}
	}

	static class ViewHolder{
		TextView tv_content;
	}

	/**
	 * One enum option: the integer parsed from the map key and the label shown in the list and
	 * copied to the field.
	 */
	public class  PropertyStruct{
		public Integer value;
		public String name;

		public PropertyStruct(Integer value,String name) {
			this.value = value;
			this.name = name;
		}
	}
}
