/*
 * Shows a reusable one-line text dialog. The setters only store texts; onStart applies them on
 * each show, so one instance can be reshown with new wording. onCreate only inflates the layout
 * and wires the buttons.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.dalvovel.duobao.R;

/**
 * Reusable one-line input dialog: title, a label and a hint, input cut at valueLen characters.
 * Confirm reports {"value": text}; the dialog is built once and shown again with new texts.
 */
public class MyDialog_5 extends Dialog implements View.OnClickListener {

	/**
	 * Kept in fields rather than set on views, because the views exist only after onCreate.
	 */
	private String mTitle, mParam, mHint;
	private int valueLen;
	private EditText et_value;
	private OncloseListener listener;

	public MyDialog_5(Context context, int theme, OncloseListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	public MyDialog_5 setTitle(String title) {
		mTitle = title;
		return this;
	}

	public String getTitle() {
		return mTitle;
	}

	public MyDialog_5 setParam(String param) {
		mParam = param;
		return this;
	}

	public MyDialog_5 setHint(String hint) {
		mHint = hint;
		return this;
	}

	public MyDialog_5 setValueLen(int valueLen) {
		this.valueLen = valueLen;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog_5);
		setCanceledOnTouchOutside(false);
		et_value = findViewById(R.id.et_value);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// every show takes the texts set since the last one
		((TextView) findViewById(R.id.dialog_title)).setText(mTitle);
		((TextView) findViewById(R.id.tv_param)).setText(mParam);
		// Clears the previous entry, so each show starts empty with only the hint.
		et_value.setText("");
		et_value.setHint(mHint);
		// A length of zero or less installs no filters, removing any cap from an earlier show.
		et_value.setFilters(valueLen > 0 ? new InputFilter[]{new InputFilter.LengthFilter(valueLen)} : new InputFilter[0]);
	}

	@Override
	public void onClick(View v) {
		// Only confirm and cancel are wired, so any click other than confirm counts as cancel.
		boolean confirm = v.getId() == R.id.tv_confirm;
		// The map stays empty on cancel; on confirm the text is passed untrimmed.
		Map<String, Object> result = new HashMap<>();
		if (confirm) {
			result.put("value", et_value.getText().toString());
		}
		if (listener != null) listener.onClick(confirm, result);
		dismiss();
	}

	public interface OncloseListener {
		public void onClick(boolean confirm, Map<String, Object> result);
	}
}
