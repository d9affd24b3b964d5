/*
 * A single row that shows one device property: a bold name, its value formatted by data type, and
 * the unit name when the property has a unit. The main constructor takes a PropertyInfo and a map
 * of current values, looks the value up by property flag and formats it according to
 * getDataType(). It uses the JSON description to turn enum and bool codes into labels, and layout
 * weights share the width among the children. The class also holds a drop-down selector: onClick
 * opens a PopupWindow with a ListView fed by MyAdapter from msgs, and onItemClick copies the
 * chosen name into tv_property and closes the popup.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;

public class PropertyDetailView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private static String TAG = "PropertyDetailView";
	private Context context;
	private TextView tv_property;
	private ImageView iv_dropDown;
	private ArrayList<PropertyStruct> msgs;
	private PopupWindow popupWindow;
	private ListView listView;
	private MyAdapter myAdapter;
	private TextView tv_date;
	private SimpleDateFormat sdf;

	public PropertyDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * No orientation is set here, so LinearLayout's default horizontal orientation places the
	 * name, value and unit side by side.
	 */
	public PropertyDetailView(Context context, PropertyInfo propertyInfo,Map map) {
		super(context);
		this.context = context;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Gson gson = null;
		Map<String,String> description = null;
		System.out.println(propertyInfo.toString());
		if(propertyInfo.getDescription()!=null){
			gson = new Gson();
			// The description is JSON whose keys are value codes or "true"/"false" and whose
			// values are display labels. It is parsed only when present, so enum and bool values
			// stay blank without it.
			description = gson.fromJson(propertyInfo.getDescription(), Map.class);
		}
		TextView propertyNameView = new TextView(context);  //产品属性
		propertyNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		propertyNameView.setTypeface(Typeface.DEFAULT_BOLD);
		propertyNameView.setSingleLine(true);
		propertyNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		propertyNameView.setText(propertyInfo.getPropertyName());
		
		TextView propertyValueView = new TextView(context);  //属性值
		propertyValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		if(propertyInfo.getDataType().equals("Int32")||propertyInfo.getDataType().equals("string")){
			// Numbers are handled as Double and cast to int, so 12.0 shows as "12", and strings
			// show unchanged. Any other type, including a missing value, leaves the text empty and
			// prints the value's class name.
			Object o = map.get(propertyInfo.getPropertyFlag());
			if(o instanceof Double){
				double value = (Double)o;
				propertyValueView.setText(String.valueOf((int)value));
			}else if (o instanceof String){
				propertyValueView.setText(String.valueOf(o));
			}else{
				System.out.println("AAAAAAA: "+(o == null ? null : o.getClass().getName()));
			}
		}else  if(propertyInfo.getDataType().equals("float")||propertyInfo.getDataType().equals("double")){
			Object o = map.get(propertyInfo.getPropertyFlag());
			if(o instanceof Double){
				propertyValueView.setText(String.valueOf((Double)o));
			}else{
				System.out.println("BBBBBB: "+(o == null ? null : o.getClass().getName()));
			}
			
		}else if(propertyInfo.getDataType().equals("enum")){
			if(description!=null){
				Object o = map.get(propertyInfo.getPropertyFlag());
				String s;
				if(o instanceof Double){
					// The enum code is truncated to int and looked up as a string key, so 2.0
					// becomes key "2"; an unknown code gives a null label.
					s = description.get(String.valueOf(((Double)o).intValue()));
					propertyValueView.setText(s);
				}else{
					System.out.println("CCCCCC: "+(o == null ? null : o.getClass().getName()));
				}
			}
		}else if(propertyInfo.getDataType().equals("bool")){ //代表bool变量
			if(description!=null){
				Object o = map.get(propertyInfo.getPropertyFlag());
				if(o instanceof Double){
					// A numeric 0 maps to the "false" label and any other number to "true"; a
					// Boolean maps by its own string form.
					if(((Double)o).doubleValue()==0){
						propertyValueView.setText(description.get("false"));
					}else{
						propertyValueView.setText(description.get("true"));
					}
				}else if(o instanceof Boolean){
					propertyValueView.setText(description.get(String.valueOf(o)));
				}else{
					System.out.println("DDDDDD: "+(o == null ? null : o.getClass().getName()));
				}
			}
			
		}else if(propertyInfo.getDataType().equals("date")){
			Object o = map.get(propertyInfo.getPropertyFlag());
			if(o instanceof Double){
				// The number is taken as epoch milliseconds and formatted with the yyyy-MM-dd
				// HH:mm:ss pattern in the default time zone.
				long date = (long)(double)(Double)o;
				propertyValueView.setText(sdf.format(new Date(date)));
			}else{
				System.out.println("EEEEEE: "+(o == null ? null : o.getClass().getName()));
			}
		}
		LayoutParams nameParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,2f);
		propertyNameView.setLayoutParams(nameParams);
		this.addView(propertyNameView);
		
		LayoutParams valueParams = null;
		// Without a unit, the weights split the row 2:3 between name and value (40% and 60%). With
		// a unit the split is 2:2:1 (40%, 40% and 20%).
		if(propertyInfo.getUnit()==null){
			 valueParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,3f);
		}else{
			 valueParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,2f);
		}
		
		valueParams.setMargins(Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0), Tools.dip2px(context, 0));
		propertyValueView.setLayoutParams(valueParams);
		this.addView(propertyValueView);
		if(propertyInfo.getUnit()!=null){
			TextView unitView = new TextView(context);
			unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			LayoutParams unitParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1f);
			unitView.setLayoutParams(unitParams);
			this.addView(unitView);
			unitView.setText(propertyInfo.getUnitName());
			
		}
	}

	public PropertyDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the normal pass, each child is measured again using the size it got in that pass
		// combined with the parent's measure mode.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		for (int i = 0; i < this.getChildCount(); i++) {
			View childAt = this.getChildAt(i);
			childAt.measure(MeasureSpec.makeMeasureSpec(childAt.getMeasuredWidth(), widthMode), MeasureSpec.makeMeasureSpec(childAt.getMeasuredHeight(), heightMode));
		}
	}

	@Override
	public void onClick(View v) {
		// The drop-down arrow is recognised by comparing the view id with an integer resource
		// rather than an R.id value.
		if (v.getId() == context.getResources().getInteger(R.integer.IV_DROPDOWN) ) {
			try {
				// The popup is built once and reused until onItemClick dismisses it and clears the
				// field.
				if (popupWindow == null) {
					popupWindow = new PopupWindow(context);
					popupWindow.setWidth(tv_property.getWidth());
					// The value held in width is the popup height: 35dip per item, capped at
					// 210dip. So 4 items give 140dip, and 8 items would give 280dip but are cut to
					// 210dip.
					int width = Tools.dip2px(context, (msgs.size() * 35 > 210 ? 210 : msgs.size() * 35));
					popupWindow.setHeight(width);
					popupWindow.setContentView(listView);
					popupWindow.setFocusable(true);
				}
				popupWindow.showAsDropDown(tv_property, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lists msgs by name. getItem and getItemId return fixed placeholders, so entries are read
	 * from msgs by position, as onItemClick does.
	 */
	class MyAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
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
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder kept in the tag, so findViewById runs only once
			// per inflated row.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.property_item_layout, null);
				holder = new ViewHolder();
				holder.tv_content = convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// The numeric value is carried in the text view's tag while the name is displayed.
			holder.tv_content.setTag(msgs.get(position).value);
			holder.tv_content.setText(msgs.get(position).name);
			return convertView;
		}
		
	}
	static class ViewHolder {
		TextView tv_content;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PropertyStruct info = msgs.get(position);
		tv_property.setText(info.name);
		// Clearing popupWindow after dismissing it makes the next onClick build a new popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * Pairs a numeric value with its display name for one drop-down entry; as an inner class, each
	 * instance needs an enclosing PropertyDetailView.
	 */
	public class PropertyStruct {
		
		public PropertyStruct(Integer value, String name) {
			super();
			this.value = value;
			this.name = name;
		}
		
		public Integer value;
		public String name;
	}

}
