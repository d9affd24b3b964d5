/*
 * Edits one whole number in a dialog. The chained setters store the title, units and values, and
 * must run before the first show because onCreate reads them only then. The value row appears only
 * when the first value has a name and the first unit exists; that unit then sets the label, the
 * keyboard's sign key and the length cap. On confirm the text is checked with fits against the
 * unit's type, and the listener receives the text, or null when the row was hidden. On cancel it
 * receives false and null.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.st.BlueSTSDK.Features.Field;

import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.view.customer.FolderBean;

/**
 * Single whole-number editor for paramValues[0]: confirm is refused while the text is not a number
 * that fits paramUnits[0]'s type (Int8 -128 to 127, UInt8 0 to 255, ...).
 */
public class MyDialog_4 extends Dialog implements View.OnClickListener {

	private LinearLayout ll_param;
	private EditText et_value;
	private String mTitle;
	private OncloseListener listener;
	private List<ParamType> paramUnits;
	private List<FolderBean.ItemData.TargetAttr> paramValues;

	public MyDialog_4(Context context, int theme, OncloseListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	public MyDialog_4 setTitle(String title) {
		mTitle = title;
		return this;
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by the passed array; only element 0 is ever
	 * read.
	 */
	public MyDialog_4 setParamUnits(ParamType... paramUnits) {
		this.paramUnits = Arrays.asList(paramUnits);
		return this;
	}

	public MyDialog_4 setParamValues(List<FolderBean.ItemData.TargetAttr> paramValues) {
		this.paramValues = paramValues;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog_4);
		setCanceledOnTouchOutside(false);
		ll_param = findViewById(R.id.ll_param);
		et_value = findViewById(R.id.et_value);
		((TextView) findViewById(R.id.dialog_title)).setText(mTitle);
		// the row is shown only for a named value with its unit
		if (paramValues != null && !paramValues.isEmpty() && paramValues.get(0) != null && paramValues.get(0).getName() != null
				&& paramUnits != null && !paramUnits.isEmpty() && paramUnits.get(0) != null) {
			// The unit is reached only after the null and empty checks above, so onClick can later
			// call paramUnits.get(0) safely whenever this row is visible.
			ParamType unit = paramUnits.get(0);
			ll_param.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_name)).setText(unit.getName() + "：");
			// The sign key is offered only when the type's minimum is below zero, that is Int8 to
			// Int64; every other type gets digits only.
			et_value.setInputType(InputType.TYPE_CLASS_NUMBER | (min(unit.getType()) < 0 ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
			// getLen caps the number of characters, minus sign included, independent of the
			// numeric range check.
			et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(unit.getLen())});
			Object value = paramValues.get(0).getValue();
			if (value != null) {
				et_value.setText(value.toString().trim());
				// Puts the cursor after the prefilled text so typing appends to it.
				et_value.setSelection(et_value.getText().length());
			}
		}
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_confirm) {
			String value = null;
			// A hidden row means there is no value to check: confirm then passes null.
			if (ll_param.getVisibility() == View.VISIBLE) {
				value = et_value.getText().toString().trim();
				// A failed check shows the range toast and returns before dismiss, so the dialog
				// stays open for correction (UInt8 with "300" fails, since 300 exceeds 255).
				if (!fits(value, paramUnits.get(0).getType())) {
					Toast.makeText(getContext(), "输入值超出范围", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (listener != null) listener.onClick(true, value);
			dismiss();
		} else if (v.getId() == R.id.tv_cancel) {
			if (listener != null) listener.onClick(false, null);
			dismiss();
		}
	}

	/** Whether text is a whole number within the range of type. */
	static boolean fits(String text, Field.Type type) {
		try {
			// parseLong rejects empty text, decimals and numbers outside long's range, all
			// reported as false (Int8 with "-129" parses, but -129 is below -128).
			long v = Long.parseLong(text);
			return v >= min(type) && v <= max(type);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Signed types return their Java counterpart's minimum; every other type returns 0.
	 */
	private static long min(Field.Type type) {
		switch (type) {
			case Int8: return Byte.MIN_VALUE;
			case Int16: return Short.MIN_VALUE;
			case Int32: return Integer.MIN_VALUE;
			case Int64: return Long.MIN_VALUE;
			default: return 0;
		}
	}

	/**
	 * Types not listed, Int64 among them, get Long.MAX_VALUE, which parseLong already enforces;
	 * UInt32's 0xFFFFFFFFL is 4294967295.
	 */
	private static long max(Field.Type type) {
		switch (type) {
			case Int8: return Byte.MAX_VALUE;
			case UInt8: return 0xFF;
			case Int16: return Short.MAX_VALUE;
			case UInt16: return 0xFFFF;
			case Int32: return Integer.MAX_VALUE;
			case UInt32: return 0xFFFFFFFFL;
			default: return Long.MAX_VALUE;
		}
	}

	/**
	 * The value text on confirm (null when no value row is shown); null on cancel.
	 */
	public interface OncloseListener {
		public void onClick(boolean confirm, String value);
	}

	/**
	 * One field's label name, value type (which sets the range and keyboard) and maximum text
	 * length.
	 */
	public static class ParamType {
		private Field.Type type;
		private int len;
		private String name;

		public ParamType(String name, Field.Type type, int len) {
			this.name = name;
			this.type = type;
			this.len = len;
		}

		public String getName() {
			return name;
		}

		public Field.Type getType() {
			return type;
		}

		public int getLen() {
			return len;
		}
	}
}
